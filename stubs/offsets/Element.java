// Stand-in for a library's positioned element (renamed).
package offsets;

public interface Element {
}

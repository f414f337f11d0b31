// Stand-in for a library's offset source (renamed).
package offsets;

public interface OffsetSource {

    int offset();
}

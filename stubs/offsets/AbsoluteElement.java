// Stand-in for a library's element at an absolute position (renamed).
package offsets;

public class AbsoluteElement implements Element {
}

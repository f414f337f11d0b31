// Stand-in for a library's element moved by a shift (renamed).
package offsets;

public class ShiftedElement implements Element {

    public final int shift;

    public final Element element;

    public ShiftedElement(int shift, Element element) {
        this.shift = shift;
        this.element = element;
    }
}

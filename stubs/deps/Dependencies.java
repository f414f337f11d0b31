// Stand-in for an injection pair of dependencies (renamed).
package deps;

public class Dependencies {

    public final Object first;

    public final Object second;

    public Dependencies(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

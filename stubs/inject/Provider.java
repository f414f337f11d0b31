// Stand-in for an injection provider (renamed).
package inject;

public interface Provider {

    Object get();
}

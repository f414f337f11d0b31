// Stand-in for Firebase components' factory (renamed).
package components;

public interface Factory {

    Object create(Container container);
}

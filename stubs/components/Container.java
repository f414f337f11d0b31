// Stand-in for Firebase components' container (renamed).
package components;

public interface Container {
}

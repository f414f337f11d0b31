// Stand-in for Firebase's deferred component provider (renamed); its value may be null.
package inject;

public interface LazyProvider extends Provider {
}

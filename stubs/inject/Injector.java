// Stand-in for an injector of one target's fields.
package inject;

public interface Injector {

    void inject(Object target);
}

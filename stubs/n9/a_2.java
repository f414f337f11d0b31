// Stand-in for an injector of one target's fields (renamed).
package n9;

public interface a_2 {

    void b(Object target);
}

// Stand-in for lifecycle's Observer under its renamed name.
package androidx.lifecycle;

public interface f0_2 extends Observer<Object> {

    void n(Object value);

    @Override
    default void onChanged(Object value) {
        n(value);
    }
}

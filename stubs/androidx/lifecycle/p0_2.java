// Stand-in for lifecycle's ViewModelProvider under its renamed name: hands on to it.
package androidx.lifecycle;

public class p0_2 extends ViewModelProvider {

    public p0_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    public static p0_2 f(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        return new p0_2(owner, factory);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}

// Stand-in for lifecycle's ViewModelProvider.Factory under its renamed name: hands on to a factory.
package androidx.lifecycle;

public class x0_2 implements ViewModelProvider.Factory {

    public final ViewModelProvider.Factory factory;

    public x0_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
    }
}

// Stand-in for lifecycle's MutableLiveData under its renamed name: hands on to it.
package androidx.lifecycle;

import android.os.Looper;

public class e0_2 extends MutableLiveData<Object> {

    public e0_2() {
    }

    public e0_2(Object value) {
        super(value);
    }

    public void e(LifecycleOwner owner, Observer<Object> observer) {
        observe(owner, observer);
    }

    /** Posts the value to the main thread. */
    public void f(Object value) {
        postValue(value);
    }

    /** Sets the value; from another thread it is posted. */
    public void h(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value);
        else postValue(value);
    }
}

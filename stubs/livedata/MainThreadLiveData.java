// Stand-in for lifecycle's MutableLiveData as the app uses it: a value set from another thread is posted.
package livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class MainThreadLiveData extends MutableLiveData<Object> {

    public MainThreadLiveData() {
    }

    public MainThreadLiveData(Object value) {
        super(value);
    }

    /** Sets the value; from another thread it is posted. */
    public void setOrPostValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value);
        else postValue(value);
    }
}

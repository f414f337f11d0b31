// Stand-in: RxJava 2's Observable under the name the app's files use; hands on to io.reactivex.Observable.
package com.bumptech.glide;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import operators.ReactiveSource;

@SuppressWarnings({"rawtypes", "unchecked"})
public class d_2 extends Observable<Object> implements ReactiveSource {

    private final ObservableSource source;

    public d_2(ObservableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        source.subscribe(observer);
    }

    /** subscribeOn */
    public d_2 D(Scheduler scheduler) {
        return new d_2(subscribeOn(scheduler));
    }

    /** subscribe */
    public void B(Observer observer) {
        subscribe(observer);
    }
}

// Part of the RxLife replacement: turns an Observable or a Single into an ObservableLife.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>>, SingleConverter<T, ObservableLife<T>> {
    private final LifecycleOwner owner;
    private final boolean onMain;

    RxConverter(LifecycleOwner owner, boolean onMain) {
        this.owner = owner;
        this.onMain = onMain;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, owner);
    }

    @Override
    public ObservableLife<T> apply(Single<T> upstream) {
        // A Single becomes an ObservableLife here; RxLife itself gives a SingleLife for a Single.
        return apply(upstream.toObservable());
    }
}

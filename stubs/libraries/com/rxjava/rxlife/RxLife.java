// Replacement for RxLife (not served here): ties a subscription to a LifecycleOwner and disposes it
// when the owner is destroyed; asOnMain also delivers on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner, false);
    }

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(owner, true);
    }
}

package com.google.firebase.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/** A future completed from a worker thread: g sets its value, h its failure. */
public final class f_2<V> extends AbstractFuture<V> {
    public boolean g(V value) {
        return set(value);
    }

    public boolean h(Throwable failure) {
        return setException(failure);
    }
}

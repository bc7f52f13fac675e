/*
 * Keeps a set of listeners for subclasses to notify. Being a HashSet, it registers a listener at
 * most once and calls listeners in no fixed order.
 */
package com.talledor.ramadanphotoframes.view.common;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseObservable<Listener> {

    protected final Set<Listener> mListeners = new HashSet<>();

    public void registerListener(Listener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        mListeners.remove(listener);
    }
}

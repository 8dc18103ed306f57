/*
 * Starts something described by an untyped tag object.
 */
package com.miletra.health.bi.Listener;

public interface StartListener {
    void start(Object tag);
}

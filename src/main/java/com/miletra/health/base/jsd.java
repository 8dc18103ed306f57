/*
 * Holds a key and a single callback whose work method takes a string. Each setCallback call
 * replaces both.
 */
package com.miletra.health.base;

public class jsd {
    private https  mCallback;
    private String key;
    public jsd(String value) {
        if (mCallback != null) mCallback.work("ss");
    }

    public void setCallback(String key,https callback) {

        mCallback = callback;
        this.key=key;
    }

    public interface https { void work(String value);}
}

/*
 * Reports a successful result as a code string and an HTML string.
 */
package com.miletra.health.bi.Listener;

public interface OnSucceedListener {
    void callBack(String code, String html);
}

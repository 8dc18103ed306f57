/*
 * Tells a screen to show or hide its system-message indicator.
 */
package com.miletra.health.bi.Listener;

/**
 * 系统消息监听
 *
 */

public interface GlobalNewsListener {
    void show();
    void gone();
}

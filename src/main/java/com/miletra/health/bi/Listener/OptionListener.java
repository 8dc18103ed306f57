/*
 * Single callback fired when the user confirms an action.
 */
package com.miletra.health.bi.Listener;

/**
 * 事件确定回调接口
 *
 */

public interface OptionListener {
    void onSure();
}

/*
 * Reports the new page index after a pager switches pages.
 */
package com.miletra.health.bi.Listener;

/**
 * 页面切换时的回调接口
 *
 */

public interface ViewPagerChangeListener {
    void change(int index);
}

/*
 * Hands back a UserInfo object once user details are available.
 */
package com.miletra.health.bi.Listener;

import com.miletra.health.bi.bean.UserInfo;

public interface InfoBackListener {
    void callBack(UserInfo info);
}

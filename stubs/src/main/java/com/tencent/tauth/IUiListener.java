// Stand-in for QQ Connect's IUiListener (com.tencent.tauth), which no registry here serves: the callback
// of login and of UserInfo, as the app implements it.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

// Stand-in for LitePal (org.litepal): receives the outcome of an async save, on the main thread.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}

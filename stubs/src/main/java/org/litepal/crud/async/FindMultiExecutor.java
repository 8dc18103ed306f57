// Stand-in for LitePal (org.litepal): the result of findAsync; listen hands the rows to the callback through the main looper.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;

public class FindMultiExecutor<T> {
    private final List<T> rows;

    public FindMultiExecutor(List<T> rows) {
        this.rows = rows;
    }

    public void listen(final FindMultiCallback<T> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(rows));
        }
    }
}

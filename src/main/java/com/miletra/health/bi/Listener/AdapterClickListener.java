/*
 * Callbacks for replying to an item by id and for liking it.
 */
package com.miletra.health.bi.Listener;

public interface AdapterClickListener {
    void reply(String id,OnSucceedListener listener);
    /*
    点赞
     */
    void zan();
}

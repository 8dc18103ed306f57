/*
 * Reports an SqReply that was tapped or asked to expand.
 */
package com.miletra.health.bi.Listener;

import com.miletra.health.bi.bean.SqReply;

/**
 * 疑问回复，回复的回调监听
 *
 */

public interface RingClickListener {
    void click(SqReply ring);

    void expand(SqReply ring);
}

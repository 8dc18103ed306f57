/*
 * Receives the ArtBean of an image-and-text item that was tapped.
 */
package com.miletra.health.bi.Listener;

import com.miletra.health.bi.bean.ArtBean;

/**
 * 点击图文后的回调接口
 */

public interface OnArtItemClickListener {
    void start(ArtBean bean);
}

/*
 * Receives a network result as code, message and flag strings.
 */
package com.miletra.health.bi.Listener;

/*
网络请求
 */
public interface HttpListener {
    void data(String code,String message,String flag);
}

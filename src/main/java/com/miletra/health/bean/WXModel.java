/*
 * Pairs a key with a value in two public, mutable string fields set by the constructor.
 */
package com.miletra.health.bean;

public class WXModel {
    public String key;
    public String value;

    public WXModel(String key, String value){
        this.key=key;
        this.value=value;
    }
}

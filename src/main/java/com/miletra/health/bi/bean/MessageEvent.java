package com.miletra.health.bi.bean;

/** EventBus event carrying a message string. */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package com.miletra.health.base;

/**
 * The backend's answer {code, message, content}; content is a URL for uploads, else whatever
 * the action returns.
 */
public class BaseBean {

    private String code;
    private String message;
    private Object content;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "BaseBean{code='" + code + "', message='" + message + "', content=" + content + "}";
    }
}

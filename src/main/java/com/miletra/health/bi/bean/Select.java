/*
 * Pairs a text tag with a boolean flag; both can be changed after construction.
 */
package com.miletra.health.bi.bean;

public class Select {
    String tag;
    boolean is;

    public Select(String tag, boolean is) {
        this.tag = tag;
        this.is = is;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the flag given in the constructor or the last value passed to setIs.
     */
    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }
}

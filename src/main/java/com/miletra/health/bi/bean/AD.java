package com.miletra.health.bi.bean;

/** advertisementApi details_adv content: an ad card, shown when is_open is 1. */
public class AD {
    private int is_open;
    private String name;
    private String pic;
    private String url;

    public int getIs_open() {
        return is_open;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}

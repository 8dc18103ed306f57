/*
 * Value for one disease type, set once by the constructor and exposed through getters only. img is
 * a drawable resource id; name and desc are plain text.
 */
package com.miletra.health.bi.bean;

public class DiseaseType {
    private int img;
    private String name;
    private String desc;

    public DiseaseType(int img, String name, String desc) {
        this.img = img;
        this.name = name;
        this.desc = desc;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}

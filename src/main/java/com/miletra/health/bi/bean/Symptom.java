/*
 * Read-only symptom label: id, illname, details and illpic, all Strings as delivered, with no
 * setters.
 */
package com.miletra.health.bi.bean;

/** healthApi symptomLables item. */
public class Symptom {
    private String id;
    private String illname;
    private String details;
    private String illpic;

    public String getId() {
        return id;
    }

    public String getIllname() {
        return illname;
    }

    public String getDetails() {
        return details;
    }

    public String getIllpic() {
        return illpic;
    }
}

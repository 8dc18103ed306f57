/*
 * Stored through LitePal as a row holding a JSON string with its save date, keyed by a unique
 * beanid. The save and delete calls are inherited from LitePalSupport.
 */
package com.miletra.health.bi.bean;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class AnswersHistory extends LitePalSupport {
    /**
     * The column gets a unique constraint, so each beanid can map to only one stored row.
     */
    @Column(unique = true)
    private String beanid;

    private String jsonstr;

    private Date savedate;

    public String getBeanid() {
        return beanid;
    }

    public void setBeanid(String beanid) {
        this.beanid = beanid;
    }

    public String getJsonstr() {
        return jsonstr;
    }

    public void setJsonstr(String jsonstr) {
        this.jsonstr = jsonstr;
    }

    public Date getSavedate() {
        return savedate;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }
}

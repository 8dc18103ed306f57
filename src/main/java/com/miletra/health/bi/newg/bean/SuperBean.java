/*
 * A tagged block: type picks which of the five lists holds the data, and the others may stay null.
 * Every list has a setter but type has none, so code here cannot change it. A block whose type
 * stays at the default 0 matches none of the five lists.
 */
package com.miletra.health.bi.newg.bean;

import com.miletra.health.bi.bean.GroomBean;

import java.util.List;
import java.util.ArrayList;

/**
 * One block of the featured page's "more" sections: the lists of news (1), videos (2), albums
 * (3), audio (4) and short videos (5); type says which list SuperAdapter shows.
 */
public class SuperBean {
    private int type;
    /**
     * Reuses GroomBean's news item type rather than a type of its own.
     */
    private List<GroomBean.ContentBean.NewsBean> list1;
    private List<Nvi> list2;
    private List<Nag> list3;
    private List<Nms> list4;
    /**
     * An ArrayList rather than a List, unlike the other four, so its getter and setter require
     * that concrete type.
     */
    private ArrayList<Nsv> list5;

    public int getType() {
        return type;
    }

    public List<GroomBean.ContentBean.NewsBean> getList1() {
        return list1;
    }

    public void setList1(List<GroomBean.ContentBean.NewsBean> list1) {
        this.list1 = list1;
    }

    public List<Nvi> getList2() {
        return list2;
    }

    public void setList2(List<Nvi> list2) {
        this.list2 = list2;
    }

    public List<Nag> getList3() {
        return list3;
    }

    public void setList3(List<Nag> list3) {
        this.list3 = list3;
    }

    public List<Nms> getList4() {
        return list4;
    }

    public void setList4(List<Nms> list4) {
        this.list4 = list4;
    }

    public ArrayList<Nsv> getList5() {
        return list5;
    }

    public void setList5(ArrayList<Nsv> list5) {
        this.list5 = list5;
    }
}

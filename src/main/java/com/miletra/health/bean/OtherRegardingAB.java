package com.miletra.health.bean;

import java.util.List;

/**
 * Answer of the reverse-geocoding service: the places found at a point; admName is the
 * comma-separated administrative area ("省,市,区,").
 */
public class OtherRegardingAB {

    private List<AddrListBean> addrList;

    public List<AddrListBean> getAddrList() {
        return addrList;
    }

    public static class AddrListBean {
        private String admName;

        public String getAdmName() {
            return admName;
        }
    }
}

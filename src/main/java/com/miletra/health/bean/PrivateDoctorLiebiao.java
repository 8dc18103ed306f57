/*
 * Lists doctors in a city, each with an id, name, avatar, info, skill text and the name of their
 * hospital; the nearby and search answers share this one shape.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * hospitalApi/nearby_doctor and search_doctor: doctors in a city.
 */
public class PrivateDoctorLiebiao {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String name;
        private String userpic;
        private String info;
        private String skill;
        /**
         * Only the hospital's name is carried, not its id, so linking a doctor to a PrivateYiYuan
         * entry needs another lookup.
         */
        private String hospital_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getInfo() {
            return info;
        }

        public String getSkill() {
            return skill;
        }

        public String getHospital_name() {
            return hospital_name;
        }
    }
}

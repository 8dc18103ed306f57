/*
 * Holds a parsed list of answered questions. Each entry has a disease, the question text in info,
 * the answer, uname and the read_num and col_num values, all as strings and exposed through
 * getters only.
 */
package com.miletra.health.bean;

import java.util.List;

/**
 * articleApi/doctor_article: a doctor's answered questions.
 */
public class QuestionAndAnswer {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String disease;
        /** the question */
        private String info;
        private String answer;
        private String uname;
        /**
         * Both counters are strings, so a missing or non-numeric value must be handled wherever
         * they are turned into numbers.
         */
        private String read_num;
        private String col_num;

        public String getDisease() {
            return disease;
        }

        public String getInfo() {
            return info;
        }

        public String getAnswer() {
            return answer;
        }

        public String getUname() {
            return uname;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getCol_num() {
            return col_num;
        }
    }
}

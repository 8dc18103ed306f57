package com.miletra.health.bi.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The articles about a symptom. Only its row type is used (the symptom history keeps rows as
 * JSON, read back with Gson).
 */
public class SymptomActivity extends AppCompatActivity {

    /** One symptom article: title, author, reads, time added (seconds). */
    public static class SymptomList {
        private String id;
        private String title;
        private String uname;
        private String views;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUname() {
            return uname;
        }

        public String getViews() {
            return views;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

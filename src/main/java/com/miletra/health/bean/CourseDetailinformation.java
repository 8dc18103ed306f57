package com.miletra.health.bean;

/**
 * curriculumApi/curr_details_android: a course's details (the screen reads the other fields from the raw
 * JSON).
 */
public class CourseDetailinformation {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String category_id;
        private String category;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory() {
            return category;
        }
    }
}

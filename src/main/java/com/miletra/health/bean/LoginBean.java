package com.miletra.health.bean;

/**
 * A user as login and get_user answer it: {code, message, content{id, userpic, usertype, phone,
 * name, info, sex, is_auth}}.
 */
public class LoginBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String userpic;
        private String usertype;
        private String phone;
        private String name;
        private String info;
        private String sex;
        /** "0": the account is not bound yet (the login screens then store "unbind"). */
        private String is_auth;

        public String getId() {
            return id;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getSex() {
            return sex;
        }

        public String getIs_auth() {
            return is_auth;
        }
    }
}

/*
 * Only a nested DataBean of nine String fields and an int user_type, read through getters; it is
 * the only bean in this set with a comment field.
 */
package com.elvitro.bean;

public class WDYYYWCBean {
    public static class DataBean {
        private String uid;
        private String token;
        /**
         * book_id and uid are separate String identifiers returned as they are.
         */
        private String book_id;
        private String username;
        private String real_headimg;
        private String age;
        private String phone;
        private String create_at;
        /**
         * comment stays null when unset, so a display must handle a missing value.
         */
        private String comment;
        private int user_type;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getUsername() {
            return username;
        }

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getAge() {
            return age;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getComment() {
            return comment;
        }

        public int getUser_type() {
            return user_type;
        }
    }
}

/*
 * Declares no fields of its own; it only nests DataBean, which is itself empty apart from the
 * nested MembersBean record of eight fields.
 */
package com.elvitro.bean;

public class NeedDetialMemberBean {
    public static class DataBean {
        public static class MembersBean {
            private String age;
            /**
             * confirm, user_type and vip_level are ints and read 0 when absent, while age and star
             * are strings that read null. The record has no setters, unlike
             * NeedDqrBean.DataBean.MembersBean, whose confirm can be set.
             */
            private int confirm;
            private String phone;
            private String real_headimg;
            private String star;
            private int user_type;
            private String username;
            private int vip_level;

            public String getAge() {
                return age;
            }

            public int getConfirm() {
                return confirm;
            }

            public String getPhone() {
                return phone;
            }

            public String getReal_headimg() {
                return real_headimg;
            }

            public String getStar() {
                return star;
            }

            public int getUser_type() {
                return user_type;
            }

            public String getUsername() {
                return username;
            }

            public int getVip_level() {
                return vip_level;
            }
        }
    }
}

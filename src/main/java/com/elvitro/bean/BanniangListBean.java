/*
 * Holds an int code plus a list of DataBean entries, each with five strings; all fields are
 * private with getters only, so outside code can fill them only by reflection, not by calls.
 */
package com.elvitro.bean;

import java.util.List;

public class BanniangListBean {
    private int code;
    /**
     * getData returns this field itself, so it is null when unset, and any change a caller makes
     * to the list shows in the bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String real_headimg;
        private String username;
        private String age;
        private String height;
        private String city;

        public String getReal_headimg() {
            return real_headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getCity() {
            return city;
        }
    }
}

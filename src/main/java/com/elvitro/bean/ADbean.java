/*
 * Gson target for the ad list response: a code and the ad entries. Each entry holds a logo picture
 * URL and a url that BannerADAdapter opens on tap.
 */
package com.elvitro.bean;

import java.util.List;

public class ADbean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String logo;
        private String url;

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }
    }
}

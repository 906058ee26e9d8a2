/*
 * Wraps a single DataBean record of eight string fields beside an int code. data itself is null
 * when never set, so getData().getName() would then throw NullPointerException.
 */
package com.elvitro.bean;

public class HostDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * video and video_image are kept as separate strings, so one can be null while the other
         * is set.
         */
        private String video;
        private String video_image;
        private String head_image;
        private String name;
        private String city;
        /**
         * deposit_money and money are separate strings; neither is derived from the other here.
         */
        private String deposit_money;
        private String money;
        private String synopsis;

        public String getVideo() {
            return video;
        }

        public String getVideo_image() {
            return video_image;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public String getMoney() {
            return money;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }
}

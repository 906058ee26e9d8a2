/*
 * Wraps a response code and one DataBean of eight String fields: title, subtitle, two prices,
 * details, and video, video_image and image, all read through getters only.
 */
package com.elvitro.bean;

public class WenddingDetailsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String subtitle;
        /**
         * deposit_price and price are both Strings, so comparing or summing them needs parsing
         * first.
         */
        private String deposit_price;
        private String price;
        private String details;
        /**
         * Each of these three getters returns null when its field was never set.
         */
        private String video;
        private String video_image;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public String getPrice() {
            return price;
        }

        public String getDetails() {
            return details;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo_image() {
            return video_image;
        }

        public String getImage() {
            return image;
        }
    }
}

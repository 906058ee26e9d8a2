/*
 * Wraps an int code and one DataBean that carries two payloads side by side: alipay as a single
 * string and wechat as a nested WechatBean of six string fields.
 */
package com.elvitro.bean;

public class PayOrderBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String alipay;
        /**
         * alipay and wechat are independent fields, so either may be null while the other is set;
         * check the one about to be used.
         */
        private WechatBean wechat;

        public String getAlipay() {
            return alipay;
        }

        public WechatBean getWechat() {
            return wechat;
        }

        public static class WechatBean {
            private String appid;
            private String noncestr;
            private String sign;
            /**
             * timestamp is a string here, not a long, so it keeps whatever text it was given.
             */
            private String timestamp;
            private String prepayid;
            private String partnerid;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPartnerid() {
                return partnerid;
            }
        }
    }
}

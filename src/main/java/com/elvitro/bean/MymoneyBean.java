/*
 * Wraps one DataBean beside an int code, holding money, money_to_get and withdraw as three
 * separate strings.
 */
package com.elvitro.bean;

public class MymoneyBean {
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
         * No relation between the three amounts is enforced or computed here.
         */
        private String money;
        private String money_to_get;
        private String withdraw;

        public String getMoney() {
            return money;
        }

        public String getMoney_to_get() {
            return money_to_get;
        }

        public String getWithdraw() {
            return withdraw;
        }
    }
}

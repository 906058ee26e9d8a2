/*
 * Wraps an int code and one DataBean whose only value is an int status; both ints read 0 when
 * unset.
 */
package com.elvitro.bean;

public class BooleanHostBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}

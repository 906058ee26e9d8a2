/*
 * Holds an int code plus msg and data strings; the getters return null for any string never set.
 */
package com.elvitro.bean;

public class FabuxuqiuBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}

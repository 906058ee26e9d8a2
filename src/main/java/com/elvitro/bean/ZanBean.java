/*
 * Read-only response holding just an int code and a message.
 */
package com.elvitro.bean;

public class ZanBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

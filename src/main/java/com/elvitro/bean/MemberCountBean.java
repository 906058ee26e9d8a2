/*
 * Carries an int code and an int data value, both 0 when unset.
 */
package com.elvitro.bean;

public class MemberCountBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}

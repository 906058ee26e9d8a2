/*
 * Carries one phone string, set through setPhone and null until then.
 */
package com.elvitro.event;

public class LoginSucessEvent {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

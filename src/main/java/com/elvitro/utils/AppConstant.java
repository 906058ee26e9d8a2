/*
 * Shared request codes, three distinct values so results can be told apart, plus the sex codes as
 * strings: "1" for man, "0" for woman.
 */
package com.elvitro.utils;

public class AppConstant {

    public static class RequestCode {
        public static final int CODE_CAMERA = 1001;
        public static final int CODE_GALLERY = 1002;
        public static final int CODE_NICKNAME = 1003;
    }

    public static class SexType {
        public static final String MAN = "1";
        public static final String WOMAN = "0";
    }
}

/*
 * Models two levels: each DataBean has a public name and a list of CityBean items, and each
 * CityBean has a public name and an int id that can be read or written directly without getters.
 */
package com.elvitro.bean;

import java.util.List;

public class ChengshiBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
            public String name;
            public int id;
        }
    }
}

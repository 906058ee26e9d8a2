/*
 * Declares no fields of its own and nests one DataBean record with id, address, create_at and date
 * strings plus int man and women values.
 */
package com.elvitro.bean;

public class NeedDpjBean {
    public static class DataBean {
        private String id;
        private String address;
        private String create_at;
        private String date;
        /**
         * No total is kept, so a headcount is getMan() + getWomen(), for example 2 + 3 = 5.
         */
        private int man;
        private int women;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getDate() {
            return date;
        }

        public int getMan() {
            return man;
        }

        public int getWomen() {
            return women;
        }
    }
}

/*
 * Holds a code, a msg and a list of DataBeanX groups. Each group has a letter, a nested entry
 * list, and the name and int id inherited from CityListBean1.DataBean.
 */
package com.elvitro.bean;

import java.util.List;

public class CityListBean1 {
    private int code;
    private String msg;
    private List<DataBeanX> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    // Extends DataBean so the letter-grouped list of the other version also fits getData().
    public static class DataBeanX extends CityListBean1.DataBean {
        private String letter;
        /**
         * The bare DataBean here resolves to the nested DataBeanX.DataBean, which has only a name,
         * so nested entries carry no id even though the groups themselves do.
         */
        private List<DataBean> data;

        public String getLetter() {
            return letter;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

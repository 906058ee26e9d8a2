/*
 * Holds a code, a msg and a list of DataBeanX groups, each with a letter and a nested list of
 * entries that carry only a name.
 */
package com.elvitro.bean;

import java.util.List;

public class CityListBean {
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

        public String getName() {
            return name;
        }
    }

    // Extends DataBean so the flat city list of the other version also fits getData().
    public static class DataBeanX extends CityListBean.DataBean {
        /**
         * Through inheritance each group also has the outer DataBean's name, read by getName.
         * Inside DataBeanX the bare name DataBean means the nested DataBeanX.DataBean, so the list
         * below holds that type.
         */
        private String letter;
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

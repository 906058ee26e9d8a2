package com.elvitro.bean;

public class VersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version_code;
        private int force;

        public int getVersion_code() {
            return version_code;
        }

        public int getForce() {
            return force;
        }

        // Hands the update data on to UpdateAppManager.Builder.build(...).
        public DataBean build() {
            return this;
        }
    }
}

package com.elvitro.bean;

import com.vector.update_app.UpdateAppBean;

public class VersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int version_code;
        private int force;
        private String new_version;
        private String update_log;
        private String apk_file_url;

        public int getVersion_code() {
            return version_code;
        }

        public int getForce() {
            return force;
        }

        // The update data for UpdateAppManager.Builder.build(...); force 1 cannot be put off.
        public UpdateAppBean build() {
            return new UpdateAppBean().setNewVersion(new_version).setUpdateLog(update_log)
                    .setApkFileUrl(apk_file_url).setConstraint(force == 1);
        }
    }
}

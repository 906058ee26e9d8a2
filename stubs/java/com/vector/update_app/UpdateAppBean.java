// Stand-in for update-app, which no registry serves: the offered version (name, notes, apk URL,
// and whether the update is forced) shown by UpdateAppManager.
package com.vector.update_app;

public class UpdateAppBean {
    String newVersion;
    String updateLog;
    String apkFileUrl;
    boolean constraint;

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}

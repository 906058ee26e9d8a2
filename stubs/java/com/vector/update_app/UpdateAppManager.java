// Stand-in for update-app, which no registry serves: a dialog offering the new version; "update"
// opens the apk URL in the browser, and a forced update cannot be dismissed.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

public class UpdateAppManager {
    private final Builder builder;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void update() {
        final Activity activity = builder.activity;
        final UpdateAppBean bean = builder.bean;
        String title = "发现新版本" + (bean.newVersion == null ? "" : " " + bean.newVersion);
        String log = bean.updateLog == null ? "" : bean.updateLog;
        // Pressing update starts an ACTION_VIEW intent on the apk URL, so another app such as a
        // browser fetches the file; this differs from the update-app library, which downloads the
        // apk itself.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setCancelable(!bean.constraint)
                .setPositiveButton("立即更新", (d, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.apkFileUrl))));
        if (!bean.constraint) {
            dialog.setNegativeButton("以后再说", null);
        }
        if (builder.topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(builder.topPic);
            top.setAdjustViewBounds(true);
            dialog.setCustomTitle(top).setMessage(title + "\n\n" + log);
        } else {
            dialog.setTitle(title).setMessage(log);
        }
        dialog.show();
    }

    public static class Builder {
        private Activity activity;
        private int topPic;
        private UpdateAppBean bean;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager build(UpdateAppBean bean) {
            this.bean = bean;
            return new UpdateAppManager(this);
        }
    }
}

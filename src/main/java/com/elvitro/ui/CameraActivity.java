/*
 * Launches PictureSelector once for a single image, turns its result into this activity's result
 * and then finishes; callers read the chosen path from the returned intent.
 */
package com.elvitro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvitro.util.PictureUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Takes one picture with the camera (TAKE_TYPE 1) or picks one from the gallery (TAKE_TYPE 2)
 * and answers RESULT_OK with its file path in the "path" extra.
 */
public class CameraActivity extends Activity {

    /**
     * Static, so one setting is shared by all instances; it must be set before this activity
     * starts, and any value other than 1 opens the gallery.
     */
    public static int TAKE_TYPE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring from saved state, so a recreated activity does not open a second
        // picker.
        if (savedInstanceState == null) {
            PictureSelector selector = PictureSelector.create(this);
            (TAKE_TYPE == 1 ? selector.openCamera(PictureMimeType.ofImage()) : selector.openGallery(PictureMimeType.ofImage()))
                    .imageEngine(PictureUtil.ENGINE)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // On cancel, another request code or an empty list, no result is set and the caller sees
        // RESULT_CANCELED.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && list.size() > 0) {
            LocalMedia media = list.get(0);
            // An empty real path falls back to getPath.
            String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
            setResult(RESULT_OK, new Intent().putExtra("path", path));
        }
        // Reached on every path, so this activity never stays open after the picker returns.
        finish();
    }
}

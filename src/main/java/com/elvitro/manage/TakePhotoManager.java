/*
 * Opens CameraActivity for a result after setting its static TAKE_TYPE, using separate request
 * codes for camera and gallery.
 */
package com.elvitro.manage;

import android.app.Activity;
import android.content.Intent;

import com.elvitro.ui.CameraActivity;
import com.elvitro.utils.AppConstant;

public class TakePhotoManager {

    // TAKE_TYPE: 1 = 拍照, 2 = 相册
    public static void takeFromCamera(Activity activity) {
        // TAKE_TYPE is set before the launch, and the result returns to the caller's
        // onActivityResult under CODE_CAMERA.
        CameraActivity.TAKE_TYPE = 1;
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, AppConstant.RequestCode.CODE_CAMERA);
    }

    public static void takeFromGallery(Activity activity) {
        // Same steps with type 2 and CODE_GALLERY, so the caller can tell the two sources apart by
        // request code.
        CameraActivity.TAKE_TYPE = 2;
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, AppConstant.RequestCode.CODE_GALLERY);
    }
}

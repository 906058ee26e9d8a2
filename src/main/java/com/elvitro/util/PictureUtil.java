/*
 * Wraps PictureSelector for choosing images: getAlbum builds a selector for images only and hands
 * it ENGINE, whose overloads all end in one Glide load into the given ImageView.
 */
package com.elvitro.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class PictureUtil {

    /**
     * Shows the selector's pictures with Glide; the selector refuses to open without an engine.
     */
    public static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the completion callback go unused; a long picture is loaded
            // into the plain ImageView like any other.
            loadImage(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }
    };

    /**
     * Opens the picture selector on the images; the choice comes back to the activity's
     * onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    public static void getAlbum(Activity activity, boolean enableCrop, boolean isCamera, int maxSelectNum, boolean compress) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ENGINE)
                .maxSelectNum(maxSelectNum)
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(isCamera)
                .enableCrop(enableCrop)
                .compress(compress)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}

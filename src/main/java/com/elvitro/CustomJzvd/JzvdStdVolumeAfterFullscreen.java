/*
 * Ties the player's volume to its screen mode. After preparing, and after each switch between page
 * and full screen, applyVolume() reads the current mode and sets both channels to 1 in full screen
 * and to 0 otherwise.
 */
package com.elvitro.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Video player that plays muted in the page and with sound once full screen.
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        applyVolume();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        applyVolume();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        applyVolume();
    }

    private void applyVolume() {
        // When mediaInterface is null nothing is set; onPrepared() calls this again, so the volume
        // is applied once playback is ready.
        if (mediaInterface != null) {
            float volume = screen == SCREEN_FULLSCREEN ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
    }
}

/*
 * Lazily creates one shared MediaPlayer loaded with the raw "msg" sound, and play() starts it.
 */
package com.car.club.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.car.club.R;

public class MediaPlayerUtil {
    public static MediaPlayerUtil instance;
    public MediaPlayer mediaPlayer;

    public MediaPlayerUtil(Context context) {
        mediaPlayer = MediaPlayer.create(context, R.raw.msg);
    }

    public static MediaPlayerUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaPlayerUtil.class) {
                if (instance == null) {
                    // Only the first caller's context is used to create the player; contexts
                    // passed on later calls are ignored.
                    instance = new MediaPlayerUtil(context);
                }
            }
        }
        return instance;
    }

    public void play() {
        mediaPlayer.start();
    }
}

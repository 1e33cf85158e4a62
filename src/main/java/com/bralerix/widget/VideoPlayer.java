/*
 * Adds nothing to ScalableVideoView beyond a constructor that takes only a Context, for creation
 * in code.
 */
package com.bralerix.widget;

import android.content.Context;

import com.yqritc.scalablevideoview.ScalableVideoView;

/** Plays a video keyboard background. */
public final class VideoPlayer extends ScalableVideoView {
    public VideoPlayer(Context context) {
        super(context);
    }
}

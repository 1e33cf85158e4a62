/*
 * Stand-in for com.yqritc:android-scalablevideoview, which no registry here serves: a TextureView
 * that plays a Uri through MediaPlayer, scaled as ScalableType says. Only the members the app calls.
 */
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    protected MediaPlayer mMediaPlayer;
    protected ScalableType mScalableType = ScalableType.FIT_XY;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Starts over with a new player reading uri; it plays once prepared by its owner. */
    public void setDataSource(Context context, Uri uri) throws IOException {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        } else {
            mMediaPlayer = new MediaPlayer();
        }
        mMediaPlayer.setDataSource(context, uri);
        if (isAvailable()) {
            mMediaPlayer.setSurface(new Surface(getSurfaceTexture()));
        }
    }

    /** Prepares the player in the background; listener gets it once ready to play. */
    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.prepareAsync();
    }

    /** FIT_XY stretches the video over the whole view, which is how a TextureView draws it. */
    public void setScalableType(ScalableType scalableType) {
        mScalableType = scalableType;
        setTransform(null);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

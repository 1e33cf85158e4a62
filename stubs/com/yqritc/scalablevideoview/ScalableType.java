/*
 * Stand-in for com.yqritc:android-scalablevideoview's ScalableType (not served here): how the video
 * fills its view. Only the value the app uses.
 */
package com.yqritc.scalablevideoview;

public enum ScalableType {
    FIT_XY
}

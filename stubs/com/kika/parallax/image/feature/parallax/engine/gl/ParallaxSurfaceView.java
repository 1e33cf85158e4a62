/*
 * Stand-in for the parallax image renderer, which is not rebuilt: a plain View where the renderer
 * would draw a tilt-driven background.
 */
package com.kika.parallax.image.feature.parallax.engine.gl;

import android.content.Context;
import android.view.View;

public class ParallaxSurfaceView extends View {
    public ParallaxSurfaceView(Context context) {
        super(context);
    }
}

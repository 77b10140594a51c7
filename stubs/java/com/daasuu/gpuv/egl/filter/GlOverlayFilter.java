/*
 * Stand-in for GlOverlayFilter of the GPU video library (com.daasuu.gpuv), which no registry here
 * serves. No renderer: it keeps what GlWatermarkFilterTemp uses, and drawFrame, the call that gives
 * the overlay of one video frame as a bitmap.
 */
package com.daasuu.gpuv.egl.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class GlOverlayFilter {

    public GlOverlayFilter() {
    }

    /** A transparent bitmap of the frame's size, painted by drawCanvas. */
    public Bitmap drawFrame(int width, int height) {
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawCanvas(new Canvas(overlay));
        return overlay;
    }

    protected abstract void drawCanvas(Canvas canvas);
}

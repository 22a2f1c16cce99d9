/*
 * Paints each entry of levels as a vertical round-capped bar about the view's middle line, in
 * equal slots across the width; callers write levels directly, then redraw.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording level meter: 32 bars, newest on the right, each as tall as its level (0..1) of the
 * view's height. start() redraws with the current levels; stop() draws them once more and rests.
 */
public class PcmVisualizerView extends View {

    public final float[] levels = new float[32];
    public boolean paused;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public PcmVisualizerView(Context context) {
        this(context, null);
    }

    public PcmVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF2F6BFF"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        running = true;
        postInvalidateOnAnimation();
    }

    public void stop() {
        running = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, so the draw is skipped.
        if (width == 0 || height == 0) {
            return;
        }
        // On a 320 px wide view each slot is 10 px and each bar 5 px thick, so bars sit 5 px
        // apart.
        float slot = width / (float) levels.length;
        paint.setStrokeWidth(slot * 0.5f);
        float centerY = height / 2f;
        for (int i = 0; i < levels.length; i++) {
            // The 0.02 floor keeps silent bars visible: at 100 px height a zero level still spans
            // 1 px either side of centre.
            float half = Math.max(levels[i], 0.02f) * height / 2f;
            float x = slot * i + slot / 2f;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}

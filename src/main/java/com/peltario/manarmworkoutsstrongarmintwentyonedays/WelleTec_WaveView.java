/*
 * Draws inside a square whose side is min(width, height), centred in the view. The setters only
 * store state and call invalidate, and onDraw rebuilds both Paths from that state on every frame.
 * Waves appear only after setShowWave(true); until then only the border is drawn, and only when
 * its width is above 0.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two sine waves (behind and front) filling a circle or square up to half its height, with a
 * border. waveShiftRatio (0..1) moves the waves by that part of one wave length.
 */
public class WelleTec_WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    /**
     * A fraction of the square's side: in a 200 px square the mean water line sits 100 px below
     * the top.
     */
    private static final float WATER_LEVEL_RATIO = 0.5f;
    /**
     * With a 200 px side, the waves rise and fall 10 px on either side of the water line.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;

    private ShapeType shapeType = ShapeType.CIRCLE;
    private float waveShiftRatio = 0f;
    private boolean showWave = false;
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final Path wavePath = new Path();

    public WelleTec_WaveView(Context context) {
        super(context);
        init();
    }

    public WelleTec_WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        behindPaint.setStyle(Paint.Style.FILL);
        frontPaint.setStyle(Paint.Style.FILL);
        behindPaint.setColor(Color.parseColor("#28FFFFFF"));
        frontPaint.setColor(Color.parseColor("#3CFFFFFF"));
        borderPaint.setStyle(Paint.Style.STROKE);
        // Width 0 means no border: onDraw skips drawing it, and the clip then uses the full
        // square.
        borderPaint.setStrokeWidth(0);
    }

    public void setShapeType(ShapeType type) {
        shapeType = type;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float ratio) {
        // An unchanged value does not trigger a redraw.
        if (waveShiftRatio != ratio) {
            waveShiftRatio = ratio;
            invalidate();
        }
    }

    public void setShowWave(boolean show) {
        showWave = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn until layout gives the view a non-zero size.
        if (size <= 0) return;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        float border = borderPaint.getStrokeWidth();

        if (showWave) {
            clipPath.reset();
            if (shapeType == ShapeType.CIRCLE) {
                // The clip is inset by the full border width, while the border stroke is centred
                // half a width in, so the waves end at the stroke's inner edge. With side 200 and
                // border 4, the clip radius is 96 and the stroke, at radius 98, covers 96 to 100.
                clipPath.addCircle(left + size / 2f, top + size / 2f, size / 2f - border, Path.Direction.CW);
            } else {
                clipPath.addRect(left + border, top + border, left + size - border, top + size - border, Path.Direction.CW);
            }
            // save and restore limit the clip to the waves, so the border after them is drawn
            // unclipped.
            canvas.save();
            canvas.clipPath(clipPath);
            // the behind wave runs a quarter wave length ahead of the front one
            drawWave(canvas, left, top, size, waveShiftRatio + 0.25f, behindPaint);
            drawWave(canvas, left, top, size, waveShiftRatio, frontPaint);
            canvas.restore();
        }

        if (border > 0) {
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(left + size / 2f, top + size / 2f, (size - border) / 2f, borderPaint);
            } else {
                canvas.drawRect(left + border / 2f, top + border / 2f, left + size - border / 2f, top + size - border / 2f, borderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, float left, float top, float size, float shift, Paint paint) {
        float level = top + size * WATER_LEVEL_RATIO;
        float amplitude = size * AMPLITUDE_RATIO;
        double phase = 2 * Math.PI * shift;
        wavePath.reset();
        // The path starts at the bottom-left corner and closes through the bottom-right, so the
        // fill covers everything below the curve.
        wavePath.moveTo(left, top + size);
        // Samples every 2 px, with one full sine period across the side. A shift of 1 therefore
        // moves the wave exactly one period and looks the same as 0, so the animator's 0 to 1 loop
        // has no visible jump.
        for (float x = 0; x <= size; x += 2) {
            // Screen y grows downward, so positive sine values fall below the water line; at x = 0
            // with shift 0 the curve starts exactly on that line.
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / size + phase);
            wavePath.lineTo(left + x, y);
        }
        wavePath.lineTo(left + size, top + size);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}

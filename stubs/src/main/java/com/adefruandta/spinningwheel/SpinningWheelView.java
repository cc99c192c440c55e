// Stand-in for the SpinningWheel view library, which is not served: a wheel of plain coloured
// segments, one per item of a string array, that turns for a while and stops on a random item.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.ArrayRes;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * The stopping item comes from Random rather than from where the turning left the wheel; the last
 * step snaps the angle so that item's sector is centred at 270 degrees.
 */
public class SpinningWheelView extends View {
    private static final int[] COLORS = {Color.rgb(239, 83, 80), Color.rgb(66, 165, 245), Color.rgb(102, 187, 106), Color.rgb(255, 202, 40)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private String[] items = new String[0];
    private OnRotationListener<String> onRotationListener;
    private float angle;

    public SpinningWheelView(Context context) {
        super(context);
    }

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(@ArrayRes int itemsResId) {
        items = getResources().getStringArray(itemsResId);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> listener) {
        onRotationListener = listener;
    }

    /**
     * Turns the wheel by up to maxAngle degrees every interval ms for duration ms, then stops on
     * a random item, drawn at the top, and reports it. The listener is read at each step.
     */
    public void rotate(final float maxAngle, final long duration, final long interval) {
        if (items.length == 0) {
            return;
        }
        final long end = SystemClock.uptimeMillis() + duration;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SystemClock.uptimeMillis() < end) {
                    angle = (angle + random.nextFloat() * maxAngle) % 360;
                    invalidate();
                    if (onRotationListener != null) {
                        onRotationListener.onRotation();
                    }
                    handler.postDelayed(this, interval);
                    return;
                }
                int index = random.nextInt(items.length);
                float sweep = 360f / items.length;
                angle = 270 - (index + 0.5f) * sweep;
                invalidate();
                if (onRotationListener != null) {
                    onRotationListener.onStopRotation(items[index]);
                }
            }
        }, interval);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (items.length == 0 || size == 0) {
            return;
        }
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / items.length;
        paint.setTextSize(size / 14);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.length; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, angle + i * sweep, sweep, true, paint);
            double middle = Math.toRadians(angle + (i + 0.5f) * sweep);
            paint.setColor(Color.BLACK);
            canvas.drawText(items[i], oval.centerX() + (float) Math.cos(middle) * size / 3, oval.centerY() + (float) Math.sin(middle) * size / 3, paint);
        }
    }

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }
}

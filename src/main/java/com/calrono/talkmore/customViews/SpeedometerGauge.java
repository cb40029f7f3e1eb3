package com.calrono.talkmore.customViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Half-circle gauge: coloured bands along the arc and a needle pointing at the current speed,
 * moved to a new speed over a given time after a given delay.
 */
public class SpeedometerGauge extends View {

    private double maxSpeed = 100.0;
    private double speed = 0.0;
    private final List<double[]> colorRanges = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public SpeedometerGauge(Context context) {
        this(context, null);
    }

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.DKGRAY);
        needlePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    /**
     * A band from begin to end (in speed units) drawn in the given colour.
     */
    public void addColoredRange(double begin, double end, int color) {
        colorRanges.add(new double[]{begin, end, color});
        invalidate();
    }

    /**
     * Moves the needle to the speed over duration ms, starting after delay ms; 0 duration sets it
     * at once.
     */
    public void setSpeed(double speed, long duration, long delay) {
        final double target = Math.max(0, Math.min(speed, maxSpeed));
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            this.speed = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat((float) this.speed, (float) target);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SpeedometerGauge.this.speed = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        for (double[] range : colorRanges) {
            arcPaint.setColor((int) range[2]);
            float start = (float) (180 + 180 * range[0] / maxSpeed);
            float sweep = (float) (180 * (range[1] - range[0]) / maxSpeed);
            canvas.drawArc(oval, start, sweep, false, arcPaint);
        }
        double angle = Math.PI + Math.PI * speed / maxSpeed;
        canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)), needlePaint);
    }
}

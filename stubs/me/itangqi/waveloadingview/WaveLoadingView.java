// Stand-in for WaveLoadingView (me.itangqi:waveloadingview): a circle filled from the bottom up to
// the progress level in the wave colour, with a title in the middle.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private int progress;
    private String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        setWaveColor(Color.GREEN);
    }

    public void setWaveColor(int color) {
        fillPaint.setColor(color);
        borderPaint.setColor(color);
        invalidate();
    }

    /** The level, 0 to 100. */
    public void setProgressValue(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title != null ? title : "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = Math.min(getWidth(), getHeight()) / 2f - density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        float level = cy + radius - 2 * radius * progress / 100f;
        canvas.drawRect(cx - radius, level, cx + radius, cy + radius, fillPaint);
        canvas.restore();
        borderPaint.setStrokeWidth(2 * density);
        canvas.drawCircle(cx, cy, radius, borderPaint);
        titlePaint.setTextSize(radius / 3f);
        canvas.drawText(centerTitle, cx, cy - (titlePaint.descent() + titlePaint.ascent()) / 2f, titlePaint);
    }
}

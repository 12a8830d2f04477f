/*
 * Draws a white 270-degree arc whose start angle moves 10 degrees on each draw, requesting another
 * frame while the view is shown.
 */
package com.fyber.widgets.close;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A white arc that keeps turning while it is shown.
 */
public final class ArcSpinner extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    /**
     * @param strokeWidth the arc's stroke width in dp
     */
    public ArcSpinner(Context context, float strokeWidth) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The width is given in dp and stored in pixels: 3 dp at density 2 is 6 px.
        paint.setStrokeWidth(strokeWidth * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        angle = (angle + 10) % 360;
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}

/*
 * Builds a close button as a ScalableLayout. Its background stacks a half-transparent black oval
 * and a white stroked full-circle arc, both scale(30) in size. A scale(15) ArcSpinner sits in the
 * centre. getSize reports scale(60), which is the size callers can use for the button.
 */
package com.fyber.widgets.close;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.widget.RelativeLayout;

import com.fyber.widgets.ScalableLayout;

/**
 * Close button drawn as a translucent dark circle with a white outline and a centred {@link ArcSpinner}.
 */
public final class CloseButton extends ScalableLayout {

    public CloseButton(final Context context) {
        super(context);
        int dp30 = scale(30);
        // Translucent dark circle
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLACK);
        shape.setShape(GradientDrawable.OVAL);
        shape.setAlpha(128);
        shape.setSize(dp30, dp30);

        // An ArcShape from 0 through 360 degrees sweeps the full circle, and with STROKE style
        // only the outline is drawn.
        ShapeDrawable ring = new ShapeDrawable(new ArcShape(0.0f, 360.0f));
        ring.getPaint().setColor(Color.WHITE);
        // Math.round(1.5F) is 2, so the ring's stroke is 2 pixels and, unlike the sizes, is not
        // passed through scale.
        ring.getPaint().setStrokeWidth(Math.round(1.5F));
        ring.getPaint().setStyle(Paint.Style.STROKE);
        ring.getPaint().setAntiAlias(true);
        ring.setIntrinsicHeight(dp30);
        ring.setIntrinsicWidth(dp30);

        // Layers draw in array order, so the white ring is painted over the half-transparent circle.
        LayerDrawable d = new LayerDrawable(new Drawable[]{shape, ring});
        applyBackground(d);

        // The spinner is scale(15), half the scale(30) background, and CENTER_IN_PARENT keeps it
        // in the middle of the circle.
        int size = scale(15);
        ArcSpinner spinner = new ArcSpinner(context, 1.5F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinner.setLayoutParams(layoutParams);
        addView(spinner);
        setContentDescription("closeButton");
    }

    /**
     * This returns scale(60), which is twice the scale(30) intrinsic size of the background
     * layers.
     */
    public final int getSize() {
        return scale(60);
    }
}

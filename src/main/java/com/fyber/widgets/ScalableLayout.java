package com.fyber.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that sizes its parts in dp.
 */
public class ScalableLayout extends RelativeLayout {

    protected final int padding;

    public ScalableLayout(Context context) {
        super(context);
        padding = scale(10);
    }

    /**
     * Converts dp to pixels by the display's density.
     */
    protected final int scale(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    protected final void applyBackground(Drawable drawable) {
        setBackground(drawable);
    }
}

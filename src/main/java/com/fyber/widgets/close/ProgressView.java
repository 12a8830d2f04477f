package com.fyber.widgets.close;

import android.content.Context;
import android.widget.RelativeLayout;

import com.fyber.widgets.ScalableLayout;

/**
 * Padded view with a centred {@link ArcSpinner}.
 */
public final class ProgressView extends ScalableLayout {

    /**
     * Default constructor
     *
     * @param context
     *         A context for the application
     */
    public ProgressView(final Context context) {
        super(context);
        int size = scale(15);
        ArcSpinner spinner = new ArcSpinner(context, 4.5F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        spinner.setLayoutParams(layoutParams);
        // Equal padding on all four sides keeps the centred spinner in the middle of the padded
        // area. The padding value comes from the inherited layout.
        setPadding(padding, padding, padding, padding);
        addView(spinner);
    }

}

/*
 * Checks the widgets at xhdpi, where the density is 2 and every dp value doubles. CloseButton must
 * be 120 px square, with content description closeButton, a gradient layer under a white shape
 * layer. ProgressView must have 20 px padding on each side. assertSpinnerCentred makes the widget
 * the activity's content, runs layout, and checks that its first child is a 30 px ArcSpinner with
 * equal gaps on the left and right and on the top and bottom.
 */
package com.fyber.widgets.close;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void assertSpinnerCentred(ViewGroup view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // Layout runs only when the main looper is idled; before that, every width reads 0.
        shadowOf(Looper.getMainLooper()).idle();
        View spinner = view.getChildAt(0);
        assertTrue(spinner instanceof ArcSpinner);
        assertEquals(30, spinner.getWidth());
        // An equal left and right gap means the spinner is centred horizontally; the next line
        // does the same vertically.
        assertEquals(view.getWidth() - spinner.getRight(), spinner.getLeft());
        assertEquals(view.getHeight() - spinner.getBottom(), spinner.getTop());
    }

    @Test
    public void closeButtonIsWhiteRingOverDarkCircle() {
        CloseButton button = new CloseButton(activity);
        assertEquals(120, button.getSize());
        assertEquals("closeButton", button.getContentDescription());
        LayerDrawable background = (LayerDrawable) button.getBackground();
        assertTrue(background.getDrawable(0) instanceof GradientDrawable);
        assertEquals(Color.WHITE, ((ShapeDrawable) background.getDrawable(1)).getPaint().getColor());
        assertSpinnerCentred(button, button.getSize(), button.getSize());
    }

    @Test
    public void progressViewIsEquallyPadded() {
        ProgressView view = new ProgressView(activity);
        assertEquals(20, view.getPaddingLeft());
        assertEquals(20, view.getPaddingTop());
        assertEquals(20, view.getPaddingRight());
        assertEquals(20, view.getPaddingBottom());
        assertSpinnerCentred(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

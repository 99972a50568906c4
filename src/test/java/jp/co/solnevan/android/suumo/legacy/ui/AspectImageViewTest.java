/*
 * Measures an AspectImageView at an exact width of 200 with an unspecified height and checks that
 * its laid-out height follows the ratio: 0.5 gives 100, and after a new ratio on the same view, 1
 * gives 200.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A ratio set on a view already laid out gives its new height at the next pass. */
@RunWith(RobolectricTestRunner.class)
public class AspectImageViewTest {

    @Test
    public void newRatioResizesLaidOutView() {
        AspectImageView view = new AspectImageView(RuntimeEnvironment.getApplication());
        int width = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
        // With UNSPECIFIED the parent sets no bound on the height, so the ratio alone decides it.
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.setRatio(0.5f);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertEquals(100, view.getHeight());

        view.setRatio(1f);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertEquals(200, view.getHeight());
    }
}

package jp.co.solnevan.android.suumo.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;

/** The rent screens' tappable pictures that show their word. */
public final class WordTaps {

    private WordTaps() {
    }

    /** The first shown picture named by the word, which reads the word whole in its width; then tapped. */
    public static ImageView tapWord(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !view.isShown() || !word.contentEquals(view.getContentDescription()));
        assertFalse(found.isEmpty());
        ImageView picture = (ImageView) found.get(0);
        assertEquals(word, ((WordDrawable) picture.getDrawable()).getWord().toString());
        assertTrue(picture.getWidth() >= picture.getDrawable().getIntrinsicWidth());
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picture;
    }
}

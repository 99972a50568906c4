/*
 * Checks that the menu's rent know-how row leads to a know-how screen. It clicks the row on a
 * set-up menu and takes the intent the menu started. It then builds the know-how screen from that
 * intent, checks its header title and loaded page, and presses the header's close icon.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;

/** A know-how row of the menu opens its page under its title; the close icon leaves it. */
@RunWith(RobolectricTestRunner.class)
public class KnowHowActivityTest {

    @Test
    public void theMenusKnowHowRowShowsItsPage() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_knowhow_rent_textview).performClick();
        // The click may post its work to the main looper, so the looper is run until idle before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(menu).getNextStartedActivity();

        // The test builds the next screen from the menu's intent itself, so the extras the menu
        // put in are what the screen reads.
        KnowHowActivity knowHow = Robolectric.buildActivity(KnowHowActivity.class, intent).setup().get();
        assertEquals(knowHow.getString(R.string.label_menu_knowhow_rent),
                ((TextView) knowHow.findViewById(R.id.ui_headerview_textview)).getText().toString());
        SuumoWebView web = knowHow.findViewById(R.id.activity_knowhow_webview);
        // the rent know-how page, with the user's beacon id that the menu appends
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(knowHow.getString(R.string.knowhow_rent_url)));

        // the header's close icon
        Toolbar toolbar = ((HeaderView) knowHow.findViewById(R.id.activity_knowhow_headerview)).toolbar;
        // The toolbar's icon has no id here, so it is found by type; every ImageButton child of
        // the toolbar gets clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(knowHow.isFinishing());
    }
}

/*
 * Opens the terms list from the menu's row, then clicks each of three rows in turn. Each click
 * must start an ACTION_VIEW Intent whose data is the URL string at the same index in the pages
 * array.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.MenuActivity;

/** The menu's service-terms row opens the terms list, whose rows open each kind's terms page. */
@RunWith(RobolectricTestRunner.class)
public class SettingInfoActivityTest {

    @Test
    public void rowsOpenEachKindsTermsPage() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_setting_settinginfo_layout).performClick();
        SettingInfoActivity info = Robolectric.buildActivity(SettingInfoActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();

        // rows and pages are paired by index, so both arrays must have the same length and the
        // same order.
        int[] rows = {R.id.setting_settinginfo_rent_layout, R.id.setting_settinginfo_buy_ms_layout, R.id.setting_settinginfo_buy_kr_layout};
        int[] pages = {R.string.terms_info_rent_url, R.string.terms_info_ms_url, R.string.terms_info_kr_url};
        for (int i = 0; i < rows.length; i++) {
            info.findViewById(rows[i]).performClick();
            // Taking each Intent off the queue means every pass checks only the Intent its own
            // click started.
            Intent page = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(info.getString(pages[i]), page.getDataString());
        }
    }
}

/*
 * Taps the settings' withdraw row and starts WithdrawActivity from the Intent that the tap
 * recorded. It then checks that the inner web view of its SuumoWebView last loaded the
 * withdrow_url string.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;

/** The settings' withdraw row opens the withdrawal page in the app. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Test
    public void withdrawRowOpensTheWithdrawalPageInTheApp() {
        SettingTopActivity top = Robolectric.buildActivity(SettingTopActivity.class).setup().get();
        top.findViewById(R.id.setting_settingtop_withdraw_layout).performClick();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();

        SuumoWebView page = withdraw.findViewById(R.id.activity_withdraw_webview);
        // Robolectric's web-view shadow records the last URL passed to the web view, so the check
        // runs without any network.
        assertEquals(withdraw.getString(R.string.withdrow_url), shadowOf(page.webView).getLastLoadedUrl());
    }
}

/*
 * Builds the model-room viewer screen from a DTO holding a page URL and a project code, then
 * checks the toolbar title and the URL its web view loaded last. The URL must keep the caller's
 * own query and have the start flag and a portal parameter appended to it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsStyleportParamDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/** The model-room view page, started with the extras its caller passes, loads its URL set to start on its own. */
@RunWith(RobolectricTestRunner.class)
public class MsStyleportActivityTest {

    @Test
    public void loadsThePageSetToStart() {
        MsStyleportParamDto dto = new MsStyleportParamDto();
        // This URL already carries a query, so the screen must join its parameters with `&`, not
        // `?`.
        dto.styleportUrl = "http://127.0.0.1/view?room=A";
        dto.projectCd = "2000000000";
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), MsStyleportActivity.class, dto);

        MsStyleportActivity screen = Robolectric.buildActivity(MsStyleportActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.label_buy_detail_msstyleport_title),
                ((Toolbar) screen.findViewById(R.id.buy_detail_msstyleport_toolbar)).getTitle().toString());
        String url = shadowOf(screen.webView.webView).getLastLoadedUrl();
        // Only the prefix is compared, so the value of `portal` is left unchecked.
        assertTrue(url, url.startsWith("http://127.0.0.1/view?room=A&autostart=true&portal="));
    }
}

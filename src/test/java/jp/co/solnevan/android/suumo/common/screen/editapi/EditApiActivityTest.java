package jp.co.solnevan.android.suumo.common.screen.editapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingApiUrlActivity;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity;

/** The environment picked for a web service on the developer screens is kept for the service's next URL lookup. */
@RunWith(RobolectricTestRunner.class)
public class EditApiActivityTest {

    /** The row of the list that shows {@code value}. */
    private static View row(RecyclerView rows, String value) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (value.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.value_textview)).getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickedEnvironmentIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        SettingApiUrlActivity developer = Robolectric.buildActivity(SettingApiUrlActivity.class).setup().get();
        developer.findViewById(R.id.setting_settingapiurl_edit_api_textview).performClick();
        EditApiActivity list = Robolectric.buildActivity(EditApiActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        View login = row(rows, app.getString(R.string.rid_login_url));
        assertNotNull(login);
        assertEquals(DefaultDomainService.ENV_DEFAULT, ((TextView) login.findViewById(R.id.key_textview)).getText().toString());
        login.performClick();

        Intent input = shadowOf(list).getNextStartedActivity();
        ActivityController<SolnoLiaActivity> picking = Robolectric.buildActivity(SolnoLiaActivity.class, input).setup();
        ListView environments = picking.get().findViewById(R.id.list_view);
        environments.performItemClick(null, 1, 1);
        picking.pause().stop().destroy();

        assertEquals(DefaultDomainService.ENV_PRODUCT, DefaultDomainService.AUTHENTICATION_PLATFORM.resolveEnvironment(app).getFirst());

        // Opened again and left with nothing picked, the picker stores nothing: the kept pick stays.
        Robolectric.buildActivity(SolnoLiaActivity.class, input).setup().pause().stop().destroy();
        assertEquals(DefaultDomainService.ENV_PRODUCT, DefaultDomainService.AUTHENTICATION_PLATFORM.resolveEnvironment(app).getFirst());
    }
}

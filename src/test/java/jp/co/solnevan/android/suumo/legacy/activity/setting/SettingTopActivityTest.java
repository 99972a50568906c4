package jp.co.solnevan.android.suumo.legacy.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/** Deleting the kept inquiry input asks first: declining keeps it, confirming clears it with a message. */
@RunWith(RobolectricTestRunner.class)
public class SettingTopActivityTest {

    /** Taps the delete-input row and answers its confirm dialog with {@code button}. */
    private static void deleteInputAnswering(SettingTopActivity top, int button) {
        top.findViewById(R.id.setting_settingtop_delete_inputinfo_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("deleteInputInfoConfirm");
        ((AlertDialog) confirm.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingInputInfoAsksFirst() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(app, "inquiry_preset_input_info", "{\"name\":\"a\"}");
        SettingTopActivity top = Robolectric.buildActivity(SettingTopActivity.class).setup().get();

        deleteInputAnswering(top, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("{\"name\":\"a\"}", PreferenceUtil.getString(app, "inquiry_preset_input_info"));
        assertNull(ShadowToast.getLatestToast());

        deleteInputAnswering(top, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", PreferenceUtil.getString(app, "inquiry_preset_input_info"));
        assertEquals(app.getString(R.string.msg_setting_settingtop_delete_inputinfo_complete), ShadowToast.getTextOfLatestToast());
    }
}

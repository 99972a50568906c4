package jp.co.solnevan.android.suumo.legacy.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

/**
 * Deleting the kept inquiry input asks first: declining keeps it, confirming clears it with a message.
 * Copyright lists the libraries that the licence resources name, and a tap on one shows its licence.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTopActivityTest {

    /** Taps the delete-input row and answers its confirm dialog with {@code button}. */
    private static void deleteInputAnswering(SettingTopActivity top, int button) {
        top.findViewById(R.id.setting_settingtop_delete_inputinfo_layout).performClick();
        // The idle lets the dialog fragment's transaction commit, so findFragmentByTag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("deleteInputInfoConfirm");
        ((AlertDialog) confirm.getDialog()).getButton(button).performClick();
        // The idle runs the button's effects, such as the preference change and the toast, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingInputInfoAsksFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the kept input, so there is something to keep or delete.
        PreferenceUtil.putString(app, "inquiry_preset_input_info", "{\"name\":\"a\"}");
        SettingTopActivity top = Robolectric.buildActivity(SettingTopActivity.class).setup().get();

        deleteInputAnswering(top, DialogInterface.BUTTON_NEGATIVE);
        // Declining leaves the value unchanged and shows no toast.
        assertEquals("{\"name\":\"a\"}", PreferenceUtil.getString(app, "inquiry_preset_input_info"));
        assertNull(ShadowToast.getLatestToast());

        deleteInputAnswering(top, DialogInterface.BUTTON_POSITIVE);
        // Confirming leaves the key reading back as an empty string.
        assertEquals("", PreferenceUtil.getString(app, "inquiry_preset_input_info"));
        assertEquals(app.getString(R.string.msg_setting_settingtop_delete_inputinfo_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyrightListsTheLibrariesAndShowsALicence() throws Exception {
        SettingTopActivity top = Robolectric.buildActivity(SettingTopActivity.class).setup().get();
        ScreenTests.tap(top, "Copyright");
        Activity copyright = ScreenTests.next(top);
        shadowOf(Looper.getMainLooper()).idle();

        // Each line is "offset:length name"; the name is everything after the first space.
        String[] lines = new String(raw(R.raw.third_party_license_metadata), StandardCharsets.UTF_8).split("\n");
        View screen = copyright.getWindow().getDecorView();
        // The list is found as the parent of the view that shows the first library's name.
        ListView list = (ListView) ScreenTests.shown(screen, lines[0].substring(lines[0].indexOf(' ') + 1)).getParent();
        // One row per metadata line, in the same order, as the loop then checks.
        assertEquals(lines.length, list.getCount());
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i].substring(lines[i].indexOf(' ') + 1), list.getItemAtPosition(i));
        }

        // the first row whose licence does not start the licences file, scrolled into sight
        int row = 0;
        // Skips rows whose licence starts at byte 0 of the licences file. This assumes at least
        // one line has a non-zero offset.
        while (lines[row].startsWith("0:")) {
            row++;
        }
        // setSelection scrolls the row into sight, so a view with its name exists to be tapped.
        list.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
        String line = lines[row];
        String name = line.substring(line.indexOf(' ') + 1);
        ScreenTests.tap(copyright, name);
        // Example: for the line "120:45 name", colon is at 3, offset is 120 and length is 45. The
        // expected licence is then bytes 120 to 164 of third_party_licenses, decoded as UTF-8.
        int colon = line.indexOf(':');
        String licence = new String(raw(R.raw.third_party_licenses), Integer.parseInt(line.substring(0, colon)),
                Integer.parseInt(line.substring(colon + 1, line.indexOf(' '))), StandardCharsets.UTF_8);
        assertNotNull(ScreenTests.shown(screen, name));
        assertNotNull(ScreenTests.shown(screen, licence));
    }

    /**
     * Reads a whole raw resource into memory; try-with-resources closes the stream even when the
     * read fails.
     */
    private static byte[] raw(int id) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }
}

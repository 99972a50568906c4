package jp.co.solnevan.android.suumo.legacy.ds.beacon.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The beacon provider that the manifest registers keeps the user row in its SQLite file. */
@RunWith(RobolectricTestRunner.class)
public class BeaconContentProviderTest {

    @Test
    public void insertedUserRowIsReadBack() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri users = Uri.withAppendedPath(BeaconContentProvider.contentUri, "beacon_user_data");
        ContentValues row = new ContentValues();
        row.put("beacon_user_uuid", "u-1");
        row.put("beacon_user_visit_count", "3");
        // The application has stored its own user row at start, so the new row's id is not fixed.
        assertNotNull(resolver.insert(users, row).getLastPathSegment());

        try (Cursor c = resolver.query(users, new String[] {"beacon_user_visit_count"},
                "beacon_user_uuid = ?", new String[] {"u-1"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("3", c.getString(0));
        }
    }
}

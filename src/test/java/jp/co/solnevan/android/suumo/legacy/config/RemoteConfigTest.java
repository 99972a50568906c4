/*
 * Stores a JSON object under "ModifiedRemoteConfig" in the default shared preferences and expects
 * RemoteConfig to return that object's value for the key.
 */
package jp.co.solnevan.android.suumo.legacy.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A value stored on the edit screen is what the app reads for that key. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void storedOverrideIsRead() {
        Context context = RuntimeEnvironment.getApplication();
        // The JSON maps a config key to its override value, and the same key is then read.
        // commit() writes synchronously before RemoteConfig is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ModifiedRemoteConfig", "{\"ODAN_34914\":\"b\"}")
                .commit();

        assertEquals("b", new RemoteConfig(context).getString("ODAN_34914"));
    }
}

/*
 * Gives each install one random UUID, cached in the static uuid and kept in the default shared
 * preferences under a fixed key, so later calls and restarts return the same value.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * デバイス識別ユーティリティクラス。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class IdUtil {
    
    // キャッシュデータ
    public static volatile String uuid;

    /**
     * The install's UUID: read from the default preferences, or made and saved on the first call.
     */
    public static String getDeviceId(final Context context) {
        if (uuid == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The value is read again inside the lock, so a thread that waited here picks up the
            // UUID the first thread saved.
            synchronized (preferences) {
                uuid = preferences.getString("calvizo.core.UUID", null);
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString();
                    // commit writes synchronously, so the ID is saved before it is returned.
                    preferences.edit().putString("calvizo.core.UUID", uuid).commit();
                }
            }
        }
        return uuid;
    }
}

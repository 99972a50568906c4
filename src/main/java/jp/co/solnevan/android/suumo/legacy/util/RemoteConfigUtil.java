/*
 * Refreshes Firebase Remote Config for an activity: sets a two-second fetch timeout, loads in-app
 * defaults from an XML resource, fetches, activates the result, then calls the caller's listener.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import jp.co.solnevan.android.suumo.R;

public class RemoteConfigUtil {
	/**
	 * FirebaseRemoteConfigのアップデート
	 */
	public static void fetchRemoteConfig(AppCompatActivity activity, OnCompleteListener onCompleteListener) {

		FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setFetchTimeoutInSeconds(2) // フェッチのタイムアウト（秒）
				.build();
		firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
		// 60 * 60 = 3600 seconds, so values fetched within the last hour are served from cache.
		int cacheExpirationSeconds = 60 * 60;
		firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		// Listeners are tied to the activity and are removed when it stops; the activate listener
		// is added before the caller's.
		firebaseRemoteConfig.fetch(cacheExpirationSeconds)
				.addOnCompleteListener(activity, task -> firebaseRemoteConfig.activate())
				.addOnCompleteListener(activity, onCompleteListener);
	}
}

/*
 * Gets one high-accuracy location fix through Google Play services. connect2 builds and connects a
 * client; onConnected asks for updates and starts a 30-second timeout on the main thread. The
 * first fix goes to the listener, after which the timeout is cancelled and the client
 * disconnected. Permission or connection failures report -101, and the timeout reports -102.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;

public class SuumoLocationClient implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {

	public interface OnLocationResultListener {
		void onLocationFound(double latitude, double longitude);
		void onLocationError(int errCode);
		void onLocationFinished();
	}

	public final Context context;
	/**
	 * Null while idle; disconnect and the failure callbacks reset it.
	 */
	public GoogleApiClient googleApiClient;
	public final OnLocationResultListener resultListener;
	public final FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
	/**
	 * Bound to the main looper, so the timeout runs on the UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	// 位置情報取得のタイムアウト
	public final Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// Disconnect before reporting, so no late fix can follow the -102 error.
			disconnect();
			resultListener.onLocationError(-102);
		}
	};

	public SuumoLocationClient(Context context, OnLocationResultListener resultListener) {
		this.context = context;
		this.resultListener = resultListener;
	}

	/**
	 * If LOCATION_MODE is missing, retValue stays 0, which equals LOCATION_MODE_OFF, so the result
	 * is false.
	 */
	public static boolean isLocationEnabled(final BaseActivity activity) {
		int retValue = 0;
		try {
			retValue = Settings.Secure.getInt(activity.getContentResolver(),
					Settings.Secure.LOCATION_MODE);
		} catch (Settings.SettingNotFoundException ignore) {
			// ignore
		}
		return (retValue != Settings.Secure.LOCATION_MODE_OFF);
	}

	public void connect2() {
		// A client that is already connecting or connected is kept, so repeated calls do not start
		// a second request.
		if (googleApiClient != null //
				&& (googleApiClient.isConnecting() || googleApiClient.isConnected())) {
			return;
		}

		// google play service接続
		googleApiClient = new GoogleApiClient.Builder(context) //
				.addApi(LocationServices.API) //
				.addConnectionCallbacks(this) //
				.addOnConnectionFailedListener(this) //
				.build();
		// The result arrives later in onConnected or onConnectionFailed.
		googleApiClient.connect();
	}

	/**
	 * Does nothing when no client is connecting or connected.
	 */
	public void disconnect() {
		if (googleApiClient != null //
				&& (googleApiClient.isConnecting() || googleApiClient.isConnected())) {
			// Updates are removed before disconnecting so this listener gets no further fixes.
			fusedLocationApi.removeLocationUpdates(googleApiClient, this);
			googleApiClient.disconnect();
			googleApiClient = null;
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	//
	// implement GoogleApiClient.ConnectionCallbacks
	//
	// ///////////////////////////////////////////////////////////////////////////
	@Override
	public void onConnected(Bundle bundle) {
		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		try {
			// 単発リクエスト

			fusedLocationApi.requestLocationUpdates(googleApiClient, //
					locationRequest, this);

			// 30000 ms is the 30-second limit before timeoutRunnable reports -102.
			handler.postDelayed(timeoutRunnable,
					30000L);

		} catch (SecurityException se) {
			// 位置情報の権限が許可されていない場合
			disconnect();
			// A missing location permission is reported with the same -101 code as a connection
			// failure.
			resultListener.onLocationError(-101);
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		// Disconnects and drops the reference; a timeout already posted still fires.
		if (googleApiClient != null) {
			googleApiClient.disconnect();
		}
		googleApiClient = null;
	}

	// ///////////////////////////////////////////////////////////////////////////
	//
	// implement GoogleApiClient.OnConnectionFailedListener
	//
	// ///////////////////////////////////////////////////////////////////////////
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// The failed client is dropped so the next connect2 builds a new one.
		googleApiClient = null;
		resultListener.onLocationError(-101);
	}

	// ///////////////////////////////////////////////////////////////////////////
	//
	// implement LocationListener
	//
	// ///////////////////////////////////////////////////////////////////////////
	@Override
	public void onLocationChanged(Location location) {
		double latitudeDouble = location.getLatitude();
		double longitudeDouble = location.getLongitude();

		// The listener is called before cleanup, so it gets the fix even if disconnecting goes
		// wrong.
		resultListener.onLocationFound(latitudeDouble, longitudeDouble);

		// Cancelling the timeout here stops a -102 error from arriving after a successful fix.
		handler.removeCallbacks(timeoutRunnable);
		disconnect();
	}
}

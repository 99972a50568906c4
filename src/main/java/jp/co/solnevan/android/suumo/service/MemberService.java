/*
 * Fetches the signed-in member's profile from the member API in the background and applies the
 * result. On success it stores the customer ID and nickname and broadcasts a nickname-update
 * action. On a login-error status it records the code and clears the login. onHandleIntent reads
 * profile_update_required_flag and resets it before the request, so the customer-ID beacon goes
 * out only when that flag was unset. The rid_after_login preference decides whether a login error
 * is also logged to Crashlytics, and it is reset to false at the end on every path.
 */
package jp.co.solnevan.android.suumo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import bc.TokenProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gb.TextUtil;

import ha.ApiRequest;
import ha.ApiSettings;

import ia.JsonResponseParser;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MemberResponseDto;

import k1.LocalBroadcast;

import n9.AppInitializer;
import n9.ConnectionUtil;
import n9.NetworkUtil;
import n9.PreferenceHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.StringUtils;

public class MemberService extends IntentService {
	public MemberService() {
		super(MemberService.class.getCanonicalName());
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// This runs before IntentService hands the intent to its worker thread, so app-wide setup
		// is done before onHandleIntent starts.
		AppInitializer.initialize(this);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public final void onHandleIntent(Intent intent) {

		Context context = getApplicationContext();

		// プロファイル更新要求フラグが立っていない場合のみカスタマーIDのログを送る
		boolean isCusIdUpdated = !PreferenceHelper
				.getBoolean(context,
						"profile_update_required_flag",
						false);

		// プロファイル変更フラグを初期化
        PreferenceHelper.putBoolean(context,
				"profile_update_required_flag", false);

		// The flag was already reset above, whatever the request's outcome, so a failed request
		// does not keep it set for the next run.
		MemberRequestDto requestDto = new MemberRequestDto();
		requestDto.accessToken = TokenProvider.getAccessToken(context);
		List param = requestDto.toParam();

		String apiName = context.getResources().getString(R.string.member_url);
		ApiRequest request = new ApiRequest<>("post", apiName,
				param, new JsonResponseParser());

		// 接続先が固定されておらず、ビルド種別名にk5を含まない場合は接続先を設定する
		if (!NetworkUtil.isBaseUrlFixed(context) && !"fullStandard".toLowerCase().contains("k5")) {
			// The literal "fullStandard" lowercased contains no "k5", so only
			// NetworkUtil.isBaseUrlFixed decides whether the base URL from ApiSettings replaces
			// the request's own.
			request.baseUrl = ApiSettings.getBaseUrl();
		}

		ApiRequest.ApiResponse response = request.execute();

		// A status code of 0 is treated as success, and only then is the body cast to
		// MemberResponseDto.
		if (response.statusCode == 0) {
			MemberResponseDto responseDto = (MemberResponseDto) response.body;

			// Both conditions must hold: the flag was unset on entry and the response carries a
			// customer ID with text.
			if (isCusIdUpdated && TextUtil.hasText(responseDto.cusUserId)) {
				// カスタマーIDのログ送信
				String customerId = responseDto.cusUserId;
				BeaconData beaconData = new BeaconData(getClass());
				beaconData.pageId = "06-HON-000-OTHX-0029";
				beaconData.pageName = "ログイン";
				androidx.fragment.app.b_2.d("kid", customerId, beaconData);
				BeaconTracker.trackEvent(this, "GetCusUserId", beaconData, 0);
			}

			// レスポンスの会員情報を保存
			ConnectionUtil.saveMemberInfo(context,
					responseDto.cusUserId,
					responseDto.cusNicname);

			// saveMemberInfo runs even when cusUserId is empty, but the local broadcast is sent
			// only when an ID is present.
			if (StringUtils.isNotEmpty(responseDto.cusUserId)) {
				Intent nitificationIntent = new Intent();
				nitificationIntent
						.setAction("jp.co.solnevan.android.suumo.NICKNAME_UPDATE");
				LocalBroadcast.getInstance(context).sendBroadcast(nitificationIntent);
			}
		} else {
			// Other non-zero statuses change nothing here; only the rid_after_login reset below
			// still runs.
			if (ConnectionUtil.isLoginError(response.statusCode)) {
				// ログインエラーのコードを保存し、ログイン状態を解除する
				PreferenceHelper.putInt(context, "login_error", response.statusCode);

				ConnectionUtil.clearLogin(context);

				// RIDログイン直後のエラー内容をCrashlyticsに記録する（#35130）
				if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("rid_after_login", false)) {
					// Only a non-null error body is logged, cast to MemberResponseDto to read
					// requestId, errorCode and errorMessage.
					if (response.body != null) {
						MemberResponseDto errorBody = (MemberResponseDto) response.body;
						StringBuilder descBuilder = new StringBuilder();
						descBuilder.append("RIDログイン時に即ログアウトになるケースの検証のために実装（#35130）");
						descBuilder.append("\n");
						descBuilder.append("リクエストID：");
						descBuilder.append(errorBody.requestId);
						descBuilder.append("\n");
						descBuilder.append("エラーコード：");
						descBuilder.append(errorBody.errorCode);
						descBuilder.append("\n");
						descBuilder.append("エラーメッセージ：");
						descBuilder.append(errorBody.errorMessage);

						String desc = descBuilder.toString();
						FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
						crashlytics.log(desc);
						// A new Exception is recorded so that the log text above is attached to a
						// non-fatal report.
						crashlytics.recordException(new Exception());
					}
				}
			}
		}
		// This runs on every path, so the Crashlytics logging covers only the first member request
		// after the flag was set.
		PreferenceHelper.putBoolean(this, "rid_after_login", false);
		stopSelf();
	}
}

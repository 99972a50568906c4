/*
 * Fetches the signed-in member's profile from the authentication platform on a background worker
 * and brings local login state in line with the answer. Each start request first promotes the
 * service to the foreground, and then IntentService hands the intent to onHandleIntent. A success
 * stores the user ID and nickname, may send a login beacon, and notifies observers. An
 * authentication error logs the user out and, right after a login, records a diagnostic report.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.salesforce.marketingcloud.SharedHelpers;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.ServiceUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MemberParser;
import jp.co.solnevan.android.suumo.odan.broadcast.MemberUpdateBroadcast;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.StringUtil;
import calvizo.rid.auth.RidAuthLoginManager;

public class MemberService extends IntentService {

    /**
     * POSTリクエスト<br>
     */
    private static final String POST = "post";

    /**
     * コンストラクタ<br>
     */
    public MemberService() {
        // Names the IntentService worker thread after this class's canonical name.
        super(MemberService.class.getCanonicalName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Runs on every start request before the intent is queued, so each request is handled
        // while the service is in the foreground.
        ServiceUtil.startForegroundNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onTimeout(int startId, int fgsType) {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.log("dataSync 6時間以上実行によりonTimeoutが呼ばれるケースがあるか検証のために実装（SUAP-33415）\n"
                + "呼ばれた箇所：MemberService");
        // Records an empty exception as a non-fatal report so that each timeout shows up next to
        // the log line above; stopSelf then ends the service.
        instance.recordException(new Exception());
        stopSelf();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onHandleIntent(final Intent intent) {
        // The profile-update flag is cleared before the request is sent, so it is consumed even
        // when the call fails, and it only suppresses the beacon. The rid_after_login flag is
        // reset after every outcome.
        final Context context = getApplicationContext();

        // SharedPreferences よりプロフィール更新必須フラグを読み込む
        final boolean profileUpdateRequiredFlg = PreferenceUtil.getBoolean(context,
            "profile_update_required_flag", false);

        // 読み込んだら即 SharedPreferences のフラグを false に戻す
        PreferenceUtil.putBoolean(context, "profile_update_required_flag",
                false);

        String method = POST;
        MemberRequestDto requestDto = new MemberRequestDto();
        requestDto.accessToken = RidAuthLoginManager.loadAccessToken(context);
        // Only the access token is set before the request is turned into POST parameters.
        List params = requestDto.toParam();

        final String url = DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.member_url, context);
        final ApiTask<MemberResponseDto> apiTask = new ApiTask<MemberResponseDto>(method,
                url, params, new MemberParser());
        // executeSync blocks this worker thread until the call ends. The code treats errorCode 0
        // as success and reads the parsed MemberResponseDto from the untyped data.
        final ApiTask.ResultSync<Object> result = apiTask.executeSync();

        // A non-zero code that is not an authentication error changes nothing except the final
        // flag reset.
        final int errorCode = result.getErrorCode();
        if (errorCode == 0) {
            final MemberResponseDto dto = (MemberResponseDto) result.getData();

            // cus_user_id の取得
            if (!profileUpdateRequiredFlg && StringUtils.isNotEmpty(dto.cusUserId)) {
                // The beacon is sent only when the flag read above was false and the ID is
                // non-empty; for example, a true flag or an empty cusUserId means no event.
                String cusUserId = dto.cusUserId;
                // RIDログイン後にRIDのkidをbeaconに設定
                BeaconData beconData = new BeaconData(getClass());
                beconData.pageId = "06-HON-000-OTHX-0029";
                beconData.pageName = "ログイン";
                SharedHelpers.addBeaconParam("kid", cusUserId, beconData);

                BeaconTracker.trackEvent(this, "GetCusUserId", beconData, 0);
            }

            // RIDのユーザーIDとニックネームを保存
            RidUtil.saveMemberInfo(context, dto.cusUserId, dto.cusNicname);

            // 会員情報の更新を通知
            if (StringUtil.isNotBlank(dto.cusUserId)) {
                // Fires only for a non-blank ID, unlike saveMemberInfo above, which stores
                // whatever the response held. postValue suits the worker thread on which
                // onHandleIntent runs.
                MemberUpdateBroadcast.INSTANCE.getMemberUpdated().postValue(Unit.INSTANCE);
            }
        } else if (RidUtil.isAuthErrorCode(errorCode)) { // 認証エラーの場合
            // ログインエラーコードを保存
            PreferenceUtil.putInt(context, errorCode, "login_error");
            //ログアウト処理を行う
            RidUtil.logout(context);

            // RIDログイン直後の場合のみ検証用ログを送信
            final SharedPreferences defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(MemberService.this);
            final boolean ridAfterLogin = defaultSharedPref.getBoolean("rid_after_login", false);
            // The report is built only right after a login, and only if the failed response was
            // still parsed into a DTO. It carries that DTO's request ID, error code and message.
            if (ridAfterLogin && result.getData() != null) {
                final MemberResponseDto errorDto = (MemberResponseDto) result.getData();
                StringBuilder errorData = new StringBuilder();
                errorData.append("RIDログイン時に即ログアウトになるケースの検証のために実装（#35130）");
                errorData.append("\n");
                errorData.append("リクエストID：");
                errorData.append(errorDto.requestId);
                errorData.append("\n");
                errorData.append("エラーコード：");
                errorData.append(errorDto.errorCode);
                errorData.append("\n");
                errorData.append("エラーメッセージ：");
                errorData.append(errorDto.errorMessage);
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.log(errorData.toString());
                instance.recordException(new Exception());
            }
        }

        // RIDログイン直後フラグを戻す
        PreferenceUtil.putBoolean(this, "rid_after_login", false);
    }
}

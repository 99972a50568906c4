/*
 * Lets the user switch two notice settings. New arrival notices are registered through
 * MyConditionSaver, behind a progress dialog, with an asynchronous callback. Pinpoint
 * recommendations are sent straight to the Marketing Cloud SDK. Each switch starts from its stored
 * value, and after a rejected or applied change it is reset from that value with its listener
 * detached, so the reset does not fire another change. A push permission event is tracked on
 * creation, after each recommend change and after each registration result.
 */
package jp.co.solnevan.android.suumo.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.salesforce.marketingcloud.MarketingCloudSdk;

import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;

import dialog.ConfirmDialog;
import dialog.ConfirmResultDialog;

import helper.DialogHelper;
import helper.MarketingCloudHelper;
import helper.MyConditionSaver;
import helper.MyconditionHelper;
import helper.PreferenceHelper;
import helper.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import analytics.AnalyticsItem;

import callback.LoadCallback;

import common.ApiSigner;

import userdata.BeaconUserDataHelper;

/**
 * お知らせ受信設定 画面
 *
 */
public class SettingNoticeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ConfirmDialog.ActionDialogListener, ConfirmResultDialog.ConfirmDialogListener {
    // 標準（通常）のインデックス
    public static final int DEFAULT_INDEX = 0;

    /************************* メンバ変数 ***********************/
    /***** アクティビティ共通属性 *****/
    /** プッシュ通知登録業務クラス */
    public MyConditionSaver pushRegistrar;

    /** 新着物件お知らせ Switch */
    public SwitchCompat newArrivalSwitch;
    /** ピンポイントおすすめ Switch */
    public SwitchCompat recommendSwitch;

    /*****************************************
     * Activity ライフサイクル
     ****************************************/

    /**
     * onCreate
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_settingnotice);

        // プッシュ通知登録業務クラス
        pushRegistrar = new MyConditionSaver(this);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.setting_settingnotice_toolbar);
        toolbar.setTitle(R.string.label_setting_settingnotice_title);
        ToolbarHelper.setUp(toolbar,this);

        // 新着物件お知らせ Switch
        newArrivalSwitch = (SwitchCompat) findViewById(R.id.setting_settingnotice_newarrival_switch);
        // Loaded from the stored new arrival preference; the listener is attached only after
        // setChecked, so loading does not fire onCheckedChanged.
        newArrivalSwitch.setChecked(MyconditionHelper.isNewArrivalNoticeEnabled(this));
        newArrivalSwitch.setOnCheckedChangeListener(this);

        // ピンポイントおすすめ
        Boolean optout01 = MarketingCloudHelper.getRecommendPushEnabled();
        // A null result hides the whole recommend row and leaves recommendSwitch null. The
        // recommend listener is attached only in the else branch, so the recommend case in
        // onCheckedChanged is reached only when the switch exists.
        if (optout01 == null) {
            // 取得できなかった場合は非表示
            View recommendLayout = findViewById(R.id.setting_settingnotice_recommend_layout);
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendSwitch = (SwitchCompat) findViewById(R.id.setting_settingnotice_recommend_switch);
            recommendSwitch.setChecked(ApiSigner.isTrue(optout01));
            recommendSwitch.setOnCheckedChangeListener(this);
        }

        // ビーコン 表示時トラッキング
        BeaconTracker.trackView(this, new BeaconData(getClass()), DEFAULT_INDEX);

        // マーケ表示トラッキング
        trackPushPermission();
    }

    @Override
    public final void onDialogDismissed(String requestTag) {
    }

    @Override
    public final void onConfirmDialogResult(String requestTag) {
    }

    /**
     * onDestroy
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.setting_settingnotice_newarrival_switch:
            // 登録処理を実行できない場合は何もしない
            if (!pushRegistrar.isReady()) {
                // If the registrar is not ready, the switch keeps its new position, no progress
                // dialog is shown and nothing is sent.
                return;
            }
            // The progress dialog tagged progress is shown first, so every path below, including
            // the immediate onFailure, has a dialog for the callback to dismiss.
            DialogHelper.showProgressDialog(getSupportFragmentManager(), null, "progress");
            // 新着物件お知らせ Switch
            final PushRegistrationCallback pushRegistrationCallback = new PushRegistrationCallback();
            // Request type, target state and callback are set before any registrar call, so
            // whichever of the three paths runs uses this toggle.
            pushRegistrar.requestType = 105;
            pushRegistrar.enabled = isChecked;
            pushRegistrar.callback = pushRegistrationCallback;
            // Without a personal auth code, the failure callback runs at once with -1, reverting
            // the switch and showing the network error. If the notice user is not yet registered,
            // the user is registered; otherwise only the setting is updated.
            if (!BeaconUserDataHelper.hasPersonalAuthCode(pushRegistrar.context)) {
                // 個人認証コード未取得
                pushRegistrationCallback.onFailure(-1);
            } else if (!PreferenceHelper.getBoolean(pushRegistrar.context, "is_notice_user_registered", false)) {
                // お知らせユーザ登録未完了
                pushRegistrar.registerUser();
            } else {
                // お知らせユーザ登録済
                pushRegistrar.updateSetting();
            }
            break;
        case R.id.setting_settingnotice_recommend_switch:
            Map<String, Long> oldOptout01 = MarketingCloudHelper.timestamps;

            // optout01をMarketingCloudSdkに送信
            if (MarketingCloudSdk.isReady()) {
                // If the SDK is not ready or returns no instance, nothing is sent, and the resync
                // below puts the switch back to the current value.
                MarketingCloudSdk sdk = MarketingCloudSdk.getInstance();
                if (sdk != null) {
                    if (isChecked) {
                        sdk.getPushMessageManager().enablePush();
                    } else {
                        sdk.getPushMessageManager().disablePush();
                    }

                    // Optout01 is the inverse of the enabled flag read back from
                    // MarketingCloudHelper: False when it reports enabled, True otherwise.
                    sdk.getRegistrationManager().edit().setAttribute("Optout01", ApiSigner.isTrue(MarketingCloudHelper.getRecommendPushEnabled()) ? "False" : "True").commit();
                }
            }
            // スイッチ表示を現在の設定値に合わせる
            recommendSwitch.setOnCheckedChangeListener(null);
            // Detaching the listener around setChecked keeps this correction from re-entering
            // onCheckedChanged.
            recommendSwitch.setChecked(ApiSigner.isTrue(MarketingCloudHelper.getRecommendPushEnabled()));
            recommendSwitch.setOnCheckedChangeListener(this);

            trackPushPermission();
            break;
        }
    }

    /**
     * Sends a PushPermission event whose items are built by createPushPermissionItems at the
     * moment of the call, so each call reports the state at that time.
     */
    public final void trackPushPermission() {
        BeaconData param = new BeaconData(getClass());
        List<AnalyticsItem> customItems = BeaconParamFactory.createPushPermissionItems(this);
        param.items.addAll(customItems);
        BeaconTracker.trackEvent(this, "PushPermission", param, DEFAULT_INDEX);
    }

    /**
     * お知らせユーザ登録のコールバック
     */
    public final class PushRegistrationCallback implements LoadCallback {
        @Override
        public final void onSuccess(Object result) {
            // Success only closes the progress dialog and tracks again; the switch keeps the
            // position the user chose.
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progress");
            trackPushPermission();
        }

        @Override
        public final void onCancelled() {
        }

        @Override
        public final void onFailure(int errorNo) {
            // スイッチを変更前の状態に戻す
            newArrivalSwitch.setOnCheckedChangeListener(null);
            // The switch is restored from the stored preference with its listener detached, so the
            // restore does not start another registration.
            newArrivalSwitch.setChecked(MyconditionHelper.isNewArrivalNoticeEnabled(SettingNoticeActivity.this));
            newArrivalSwitch.setOnCheckedChangeListener(SettingNoticeActivity.this);
            // ダイアログ表示
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progress");
            // Every failure, whatever errorNo it carries, shows the common network error alert
            // after the progress dialog closes.
            DialogHelper.showAlertDialog(getSupportFragmentManager(), null, "alert", "", getString(R.string.msg_common_network_error_dialog_body));
            trackPushPermission();
        }
    }
}

/*
 * Notification settings screen with two switches. A change to the new-arrival switch shows a
 * progress dialog, configures NoticeClient with the new value and a ControlCallback, and sends a
 * user registration or control request. The callback removes the dialog; on failure it also
 * restores the switch from stored settings and shows a network error alert. The recommendation
 * switch, present only when SalesforceUtil reports a push state, toggles Marketing Cloud push
 * directly and then resyncs itself to the reported state. Screen creation, each recommendation
 * change and each callback result send a PushPermission beacon.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import com.salesforce.marketingcloud.MarketingCloudSdk;

import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient;
import jp.co.solnevan.android.suumo.legacy.util.PusnaUtil;
import jp.co.solnevan.android.suumo.legacy.util.SalesforceUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

import org.apache.commons.lang3.BooleanUtils;

/**
 * 通知設定画面
 *
 */
public class SettingNoticeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AlertDialogFragment.DialogListener, ProgressDialogFragment.DialogListener {

	/** 数値：なし */
	public static final int NO_VALUE = 0;

	@Override
	public final void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_settingnotice);

		// 通知設定クライアント
		noticeClient = new NoticeClient(SettingNoticeActivity.this);

		// ヘッダー部分
		final Toolbar toolbar = findViewById(R.id.setting_settingnotice_toolbar);
		toolbar.setTitle(R.string.label_setting_settingnotice_title);
		ToolbarHelper.setUpNavigation(toolbar, this);

		// Edge to Edge対応
		EdgeToEdge.enable(this);
		ViewCompat.setOnApplyWindowInsetsListener(
				toolbar,
				new MultiCallbackListener(11));
		ViewCompat.setOnApplyWindowInsetsListener(
				findViewById(R.id.setting_settingnotice_layout),
				new MultiCallbackListener(12));

		// NavigationBar領域の背景色透過化
		final Window window = getWindow();
		final WindowInsetsControllerCompat windowController = new WindowInsetsControllerCompat(window, window.getDecorView());
		windowController.setAppearanceLightStatusBars(false);
		windowController.setAppearanceLightNavigationBars(true);
		window.setNavigationBarContrastEnforced(false);

		// SwitchCompat作成・値設定
		newArrivalSwitch = findViewById(R.id.setting_settingnotice_newarrival_switch);
		// The stored state is applied before the listener is attached, so loading it does not
		// start a request.
		newArrivalSwitch.setChecked(MyconditionUtil.isNoticeEnabled(this));
		newArrivalSwitch.setOnCheckedChangeListener(this);

		// 総合パーソナライズ通知
		final Boolean isPushEnabled = SalesforceUtil.isPushEnabled2();
		// A null push state hides the whole recommendation row and leaves recommendSwitch
		// unassigned. Its listener is attached only in the else branch, so the recommend case of
		// onCheckedChanged runs only when the switch exists.
		if(isPushEnabled == null){
			findViewById(R.id.setting_settingnotice_recommend_layout).setVisibility(View.GONE);
		} else {
			recommendSwitch = findViewById(R.id.setting_settingnotice_recommend_switch);
			recommendSwitch.setChecked(isPushEnabled);
			recommendSwitch.setOnCheckedChangeListener(this);
		}

        // ビーコン送信処理
        BeaconTracker.trackView(this, new BeaconData(this.getClass()), 0);
		trackPushPermission();
	}

	@Override
	public final void onCancelled2(final String tag) {
		// Cancel時何もしない
	}

	@Override
	public final void onPositiveClick(final String tag) {
		// OK時何もしない
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

		final int id = buttonView.getId();
		// 新着通知
		if(id == R.id.setting_settingnotice_newarrival_switch) {
			// 状態確認
			if(noticeClient.isIdle() == false){
				return;
			}

			// 通知設定変更
			DialogUtil.showProgressDialog(
					getSupportFragmentManager(),
					null,
					"progress");
			// The "progress" dialog shown above is the one ControlCallback removes. The pending
			// action, the new value and the callback are set on the client before any request is
			// sent.
			final ControlCallback callback = new ControlCallback();
			noticeClient.pendingAction = 105;
			noticeClient.noticeEnabled = isChecked;
			noticeClient.callback = callback;
			final Context context = noticeClient.context;
			// Without Pusna registration no request is made. onProgress(-1) runs at once,
			// reverting the switch and showing the error alert.
			if(!PusnaUtil.Companion.isRegistered(context)){
				callback.onProgress(-1);
				return;
			}
			// 未登録の場合は登録から行う
			if(!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_notice_user_registered", false)){
				noticeClient.sendUserRequest();
				return;
			}
			noticeClient.sendControlRequest();
		} else if(id == R.id.setting_settingnotice_recommend_switch) {
			final Map<?, ?> types = SalesforceUtil.notificationTypes;

			// If the SDK is not ready or returns no instance, push is left as it was, and the
			// switch is reset below to the reported state.
			if (MarketingCloudSdk.isReady()) {
				final MarketingCloudSdk sdk = MarketingCloudSdk.getInstance();
				if (sdk != null) {
					if (isChecked) {
						sdk.getPushMessageManager().enablePush();
					} else {
						sdk.getPushMessageManager().disablePush();
					}

					// The attribute is written from the state read back after enabling or
					// disabling push. It is "False" when push is on and "True" otherwise, with a
					// null state counted as off.
					sdk.getRegistrationManager().
						edit().
							setAttribute("Optout01", BooleanUtils.isTrue(SalesforceUtil.isPushEnabled2()) ? "False" : "True").
							commit();
				}
			}

			// The listener is detached while the switch is corrected, so setChecked does not call
			// onCheckedChanged again. A null state shows as off.
			recommendSwitch.setOnCheckedChangeListener(null);
			recommendSwitch.setChecked(BooleanUtils.isTrue(SalesforceUtil.isPushEnabled2()));
			recommendSwitch.setOnCheckedChangeListener(this);

			trackPushPermission();
		}
	}

	/**
	 * PushPermissionのビーコンを投げる
	 */
	public final void trackPushPermission() {
		// The event is named "PushPermission" and carries the params
		// BeaconUtil.pushPermissionParams builds for this activity.
		final BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.params.addAll(BeaconUtil.pushPermissionParams(this));
		BeaconTracker.trackEvent(
				this,
				"PushPermission",
				beaconData,
				0
		);
	}

	/** 新着通知 */
	public SwitchCompat newArrivalSwitch;

	/** 総合パーソナライズ通知 */
	public SwitchCompat recommendSwitch;

	/** 通知設定クライアント */
	public NoticeClient noticeClient;

	/** コントロールコールバック */
	public class ControlCallback implements NoticeClient.ControlCallback {

		// NoticeClient reports a failed request through onProgress with the error code.
		@Override
		public final void onProgress(final int errorCode) {
			// Detaching the listener lets the switch be restored to the value MyconditionUtil
			// reports without starting another request. errorCode does not affect the alert: every
			// failure shows the common network error text with an empty title.
			newArrivalSwitch.setOnCheckedChangeListener(null);
			newArrivalSwitch.setChecked(MyconditionUtil.isNoticeEnabled(SettingNoticeActivity.this));
			newArrivalSwitch.setOnCheckedChangeListener(SettingNoticeActivity.this);
			// Progressダイアログ解除
			DialogUtil.removeDialog(
					getSupportFragmentManager(),
					"progress");
			// 通知失敗ダイアログ起動
			DialogUtil.showAlertDialog(
					getSupportFragmentManager(),
					null,
					"alert",
					"",
					SettingNoticeActivity.this.getString(R.string.msg_common_network_error_dialog_body));
			trackPushPermission();
		}

		@Override
		public final void onCancelled() {
			// Cancel時何もしない
		}

		@Override
		public final void onSuccess(final Void result) {
			// Progressダイアログ解除
			DialogUtil.removeDialog(
					getSupportFragmentManager(),
					"progress");
			trackPushPermission();
		}
	}
}

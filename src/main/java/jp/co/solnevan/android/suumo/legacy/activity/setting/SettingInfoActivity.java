/*
 * Settings screen listing three explanation pages: rent, buy (ms) and buy (kr). Tapping a row
 * opens its URL, read from string resources, through IntentUtil.createWebIntent. onCreate also
 * sets up a header whose back icon finishes the activity, edge-to-edge insets and the system bar
 * appearance, and sends a view beacon.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/**
 * 各種説明画面
 *
 */
public class SettingInfoActivity extends BaseActivity implements HeaderView.OnNavigationIconClickListener, View.OnClickListener{

	/** 状態値：なし */
	public static final int NO_STATE = 0;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_settinginfo);

		// ヘッダー部分
		final HeaderView headerView = findViewById(R.id.setting_settinginfo_headerview);
		headerView.setTitle(R.string.label_setting_settinginfo_title);
		headerView.setBackIcon(this);

		// Edge to Edge対応
		EdgeToEdge.enable(this);
		// The header and the main layout each get their own MultiCallbackListener for inset
		// handling.
		ViewCompat.setOnApplyWindowInsetsListener(
				headerView,
				new MultiCallbackListener(9));
		ViewCompat.setOnApplyWindowInsetsListener(
				findViewById(R.id.setting_settinginfo_layout),
				new MultiCallbackListener(10));

		// NavigationBar領域の背景色透過化
		final Window window = getWindow();
		final WindowInsetsControllerCompat windowController = new WindowInsetsControllerCompat(window, window.getDecorView());
		// This sets light status bar icons and dark navigation bar icons. With contrast
		// enforcement off, the system draws no scrim behind the navigation bar.
		windowController.setAppearanceLightStatusBars(false);
		windowController.setAppearanceLightNavigationBars(true);
		window.setNavigationBarContrastEnforced(false);

		// 賃貸
		findViewById(R.id.setting_settinginfo_rent_layout).setOnClickListener(this);
		// 購入（ms）
		findViewById(R.id.setting_settinginfo_buy_ms_layout).setOnClickListener(this);
		// 購入（kr）
		findViewById(R.id.setting_settinginfo_buy_kr_layout).setOnClickListener(this);

		// ビーコン送信処理
		BeaconTracker.trackView(this, new BeaconData(this.getClass()), 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(@NonNull final View v){
		final int id = v.getId();
		// Rows are told apart by view id; a click from any other view does nothing.
		if(id == R.id.setting_settinginfo_rent_layout){
            startActivity(IntentUtil.createWebIntent(getString(R.string.terms_info_rent_url)));
		}else if(id == R.id.setting_settinginfo_buy_ms_layout){
			startActivity(IntentUtil.createWebIntent(getString(R.string.terms_info_ms_url)));
		}else if(id == R.id.setting_settinginfo_buy_kr_layout){
			startActivity(IntentUtil.createWebIntent(getString(R.string.terms_info_kr_url)));
		}
	}

	// The header's back icon closes the screen.
	@Override
	public final void onNavigationIconClick() {
		finish();
	}
}

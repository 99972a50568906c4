/*
 * Builds the menu screen: onCreate inflates the layout, applies edge-to-edge insets and bar
 * styling, and registers this activity as the click listener for every card and row. onResume
 * refreshes the state-dependent parts each time the screen returns, namely the login and logout
 * rows, the welcome message and the matching-condition summary, and it may start the member
 * service. onClick sends each tapped view to its destination activity or web intent, logging a
 * beacon event for most of them. The matching-condition utility created in onCreate is read again
 * by both onResume and onClick.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.announce.AnnounceTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.feedback.FeedbackActivity;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingInfoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingTopActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.KnowHowParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mycondition.MyconditionParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.service.MemberService;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.odan.broadcast.MemberUpdateBroadcast;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.StringUtil;
import calvizo.rid.auth.RidAuthLoginManager;

public class MenuActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Passed as the numeric value argument to every BeaconTracker.trackEvent call in onClick.
	 */
	public static final int INITIAL_VALUE = 0;
	/**
	 * Filled by updateWelcomeMessage on each resume and hidden again by the member-update observer
	 * registered in onCreate.
	 */
	public TextView welcomeMessageView;
	public TextView matchingDescriptionView;
	public TextView matchingNotAnsweredView;
	/**
	 * The build-counter and ms-counter views are kept as fields because onClick identifies them by
	 * view equality, not by id.
	 */
	public View buildContentView;
	public View msContentView;
	/**
	 * Only ever reset to null by LogoutTaskCallback.
	 */
	public ApiTask logoutTask;

	// BEACON用
	public boolean hasTrackedResume;

	/* ************************************************************************************
	 * CONTROLLER
	 *************************************************************************************/
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// マッチング条件DB
		this.m_matchingConditionUtil = new MatchingConditionUtil(this.getApplicationContext(), new JushoMasterDao(this.getApplicationContext()), new EnsenEkiMasterDao(this.getApplicationContext()));

		// Runs only on API 34 (Android 14) and later, the same level at which onClick stops
		// calling overridePendingTransition for the matching-condition screen, so the two version
		// checks split transition handling by platform level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// Android 14 以降向けの処理
			androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.openPull(this);
			androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.closePull(this);
		}

		// レイアウト設定
		this.setTabContentLayout(R.layout.menu);

		// findViewById is only valid after setTabContentLayout has set the layout, so every lookup
		// must come after that call.
		final Toolbar toolbar = this.findViewById(R.id.menu_toolbar);
		toolbar.setTitle(R.string.label_menu_title);

		// エッジツーエッジ対応
		EdgeToEdge.enable(this);

		// Pads the toolbar background by the larger of the IME and system-bar insets on each side.
		// Returning CONSUMED stops the same insets from being applied again further down the
		// hierarchy.
		ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.menu_toolbar_background), (v, windowInsets) -> {
			// IMEを含むインセットを取得
			Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.systemBars());
			v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
			return WindowInsetsCompat.CONSUMED;
		});

		Window window = this.getWindow();
		WindowInsetsControllerCompat controller =
				new WindowInsetsControllerCompat(window, window.getDecorView());
		// false gives the status bar the appearance used on dark backgrounds, while true gives the
		// navigation bar the appearance used on light backgrounds.
		controller.setAppearanceLightStatusBars(false);
		controller.setAppearanceLightNavigationBars(true);
		// コントラスト未満でも黒背景で描画させない
		window.setNavigationBarContrastEnforced(false);

		// ようこそメッセージ
		this.welcomeMessageView = this.findViewById(R.id.menu_welcomemessage_textview);

		// マッチング条件
		this.findViewById(R.id.menu_matching_conditions_cardView).setOnClickListener(this);
		this.matchingNotAnsweredView = this.findViewById(R.id.matching_conditions_not_answered_textView);
		this.matchingDescriptionView = this.findViewById(R.id.matching_conditions_description_textView);

		// 保存条件
		this.findViewById(R.id.menu_mycondition_cardview).setOnClickListener(this);

		// 履歴
		this.findViewById(R.id.menu_history_cardview).setOnClickListener(this);
		this.findViewById(R.id.menu_history_conditions_cardview).setOnClickListener(this);
		this.findViewById(R.id.menu_inquiry_history_cardview).setOnClickListener(this);

		// ノウハウ
		this.findViewById(R.id.menu_knowhow_search_house_introduction_textview).setOnClickListener(this);
		this.findViewById(R.id.menu_knowhow_rent_textview).setOnClickListener(this);
		this.findViewById(R.id.menu_knowhow_myhome_textview).setOnClickListener(this);
		this.findViewById(R.id.menu_knowhow_searchbuildland_textview).setOnClickListener(this);
		this.findViewById(R.id.menu_knowhow_reform_textview).setOnClickListener(this);
		this.findViewById(R.id.menu_knowhow_moneysystem_textview).setOnClickListener(this);

		// 注文建築カウンター
		this.buildContentView = this.findViewById(R.id.menu_build_content);
		this.buildContentView.setOnClickListener(this);
		this.msContentView = this.findViewById(R.id.menu_ms_content);
		this.msContentView.setOnClickListener(this);

		// SUUMOお知らせ
		this.findViewById(R.id.menu_suumo_announce_layout).setOnClickListener(this);

		// ご要望 ご意見窓口
		this.findViewById(R.id.menu_feedback_layout).setOnClickListener(this);

		// 設定
		this.findViewById(R.id.menu_setting_layout).setOnClickListener(this);
		// お問い合わせ・サービスについて
		this.findViewById(R.id.menu_setting_settinginfo_layout).setOnClickListener(this);
		// ログイン
		this.findViewById(R.id.menu_login_layout).setOnClickListener(this);
		// ログアウト
		this.findViewById(R.id.menu_logout_layout).setOnClickListener(this);

		// The emitted value is ignored, and any member update just hides the welcome text. The
		// next onResume rebuilds it through updateWelcomeMessage.
		MemberUpdateBroadcast.INSTANCE.getMemberUpdated().observe(this, myconditionsCount -> welcomeMessageView.setVisibility(View.GONE));

		// When this check passes, onCreate ends here and the inspection view below is never
		// populated or shown.
		if (UrlCheckUtil.isProductUrlConfigValid(this)) {
			return;
		}

		InspectionView inspectionView = findViewById(R.id.menu_inspection_view);
		// Indexes 0 to 2 from getOnTapItem follow the order of this list, and any other index
		// starts nothing.
		inspectionView.populateItems(List.of("おうちの希望条件登録", "おうちの希望条件登録(駅)", "おうちの希望条件削除"));
		inspectionView.getOnTapItem().observe(this, index -> {
			if (index == 0) {
				Intent intent = AddHomeConditionInspectionActivity.newIntent(this, getString(R.string.UG_SC_0071));
				startActivity(intent);
			} else if (index == 1) {
				Intent intent = AddHomeConditionByStationInspectionActivity.newIntent(this, getString(R.string.UG_SC_0078));
				startActivity(intent);
			} else if (index == 2) {
				Intent intent = DeleteHomeConditionInspectionActivity.newIntent(this, getString(R.string.UG_SC_0072));
				startActivity(intent);
			}
		});
		inspectionView.setInspectionViewGravity(Gravity.CENTER);
		inspectionView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onDestroy() {
		// Removes every observer this activity owns on the member-update LiveData, including the
		// one added in onCreate.
		super.onDestroy();
		MemberUpdateBroadcast.INSTANCE.getMemberUpdated().removeObservers(this);
	}

	@Override
	public final void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// Clearing the flag makes the next onResume log a view beacon again. Without it, a reused
		// instance would log only its first resume, and a return from another screen still logs
		// nothing because the flag remains true.
		this.hasTrackedResume = false;
	}

	@Override
	public final void onResume() {
		super.onResume();

		// BEACON START
		if (!this.hasTrackedResume) {
			// Guarded by hasTrackedResume so the view is tracked once per launch or per new
			// intent, not on every resume.
			BeaconTracker.trackView(this, new BeaconData(this.getClass()), 0);
			this.hasTrackedResume = true;
		}

		updateLoginLogoutViews();

		// The member service starts only when a non-empty access token exists and the
		// profile_update_required_flag preference is true. A missing preference counts as false.
		if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(this)) &&
				PreferenceManager.getDefaultSharedPreferences(this).getBoolean("profile_update_required_flag", false)) {
			Intent intent = new Intent(this, MemberService.class);
			ContextCompat.startForegroundService(this, intent);
		}

		this.updateWelcomeMessage();

		// A null value from updatedDate means the matching conditions were never answered. In that
		// case the not-answered label is shown with a fixed notice. Otherwise the label is hidden
		// and the date is shown.
		Long matchingConditionLastYMD = m_matchingConditionUtil.updatedDate();
		if (matchingConditionLastYMD == null) {
			this.matchingDescriptionView.setText("※賃貸物件・新築マンションは対象外です");
			this.matchingNotAnsweredView.setVisibility(View.VISIBLE);
		} else {
			this.matchingNotAnsweredView.setVisibility(View.GONE);
			// The value is treated as epoch milliseconds and formatted in the default locale and
			// time zone. With the single M and d, month 3 and day 5 print as 3 and 5, not 03 and
			// 05.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
			//日時を指定
			Date date = new Date(matchingConditionLastYMD);

			this.matchingDescriptionView.setText("最終更新：" + sdf.format(date));
		}
	}

	/**
	 * Every outcome, whether cancel, error or success, clears logoutTask, so the field never keeps
	 * a finished task.
	 */
	public class LogoutTaskCallback implements ApiTask.Callback<Void> {

		@Override
		public final void onCancelled() {
			logoutTask = null;
		}

		@Override
		public final void onError(int errorType, int errorCode) {
			logoutTask = null;
		}

		@Override
		public final void onSuccess(Void data) {
			logoutTask = null;
		}
	}

	/**
	 * At most one line can be added: the nickname greeting when the nickname is non-empty,
	 * otherwise the default greeting. A logged-out user gets an empty list, which hides the view.
	 */
	public final void updateWelcomeMessage() {
		List<String> list = new ArrayList<>();
		Context context = getApplicationContext();

		if (RidUtil.isLoggedIn(context)) {
			String nickName = RidUtil.getLoginInfo(context).nickname;
			if (StringUtil.isNotEmpty(nickName)) {
				list.add(getString(R.string.home_welcome_user, nickName));
			} else {
				list.add(getString(R.string.home_welcome_user_default));
			}
		}

		if (!CollectionUtils.isEmpty(list)) {
			// The lines are joined with newlines and prefixed with a single space. With one entry,
			// this is just a space and the greeting.
			welcomeMessageView.setText(" " + StringUtil.join(list, "\n"));
			welcomeMessageView.setVisibility(View.VISIBLE);
		} else {
			welcomeMessageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Exactly one of the login and logout rows is visible. The choice depends on whether the
	 * stored access token is non-empty, the same test onResume uses for the member service.
	 */
	public final void updateLoginLogoutViews() {
		if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(this))) {
			// ログインしている時の処理

			// ログイン導線を消す
			this.findViewById(R.id.menu_login_layout).setVisibility(View.GONE);

			// ログアウト導線を表示する
			this.findViewById(R.id.menu_logout_layout).setVisibility(View.VISIBLE);
		} else {
			// ログインしていない時の処理

			// ログイン導線を表示する
			this.findViewById(R.id.menu_login_layout).setVisibility(View.VISIBLE);

			// ログアウト導線を消す
			this.findViewById(R.id.menu_logout_layout).setVisibility(View.GONE);
		}
	}

	/* ************************************************************************************
	 * CALLBACK
	 *************************************************************************************/
	/** マッチング条件ユーティリティ */
	public MatchingConditionUtil m_matchingConditionUtil;

	@Override
	public void onClick(View v) {
		// The branches are checked in order, and every branch except the matching-condition branch
		// ends with return. That branch falls through to the remaining checks, but none of them
		// match its id.
		int id = v.getId();

		// マッチング条件
		if (id == R.id.menu_matching_conditions_cardView) {

			// Reads the same updatedDate as onResume. A null value sends the user to the
			// unanswered form, and any value opens SelnoLioActivity.
			Long updateLong = m_matchingConditionUtil.updatedDate();
			if (updateLong == null) {
				BeaconTracker.trackEvent(this, "TapMatchingConditionNotAnswered", new BeaconData(this.getClass()), INITIAL_VALUE);
				// マッチング条件
				Intent intent = IntentUtil.createParcelableIntent(this, MatchingConditionActivity.class,
						new MatchingConditionParamDto(
								MatchingConditionParamDto.AnswerStatus.Unanswered,
								MatchingConditionParamDto.FromScreenName.Menu,
								null, null, 0, 0, 0, 0, null));
				startActivity(intent);
				// The pull animation is applied here only below API 34. On newer levels this call
				// is skipped.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					overridePendingTransition(
							R.anim.common_activity_animation_pull_open_enter,
							R.anim.common_activity_animation_pull_close_enter);
				}
			} else {
				BeaconTracker.trackEvent(this, "TapMatchingConditionAnswered", new BeaconData(this.getClass()), INITIAL_VALUE);

				// マッチング条件詳細
				Intent intent = new Intent(this, SelnoLioActivity.class);
				startActivity(intent);
			}
		}

		// 保存条件
		if (id == R.id.menu_mycondition_cardview) {
			Intent intent = IntentUtil.createParcelableIntent(this, MyconditionActivity.class, new MyconditionParamDto());
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());

			// BEACON LOG
			BeaconTracker.trackEvent(this, "TapSavedCondition", new BeaconData(getClass()), INITIAL_VALUE);
			startActivity(intent);
			return;
		}

		// 履歴
		if (id == R.id.menu_history_cardview
				|| id == R.id.menu_history_conditions_cardview
				|| id == R.id.menu_inquiry_history_cardview) {
			// All three history cards open the same list screen with TabTransition 3.
			// selectHistoryTab picks the tab: 0 for viewed history, 1 for search conditions and 2
			// for inquiries. Each card logs its own beacon event.
			Intent intent = new Intent(this, HistoryListActivity.class);
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
			intent.putExtra("TabTransition", 3);

			if (id == R.id.menu_history_cardview) {
				intent.putExtra("selectHistoryTab", 0);
				// BEACON LOG
				BeaconTracker.trackEvent(this, "TapHistory", new BeaconData(getClass()), INITIAL_VALUE);

			} else if (id == R.id.menu_history_conditions_cardview) {
				intent.putExtra("selectHistoryTab", 1);
				// BEACON LOG
				BeaconTracker.trackEvent(this, "TapSearchHistory", new BeaconData(getClass()), INITIAL_VALUE);
			} else if (id == R.id.menu_inquiry_history_cardview) {
				intent.putExtra("selectHistoryTab", 2);
				// BEACON LOG
				BeaconTracker.trackEvent(this, "TapInquiryHistory", new BeaconData(getClass()), INITIAL_VALUE);
			}

			startActivity(intent);
			return;
		}

		// 注文建築カウンター
		if (v.equals(buildContentView)) {
			startActivity(IntentUtil.createWebIntent(getString(R.string.menu_build_consultation_counter_url)));
			return;
		}

		if (v.equals(msContentView)) {
			startActivity(IntentUtil.createWebIntent(getString(R.string.menu_ms_consultation_counter_url)));
			return;
		}

		// やっぱりSUUMOのお知らせ
		if (id == R.id.menu_suumo_announce_layout) {
			Intent intent = new Intent(this, AnnounceTopActivity.class);
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
			startActivity(intent);
			return;
		}

		// ご意見・ご質問
		if (id == R.id.menu_feedback_layout) {
			Intent intent = new Intent(this, FeedbackActivity.class);
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
			startActivity(intent);
			return;
		}

		// 設定
		if (id == R.id.menu_setting_layout) {
			Intent intent = new Intent(this, SettingTopActivity.class);
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
			startActivity(intent);
			return;
		}

		// お問い合わせ・サービスについて
		if (id == R.id.menu_setting_settinginfo_layout) {
			Intent intent = new Intent(this, SettingInfoActivity.class);
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
			startActivity(intent);
			return;
		}

		// ログイン
		if (id == R.id.menu_login_layout) {
			Intent intent = new Intent(this, LoginActivity.class);
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
			startActivity(intent);
			return;
		}

		// ログアウト
		if (id == R.id.menu_logout_layout) {
			// Logging out happens only after the user confirms in this dialog. LogoutAction runs
			// on OK, and the cancel callback returns Unit and does nothing.
			AlertDialogFragmentX.Manager mgr = new AlertDialogFragmentX.Manager("confirm", getString(R.string.msg_rid_logout_confirm_dialog_title), getString(R.string.msg_rid_logout_confirm_dialog_body), true);
			mgr.setPositiveButton(getString(R.string.label_common_ok_button), new LogoutAction(MenuActivity.this, 0));
			mgr.setNegativeButton(getString(R.string.label_common_cancel_button), () -> kotlin.Unit.INSTANCE);
			mgr.show(this);
			return;
		}

		// All six know-how rows follow one pattern. Each logs its own beacon event, then opens
		// KnowHowActivity with the row label and its URL after appendBeaconUserUuid has run on it.
		if (id == R.id.menu_knowhow_search_house_introduction_textview) {

			// BEACON LOG
			BeaconTracker.trackEvent(this, "SearchHouseIntroduction", new BeaconData(getClass()), INITIAL_VALUE);

			Intent intent = IntentUtil.createParcelableIntent(this, KnowHowActivity.class,
					new KnowHowParamDto(
							getString(R.string.label_menu_knowhow_search_house_introduction),
							appendBeaconUserUuid(getString(R.string.knowhow_search_house_introduction_url))));
			startActivity(intent);
			return;
		}

		if (id == R.id.menu_knowhow_rent_textview) {

			// BEACON LOG
			BeaconTracker.trackEvent(this, "RentalHouse", new BeaconData(getClass()), INITIAL_VALUE);

			Intent intent = IntentUtil.createParcelableIntent(this, KnowHowActivity.class,
					new KnowHowParamDto(
							getString(R.string.label_menu_knowhow_rent),
							appendBeaconUserUuid(getString(R.string.knowhow_rent_url))));
			startActivity(intent);
			return;
		}

		if (id == R.id.menu_knowhow_myhome_textview) {

			// BEACON LOG
			BeaconTracker.trackEvent(this, "MyHome", new BeaconData(getClass()), INITIAL_VALUE);

			Intent intent = IntentUtil.createParcelableIntent(this, KnowHowActivity.class,
					new KnowHowParamDto(
							getString(R.string.label_menu_knowhow_myhome),
							appendBeaconUserUuid(getString(R.string.knowhow_myhome_url))));
			startActivity(intent);
			return;
		}

		if (id == R.id.menu_knowhow_searchbuildland_textview) {

			// BEACON LOG
			BeaconTracker.trackEvent(this, "SearchBuildLand", new BeaconData(getClass()), INITIAL_VALUE);

			Intent intent = IntentUtil.createParcelableIntent(this, KnowHowActivity.class,
					new KnowHowParamDto(
							getString(R.string.label_menu_knowhow_searchbuildland),
							appendBeaconUserUuid(getString(R.string.knowhow_searchbuildland_url))));
			startActivity(intent);
			return;
		}

		if (id == R.id.menu_knowhow_reform_textview) {

			// BEACON LOG
			BeaconTracker.trackEvent(this, "Reform", new BeaconData(getClass()), INITIAL_VALUE);

			Intent intent = IntentUtil.createParcelableIntent(this, KnowHowActivity.class,
					new KnowHowParamDto(
							getString(R.string.label_menu_knowhow_reform),
							appendBeaconUserUuid(getString(R.string.knowhow_reform_url))));
			startActivity(intent);
			return;
		}

		if (id == R.id.menu_knowhow_moneysystem_textview) {

			// BEACON LOG
			BeaconTracker.trackEvent(this, "MoneySystem", new BeaconData(getClass()), INITIAL_VALUE);

			// This last branch has no return because nothing follows it.
			Intent intent = IntentUtil.createParcelableIntent(this, KnowHowActivity.class,
					new KnowHowParamDto(
							getString(R.string.label_menu_knowhow_moneysystem),
							appendBeaconUserUuid(getString(R.string.knowhow_moneysystem_url))));
			startActivity(intent);
		}
	}

	/* ************************************************************************************
	 * HELPER
	 *************************************************************************************/
	/**
	 * URLにビーコンユーザーUUIDをクエリパラメータとして付与する
	 */
	public final String appendBeaconUserUuid(String url) {
		// getUserData is called twice, once for the null check and once to read beaconUserUuid. A
		// null user data object or a blank UUID leaves the URL unchanged.
		String beaconUserUuid = BeaconManagerX.getUserData(this) == null ? null : BeaconManagerX.getUserData(this).beaconUserUuid;
		if (StringUtils.isNotBlank(beaconUserUuid)) {
			Uri uri = Uri.parse(url);
			// Appends the UUID as a wk_a query parameter and keeps any existing query. For
			// example, a URL ending in ?a=1 becomes one ending in ?a=1&wk_a= followed by the UUID.
			return uri.buildUpon().appendQueryParameter("wk_a", beaconUserUuid).build().toString();
		}
		return url;
	}
}

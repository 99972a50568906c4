/*
 * Shows a header button for new-arrival notices with an unread badge. updateBadge counts unread
 * entries through NewArrivalDao, hides the badge when the count is zero and broadcasts that the
 * badge changed. A button tap saves a preference flag, starts NewArrivalActivity with a fresh
 * flow-tracking payload and sends a TapNotification beacon whose page id and badge parameter
 * depend on the hosting activity, plus TapAnnounce when the host is KrPersonalizeTopActivity. The
 * hosting activity is resolved once in the constructor.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.newarrival.NewArrivalParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import jp.co.solnevan.android.suumo.odan.broadcast.NewArrivalBadgeUpdatedBroadcast;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics;

/**
 * （一部）共通するヘッダの{@link android.view.View}. <br />
 * 新着案内ボタンとバッジを表示する。
 */
public class NewArrivalActionView extends FrameLayout implements View.OnClickListener {
	/***************************************** フィールド *************************************/
	/** この{@link NewArrivalActionView}が属する{@link BaseActivity}. */
	public BaseActivity activity;

	/** 新着案内ボタン */
	public final View noticeImageView;

	/** 新着案内バッジ */
	public final View noticeBadgeImageView;

	/***************************************** コンストラクタ *********************************/
	/**
	 * コンストラクタ.<br />
	 *
	 * @param context {@link BaseActivity}のインスタンス
	 */
	public NewArrivalActionView(final Context context) {
		// Passes null attributes so all setup happens in the two-argument constructor.
		this(context, null);
	}

	/**
	 * コンストラクタ.<br />
	 *
	 * @param context {@link BaseActivity}のインスタンス
	 * @param attrs 設定
	 */
	public NewArrivalActionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Inflated with this as root, so the findViewById calls below search the new children.
		LayoutInflater.from(context).inflate(R.layout.ui_newarrialactionview, this);

		// 各種リスナを設定
		noticeImageView = findViewById(R.id.ui_newarrivalactionview_notice_imageview);
		// Only the button gets a click listener; the badge is display only.
		noticeImageView.setOnClickListener(this);

		noticeBadgeImageView = findViewById(R.id.ui_newarrivalactionview_notice_badge_imageview);

		// 所属するActivityを保持
		final Context ownerContext = (context instanceof BaseActivity) ? context : ((ContextThemeWrapper)context).getBaseContext();
		// The cast above requires context to be a BaseActivity or a ContextThemeWrapper. activity is set only when
		// the owner context is a BaseActivity, and onClick uses activity directly.
		if (ownerContext instanceof BaseActivity) {
			// Only one level of ContextThemeWrapper is unwrapped, so an activity wrapped twice is
			// not found.
			activity = (BaseActivity)ownerContext;
		}
	}

	/***************************************** パブリックメソッド *****************************/
	/** バッジを更新します */
	public final void updateBadge() {
		// 新着案内バッジ
		noticeBadgeImageView.setVisibility((new NewArrivalDao(getContext().getApplicationContext()).countUnread() == 0) ? View.GONE:View.VISIBLE);
		// Sent after every update, even when the badge visibility did not change.
		NewArrivalBadgeUpdatedBroadcast.INSTANCE.notifyBadgeUpdated();
	}

	@Override
	public final void onClick(final View v) {
		// Compared by identity with the stored button, the only view that has this listener.
		if (v.equals(noticeImageView)) {
			// 新着案内
			// 現在表示中のActivityを取得
			final BaseActivity currentAct = activity;
			// 新着案内の再取得が必要であることを保存
			PreferenceUtil.putBoolean(currentAct, "odan_needs_request_new_arrival", true);

			// Activityを生成
			final Intent intent = IntentUtil.createParcelableIntent(getContext(), NewArrivalActivity.class, new NewArrivalParamDto());

			intent.putExtra("TabTransition", 3);

			// 遷移ログ
			BeaconFlowData beaconFlowData = new BeaconFlowData();
			// The flow data goes into the intent before startActivity, since extras added after
			// starting are not delivered.
			BeaconFlowManager.putClearData(intent, beaconFlowData);
			// Activityに移動
			getContext().startActivity(intent);

			// コンテキストに応じてログパラメータ調整
			final BeaconData beaconData = new BeaconData(currentAct.getClass());
			if (currentAct instanceof MsTopActivity
			|| currentAct instanceof KrTopActivity) {
				// On the two top screens the page id segment is replaced by the screen id of the
				// host's current flow data.
				beaconData.replacePageIdSegment(currentAct.beaconFlowData.screenId);
			}

			// バッジの有無をパラメータに設定する
			boolean isBadge = (new NewArrivalDao(getContext().getApplicationContext()).countUnread() <= 0) ? false : true;
			// The unread count is queried again rather than read from the badge, giving "1" when
			// above zero and "0" otherwise.
			beaconData.addParam(new Param("badge", isBadge ? "1" : "0"));
			// TapNotification
			BeaconTracker.trackEvent(getContext(), "TapNotification", beaconData, 0);

			// This screen sends one extra event on top of TapNotification.
			if (currentAct instanceof KrPersonalizeTopActivity) {
				// 新着お知らせタップログ
				BeaconTracker.trackEvent(getContext(), "TapAnnounce", new BeaconData(KrPersonalizeTopAnalytics.class), 0);
			}
		}
	}
}

/*
 * Implements the about screen: it shows the app version and opens the API URL setting screen when
 * the product URL configuration check fails. It also holds a gesture-unlocked extra.
 * FlickTouchListener builds gestureCode from flicks on the flick space, and the sequence up, up,
 * down, down, left, right, left, right makes the A and B buttons visible. onClick pairs taps
 * through lastTappedId: B then A plays the donsuumo walk, and A then B plays the suumo walk. The
 * animation callbacks toggle animationIdle, which gates the touch listener, and the end of a walk
 * opens the share dialog whose choice onShareSelected logs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ExtensionsKt;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ShareDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.PullupHeaderView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;

/**
 * アプリについて画面
 *
 */
public class SettingAboutActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener, PullupHeaderView.OnCloseButtonClickListener, ShareDialogFragment.DialogListener{

	/** 状態値：なし */
	public static final int NO_STATE = 0;

	@Override
	public final void onShareSelected(int which, String tag) {
		// Only results from the dialog shown with the "share" tag are logged. A which of 1 is
		// tracked as a Twitter event and 2 as a Facebook event; any other value logs nothing.
		if("share".equals(tag)){
			if(which == 1){
				BeaconTracker.trackEvent(this,"Twitter",new BeaconData(this.getClass()),0);
			}else if(which == 2){
				BeaconTracker.trackEvent(this,"Facebook",new BeaconData(this.getClass()),0);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_settingabout);

		//ヘッダータイトル
		final PullupHeaderView headerView = findViewById(R.id.setting_settingabout_pullupheaderview);
		headerView.setTitle(R.string.label_setting_settingabout_title);

		headerView.setOnCloseButtonListener(this);

		// Edge to Edge対応
		EdgeToEdge.enable(this);
		// Insets are handled separately for the header and the company logo, each through its own
		// MultiCallbackListener, once edge-to-edge drawing is enabled.
		ViewCompat.setOnApplyWindowInsetsListener(
				headerView,
				new MultiCallbackListener(7));
		ViewCompat.setOnApplyWindowInsetsListener(
				findViewById(R.id.setting_settingabout_company_logo_imageview),
				new MultiCallbackListener(8));

		// NavigationBar領域の背景色透過化
		final Window window = getWindow();
		final WindowInsetsControllerCompat windowController = new WindowInsetsControllerCompat(window, window.getDecorView());
		// Passing false gives light status bar icons, while true on the navigation bar gives dark
		// icons. Disabling contrast enforcement stops the system from drawing a scrim behind the
		// navigation bar.
		windowController.setAppearanceLightStatusBars(false);
		windowController.setAppearanceLightNavigationBars(true);
		window.setNavigationBarContrastEnforced(false);


		// バージョン名
		final PackageManager manager = getApplicationContext().getPackageManager();
		try{
			// The version text is the versionName the PackageManager reports for this package.
			final PackageInfo info = ExtensionsKt.getPackageInfoCompat(manager, "jp.co.solnevan.android.suumo");
			((TextView)findViewById(R.id.setting_settingabout_version_textview)).setText(info.versionName);
		}catch(final PackageManager.NameNotFoundException e){
			// If the package is not found, onCreate stops here. The API URL row, the flick space,
			// the command buttons and the view beacon are then never set up.
			return;
		}

		// API URL設定画面へのタップ設定
		if(!UrlCheckUtil.isProductUrlConfigValid(getApplicationContext())){
			// The row gets a click listener only when isProductUrlConfigValid returns false;
			// otherwise tapping it does nothing.
			findViewById(R.id.setting_settingabout_meijika_page_linearlayout).setOnClickListener(this);
		}

		// フリックスペースのタッチ設定
		flickSpaceView = findViewById(R.id.setting_settingabout_flickspace_linearlayout);
		flickSpaceView.setOnTouchListener(new FlickTouchListener());

		// The command buttons get click handling here. onAnimationStart hides them again, and only
		// a completed flick sequence makes them visible.
		commandAButton = findViewById(R.id.setting_settingabout_conamicommand_a_button);
		commandAButton.setOnClickListener(this);
		commandBButton = findViewById(R.id.setting_settingabout_conamicommand_b_button);
		commandBButton.setOnClickListener(this);

		// ビーコン対応
		BeaconTracker.trackView(this, new BeaconData(this.getClass()), 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(@NonNull final View v){
		final int id = v.getId();
		if(id == R.id.setting_settingabout_meijika_page_linearlayout){
			final Intent intent = new Intent(this, SettingApiUrlActivity.class);
			BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
			// The row is recorded as the last tap after the screen starts. A following A or B tap
			// therefore begins a new pair instead of completing one.
			startActivity(intent);
			// 前回タップしたViewを記録
			lastTappedId = R.id.setting_settingabout_meijika_page_linearlayout;
		}else if(id == R.id.setting_settingabout_conamicommand_a_button){
			// A completes the pair only right after B. Resetting to NO_STATE makes a third tap
			// start over, and animView is chosen before playWalkAnimation reads it.
			if(lastTappedId == R.id.setting_settingabout_conamicommand_b_button){
				lastTappedId = NO_STATE;
				animView = findViewById(R.id.setting_settingabout_donsuumo_anim);
				playWalkAnimation();
			}else{
				// 「A」を選ぶ
				lastTappedId = R.id.setting_settingabout_conamicommand_a_button;
			}
		}else if(id == R.id.setting_settingabout_conamicommand_b_button){
			// This mirrors the A case: B right after A picks the suumo view and plays its walk.
			if(lastTappedId == R.id.setting_settingabout_conamicommand_a_button){
				lastTappedId = NO_STATE;
				animView = findViewById(R.id.setting_settingabout_suumo_anim);
				playWalkAnimation();
			}else{
				// 「B」を選ぶ
				lastTappedId = R.id.setting_settingabout_conamicommand_b_button;
			}
		}
	}

	@Override
	public final void onAnimationRepeat(@NonNull final Animation animation){
		// no operation
	}
	@Override
	public final void onAnimationStart(@NonNull final Animation animation){
		// While a walk plays, both command buttons are hidden and the chosen character view is
		// shown.
		commandAButton.setVisibility(View.GONE);
		commandBButton.setVisibility(View.GONE);
		animView.setVisibility(View.VISIBLE);
	}
	@Override
	public final void onAnimationEnd(@NonNull final Animation animation){
		// The frame animation started in playWalkAnimation is stopped here and the character view
		// hidden.
		AnimationDrawable frameAnimation = (AnimationDrawable) animView.getBackground();
		frameAnimation.stop();
		animView.setVisibility(View.GONE);
		// Flicks count again once idle is restored. The share dialog then opens with the "share"
		// tag, which is the tag onShareSelected accepts.
		animationIdle = true;

		// シェア画面を表示する。
		DialogUtil.showDialogByClass(
				getSupportFragmentManager(),
				null,
				"share",
				ShareDialogFragment.class);
	}

	/**
	 * アニメーションを再生する。
	 */
	public final void playWalkAnimation() {
		// Precondition: animView must already be set by onClick, and its background must be an
		// AnimationDrawable or the cast fails. The frame animation on the background and a tween
		// on the view run together; the tween resource depends on which character view was picked.
		// This activity listens to the tween, so its start and end drive the button and idle
		// state.
		animationIdle = false;
		final AnimationDrawable frameAnimation = (AnimationDrawable) animView.getBackground();
		frameAnimation.start();
		final Animation walkAnimation = AnimationUtils.loadAnimation(
				this,
				(animView.getId() == R.id.setting_settingabout_donsuumo_anim) ? R.anim.setting_settingabout_donsuumo_walk : R.anim.setting_settingabout_suumo_walk
				);
		walkAnimation.setAnimationListener(SettingAboutActivity.this);
		animView.startAnimation(walkAnimation);
	}

	/**
	 * フリック操作の並びからコマンドを判定するリスナー
	 */
	public class FlickTouchListener implements View.OnTouchListener{

		@Override
		public final boolean onTouch(final View v, final MotionEvent event) {
			// While a walk plays, touches are consumed but ignored, so gestureCode neither grows
			// nor resets.
			if(animationIdle){
				// Only ACTION_DOWN and ACTION_UP matter. DOWN stores the start point in the
				// listener's fields. UP reads the end point and copies the fields into these
				// locals before classifying the flick.
				float downX = 0;
				float downY = 0;
				float upX = 0;
				float upY = 0;
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						this.downX = event.getX();
						this.downY = event.getY();
						break;
					case MotionEvent.ACTION_UP:
						this.upX = event.getX();
						upY = event.getY();

						downX = this.downX;
						downY = this.downY;
						upX = this.upX;

						// The larger of the vertical and horizontal movement picks the direction,
						// and that movement must exceed FLICK_DISTANCE_THRESHOLD. Example: down at
						// (300, 900) and up at (320, 700) moves 200 vertically against 20
						// horizontally, and 900 > 700 + 120, so it is an up flick. Equal
						// movements, or a flick within the threshold, leave gestureCode unchanged.
						// A qualifying flick that does not fit the current code resets it to "".
						if(downY > upY){
							//1
							if(downX > upX){
								//1-2
								if((downY - upY) > (downX - upX)){
									//1-2-1
									if(downY > upY + FLICK_DISTANCE_THRESHOLD){
										// An up flick is accepted only as the first or second
										// step, "" to "1" to "11"; a third up flick resets the
										// code.
										if(gestureCode.isEmpty() || gestureCode.equals("1")){
											gestureCode += "1";
										}else{
											gestureCode = "";
										}
									}
								}else if((downY - upY) < (downX - upX)){
									//1-2-2
									if(downX > upX + FLICK_DISTANCE_THRESHOLD){
										// A left flick is the fifth or seventh step: "1122"
										// becomes "11224" and "112243" becomes "1122434".
										if(gestureCode.equals("1122") || gestureCode.equals("112243")){
											gestureCode += "4";
										}else{
											gestureCode = "";
										}
									}
								}else{
									//1-2-3
									//no operation
								}
							}else if(downX < upX){
								//1-3
								if((downY - upY) > (upX - downX)){
									//1-3-1
									if(downY > upY + FLICK_DISTANCE_THRESHOLD){
										if(gestureCode.isEmpty() || gestureCode.equals("1")){
											gestureCode += "1";
										}else{
											gestureCode = "";
										}
									}
								}else if((downY - upY) < (upX - downX)){
									//1-3-2
									if(downX + FLICK_DISTANCE_THRESHOLD < upX){
										// A right flick after "11224" appends "3". After "1122434"
										// it completes the sequence: both command buttons are
										// shown and the code is cleared.
										if(gestureCode.equals("1122434")){
											commandAButton.setVisibility(View.VISIBLE);
											commandBButton.setVisibility(View.VISIBLE);
											gestureCode = "";
										}else if(gestureCode.equals("11224")){
											gestureCode += "3";
										}else{
											gestureCode = "";
										}
									}
								}else{
									//1-3-3
									//no operation
								}
							}else{
								//1-1
								//no operation
							}
						}else if(downY < upY){
							//2
							if(downX > upX){
								//2-2
								if((upY - downY) > (downX - upX)){
									//2-2-1
									if(downY + FLICK_DISTANCE_THRESHOLD < upY){
										// A down flick is the third or fourth step: "11" becomes
										// "112" and then "1122".
										if(gestureCode.equals("11") || gestureCode.equals("112")){
											gestureCode += "2";
										}else{
											gestureCode = "";
										}
									}
								}else if((upY - downY) < (downX - upX)){
									//2-2-2
									if(downX > upX + FLICK_DISTANCE_THRESHOLD){
										// This is the same left-flick rule, reached when the
										// finger also moved slightly downward.
										if(gestureCode.equals("1122") || gestureCode.equals("112243")){
											gestureCode += "4";
										}else{
											gestureCode = "";
										}
									}
								}else{
									//2-2-3
									//no operation
								}
							}else if(downX < upX){
								//2-3
								if((upY - downY) > (upX - downX)){
									//2-3-1
									if(downY + FLICK_DISTANCE_THRESHOLD < upY){
										if(gestureCode.equals("11") || gestureCode.equals("112")){
											gestureCode += "2";
										}else{
											gestureCode = "";
										}
									}
								}else if((upY - downY) < (upX - downX)){
									//2-3-2
									if(downX + FLICK_DISTANCE_THRESHOLD < upX){
										// This is the same right-flick rule, reached when the
										// finger also moved slightly downward.
										if(gestureCode.equals("1122434")){
											commandAButton.setVisibility(View.VISIBLE);
											commandBButton.setVisibility(View.VISIBLE);
											gestureCode = "";
										}else if(gestureCode.equals("11224")){
											gestureCode += "3";
										}else{
											gestureCode = "";
										}
									}
								}else{
									//2-3-3
									//no operation
								}
							}else{
								//2-1
								//no operation
							}
						}
						break;
					default:
						// no operation
						break;
				}
				// True is returned in every case, so the view keeps receiving the rest of the
				// gesture, including ACTION_UP.
				return true;
			}else{
				return true;
			}
		}

		/** タッチ開始座標 */
		public float downX, downY;
		/** タッチ終了X座標 */
		public float upX;
		// フリックの動きが「閾値」より大きい場合、フリックとみなす
		private static final int FLICK_DISTANCE_THRESHOLD = 120;
		/** フリックコード */
		public String gestureCode = "";
	}

	/** 歩くアニメ */
	public ImageView animView;
	/** 「A」ボタン */
	public ImageButton commandAButton;
	/** 「B」ボタン */
	public ImageButton commandBButton;
	/** フリックスペース */
	public View flickSpaceView;
	/** アニメーションが再生中でないか */
	public boolean animationIdle = true;
	/** 前回タップしたView */
	public int lastTappedId;

	// The header's close button closes the screen.
	@Override
	public final void onClose() {
		finish();
	}
}

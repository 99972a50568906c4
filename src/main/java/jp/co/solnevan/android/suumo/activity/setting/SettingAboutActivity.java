/*
 * Shows the app version and, outside production, a link to the API URL settings screen, and hides
 * a gesture game in the page. FlickCommandTouchListener turns swipes on the flick area into a
 * direction string. The order up, up, down, down followed by four alternating horizontal swipes
 * reveals two command buttons. Pressing those buttons as an A-B or B-A pair picks one of two
 * walking image views and plays its animation, during which swipes are ignored. When the animation
 * ends, a share dialog opens and the chosen share button is tracked.
 */
package jp.co.solnevan.android.suumo.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.ui.PullupHeaderView;

import dialog.ShareDialog;

import helper.DialogHelper;
import helper.NetworkUtil;

import beacon.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import compat.DialogUtils;

/**
 * アプリ情報画面
 *
 */
public class SettingAboutActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener, PullupHeaderView.CloseListener, ShareDialog.ShareListener {
    /**
     * Made visible only when the swipe order completes, and hidden again when a walk animation
     * starts.
     */
    public ImageButton commandAButton;
    public ImageButton commandBButton;
    /**
     * Id of the last click that counts for A/B pairing; it is 0 after a pair completes. A click on
     * the API URL row also overwrites it, so a pending pair is lost.
     */
    public int lastCommandId;
    /**
     * Set in onClick to the animation view the pair chose, just before startWalkAnimation;
     * startWalkAnimation and both animation callbacks act on this view.
     */
    public ImageView walkAnimationView;

    public View flickSpaceView;

    /**
     * Cleared while a walk animation plays so swipes neither advance nor reset the sequence;
     * restored in onAnimationEnd.
     */
    public boolean flickEnabled = true;

    /**
     * Turns each finished swipe into one direction digit, judged by whichever axis moved farther.
     * Digit 1 is upward, 2 downward, 3 toward larger x and 4 toward smaller x. The sequence grows
     * only when the digit is the one expected next and resets otherwise. Traced through the
     * checks, the accepted digits run 1,1,2,2,4,3,4, and a further 3 reveals the buttons.
     */
    public final class FlickCommandTouchListener implements View.OnTouchListener {
        public float downX;
        public float downY;
        public float upX;

        /**
         * Kept on the listener instance so progress persists across touches; it becomes empty on a
         * wrong step or once the buttons are revealed.
         */
        public String gestureSequence = "";

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            if (!flickEnabled) {
                // Touches are consumed but ignored while the walk animation runs.
                return true;
            }

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初期化
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                float upY = event.getY();

                int direction;
                // A swipe with equal start and end y, equal start and end x, or exactly equal
                // horizontal and vertical travel matches no branch and leaves the sequence
                // unchanged.
                if (downY > upY) {
                    if (downX > upX) {
                        // 右上時、上スワイプ
                        if (downY - upY > downX - upX) {
                            // 上スワイプ
                            direction = 1;
                            // Travel of 120 pixels or less along the dominant axis is ignored
                            // without a reset. A swipe from y=500 to y=400 changes nothing, while
                            // one ending at y=379 appends a 1, since 500 > 379 + 120.
                            if (downY > upY + 120) {
                                // An upward step is accepted only as the first or second step; an
                                // upward swipe later in the order resets the sequence.
                                if (gestureSequence.isEmpty() || gestureSequence.equals("1")) {
                                    gestureSequence += direction;
                                } else {
                                    gestureSequence = "";
                                }
                            }
                        }
                        // 右上時、右スワイプ
                        else if (downY - upY < downX - upX) {
                            // 右スワイプ
                            direction = 4;
                            // Direction 4 is accepted only after 1122 or 112243, as the fifth or
                            // seventh step.
                            if (downX > upX + 120) {
                                if (gestureSequence.equals("1122") || gestureSequence.equals("112243")) {
                                    gestureSequence += direction;
                                } else {
                                    gestureSequence = "";
                                }
                            }
                        }
                    } else if (downX < upX) {
                        // 左上時、上スワイプ
                        if (downY - upY > upX - downX) {
                            // 上スワイプ
                            direction = 1;
                            // Same rule as the other upward branch with the test inverted: reset
                            // unless the sequence is empty or 1.
                            if (downY > upY + 120) {
                                if (!gestureSequence.isEmpty() && !gestureSequence.equals("1")) {
                                    gestureSequence = "";
                                } else {
                                    gestureSequence += direction;
                                }
                            }
                        }
                        // 左上時、左スワイプ
                        else if (downY - upY < upX - downX) {
                            // 左スワイプ
                            direction = 3;
                            if (downX + 120 < upX) {
                                // At 1122434 this direction 3 completes the order, shows both
                                // command buttons and starts over; after 11224 it is accepted as
                                // the sixth step.
                                if (gestureSequence.equals("1122434")) {
                                    commandAButton.setVisibility(View.VISIBLE);
                                    commandBButton.setVisibility(View.VISIBLE);
                                    gestureSequence = "";
                                } else if (gestureSequence.equals("11224")) {
                                    gestureSequence += direction;
                                } else {
                                    gestureSequence = "";
                                }
                            }
                        }
                    }
                } else if (downY < upY) {
                    // The downward half mirrors the upward half. Direction 2 is accepted only as
                    // the third or fourth step, and the horizontal branches apply the same 4 and 3
                    // rules as above.
                    if (downX > upX) {
                        // 右下時、下スワイプ
                        if (upY - downY > downX - upX) {
                            // 下スワイプ
                            direction = 2;
                            if (downY + 120 < upY) {
                                if (gestureSequence.equals("11") || gestureSequence.equals("112")) {
                                    gestureSequence += direction;
                                } else {
                                    gestureSequence = "";
                                }
                            }
                        }
                        // 右下時、右スワイプ
                        else if (upY - downY < downX - upX) {
                            // 右スワイプ
                            direction = 4;
                            if (downX > upX + 120) {
                                if (gestureSequence.equals("1122") || gestureSequence.equals("112243")) {
                                    gestureSequence += direction;
                                } else {
                                    gestureSequence = "";
                                }
                            }
                        }
                    } else if (downX < upX) {
                        // 左下時、下スワイプ
                        if (upY - downY > upX - downX) {
                            // 下スワイプ
                            direction = 2;
                            if (downY + 120 < upY) {
                                if (gestureSequence.equals("11") || gestureSequence.equals("112")) {
                                    gestureSequence += direction;
                                } else {
                                    gestureSequence = "";
                                }
                            }
                        }
                        // 左下時、左スワイプ
                        else if (upY - downY < upX - downX) {
                            // 左スワイプ
                            direction = 3;
                            if (downX + 120 < upX) {
                                if (gestureSequence.equals("1122434")) {
                                    commandAButton.setVisibility(View.VISIBLE);
                                    commandBButton.setVisibility(View.VISIBLE);
                                    gestureSequence = "";
                                } else if (gestureSequence.equals("11224")) {
                                    gestureSequence += direction;
                                } else {
                                    gestureSequence = "";
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
            }
            // Returning true for every event, including ACTION_DOWN, keeps the view receiving the
            // up event that completes each swipe.
            return true;
        }
    }

    /**
     * Blocks swipes, starts the frame animation held as the chosen view's background, then starts
     * a movement animation on the same view. The movement resource is donsuumo_walk for the
     * donsuumo view and suumo_walk for any other view. The listener set here drives
     * onAnimationStart and onAnimationEnd.
     */
    public final void startWalkAnimation() {
        flickEnabled = false;

        // The view's background must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable walkAnimation = (AnimationDrawable) walkAnimationView.getBackground();
        walkAnimation.start();

        int animationResourceId = walkAnimationView.getId() == R.id.setting_settingabout_donsuumo_anim ? R.anim.setting_settingabout_donsuumo_walk
                : R.anim.setting_settingabout_suumo_walk;
        Animation walkAnimationSet = AnimationUtils.loadAnimation(this, animationResourceId);
        walkAnimationSet.setAnimationListener(this);
        walkAnimationView.startAnimation(walkAnimationSet);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 歩くアニメーション停止
        final AnimationDrawable walkAnimation = (AnimationDrawable) walkAnimationView.getBackground();
        // Stops the frame animation and hides the view, then re-enables swipes before opening the
        // share dialog tagged share, which onShareSelected checks for.
        walkAnimation.stop();
        walkAnimationView.setVisibility(View.GONE);

        flickEnabled = true;

        // シェアダイアログを表示
        DialogHelper.showDialogFragment(getSupportFragmentManager(), null, "share", ShareDialog.class);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Hiding the buttons here means the whole swipe order must be repeated before another
        // walk.
        commandAButton.setVisibility(View.GONE);
        commandBButton.setVisibility(View.GONE);
        walkAnimationView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onShareSelected(String requestTag, int whichButton) {
        if ("share".equals(requestTag)) {
            // Button 1 sends a Twitter event and button 2 a Facebook event; other button values
            // and other tags record nothing.
            if (whichButton == 1) {
                BeaconTracker.trackEvent(this, "Twitter", new BeaconData(getClass()), 0);
            } else if (whichButton == 2) {
                BeaconTracker.trackEvent(this, "Facebook", new BeaconData(getClass()), 0);
            }
        }
    }

    @Override
    public final void onClose() {
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_settingabout);

        // ヘッダ
        PullupHeaderView pullupHeader = (PullupHeaderView) findViewById(R.id.setting_settingabout_pullupheaderview);
        pullupHeader.setTitle(R.string.label_setting_settingabout_title);
        pullupHeader.setOnCloseButtonListener(this);

        PackageManager pm = getApplicationContext().getPackageManager();
        // バージョンの取得
        try {
            // The version name comes from the package info for this app's package name. If the
            // lookup throws NameNotFoundException, onCreate returns here: the API URL row, swipe
            // area and command buttons get no listeners, and no view beacon is sent.
            PackageInfo packageInfo = DialogUtils.getPackageInfo(pm, "jp.co.solnevan.android.suumo");
            TextView versionTextView = (TextView) findViewById(R.id.setting_settingabout_version_textview);
            versionTextView.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // パッケージ情報が取得できなかった場合は処理を終了
            return;
        }

        // API URL設定画面への遷移
        if (!NetworkUtil.isProductionEnvironment(getApplicationContext())) {
            // The API URL row reacts to taps only outside the production environment.
            View linearLayout_meijika = findViewById(R.id.setting_settingabout_meijika_page_linearlayout);
            linearLayout_meijika.setOnClickListener(SettingAboutActivity.this);
        }

        flickSpaceView = findViewById(R.id.setting_settingabout_flickspace_linearlayout);
        // A new listener is created in each onCreate, so a recreated activity starts with an empty
        // sequence.
        flickSpaceView.setOnTouchListener(new FlickCommandTouchListener());

        commandAButton = (ImageButton) findViewById(R.id.setting_settingabout_conamicommand_a_button);
        commandAButton.setOnClickListener(this);
        commandBButton = (ImageButton) findViewById(R.id.setting_settingabout_conamicommand_b_button);
        commandBButton.setOnClickListener(this);

        // ビーコン 表示時トラッキング
        BeaconTracker.trackView(this, new BeaconData(getClass()), 0);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.setting_settingabout_meijika_page_linearlayout:
            // API URL設定画面を起動
            intent = new Intent(this, SettingApiUrlActivity.class);
            // The settings screen is started with an empty BeaconFlowData.
            BeaconFlowHelper.attachFlowData(intent, new BeaconFlowData());
            startActivity(intent);
            lastCommandId = R.id.setting_settingabout_meijika_page_linearlayout;
            break;
        // Command buttons work in pairs: the first press only records its id, and the other button
        // pressed next starts a walk; pressing the same button again just records it again.
        case R.id.setting_settingabout_conamicommand_a_button:
            if (lastCommandId == R.id.setting_settingabout_conamicommand_b_button) {
                // Reset to 0 so a third press starts a new pair instead of chaining onto this one.
                lastCommandId = 0;
                walkAnimationView = (ImageView) findViewById(R.id.setting_settingabout_donsuumo_anim);
                startWalkAnimation();
            } else {
                lastCommandId = R.id.setting_settingabout_conamicommand_a_button;
            }
            break;
        case R.id.setting_settingabout_conamicommand_b_button:
            if (lastCommandId == R.id.setting_settingabout_conamicommand_a_button) {
                lastCommandId = 0;
                walkAnimationView = (ImageView) findViewById(R.id.setting_settingabout_suumo_anim);
                startWalkAnimation();
            } else {
                lastCommandId = R.id.setting_settingabout_conamicommand_b_button;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void onPullupOpened() {
    }
}

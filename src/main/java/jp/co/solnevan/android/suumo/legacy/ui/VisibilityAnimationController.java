/*
 * Hides a view at once or after a delay, optionally through a hide animation. The constructor
 * attaches end listeners, so the hide animation leaves the view GONE and the show animation leaves
 * it VISIBLE. hideAfterDelay schedules a Timer whose task posts hideWithAnimation to the main
 * thread through the shared handler. The timer field holds the one pending hide, and both a new
 * schedule and an immediate hide cancel it first.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 表示・非表示アニメーションをコントロールする。
 */
public class VisibilityAnimationController {

    /**
     * 表示・非表示に利用するView。
     */
    public final View view;

    /**
     * 非表示アニメーション。
     */
    public final Animation hideAnimation;

    /**
     * メインスレッド用Handler。
     */
    public final Handler handler;

    /**
     * 非表示に使用するTimer。
     */
    public Timer timer;

    /**
     * コンストラクタ。
     *
     * @param view 表示・非表示に利用するView
     * @param showAnimation 表示アニメーション(null可)
     * @param hideAnimation 非表示アニメーション(null可)
     */
    public VisibilityAnimationController(View view, AlphaAnimation showAnimation, Animation hideAnimation) {

        this.view = view;
        this.hideAnimation = hideAnimation;

        // 非表示アニメーション終了時のリスナ。
        if (hideAnimation != null) {
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view stays visible while the hide animation runs and becomes GONE only
                    // when it ends, so the fade can be seen.
                    view.setVisibility(View.GONE);
                }
            });
        }
        // 表示アニメーション終了時のリスナ。
        if (showAnimation != null) {
            showAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }

        // The handler is bound to the main looper because TimerTask.run executes on the Timer's
        // own background thread, where views must not be touched.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * アニメーションとともにViewを非表示にするTimerTask。
     */
    private class VisibilityTimerTask extends TimerTask {

        @Override
        public void run() {
            // View関連はUIスレッドから呼ぶ。
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideWithAnimation();
                }
            });
        }
    }

    /**
     * 非表示に使用するTimerに登録されたアニメーションとともにViewを即座に非表示にする。
     */
    private class VisibilityTimerTaskRunnable implements Runnable {
        @Override
        public void run() {
            hideWithAnimation();
        }
    }

    /**
     * アニメーションとともにViewを即座に非表示にする。
     */
    public final void hideWithAnimation() {
        // Cancelling a pending timer first stops a scheduled hide from firing again after this
        // immediate one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        Animation anim = hideAnimation;
        if (anim == null) {
            view.setVisibility(View.GONE);
            return;
        }

        // 既に非表示、またはアニメーション実行中の場合は何もしない。
        if (view.getVisibility() != View.GONE
            && (view.getAnimation() == null
            || view.getAnimation().hasEnded())
            ) {
            view.startAnimation(anim);
        }
    }

    /**
     * 指定時間後にアニメーションとともにViewを非表示にする。
     *
     * @param delay 表示時間(Timerに登録する時間)
     */
    public final void hideAfterDelay(int delay) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Timer(false) runs a non-daemon thread. The delay is in milliseconds, as Timer.schedule
        // expects, and schedule throws IllegalArgumentException for a negative delay.
        timer = new Timer(false);
        timer.schedule(new VisibilityTimerTask(), delay);
    }
}

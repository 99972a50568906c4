package androidx.privacysandbox.ads.adservices.topics;

import android.app.Activity;

import jp.co.solnevan.android.suumo.R;

/**
 * The app's own helpers (in a library package) that register a screen's open and close
 * transitions with Activity.overrideActivityTransition; the callers run them on API 34 and above
 * only. Each screen gets an open helper and a close helper with the plain ("none") animation on
 * both sides, as the home screen passes it to overridePendingTransition, or the pull pair.
 */
public final class c {

    private c() {
    }

    private static void open(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim);
    }

    private static void close(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim);
    }

    private static void openNone(Activity activity) {
        open(activity, R.anim.common_activity_animation_none_open_enter, R.anim.common_activity_animation_none_open_enter);
    }

    private static void closeNone(Activity activity) {
        close(activity, R.anim.common_activity_animation_none_close_enter, R.anim.common_activity_animation_none_close_enter);
    }

    private static void openPull(Activity activity) {
        open(activity, R.anim.common_activity_animation_pull_open_enter, R.anim.common_activity_animation_pull_open_exit);
    }

    private static void closePull(Activity activity) {
        close(activity, R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit);
    }

    /** Home screen: open. */
    public static void s(Activity activity) {
        openNone(activity);
    }

    /** Home screen: close. */
    public static void B(Activity activity) {
        closeNone(activity);
    }

    /** Menu screen: open. */
    public static void m(Activity activity) {
        openPull(activity);
    }

    /** Menu screen: close. */
    public static void x(Activity activity) {
        closePull(activity);
    }

    /** Personalized top screen: open. */
    public static void n(Activity activity) {
        openNone(activity);
    }

    /** Personalized top screen: close. */
    public static void y(Activity activity) {
        closeNone(activity);
    }

    /** Vertical photo screen: open. */
    public static void l(Activity activity) {
        openPull(activity);
    }

    /** Vertical photo screen: close. */
    public static void w(Activity activity) {
        closePull(activity);
    }

    /** New-condominium inquiry finish screen: open (its close is registered by the screen). */
    public static void v(Activity activity) {
        openPull(activity);
    }

    /** Buy inquiry finish screen: open. */
    public static void p(Activity activity) {
        openPull(activity);
    }

    /** Buy inquiry finish screen: close with the given animations. */
    public static void q(Activity activity, int enterAnim, int exitAnim) {
        close(activity, enterAnim, exitAnim);
    }
}

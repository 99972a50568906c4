package androidx.privacysandbox.ads.adservices.topics;

import android.app.Activity;

import jp.co.solnevan.android.suumo.R;

/**
 * The app's own helpers (in a library package) that register a screen's open and close
 * transitions with Activity.overrideActivityTransition; the callers run them on API 34 and above
 * only. A screen opens and closes with the plain ("none") animation on both sides, as the home
 * screen passes it to overridePendingTransition, or with the pull pair.
 */
public final class ActivityTransitions {

    private ActivityTransitions() {
    }

    private static void open(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim);
    }

    public static void close(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim);
    }

    public static void openNone(Activity activity) {
        open(activity, R.anim.common_activity_animation_none_open_enter, R.anim.common_activity_animation_none_open_enter);
    }

    public static void closeNone(Activity activity) {
        close(activity, R.anim.common_activity_animation_none_close_enter, R.anim.common_activity_animation_none_close_enter);
    }

    public static void openPull(Activity activity) {
        open(activity, R.anim.common_activity_animation_pull_open_enter, R.anim.common_activity_animation_pull_open_exit);
    }

    public static void closePull(Activity activity) {
        close(activity, R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit);
    }
}

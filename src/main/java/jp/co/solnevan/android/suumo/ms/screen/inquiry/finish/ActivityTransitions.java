/*
 * Static helpers that set custom open or close animations on specific screens through
 * Activity.overrideActivityTransition. Each helper passes the screen and a transition type, OPEN
 * or CLOSE, along with an enter and an exit animation resource. Most helpers pass 0 for both,
 * which on this platform means no animation. Some take the animation ids from the caller instead.
 * The override is recorded on the activity and applies to its later transitions of that type, so
 * the calls are usually made once while the screen is alive. overrideActivityTransition exists
 * only on recent Android API levels.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish;

import android.app.Activity;

import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity;

/**
 * 各画面の遷移アニメーションを上書きします。
 */
public abstract class ActivityTransitions {

    /**
     * The finish screen gets only a close override, with both animation ids supplied by the
     * caller.
     */
    public static void overrideRalvoVelFinishCloseTransition(RalvoVelFinishActivity activity, int inAnimation, int outAnimation) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, inAnimation, outAnimation);
    }

    // --- Vertical Photo Activity ---

    public static void overrideVerticalPhotoTransition(VerticalPhotoActivity activity) {
        // 0 for both enter and exit disables the animation, so this screen opens with no
        // transition.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void overrideVerticalPhotoCloseTransition(VerticalPhotoActivity activity) {
        // Close is also animation-free, so this screen neither slides in nor slides out.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }

    // --- Ms Personalize Top Activity ---

    public static void overrideMsPersonalizeTopTransition(MsPersonalizeTopActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void overrideMsPersonalizeTopCloseTransition(MsPersonalizeTopActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }

    // --- Kr Personalize Top Activity ---

    public static void overrideKrPersonalizeTopTransition(KrPersonalizeTopActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void overrideKrPersonalizeTopCloseTransition(KrPersonalizeTopActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }

    // --- Matching Condition Activity ---

    public static void overrideMatchingConditionTransition(MatchingConditionActivity activity, int inAnimation, int outAnimation) {
        // Unlike most screens here, the matching condition screen takes caller-chosen animations
        // for both its open and close transitions.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, inAnimation, outAnimation);
    }

    public static void overrideMatchingConditionCloseTransition(MatchingConditionActivity activity, int inAnimation, int outAnimation) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, inAnimation, outAnimation);
    }

    // --- Rent City Activity ---

    public static void overrideRentCityTransition(RentCityActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void overrideRentCityCloseTransition(RentCityActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }

    // --- Rent Inquiry Finish Activity ---

    public static void overrideRentInquiryFinishTransition(RentInquiryFinishActivity activity) {
        // This screen's open and close are handled differently: it opens with no animation, while
        // the close helper below takes caller-given ids.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void overrideRentInquiryFinishCloseTransition(RentInquiryFinishActivity activity, int inAnimation, int outAnimation) {
        // inAnimation and outAnimation are passed straight through; 0 for either turns that side
        // off.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, inAnimation, outAnimation);
    }

    // --- Rent Personalize Top Activity ---

    public static void overrideRentPersonalizeTopTransition(RentPersonalizeTopActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void overrideRentPersonalizeTopCloseTransition(RentPersonalizeTopActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }

    // --- Rent Station Activity ---

    public static void overrideRentStationTransition(RentStationActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void overrideRentStationCloseTransition(RentStationActivity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }
}

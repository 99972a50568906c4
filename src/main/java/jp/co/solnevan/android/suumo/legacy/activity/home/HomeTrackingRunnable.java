/*
 * Sends impression tracking through HomeActivity when run: "onbo" every time, then "PreCondition"
 * and "MyCondition" depending on the two flags.
 */
package jp.co.solnevan.android.suumo.legacy.activity.home;

public final class HomeTrackingRunnable implements Runnable {
    public final HomeActivity activity;
    public final boolean hasMyCondition;
    public final boolean hasPreCondition;

    /**
     * The first flag sets hasPreCondition and the second sets hasMyCondition, in that order.
     */
    public HomeTrackingRunnable(HomeActivity homeActivity, boolean hasPreCondition, boolean hasMyCondition) {
        this.activity = homeActivity;
        this.hasPreCondition = hasPreCondition;
        this.hasMyCondition = hasMyCondition;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity;
        homeActivity = this.activity;
        homeActivity.trackMatchingImpression("onbo");
        if (hasPreCondition) {
            homeActivity.trackMatchingImpression("PreCondition");
            // Checked only inside the hasPreCondition branch, so (false, true) sends just "onbo"
            // and (true, true) sends all three.
            if (hasMyCondition) {
                homeActivity.trackMatchingImpression("MyCondition");
            }
        }
    }
}

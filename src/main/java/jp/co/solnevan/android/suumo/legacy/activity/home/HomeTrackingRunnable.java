package jp.co.solnevan.android.suumo.legacy.activity.home;

public final class HomeTrackingRunnable implements Runnable {
    public final HomeActivity activity;
    public final boolean hasMyCondition;
    public final boolean hasPreCondition;

    /**
     * z sets hasPreCondition and z2 sets hasMyCondition, in that order.
     */
    public HomeTrackingRunnable(HomeActivity homeActivity, boolean z, boolean z2) {
        this.activity = homeActivity;
        this.hasPreCondition = z;
        this.hasMyCondition = z2;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity;
        homeActivity = this.activity;
        // "onbo" is always sent. "MyCondition" is sent only together with "PreCondition", so
        // hasMyCondition alone adds nothing.
        homeActivity.trackMatchingImpression("onbo");
        if (hasPreCondition) {
            homeActivity.trackMatchingImpression("PreCondition");
            if (hasMyCondition) {
                homeActivity.trackMatchingImpression("MyCondition");
            }
        }
    }
}

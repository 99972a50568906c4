/*
 * Holds a HomeActivity and a kind code fixed at construction, and sends every change notification
 * to that activity; the delivered value itself is never read.
 */
package jp.co.solnevan.android.suumo.legacy.activity.home;

import androidx.lifecycle.Observer;

import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView;

/**
 * One observer class for HomeActivity. kind 0 reacts to member updates (welcome message); any other value
 * refreshes the new-arrival view.
 */
public final class HomeActivityObserver implements Observer {
    public final int kind;
    public final HomeActivity activity;

    public HomeActivityObserver(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onChanged(Object intent) {
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                homeActivity.updateWelcomeMessage();
                return;
            default:
                NewArrivalActionView newArrivalActionView = homeActivity.newArrivalActionView;
                // The new-arrival view may be null on the activity. In that case the change is
                // dropped and no badge update happens for it.
                if (newArrivalActionView != null) {
                    newArrivalActionView.updateBadge();
                }
                return;
        }
    }
}

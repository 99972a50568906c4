/*
 * Routes LiveData changes to a BottomTabFragment's badge refreshes, one observer per subscription.
 * The kind fixed at construction picks the reaction: kinds 0 and 1 refresh the notification badge,
 * and every other kind refreshes the mylist badge.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.content.Intent;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class BottomTabFragmentObserver implements Observer {
    public final int kind;

    public final BottomTabFragment fragment;

    public BottomTabFragmentObserver(BottomTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object event) {
        Unit unit;
        Intent intent;
        switch (this.kind) {
            case 0:
                // Each cast only checks the event's type, Unit here and Intent for kind 1, and
                // throws ClassCastException on a mismatch; the payload itself is never read.
                unit = (Unit) event;
                this.fragment.updateNotificationBadge();
                return;
            case 1:
                intent = (Intent) event;
                this.fragment.updateNotificationBadge();
                return;
            default:
                unit = (Unit) event;
                this.fragment.updateMylistBadge();
                return;
        }
    }
}

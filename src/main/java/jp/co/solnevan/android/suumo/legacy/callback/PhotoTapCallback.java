/*
 * Lets a photo view report taps and visibility changes to a listener, passing the ViewGroup
 * involved.
 */
package jp.co.solnevan.android.suumo.legacy.callback;

import android.view.ViewGroup;

public interface PhotoTapCallback<T> {
    public void onPhotoTapped(ViewGroup view);
    public void onPhotoVisibilityChanged(ViewGroup view, boolean visible);
}

/*
 * Adapts a HeaderView.OnBackClickListener to a plain View click listener; each click on the view
 * it is set on calls onBackClick, or does nothing when the listener is null.
 */
package jp.co.solnevan.android.suumo.ui;

import android.view.View;

/**
 * 戻るアイコンの押下をリスナーへ伝える。
 */
public final class BackClickListener implements View.OnClickListener {

    public final HeaderView.OnBackClickListener listener;

    public BackClickListener(HeaderView.OnBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null)
            listener.onBackClick();
    }
}

/*
 * Hides whichever view was clicked by setting it to GONE, so it no longer takes layout space.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.view.View;

/**
 * ユーザがどこかのViewをクリックした際に、そのViewを非表示にする。
 */
public final class ViewHideClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}

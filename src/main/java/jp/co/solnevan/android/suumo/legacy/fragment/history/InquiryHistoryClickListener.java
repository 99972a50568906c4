/*
 * Routes clicks on the inquiry history screen by an action code fixed at construction: 0 reloads
 * the fragment's view model, and any other code opens home through
 * InquiryHistoryFragment.openHome.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history;

import android.view.View;

public final class InquiryHistoryClickListener implements View.OnClickListener {

    public final int action;
    public final InquiryHistoryFragment fragment;

    public InquiryHistoryClickListener(final InquiryHistoryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.getViewModel().load();
                break;
            // Any value other than 0, not only 1, takes this branch.
            default:
                InquiryHistoryFragment.openHome(fragment);
                break;
        }
    }
}

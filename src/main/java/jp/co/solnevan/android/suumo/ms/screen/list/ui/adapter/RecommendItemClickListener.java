/*
 * Sends a click on a recommend item to one of the adapter listener's actions, chosen by the fixed
 * action code given at construction. Each branch reads the project code from the held recommend
 * item at click time, so it sees the item's current value. It then passes that code, with true, to
 * whatever listener adapter.getListener() returns at that moment.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

public final class RecommendItemClickListener implements View.OnClickListener {

    // Selects which recommend item action a click triggers
    public final int action;

    @NonNull
    public final MsPropertyListAdapter adapter;

    @NonNull
    public final MsPropertyListActivity.RecommendItemVariable recommendItem;

    public RecommendItemClickListener(@NonNull MsPropertyListAdapter adapter,
                               @NonNull MsPropertyListActivity.RecommendItemVariable recommendItem, int action) {
        this.action = action;
        this.adapter = adapter;
        this.recommendItem = recommendItem;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 and 3 both open project detail and 2 opens the gallery; every other value, such
        // as 4 or -1, falls to the inquiry input.
        switch (action) {
            case 0: {
                String projectCd = recommendItem.getProjectCd();
                // getListener() is looked up on each click rather than stored here, so if the
                // adapter's listener is later replaced, the new one is called.
                adapter.getListener().doProjectDetail(projectCd, true);
                return;
            }
            case 1: {
                // A mylist click is dropped without any callback when isActionAllowed reports false
                // for the adapter's context.
                if (MylistUtil.isActionAllowed(adapter.getContext())) {
                    String projectCd = recommendItem.getProjectCd();
                    adapter.getListener().doMylist(projectCd, true);
                }
                return;
            }
            case 2: {
                String projectCd = recommendItem.getProjectCd();
                adapter.getListener().doGallery(projectCd, true);
                return;
            }
            case 3: {
                String projectCd = recommendItem.getProjectCd();
                adapter.getListener().doProjectDetail(projectCd, true);
                return;
            }
            default: {
                String projectCd = recommendItem.getProjectCd();
                adapter.getListener().doInquiryInput(projectCd, true);
                return;
            }
        }
    }
}

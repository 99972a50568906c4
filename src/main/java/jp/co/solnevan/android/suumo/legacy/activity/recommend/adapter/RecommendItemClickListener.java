/*
 * Maps a click on a recommended property row to one of four listener actions, each keyed by the
 * project code of the item bound at construction. Type 0 saves, 1 opens inquiry input, 2 requests
 * detail and any other value opens detail.
 */
package jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity;

public final class RecommendItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecommendListAdapter adapter;
    public final RecommendListActivity.KrPropertyItemVariable variable;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The project code is read through the captured variable's getter at click time,
                // not at construction.
                this.adapter.getListener().onSaveClick(this.variable.getProjectCd());
                return;
            case 1:
                // Every branch that takes a second argument passes null, so only the project code
                // identifies the item.
                this.adapter.getListener().openInquiryInput(this.variable.getProjectCd(), null);
                return;
            case 2:
                this.adapter.getListener().requestPropertyDetail(this.variable.getProjectCd(), null);
                return;
            default:
                this.adapter.getListener().openPropertyDetail(this.variable.getProjectCd(), null);
                return;
        }
    }

    public RecommendItemClickListener(RecommendListAdapter recommendListAdapter, RecommendListActivity.KrPropertyItemVariable krPropertyItemVariable, int i) {
        this.type = i;
        this.adapter = recommendListAdapter;
        this.variable = krPropertyItemVariable;
    }
}

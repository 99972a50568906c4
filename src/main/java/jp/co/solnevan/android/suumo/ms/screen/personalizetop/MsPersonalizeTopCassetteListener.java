/*
 * Serves the ActionListener callbacks of both cassette views from one class. When projects are
 * dropped, it passes the list unchanged to the activity's onCassetteLoaded, together with a
 * cassette name picked by type.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView;

public final class MsPersonalizeTopCassetteListener implements
        MsPersonalizeRecommendView.ActionListener,
        MsPersonalizeRecommendReportView.ActionListener {
    // Selects which cassette the dropped projects belong to
    public final int type;
    public final MsPersonalizeTopActivity activity;

    public MsPersonalizeTopCassetteListener(MsPersonalizeTopActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onProjectsDropped(ArrayList projectInfoList) {
        switch (type) {
            case 0:
                activity.onCassetteLoaded(projectInfoList, "NewArrivalRecommendCassette");
                return;
            case 1:
                activity.onCassetteLoaded(projectInfoList, "MSRecommendCassette");
                return;
            // Any type other than 0 or 1 lands here, so both 2 and, say, 7 report
            // "MSRecommendCassette02".
            default:
                activity.onCassetteLoaded(projectInfoList, "MSRecommendCassette02");
                return;
        }
    }
}

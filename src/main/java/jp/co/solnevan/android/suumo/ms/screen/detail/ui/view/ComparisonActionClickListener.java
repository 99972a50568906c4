package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import android.view.View;

import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity$getComparisonSectionLayout$1$1;

/**
 * Handles the comparison section's action buttons. It reads the listener at click time, so a
 * listener set or cleared later is honored. When the listener is null, the click is ignored.
 */
public final class ComparisonActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MsPropertyDetailComparisonView view;

    public ComparisonActionClickListener(MsPropertyDetailComparisonView msPropertyDetailComparisonView, int kind) {
        this.kind = kind;
        this.view = msPropertyDetailComparisonView;
    }

    @Override
    public final void onClick(View view) {
        MsPropertyDetailComparisonView msPropertyDetailComparisonView = this.view;
        switch (this.kind) {
            case 0:
                {
                    MsPropertyDetailActivity$getComparisonSectionLayout$1$1 listener = msPropertyDetailComparisonView.comparisonListener;
                    if (listener != null) {
                        // The log label is the prefix plus the listener's suffix: a suffix "_a"
                        // gives "hankyo_a".
                        String label = "hankyo" + listener.suffix;
                        MsPropertyDetailActivity activity = listener.activity;
                        // This branch alone uses sendActionLog with false; the others use
                        // sendClickLog. The log is sent before the next screen opens.
                        activity.sendActionLog(label, false);
                        activity.openInquiry();
                    }
                    return;
                }
            case 1:
                {
                    MsPropertyDetailActivity$getComparisonSectionLayout$1$1 listener = msPropertyDetailComparisonView.comparisonListener;
                    if (listener != null) {
                        String label = "soku" + listener.suffix;
                        MsPropertyDetailActivity activity = listener.activity;
                        activity.sendClickLog(label);
                        activity.openQuickVisit();
                    }
                    return;
                }
            // Any kind other than 0 or 1 opens visit reservation.
            default:
                {
                    MsPropertyDetailActivity$getComparisonSectionLayout$1$1 listener = msPropertyDetailComparisonView.comparisonListener;
                    if (listener != null) {
                        String label = "kengaku" + listener.suffix;
                        MsPropertyDetailActivity activity = listener.activity;
                        activity.sendClickLog(label);
                        activity.openVisitReservation();
                    }
                    return;
                }
        }
    }
}

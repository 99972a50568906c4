/*
 * Turns clicks on the comparison section's action buttons into a tracking call followed by
 * navigation on the property detail activity. Each instance holds the comparison view and a kind
 * code. Kind 0 logs with trackHankyo and starts inquiry input, kind 1 logs with trackKengaku and
 * opens quick visit info, and any other kind logs with trackKengaku and calls openDetailPage. The
 * view's ComparisonSectionListener supplies both the source name used in the log label and the
 * activity. When the view has no listener, a click does nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import android.view.View;

import jp.co.solnevan.android.suumo.ms.screen.detail.ComparisonSectionListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;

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
        // Each branch fetches the listener at click time, not at construction. A listener set on
        // the view after this object is built is therefore still used.
        switch (this.kind) {
            case 0:
                {
                    ComparisonSectionListener listener = msPropertyDetailComparisonView.getListener();
                    if (listener != null) {
                        // The log label is the prefix plus the listener's source name: a source
                        // name "_bukken-top_compare" gives "hankyo_bukken-top_compare".
                        String label = "hankyo" + listener.getSourceName();
                        MsPropertyDetailActivity activity = listener.getActivity();
                        // This branch alone uses trackHankyo with false; the others use
                        // trackKengaku. The log is sent before the next screen opens.
                        activity.trackHankyo(label, false);
                        activity.startInquiryInput();
                    }
                    return;
                }
            case 1:
                {
                    ComparisonSectionListener listener = msPropertyDetailComparisonView.getListener();
                    if (listener != null) {
                        // The label uses the same scheme as the first branch with a different
                        // prefix: a source name "_x" yields "soku_x".
                        String label = "soku" + listener.getSourceName();
                        MsPropertyDetailActivity activity = listener.getActivity();
                        activity.trackKengaku(label);
                        activity.openQuickVisitInfo();
                    }
                    return;
                }
            default:
                {
                    ComparisonSectionListener listener = msPropertyDetailComparisonView.getListener();
                    if (listener != null) {
                        String label = "kengaku" + listener.getSourceName();
                        MsPropertyDetailActivity activity = listener.getActivity();
                        activity.trackKengaku(label);
                        // openDetailPage opens the visit reservation form.
                        activity.openDetailPage();
                    }
                    return;
                }
        }
    }
}

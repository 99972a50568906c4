/*
 * Passes a text tap on the premium sheet to the sheet's listener, with the stored text as the
 * argument: kind 0 reports it as a caption link click and any other kind as a quick-visit click.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view;

import android.view.View;

public final class PremiumSheetTextClickListener implements View.OnClickListener {
    public final int kind;

    public final MsPremiumSheetView view;
    public final String text;

    public PremiumSheetTextClickListener(MsPremiumSheetView view, String text, int kind) {
        this.kind = kind;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The listener is looked up on each click, and a null listener means the click
                // does nothing.
                MsPremiumSheetView.PremiumSheetListener listener = view.premiumSheetListener;
                if (listener != null) {
                    listener.onCaptionLinkClick(text);
                }
                break;
            default:
                MsPremiumSheetView.PremiumSheetListener listener2 = view.premiumSheetListener;
                if (listener2 != null) {
                    listener2.onQuickVisitClick(text);
                }
                break;
        }
    }
}

/*
 * Forwards a tap on one of up to four inquiry buttons to an action listener, along with the view
 * data's tag and the tapped button's content key. The kind picks the button: 0 the first, 1 the
 * second, 2 the third, and any other value the fourth. The listener and view data are final, so a
 * new instance is needed whenever either changes.
 */
package app.rentdetail.inquiry;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;

public final class InquiryButtonClickListener implements View.OnClickListener {
    /**
     * 0 to 2 select the first to third buttons; any other value selects the fourth.
     */
    public final int kind;
    public final RentPropertyDetailInquiryButtonsView.ActionListener listener;
    public final RentPropertyDetailInquiryButtonsView.ViewData viewData;

    /**
     * Neither argument is null-checked here, and onClick dereferences both.
     */
    public InquiryButtonClickListener(RentPropertyDetailInquiryButtonsView.ActionListener actionListener, RentPropertyDetailInquiryButtonsView.ViewData viewData, int kind) {
        this.kind = kind;
        this.listener = actionListener;
        this.viewData = viewData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RentPropertyDetailInquiryButtonsView.ActionListener actionListener = this.listener;
        RentPropertyDetailInquiryButtonsView.ViewData viewData = this.viewData;
        switch (this.kind) {
            case 0:
                int i = RentPropertyDetailInquiryButtonsView.noBackgroundRes;
                String str = viewData.getTag();
                RentPropertyDetailInquiryButtonsView.ButtonVariable buttonVariable = viewData.getFirstButton();
                // When the view data has no first button, the listener is still called, with a
                // null content key, so it must accept null.
                actionListener.onAction(str, buttonVariable != null ? buttonVariable.getContentKey() : null);
                return;
            case 1:
                int i2 = RentPropertyDetailInquiryButtonsView.noBackgroundRes;
                String str2 = viewData.getTag();
                RentPropertyDetailInquiryButtonsView.ButtonVariable buttonVariable2 = viewData.getSecondButton();
                actionListener.onAction(str2, buttonVariable2 != null ? buttonVariable2.getContentKey() : null);
                return;
            case 2:
                int i3 = RentPropertyDetailInquiryButtonsView.noBackgroundRes;
                String str3 = viewData.getTag();
                RentPropertyDetailInquiryButtonsView.ButtonVariable buttonVariable3 = viewData.getThirdButton();
                actionListener.onAction(str3, buttonVariable3 != null ? buttonVariable3.getContentKey() : null);
                return;
            // Kind 3 and any unexpected value land here and report the fourth button.
            default:
                int i4 = RentPropertyDetailInquiryButtonsView.noBackgroundRes;
                String str4 = viewData.getTag();
                RentPropertyDetailInquiryButtonsView.ButtonVariable buttonVariable4 = viewData.getFourthButton();
                actionListener.onAction(str4, buttonVariable4 != null ? buttonVariable4.getContentKey() : null);
                return;
        }
    }
}

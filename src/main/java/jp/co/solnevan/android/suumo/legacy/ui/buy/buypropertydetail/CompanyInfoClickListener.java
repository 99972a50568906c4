/*
 * Routes a click on the company info section to section.toggleAnnotation, passing along the stored
 * ActionListener. All three fields are final and set once in the constructor.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.view.View;

/**
 * Click listener for the company info section.
 * Calls toggleAnnotation() when clicked.
 */
public final class CompanyInfoClickListener implements View.OnClickListener {
    public final BuyPropertyDetailCompanyInfoSection section;
    public final BuyPropertyDetailCompanyInfoSection.ActionListener listener;
    /**
     * Held for the switch in onClick.
     */
    public final int mode;
    
    public CompanyInfoClickListener(BuyPropertyDetailCompanyInfoSection section,
                          BuyPropertyDetailCompanyInfoSection.ActionListener listener,
                          int mode) {
        this.mode = mode;
        this.section = section;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Case 0 and the default both call toggleAnnotation, so every mode value does the same
        // thing.
        switch (mode) {
        case 0:
            section.toggleAnnotation(listener);
            break;
        default:
            section.toggleAnnotation(listener);
        }
    }
}

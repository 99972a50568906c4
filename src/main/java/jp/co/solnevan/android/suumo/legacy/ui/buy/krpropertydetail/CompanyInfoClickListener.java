/*
 * Forwards a click on a company info view to its section: onClick calls toggleExpanded on the held
 * section and passes the held ActionListener along.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.View;

public final class CompanyInfoClickListener implements View.OnClickListener {
    public final KrPropertyDetailCompanyInfoSection section;
    public final KrPropertyDetailCompanyInfoSection.ActionListener listener;
    public final int type;

    public CompanyInfoClickListener(KrPropertyDetailCompanyInfoSection section, KrPropertyDetailCompanyInfoSection.ActionListener listener, int type) {
        this.type = type;
        this.section = section;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing, so type 0 and every other type value toggle the
        // section's expanded state once per click.
        switch (type) {
            case 0:
                int defaultIndex = KrPropertyDetailCompanyInfoSection.defaultIndex;
                section.toggleExpanded(listener);
                return;
            default:
                defaultIndex = KrPropertyDetailCompanyInfoSection.defaultIndex;
                section.toggleExpanded(listener);
        }
    }
}

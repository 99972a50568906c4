/*
 * Routes a click on the company info section back to that section, which toggles its expanded
 * state and is handed the stored action listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail;

import android.view.View;

public final class KrRecommendPropertyDetailCompanyInfoClickListener implements View.OnClickListener {
    public final int clickId;
    public final KrRecommendPropertyDetailCompanyInfoSection section;
    /**
     * Never invoked here; it is passed unchanged to toggleExpanded on each click.
     */
    public final KrRecommendPropertyDetailCompanyInfoSection.ActionListener listener;
    public KrRecommendPropertyDetailCompanyInfoClickListener(KrRecommendPropertyDetailCompanyInfoSection section,
            KrRecommendPropertyDetailCompanyInfoSection.ActionListener listener, int clickId) {
        this.clickId = clickId;
        this.section  = section;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // どのクリック元でも同じ処理を行う
        switch (clickId) {
            case 0:
                section.toggleExpanded(listener);
                return;
            default:
                section.toggleExpanded(listener);
                return;
        }
    }
}

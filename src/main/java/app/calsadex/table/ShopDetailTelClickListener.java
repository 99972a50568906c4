/*
 * Handles two buttons of a shop info table by passing the tap to the activity callback stored on
 * the table, which then calls into the activity's view model. Kind 0 reports a phone tap from the
 * shop section, and any other kind reports an info-button tap. Nothing happens while the table has
 * no callback set.
 */
package app.calsadex.table;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity$onCreate$15$1;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.constant.CalsaDexTelButtonType;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;

public final class ShopDetailTelClickListener implements View.OnClickListener {
    /**
     * Chosen at construction: 0 for the phone button, any other value for the info button.
     */
    public final int kind;
    public final CalsaDexInfoTable table;

    public ShopDetailTelClickListener(CalsaDexInfoTable calsaDexInfoTable, int i) {
        this.kind = i;
        this.table = calsaDexInfoTable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CalsaDexActivity$onCreate$15$1 calsaDexActivity$onCreate$15$1 = this.table.listener;
                // The table's listener is read at tap time rather than captured, so a callback set
                // or cleared after this object was built is respected.
                if (calsaDexActivity$onCreate$15$1 != null) {
                    int i = CalsaDexActivity.initialPosition;
                    // The button type passed marks this tap as coming from the shop section.
                    calsaDexActivity$onCreate$15$1.activity.getViewModel().onTelClick(CalsaDexTelButtonType.SHOP_SECTION);
                    return;
                }
                return;
            default:
                CalsaDexActivity$onCreate$15$1 calsaDexActivity$onCreate$15$12 = this.table.listener;
                if (calsaDexActivity$onCreate$15$12 != null) {
                    int i2 = CalsaDexActivity.initialPosition;
                    calsaDexActivity$onCreate$15$12.activity.getViewModel().onInfoButtonClick();
                    return;
                }
                return;
        }
    }
}

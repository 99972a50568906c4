/*
 * Turns a click in the shop info section into one of five listener callbacks, chosen by the
 * integer type fixed when this listener is built.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.View;

import java.util.List;

public final class ShopInfoClickListener implements View.OnClickListener {
    public final KrPropertyDetailShopInfoSection.ActionListener listener;
    public final int type;

    public ShopInfoClickListener(KrPropertyDetailShopInfoSection.ActionListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 3 map to shop feature, contact, shop access and detail map, in that order.
        // Every other value, for example 4, falls to the more button callback. Each case returns,
        // so exactly one callback runs per click.
        switch (type) {
            case 0:
                List shopFeatureTexts = KrPropertyDetailShopInfoSection.shopFeatureTexts;
                listener.onShopFeatureClicked();
                return;
            case 1:
                shopFeatureTexts = KrPropertyDetailShopInfoSection.shopFeatureTexts;
                listener.onContactClicked();
                return;
            case 2:
                shopFeatureTexts = KrPropertyDetailShopInfoSection.shopFeatureTexts;
                listener.onShopAccessClicked();
                return;
            case 3:
                shopFeatureTexts = KrPropertyDetailShopInfoSection.shopFeatureTexts;
                listener.onShopDetailMapClicked();
                return;
            default:
                listener.onShopMoreButtonClicked();
        }
    }
}

/*
 * Routes a click on one property row of the personalize property list to the adapter's action
 * listener. Each instance fixes the adapter, the property item and an int action code at
 * construction. onClick reads the property code from the item and calls the single listener method
 * chosen by that code.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter;

import android.view.View;

public final class RentPersonalizePropertyClickListener implements View.OnClickListener {

    // Selects which action listener callback receives the click
    public final int action;
    public final RentPersonalizePropertyListAdapter adapter;
    public final RentPersonalizePropertyListAdapter.Item.Property property;

    public RentPersonalizePropertyClickListener(RentPersonalizePropertyListAdapter adapter, RentPersonalizePropertyListAdapter.Item.Property property, int action)
    {
        this.action = action;
        this.adapter = adapter;
        this.property = property;
    }

    /**
     * The listener is fetched from the adapter at click time, not when this object is built. A
     * listener set on the adapter after the row was bound therefore still receives the click.
     */
    @Override public final void onClick(View view) {
        // Codes 0 to 3 pick property, favorite, inquiry and image (its first photo); every other
        // value, negative ones included, falls to the compare check.
        switch (action) {
            case 0:
                adapter.getActionListener().onPropertyClick(property.getItem().getPropertyCd());
                return;
            case 1:
                adapter.getActionListener().onPropertyFavoriteClick(property.getItem().getPropertyCd());
                return;
            case 2:
                adapter.getActionListener().onPropertyInquiryClick(property.getItem().getPropertyCd());
                return;
            case 3:
                adapter.getActionListener().onPropertyPhotoClick(0, property.getItem().getPropertyCd());
                return;
            default:
                adapter.getActionListener().onPropertyCompareClick(property.getItem().getPropertyCd());
                return;
        }
    }
}

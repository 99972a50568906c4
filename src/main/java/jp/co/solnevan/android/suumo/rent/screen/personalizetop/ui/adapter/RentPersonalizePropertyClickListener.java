package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter;

import android.view.View;

public final class RentPersonalizePropertyClickListener implements View.OnClickListener {

    // Selects which action listener callback receives the click
    public final int action;
    public final RentPersonalizePropertyListAdapter adapter;
    public final RentPersonalizePropertyListAdapter.Item.Property property;

    public RentPersonalizePropertyClickListener(RentPersonalizePropertyListAdapter adapter, RentPersonalizePropertyListAdapter.Item.Property property, int i)
    {
        this.action = i;
        this.adapter = adapter;
        this.property = property;
    }

    @Override public final void onClick(View view) {
        // Codes 0 to 3 pick property, favorite, inquiry and image; every other value, negative
        // ones included, falls to onCheckClick.
        switch (action) {
            case 0:
                // actionListener is read when clicked, so swapping it on the adapter reaches
                // existing listeners; if null, this throws.
                adapter.actionListener.onPropertyClick(property.item.viewType);
                return;
            case 1:
                adapter.actionListener.onFavoriteClick(property.item.viewType);
                return;
            case 2:
                adapter.actionListener.onInquiryClick(property.item.viewType);
                return;
            case 3:
                adapter.actionListener.onImageClick(property.item.viewType);
                return;
            default:
                adapter.actionListener.onCheckClick(property.item.viewType);
                return;
        }
    }
}

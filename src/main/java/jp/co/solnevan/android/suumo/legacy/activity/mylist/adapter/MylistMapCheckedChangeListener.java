/*
 * Turns a user-driven check change on a map carousel item into a mylist toggle for that item's
 * property code. It uses the adapter's captionChecked flag to tell user changes apart from
 * programmatic ones. The paired touch listener sets the flag, so a change acts here only when a
 * touch came before it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter;

import android.widget.CompoundButton;

import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;

public final class MylistMapCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final MylistMapPagerAdapter adapter;
    public final MylistMapCarouselView.MylistMapItemVariable variable;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                // The flag is cleared before setChecked because that call fires this listener
                // again when the state changes. On that second pass the flag is false, so nothing
                // is toggled twice.
                if (this.adapter.getCaptionChecked()) {
                    this.adapter.setCaptionChecked(false);
                    // The button ends in whatever state toggleMylist returns, not the state the
                    // tap produced, so the listener's result takes precedence.
                    compoundButton.setChecked(this.adapter.getListener().toggleMylist(this.variable.getPropertyCd()));
                    return;
                }
                return;
            default:
                if (this.adapter.getCaptionChecked()) {
                    this.adapter.setCaptionChecked(false);
                    compoundButton.setChecked(this.adapter.getListener().toggleMylist(this.variable.getPropertyCd()));
                    return;
                }
                return;
        }
    }

    public MylistMapCheckedChangeListener(MylistMapPagerAdapter mylistMapPagerAdapter, MylistMapCarouselView.MylistMapItemVariable mylistMapItemVariable, int i) {
        this.type = i;
        this.adapter = mylistMapPagerAdapter;
        this.variable = mylistMapItemVariable;
    }
}

/*
 * Holds the views of a room-map screen as public final fields: the condition and group-select
 * buttons, two selectable image views, x and y ruler layouts, a zoom layout and its button row.
 * The constructor assigns each argument to its field and registers no observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.SelectableImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.view.MsRoomMapZoomLayout;

public abstract class MsRoomMapActivityBinding extends ViewDataBinding {
    /**
     * Parameter order differs from field order. The first Button becomes conditionButton and the
     * second groupSelectButton, so swapping the arguments swaps the buttons.
     */
    public MsRoomMapActivityBinding(DataBindingComponent dataBindingComponent, View view, Button button, LinearLayout linearLayout, Button button2, SelectableImageView selectableImageView, LinearLayout linearLayout2, LinearLayout linearLayout3, SelectableImageView selectableImageView2, LinearLayout linearLayout4, MsRoomMapZoomLayout msRoomMapZoomLayout) {
        // Apart from the buttons, the first SelectableImageView becomes wideImageView and the
        // second narrowImageView. The LinearLayouts fill content, x ruler, y ruler and then zoom
        // button layout, in that order.
        super(dataBindingComponent, view, 0);
        this.conditionButton = button;
        this.contentLayout = linearLayout;
        this.groupSelectButton = button2;
        this.wideImageView = selectableImageView;
        this.rulerXLayout = linearLayout2;
        this.rulerYLayout = linearLayout3;
        this.narrowImageView = selectableImageView2;
        this.zoomButtonLayout = linearLayout4;
        this.zoomLayout = msRoomMapZoomLayout;
    }

    public final LinearLayout contentLayout;
    public final SelectableImageView narrowImageView;
    public final Button groupSelectButton;
    public final LinearLayout rulerXLayout;
    public final LinearLayout rulerYLayout;
    public final LinearLayout zoomButtonLayout;
    public final MsRoomMapZoomLayout zoomLayout;
    public final SelectableImageView wideImageView;
    public final Button conditionButton;
}

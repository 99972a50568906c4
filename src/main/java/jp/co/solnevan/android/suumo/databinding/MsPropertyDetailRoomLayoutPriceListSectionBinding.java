/*
 * Abstract binding for the room-layout price list section that exposes a border view, caption,
 * note and read-more texts, and the photo slide view. These are stored in the order the
 * constructor receives them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailRoomLayoutPriceListSectionBinding extends ViewDataBinding {

    // views
    public final android.view.View borderView;
    public final android.widget.TextView captionTextView;
    public final android.widget.TextView moreReadTextView;
    public final android.widget.TextView noteTextView;
    public final jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPriceListPhotoSlideView photoSlideView;

    /**
     * Parameters run border, caption, more-read, note, photo slide; the subclass has to pass the
     * views in this order.
     */
    public MsPropertyDetailRoomLayoutPriceListSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.view.View borderView
        , android.widget.TextView captionTextView
        , android.widget.TextView moreReadTextView
        , android.widget.TextView noteTextView
        , jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPriceListPhotoSlideView photoSlideView
        ) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        this.borderView = borderView;
        this.captionTextView = captionTextView;
        this.moreReadTextView = moreReadTextView;
        this.noteTextView = noteTextView;
        this.photoSlideView = photoSlideView;
    }
}

/*
 * Declares the base of the repeat list item binding. It holds seven views, from the root CardView
 * to the thumbnail and balloon images. It also holds five fields that the implementation fills
 * through typed setters and reads in executeBindings: a ClickDispatchListener, three
 * MsPropertyListRepeatClickListener fields, and the RepeatVariable that supplies the item's text
 * and state. The base passes zero observed fields to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView;

public abstract class MsPropertyListRepeatViewBinding extends ViewDataBinding {
    public final CardView rootCard;
    public final FrameLayout cassetteLayout;
    public final FrameLayout detailTapLayout;
    public final ImageView inquiryBalloonImage;
    public final FrameLayout progressLayout;
    public final ImageView quickVisitBalloonImage;
    public final ImageView thumbnailImage;

    public ClickDispatchListener detailListener;
    public MsPropertyListRepeatClickListener secondaryListener;
    public MsPropertyListRepeatClickListener primaryListener;
    public MsPropertyListRepeatView.RepeatVariable repeatVariable;
    public MsPropertyListRepeatClickListener itemListener;

    public MsPropertyListRepeatViewBinding(DataBindingComponent _bindingComponent, View _root
        , CardView rootCard
        , FrameLayout cassetteLayout
        , FrameLayout detailTapLayout
        , ImageView inquiryBalloonImage
        , FrameLayout progressLayout
        , ImageView quickVisitBalloonImage
        , ImageView thumbnailImage
        ) {
        super(_bindingComponent, _root, 0);
        this.rootCard = rootCard;
        this.cassetteLayout = cassetteLayout;
        this.detailTapLayout = detailTapLayout;
        this.inquiryBalloonImage = inquiryBalloonImage;
        this.progressLayout = progressLayout;
        this.quickVisitBalloonImage = quickVisitBalloonImage;
        this.thumbnailImage = thumbnailImage;
    }
    /**
     * The detail, secondary and primary setters take a plain View.OnClickListener while the
     * matching fields have narrower types. The implementation casts the argument, so a listener of
     * another type fails with ClassCastException.
     */
    public abstract void setDetailListener(View.OnClickListener DetailListener);
    public abstract void setSecondaryListener(View.OnClickListener QuickVisitListener);
    public abstract void setPrimaryListener(View.OnClickListener PrimaryListener);
    public abstract void setRepeatVariable(MsPropertyListRepeatView.RepeatVariable Variable);
    public abstract void setItemListener(MsPropertyListRepeatClickListener ItemListener);
}

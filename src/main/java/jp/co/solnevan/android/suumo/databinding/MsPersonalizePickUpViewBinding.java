/*
 * Abstract binding for a pick-up view with a thumbnail and left, center and right areas, each
 * built from a layout, a frame and an icon, with text only on the left and right. It keeps these
 * twelve views as final fields set once in the constructor and declares setters, which subclasses
 * must implement, for one property item and four listeners; it declares no getters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener;

public abstract class MsPersonalizePickUpViewBinding extends ViewDataBinding {
    public MsPersonalizePickUpView.PickUpItemVariable.Property mItem;
    /**
     * The header, left and right listeners share the PickUpItemClickListener type, while the sheet
     * listener is a ViewClickListener.
     */
    public PickUpItemClickListener mHeaderListener;
    public ViewClickListener mSheetClickListener;
    public PickUpItemClickListener mLeftListener;
    public PickUpItemClickListener mRightListener;
    public final ImageView thumbnailImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageView leftIcon;
    public final FrameLayout leftFrame;
    public final TextView leftText;
    public final FrameLayout rightFrame;
    public final TextView rightText;
    public final ImageView rightIcon;
    public final LinearLayout centerLayout;
    public final ImageView centerIcon;
    public final FrameLayout centerFrame;
    public MsPersonalizePickUpViewBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView thumbnailImage
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , ImageView leftIcon
        , FrameLayout leftFrame
        , TextView leftText
        , FrameLayout rightFrame
        , TextView rightText
        , ImageView rightIcon
        , LinearLayout centerLayout
        , ImageView centerIcon
        , FrameLayout centerFrame
    ) {
        // A local field count of zero means no Observable objects are watched.
        super(_bindingComponent, _root, 0
        );
        this.thumbnailImage = thumbnailImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftIcon = leftIcon;
        this.leftFrame = leftFrame;
        this.leftText = leftText;
        this.rightFrame = rightFrame;
        this.rightText = rightText;
        this.rightIcon = rightIcon;
        this.centerLayout = centerLayout;
        this.centerIcon = centerIcon;
        this.centerFrame = centerFrame;
    }
    public abstract void setItem(MsPersonalizePickUpView.PickUpItemVariable.Property item);
    public abstract void setHeaderListener(View.OnClickListener headerListener);
    public abstract void setSheetClickListener(View.OnClickListener sheetClickListener);
    /**
     * This is the only setter that takes PickUpItemClickListener directly; the header and right
     * setters take a View.OnClickListener even though their fields are PickUpItemClickListener.
     */
    public abstract void setLeftListener(PickUpItemClickListener leftListener);
    public abstract void setRightListener(View.OnClickListener rightListener);
}

/*
 * Binds seven values onto a card button made of a card, an icon, a label layout and two text
 * views. Each setter stores its value, sets one dirty bit from 0x1 to 0x40 and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates each view only when its own bit
 * or the full-rebind bit 0x80 is set, so changing one value touches only the views that use it.
 * Enabled state and text size go through the binding component's adapter, and the rest use plain
 * view setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BuyKrtopButtonBindingImpl extends BuyKrtopButtonBinding  {

    public final CardView buttonCard;
    public final ImageView iconImage;
    public final LinearLayout labelLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public BuyKrtopButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five views are collected by tag, with no include layouts and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private BuyKrtopButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The enabled and text-size updates call mBindingComponent, so a null component is
        // rejected during construction.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.buttonCard = (CardView) bindings[0];
        this.buttonCard.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.labelLayout = (LinearLayout) bindings[2];
        this.labelLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x80, which every mask in executeBindings
        // includes, so the first pass applies all seven values.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 alone marks everything stale, since each mask in executeBindings is a
                // variable bit ORed with 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public final void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the generated property id; each of the other setters does the
        // same with its own id.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public final void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public final void setTextSize(java.lang.Float TextSize) {
        this.mTextSize = TextSize;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public final void setOrientation(int Orientation) {
        this.mOrientation = Orientation;
        synchronized(this) {
            // Bit 0x20 is the only bit that gates labelLayout.setOrientation.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(322);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(java.lang.String Subtitle) {
        // The subtitle is the text passed by the caller.
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(365);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during binding set its bit again for
            // another pass.
            mDirtyFlags = 0;
        }
        Drawable Icon = mIcon;
        java.lang.String Title = mTitle;
        View.OnClickListener ClickListener = mClickListener;
        java.lang.Boolean Enabled = mEnabled;
        java.lang.Float TextSize = mTextSize;
        int Orientation = mOrientation;
        java.lang.String subtitle = mSubtitle;

        // Mask 0x88 is enabled bit 0x8 plus 0x80; a null Enabled is passed to setEnabledState as
        // is.
        if ((dirtyFlags & 0x88L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setEnabledState(this.buttonCard, Enabled);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Passing a null listener removes the card's click listener.
            this.buttonCard.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // A null icon clears the image.
            this.iconImage.setImageDrawable(Icon);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // mOrientation defaults to 0, which LinearLayout reads as HORIZONTAL until
            // setOrientation is called.
            this.labelLayout.setOrientation(Orientation);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
        }
        // titleText gets two separate updates, text under mask 0x82 and size under 0x90; for
        // example, after only setTextSize, flags 0x10 match 0x90 but not 0x82, so the size changes
        // and the text stays.
        if ((dirtyFlags & 0x90L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setTextSizeSp(this.titleText, TextSize);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Mask 0xc0 is subtitle bit 0x40 plus 0x80.
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): title
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): enabled
        flag 4 (0x10L): textSize
        flag 5 (0x20L): orientation
        flag 6 (0x40L): subtitle
        flag 7 (0x80L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Pushes seven button variables into five views. The root card takes the highlight and the click
 * listener, the image view takes the icon and the inner linear layout takes the orientation; one
 * text view takes the title and the rating-driven text size, and the other takes the subtitle.
 * Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind, and
 * executeBindings touches only views whose inputs changed. The 0x80 bit from invalidateAll matches
 * every mask, so the first pass applies all values.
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

import jp.co.solnevan.android.suumo.generated.callback.OnClickListener;

public class RentRenttopButtonBindingImpl extends RentRenttopButtonBinding {

    public final CardView mboundView0;
    public final LinearLayout mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final ImageView mboundView1;

    // 0x1: icon, 0x2: titleText, 0x4: clickListener, 0x8: highlighted,
    // 0x10: rating, 0x20: orientation, 0x40: subtitle, 0x80: everything
    public long mDirtyFlags = -1L;

    // The listener as passed to setClickListener, of any View.OnClickListener type.
    private View.OnClickListener mViewClickListener;

    public RentRenttopButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps five slots, 0 to 4, matching the five mboundView fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private RentRenttopButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Fields are filled by slot index, so the order of these casts does not matter; each cast
        // must match the view type at its slot.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, leaving only the full-refresh bit 0x80.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public final void setHighlighted(Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public final void setTitleText(String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public final void setRating(Float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // Any View.OnClickListener is bound; mClickListener keeps it only when it is this
        // package's callback OnClickListener.
        this.mViewClickListener = ClickListener;
        this.mClickListener = ClickListener instanceof OnClickListener ? (OnClickListener) ClickListener : null;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public final void setOrientation(int Orientation) {
        // Orientation is an int, so unlike the other setters this one can never store null.
        this.mOrientation = Orientation;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(322);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(365);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The bits are taken and zeroed under the lock before any view is touched. A setter that
        // runs during this pass marks its bit again and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = this.mIcon;
        String titleText = this.mTitleText;
        // Reads the raw listener rather than mClickListener, so a listener that is not the
        // callback type still reaches the card.
        View.OnClickListener clickListener = this.mViewClickListener;
        Boolean highlighted = this.mHighlighted;
        Float rating = this.mRating;
        int orientation = this.mOrientation;
        String subtitle = this.mSubtitle;

        // Mask 0x88 means a highlight change or a full refresh. safeUnbox turns null into false,
        // so setHighlighted(null) leaves the card unselected.
        if ((dirtyFlags & 0x88L) != 0) {
            this.mboundView0.setSelected(ViewDataBinding.safeUnbox(highlighted));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        // Mask 0x81 means an icon change or a full refresh; a null drawable clears the image.
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView1.setImageDrawable(icon);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The value goes straight to LinearLayout.setOrientation, where 0 is horizontal and 1
            // is vertical. mOrientation is 0 until set, so the first pass makes this layout
            // horizontal.
            this.mboundView2.setOrientation(orientation);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Mask 0x82 means a title change or a full refresh. The androidx setText adapter skips
            // the call when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView3, titleText);
        }
        // Mask 0x90 means a rating change or a full refresh; the boxed Float is passed on, null
        // included.
        if ((dirtyFlags & 0x90L) != 0) {
            // Rating is the title's text size in sp; it goes to the same text view as the title.
            mBindingComponent.getSuumoBindingAdapterImpl().setTextSizeSp(this.mboundView3, rating);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Mask 0xc0 means a subtitle change or a full refresh.
            TextViewBindingAdapter.setText(this.mboundView4, subtitle);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

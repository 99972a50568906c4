/*
 * Binds a typeface and a text to a TextView and a color resource id to a CardView's background for
 * the column-head layout. Each setter stores its value, ORs in one dirty bit (typeface 0x1, color
 * id 0x2, text 0x4) and requests a rebind; invalidateAll sets 0x8, which stands for everything.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * bits are set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MsPremiumSheetViewColumnHeadBindingImpl extends MsPremiumSheetViewColumnHeadBinding {

    // one bit per variable; the highest bit is set by m() to rebind everything
    public long       dirtyFlags = -1;
    
    public final CardView cardView;
    public final TextView textView;

    public MsPremiumSheetViewColumnHeadBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        // Three slots: 0 is the root LinearLayout, 1 the CardView, 2 the TextView.
        Object[] allBindings = mapBindings(dataBindingComponent, view, 3, null, null);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) allBindings[0]).setTag(null);
        cardView = (CardView) allBindings[1];
        cardView.setTag(null);
        textView = (TextView) allBindings[2];
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int k) {
        return false;
    }

    @Override
    public final void setBackgroundColorId(int BackgroundColorId) {
        this.index = BackgroundColorId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    
    @Override
    public final void setText(String text) {
        this.mText = text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(378);
        requestRebind();
    }
    
    @Override
    public final void setTypeface(Typeface typeface) {
        this.mTypeface = typeface;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A setter that runs during the
        // pass sets its bit again and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Typeface typeface = this.mTypeface;
        int BackgroundColorId = this.index;
        String text = this.mText;
        // the color resource is only resolved when its id changed
        int backgroundColor = (dirtyFlags & 0xaL) != 0 ? getRoot().getContext().getColor(BackgroundColorId) : 0;

        // Context.getColor turns the resource id into an ARGB value. E.g. after only
        // setBackgroundColorId the flags are 0x2, 0x2 & 0xa is nonzero, so the color is resolved
        // and applied while the text and typeface are left as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            cardView.setCardBackgroundColor(backgroundColor);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setTypeface(this.textView, typeface);
        }

        // 0xc is the text bit 0x4 plus the all bit 0x8; TextViewBindingAdapter.setText skips the
        // update when the new text has the same content as what the view shows.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds a typeface and a text to the title TextView and a background resource to the root
 * FrameLayout. The setters mark typeface 0x1, background id 0x2 and text 0x4 and request a rebind;
 * invalidateAll marks 0x8. executeBindings clears the flags under the lock and updates only what
 * changed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MsPremiumSheetViewTitleBindingImpl extends MsPremiumSheetViewTitleBinding {

    // one bit per variable; the highest bit is set by m() to rebind everything
    public long       dirtyFlags = -1;
    
    public final TextView textView;

    public MsPremiumSheetViewTitleBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Two slots: 0 is the root FrameLayout handed to the base class, 1 is the TextView kept
        // here.
        this(view, dataBindingComponent, mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private MsPremiumSheetViewTitleBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] allBindings) {
        super(dataBindingComponent, view, (FrameLayout) allBindings[0]);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        textView = (TextView) allBindings[1];
        textView.setTag(null);
        frameLayout.setTag(null);
        setRootTag(view);
        // Sets 0x8 so the first pass applies all three values, including ones never set, which
        // still hold their defaults.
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
    public final void setText(String text) {
        this.mText = text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(378);
        requestRebind();
    }
    
    @Override
    public final void setBackgroundColorId(int BackgroundColorId) {
        this.index = BackgroundColorId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
        synchronized(this) {
            // Takes the snapshot and clears it under the lock, so the bit set by a concurrent
            // setter survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Typeface typeface = this.mTypeface;
        int BackgroundColorId = this.index;
        String text = this.mText;

        // Each block tests its own bit plus 0x8. E.g. setText then setTypeface before a pass leave
        // flags 0x5, so 0x9 and 0xc both match, while 0xa (0x2 | 0x8) does not, and the background
        // is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setTypeface(this.textView, typeface);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // setBackgroundRes receives the raw resource id, whereas the column-head binding
            // resolves a color with getColor first.
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(this.frameLayout, BackgroundColorId);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

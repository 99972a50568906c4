/*
 * Binds the zero-result layout. Each of the six setters sets its own dirty bit: visible 0x1,
 * subtitle 0x2, icon 0x4, listener 0x8, title 0x10, price 0x20. invalidateAll sets 0x40, and
 * executeBindings updates each view only when its bit or 0x40 is set. The views come from a
 * four-slot mapBindings array: the frame, two text views, and a button that carries the title, the
 * listener and a left icon.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityxMspropertylistmapZeroLayoutBindingImpl extends ActivityxMspropertylistmapZeroLayoutBinding  {

    // views
    public final FrameLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final Button mboundView3;

    public ActivityxMspropertylistmapZeroLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 4-slot array by layout tag, matching mboundView0 to mboundView3
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ActivityxMspropertylistmapZeroLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, so only the setters trigger rebinds.
        super(bindingComponent, root, 0
            );
        // Throws IllegalStateException when no binding component was supplied, because the
        // visibility and click calls go through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The first pass applies all six values, including nulls for any setter not yet called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 is OR-ed into every branch mask below, so the next pass touches every view.
                mDirtyFlags = 0x40L;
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
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Example: after only setTitle the pass sees 0x10, so only the 0x50 branch runs and
            // sets the button text, leaving the other views untouched.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The 0x8 bit selects only the safeClick branch (mask 0x48).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // The 0x1 bit selects only the frame's visibility branch (mask 0x41).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setIconDrawable(Drawable IconDrawable) {
        this.mIconDrawable = IconDrawable;
        synchronized(this) {
            // The 0x4 bit selects only the icon branch (mask 0x44).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }
    @Override
    public final void setPriceText(String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(378);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter running after this
            // point triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once here, so every branch of this pass works from the same values.
        Boolean visible = mVisible;
        String subtitle = mSubtitle;
        Drawable iconDrawable = mIconDrawable;
        View.OnClickListener clickListener = mClickListener;
        String title = mTitle;
        String priceText = mPriceText;

        if ((dirtyFlags & 0x41L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView0, visible);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, subtitle);
        }
        // Mask 0x60 covers the price bit 0x20 plus the full-rebind bit.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, priceText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView3, clickListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // アイコンをボタンの左側に表示する
            TextView textView = this.mboundView3;
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // intrinsic size here; a null icon skips this step.
            if (iconDrawable != null) {
                iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            }
            // The array is ordered left, top, right, bottom, so only the left slot is replaced and
            // the other three drawables are kept.
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawables(iconDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The title is shown on the button, the same view that carries the icon and the click
            // listener.
            TextViewBindingAdapter.setText(this.mboundView3, title);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returns false for every id, so variables here can be set only through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

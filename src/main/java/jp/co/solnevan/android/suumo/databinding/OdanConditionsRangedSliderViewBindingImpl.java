/*
 * Applies two visibility switches and a slider value to the ranged-slider view. Each setter stores
 * its value, ORs in its bit (showAmount 0x1, showSpaces 0x2, sliderValue 0x4) and requests a
 * rebind. executeBindings snapshots and clears the flags, then updates only the views whose mask
 * (0x9, 0xa or 0xc) meets a set bit. Bit 0x8, set by invalidateAll, meets all three masks. The
 * visibility changes go through the binding component's adapter, which the constructor requires.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.R;

public class OdanConditionsRangedSliderViewBindingImpl extends OdanConditionsRangedSliderViewBinding  {

    /**
     * Slots 6 to 17 are filled by view id rather than by layout tag; slots 0 to 5 come from tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 8 when the constructor calls invalidateAll, so the first pass applies all three
     * values.
     */
    public long mDirtyFlags = -1L;
    public final Space leftSpace;
    public final Space rightSpace;
    public final TextView unitTextView;

    static {
        sViewsWithIds.put(R.id.topTextViewFrom, 6);
        sViewsWithIds.put(R.id.topTextViewCenter, 7);
        sViewsWithIds.put(R.id.topTextViewTo, 8);
        sViewsWithIds.put(R.id.slider, 9);
        sViewsWithIds.put(R.id.bottomMinLabel, 10);
        sViewsWithIds.put(R.id.bottomMidLabel, 11);
        sViewsWithIds.put(R.id.bottomMaxLabel, 12);
        sViewsWithIds.put(R.id.text1, 13);
        sViewsWithIds.put(R.id.text2, 14);
        sViewsWithIds.put(R.id.text3, 15);
        sViewsWithIds.put(R.id.text4, 16);
        sViewsWithIds.put(R.id.amountTextView, 17);
    }

    public OdanConditionsRangedSliderViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Allocates 18 slots; the static id map supplies slots 6 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private OdanConditionsRangedSliderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 5 is the root layout, 3 the edit text, 9 the slider, 6 to 8 the top labels,
        // 10 to 12 the bottom labels and 17 the amount text.
        super(bindingComponent, root
            , (LinearLayout) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextInputEditText) bindings[3]
            , (RangeSlider) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        // the binding adapters used below are provided by the binding component
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that mapBindings matched, for the tag-found views only; views in the
        // id-mapped slots are left alone.
        this.rootLayout.setTag(null);
        this.valueEditText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.leftSpace = (Space) bindings[1];
        this.leftSpace.setTag(null);
        this.rightSpace = (Space) bindings[2];
        this.rightSpace.setTag(null);
        this.unitTextView = (TextView) bindings[4];
        this.unitTextView.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 8 and schedules the first pass, so a view that never receives a
        // setter call still has its defaults applied: both Boolean values are null, which hides
        // those views, and the slider value is 0.
        invalidateAll();
    }

    @Override
    public final void setShowSpaces(Boolean showSpaces) {
        this.mShowSpaces = showSpaces;
        synchronized (this) {
            // OR keeps other pending bits. For example, 0x1 from showAmount becomes 0x3, and one
            // pass handles both.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final void setShowAmount(Boolean showAmount) {
        this.mShowAmount = showAmount;
        synchronized (this) {
            // Bit 0x1 is the lowest bit even though this setter is declared second; the masks in
            // executeBindings depend on these exact bits.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public final void setSliderValue(int sliderValue) {
        this.mSliderValue = sliderValue;
        synchronized (this) {
            // Always marks the value dirty, even when it is unchanged, so the edit text is
            // rewritten on the next pass.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Any setter that runs after this lock sets its bit again, so its change is applied by a
        // later pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showAmount = this.mShowAmount;
        Boolean showSpaces = this.mShowSpaces;
        int sliderValue = this.mSliderValue;
        // bit 0x1: showAmount, 0x2: showSpaces, 0x4: sliderValue, 0x8: all
        long dirtyFlags_0 = dirtyFlags & 0x9L;
        boolean notShowSpaces = false;
        // safeUnbox turns null into false, so showAmount of null or false gives true here and
        // hides the unit text. If the mask misses, the value is left false and not used.
        boolean notShowAmount = dirtyFlags_0 != 0L ? !ViewDataBinding.safeUnbox(showAmount) : false;
        long dirtyFlags_1 = dirtyFlags & 0xaL;
        if (dirtyFlags_1 != 0L) {
            // Calculated only under the showSpaces or invalidate-all mask, which is the same
            // condition that guards its only use below.
            notShowSpaces = !ViewDataBinding.safeUnbox(showSpaces);
        }
        long dirtyFlags_2 = dirtyFlags & 0xcL;
        // For example, flags of 0x2 give 0x2 & 0xa = 2, so the root layout and both spaces are
        // hidden or shown together; flags of 0x4 skip this block.
        if (dirtyFlags_1 != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.rootLayout, notShowSpaces);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.leftSpace, notShowSpaces);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.rightSpace, notShowSpaces);
        }
        if (dirtyFlags_2 != 0L) {
            // String.valueOf writes plain decimal text, for example 30 becomes "30" and -5 becomes
            // "-5". Rebinding replaces any text that was typed into the field.
            TextViewBindingAdapter.setText(this.valueEditText, String.valueOf(sliderValue));
        }
        if (dirtyFlags_0 != 0L) {
            // Only the unit text follows showAmount; the amount text view itself is not changed by
            // this binding.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.unitTextView, notShowAmount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits with 8, which all three masks contain, so nothing that
            // was pending is lost.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

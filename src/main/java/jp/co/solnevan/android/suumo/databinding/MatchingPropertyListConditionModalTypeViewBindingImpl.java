/*
 * Concrete binding for the property-type modal: it maps a 13-slot view array, passes the eight
 * id-mapped layout and checkbox views to the base class, and keeps the four CardViews itself. Each
 * of the four listener setters ORs its own bit into sValuesMap and requests a rebind.
 * executeBindings snapshots the bits and sets a card's click listener only when that card's bit or
 * the full-refresh bit is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import slider.TypeClickListener;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyListConditionModalTypeViewBindingImpl extends MatchingPropertyListConditionModalTypeViewBinding {
    /**
     * Slots 5 to 12 hold the id-mapped views; slots 0 to 4 (the root and the four cards) are
     * filled without entries here.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.used_mansion_layout, 5);
        viewIdIndices.put(R.id.used_mansion_checkbox_imageview, 6);
        viewIdIndices.put(R.id.new_house_layout, 7);
        viewIdIndices.put(R.id.new_house_checkbox_imageview, 8);
        viewIdIndices.put(R.id.used_house_layout, 9);
        viewIdIndices.put(R.id.used_house_checkbox_imageview, 10);
        viewIdIndices.put(R.id.land_layout, 11);
        viewIdIndices.put(R.id.land_checkbox_imageview, 12);
    }

    public final CardView mboundView1;

    public final CardView mboundView2;

    public final CardView mboundView3;

    public final CardView mboundView4;

    /**
     * Dirty bitmask: 1 used-mansion, 2 new-house, 4 used-house, 8 land, 16 full refresh.
     */
    public long sValuesMap;

    public MatchingPropertyListConditionModalTypeViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndices));
    }

    private MatchingPropertyListConditionModalTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters come in land, new-house, used-house, used-mansion order, taken from slots
        // 12/11, 8/7, 10/9 and 6/5, so the order here differs from the table above.
        super(bindingComponent, root, (ImageView) bindings[12], (LinearLayout) bindings[11], (ImageView) bindings[8], (LinearLayout) bindings[7], (ImageView) bindings[10], (LinearLayout) bindings[9], (ImageView) bindings[6], (LinearLayout) bindings[5]);
        this.sValuesMap = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLandListener(TypeClickListener landListener) {
        this.mLandListener = landListener;
        synchronized (this) {
            // ORed in so other pending listener bits are kept; the land listener uses bit 8.
            sValuesMap |= 8;
        }
        notifyPropertyChanged(196);
        requestRebind();
    }

    @Override
    public final void setNewHouseListener(TypeClickListener newHouseListener) {
        this.mNewHouseListener = newHouseListener;
        synchronized (this) {
            sValuesMap |= 2;
        }
        notifyPropertyChanged(203);
        requestRebind();
    }

    @Override
    public final void setUsedMansionListener(TypeClickListener usedMansionListener) {
        this.mUsedMansionListener = usedMansionListener;
        synchronized (this) {
            sValuesMap |= 1;
        }
        notifyPropertyChanged(225);
        requestRebind();
    }

    @Override
    public final void setUsedHouseListener(TypeClickListener usedHouseListener) {
        this.mUsedHouseListener = usedHouseListener;
        synchronized (this) {
            sValuesMap |= 4;
        }
        notifyPropertyChanged(226);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.sValuesMap;
            this.sValuesMap = 0L;
        }
        TypeClickListener usedMansionListener = this.mUsedMansionListener;
        TypeClickListener newHouseListener = this.mNewHouseListener;
        TypeClickListener usedHouseListener = this.mUsedHouseListener;
        TypeClickListener landListener = this.mLandListener;
        // Each mask is one listener bit plus 16: 17 used-mansion, 18 new-house, 20 used-house, 24
        // land. After only setLandListener, dirtyFlags is 8, so only 24 matches and only
        // mboundView4 is rewired; after invalidateAll it is 16, and all four cards are rewired.
        long usedMansionFlags = dirtyFlags & 17;
        long newHouseFlags = 18 & dirtyFlags;
        long landFlags = dirtyFlags & 24;
        if ((dirtyFlags & 20) != 0) {
            // mboundView1 takes the used-house listener, mboundView2 new-house, mboundView3
            // used-mansion and mboundView4 land, so which type a card responds to depends on the
            // card order in the layout.
            this.mboundView1.setOnClickListener(usedHouseListener);
        }
        if (newHouseFlags != 0) {
            this.mboundView2.setOnClickListener(newHouseListener);
        }
        if (usedMansionFlags != 0) {
            this.mboundView3.setOnClickListener(usedMansionListener);
        }
        if (landFlags != 0) {
            this.mboundView4.setOnClickListener(landListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.sValuesMap != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 replaces any pending bits, which is enough because every mask in executeBindings
            // includes 16.
            this.sValuesMap = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds one mylist property cell. The item's image URL, property name, price text and colour, and
 * type name fill four views, and the four listeners go to the card and three layouts. Eleven slots
 * are mapped: 0 to 7 from binding tags and 8 to 10 from the ids in sViewsWithIds. Setters set 0x1
 * item, 0x2 detail, 0x4 property, 0x8 inquiry or 0x10 visit, and 0x20 means all. executeBindings
 * takes and clears the bits under the lock and re-applies only the matching groups.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.MylistCassetteClickListener;

public class PersonalizeMylistViewPropertyListItemBindingImpl extends PersonalizeMylistViewPropertyListItemBinding {

    /**
     * Views located by id, each paired with its slot 8 to 10 in the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detail_textview, 8);
        sViewsWithIds.put(R.id.inquiry_textview, 9);
        sViewsWithIds.put(R.id.visit_textview, 10);
    }
    /**
     * Image at slot 1, loaded from the item's image URL.
     */
    @NonNull
    public final ImageView mboundView1;
    /**
     * Slot 2, showing the property name.
     */
    @NonNull
    public final TextView mboundView2;
    /**
     * Slot 3, showing the price text in the item's price colour.
     */
    @NonNull
    public final TextView mboundView3;
    /**
     * Slot 4, showing the type name.
     */
    @NonNull
    public final TextView mboundView4;

    public PersonalizeMylistViewPropertyListItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fills 11 slots: 0 to 7 from binding tags and 8 to 10 from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PersonalizeMylistViewPropertyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[0]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[7]
            );
        // Throws without a component, because image loading and safeClick go through
        // mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Only the tag-mapped views in slots 0 to 7 have their tags cleared; the id-found slots
        // keep theirs.
        this.cardView.setTag(null);
        this.propertyLayout.setTag(null);
        this.visitLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.priceLayout.setTag(null);
        setRootTag(root);
        // Replaces the initializer's -1 with 0x20, so the first pass fills every view and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 is part of every mask below.
                mDirtyFlags = 0x20L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(@Nullable PersonalizeMylistView.PropertyItemVariable Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: a snapshot of 0x1 matches only 0x21, so the four content views refresh and
            // no listener is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setPropertyListener(@Nullable View.OnClickListener PropertyListener) {
        // Each listener setter casts, which throws ClassCastException for other listener types;
        // null passes through.
        this.mPropertyListener = (MylistCassetteClickListener) PropertyListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public final void setVisitListener(@Nullable View.OnClickListener VisitListener) {
        this.mVisitListener = (MylistCassetteClickListener) VisitListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setInquiryListener(@Nullable View.OnClickListener InquiryListener) {
        this.mInquiryListener = (MylistCassetteClickListener) InquiryListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    public final void setDetailListener(@Nullable View.OnClickListener DetailListener) {
        this.mDetailListener = (MylistCassetteClickListener) DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen under the lock, so a setter called during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalizeMylistView.PropertyItemVariable Item = mItem;
        MylistCassetteClickListener detailListener = mDetailListener;
        MylistCassetteClickListener propertyListener = mPropertyListener;
        MylistCassetteClickListener inquiryListener = mInquiryListener;
        MylistCassetteClickListener visitListener = mVisitListener;
        // These defaults are written when Item is null: the texts are cleared and the colour
        // becomes 0, which as an ARGB int is fully transparent.
        String iVarCaption = null;
        String iVarImageUrl = null;
        String iVarTitle = null;
        SpannableStringBuilder iVarSummary = null;
        int iVarSummaryColor = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                if (Item != null) {
                    // Caption = the type name, title = the property name, summary = the price in
                    // its colour.
                    iVarCaption = Item.getTypeName();
                    iVarImageUrl = Item.getImageUrl();
                    iVarTitle = Item.getPropertyName();
                    iVarSummary = Item.getPriceText();
                    iVarSummaryColor = Item.getPriceColor();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // cardView gets propertyListener (the cassette tap: the detail) through a plain
            // setOnClickListener. The layouts go through setClickListener on the binding component
            // instead: each button layout the listener of its label (detail_textview,
            // inquiry_textview, visit_textview).
            this.cardView.setOnClickListener(propertyListener);
        }
        // Rebound on the detail bit 0x2 or on all.
        if ((dirtyFlags & 0x22L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.propertyLayout, detailListener);
        }
        // Rebound on the inquiry bit 0x8 or on all.
        if ((dirtyFlags & 0x28L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.visitLayout, inquiryListener);
        }
        // Uses the same mask as the read above, so the views are written only right after their
        // values were recomputed, including the cleared defaults.
        if ((dirtyFlags & 0x21L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, iVarImageUrl, 0, false);
            TextViewBindingAdapter.setText(this.mboundView2, iVarTitle);
            TextViewBindingAdapter.setText(this.mboundView3, iVarSummary);
            this.mboundView3.setTextColor(iVarSummaryColor);
            TextViewBindingAdapter.setText(this.mboundView4, iVarCaption);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // priceLayout gets visitListener and is rebound on the visit bit 0x10 or on "all".
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.priceLayout, visitListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Generic callers get false for every id and must use the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

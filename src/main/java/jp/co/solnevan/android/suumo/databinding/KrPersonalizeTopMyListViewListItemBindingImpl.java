/*
 * Concrete binding for one my-list card. The constructor maps ten view slots, keeps the sub and
 * access text views, and schedules a full bind. The setters mark 0x1 for the variable, 0x2 for the
 * detail listener, 0x4 for the card listener and 0x8 for the inquiry listener; invalidateAll marks
 * 0x10. executeBindings reads six values from the variable when 0x1 or 0x10 is set, and wires each
 * listener through the binding component's safeClick adapter only when its own bit or 0x10 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListItemClickListener;

public class KrPersonalizeTopMyListViewListItemBindingImpl extends KrPersonalizeTopMyListViewListItemBinding {

    /**
     * The detail and inquiry text views are id-mapped to slots 8 and 9; slots 0 to 7 are tagged
     * views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_textview, 8);
        sViewsWithIds.put(R.id.inquiry_textview, 9);
    }
    public final TextView subTextView;

    public final TextView accessText;

    public long mDirtyFlags = -1L;

    public KrPersonalizeTopMyListViewListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Ten slots: eight tagged views plus the two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private KrPersonalizeTopMyListViewListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction when no binding component is given, since executeBindings calls
        // its adapter for clicks and the thumbnail.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.card.setTag(null);
        this.thumbnail.setTag(null);
        this.detailLayout.setTag(null);
        this.inquiryLayout.setTag(null);
        this.subTextView = (android.widget.TextView) bindings[4];
        this.subTextView.setTag(null);
        this.accessText = (android.widget.TextView) bindings[5];
        this.accessText.setTag(null);
        this.priceText.setTag(null);
        this.typeNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. Each mask in executeBindings includes 0x10, so this bit
                // alone rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any bit is waiting for executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setVariable(KrPersonalizeTopMyListView.MyListItemVariable Variable) {
        // Only the reference is stored. The variable's getters are called in executeBindings, so a
        // change inside it needs another set or invalidateAll to appear.
        this.mVariable = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setCardClickListener(View.OnClickListener CardClickListener) {
        // Casts to KrPersonalizeTopMyListItemClickListener: a listener of another type throws
        // ClassCastException, while null passes.
        this.mCardClickListener = (KrPersonalizeTopMyListItemClickListener) CardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public final void setDetailClickListener(View.OnClickListener DetailClickListener) {
        // Stores the detail listener with the same cast rule as setCardClickListener.
        this.mDetailClickListener = (KrPersonalizeTopMyListItemClickListener) DetailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public final void setInquiryClickListener(View.OnClickListener InquiryClickListener) {
        this.mInquiryClickListener = (KrPersonalizeTopMyListItemClickListener) InquiryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a setter racing the bind sets its bit afresh
            // for the next pass.
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView.MyListItemVariable variable = mVariable;
        jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListItemClickListener detailClickListener = mDetailClickListener;
        java.lang.String variableAccess = null;
        jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListItemClickListener cardClickListener = mCardClickListener;
        java.lang.String variableSubText = null;
        jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListItemClickListener inquiryClickListener = mInquiryClickListener;
        int variablePriceColor = 0;
        java.lang.String variableImageUrl = null;
        java.lang.String variableTypeName = null;
        java.lang.String variablePriceText = null;

        if ((dirtyFlags & 0x11L) != 0) {


            // A null variable leaves all texts and the image URL null and the price color 0, which
            // is a fully transparent color int.
            if (variable != null) {
                // read variable.subText
                variableSubText = variable.getSubText();
                // read variable.imageUrl
                variableImageUrl = variable.getImageUrl();
                // read variable.access
                variableAccess = variable.getAccess();
                // read variable.typeName
                variableTypeName = variable.getTypeName();
                // read variable.priceText
                variablePriceText = variable.getPriceText();
                // read variable.priceColor
                variablePriceColor = variable.getPriceColor();
            }
        }
        // Example: after only setDetailClickListener the flags are 0x2. This mask matches while
        // 0x18, 0x14 and 0x11 do not, so only the detail layout is rewired.
        if ((dirtyFlags & 0x12L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.detailLayout, detailClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.inquiryLayout, inquiryClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.card, cardClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The thumbnail and four texts update together from the same variable snapshot, and
            // the price color is applied after its text.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnail, variableImageUrl, 0, false);
            TextViewBindingAdapter.setText(this.subTextView, variableSubText);
            TextViewBindingAdapter.setText(this.accessText, variableAccess);
            TextViewBindingAdapter.setText(this.priceText, variablePriceText);
            // setTextColor takes the int as a color value, not a resource id.
            this.priceText.setTextColor(variablePriceColor);
            TextViewBindingAdapter.setText(this.typeNameText, variableTypeName);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

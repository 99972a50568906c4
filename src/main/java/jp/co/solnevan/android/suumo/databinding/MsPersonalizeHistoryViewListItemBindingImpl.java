/*
 * Binds a HistoryItemVariable and a click listener onto one history list row. The public
 * constructor lets mapBindings find nine views in the inflated root, slots 5 to 8 through the ids
 * in sViewsWithIds and the others through binding tags, passes them to the base class and marks
 * everything dirty. setItem and setItemClickListener store their value, set one dirty bit and
 * request a rebind; executeBindings then consumes the bits to decide which views to update,
 * sending item data to the name, icon and price views and the listener to the action layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeHistoryClickListener;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView;

public class MsPersonalizeHistoryViewListItemBindingImpl extends MsPersonalizeHistoryViewListItemBinding  {

    /**
     * Ids of views with no binding expression, each mapped to the bindings-array slot mapBindings
     * puts it in.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_imageView, 5);
        sViewsWithIds.put(R.id.mylist_layout, 6);
        sViewsWithIds.put(R.id.action_textview, 7);
        sViewsWithIds.put(R.id.balloon_imageView, 8);
    }
    /**
     * Kept only here because the base binding has no field for it; it receives
     * item.getPropertyName().
     */
    public final TextView nameText;

    public MsPersonalizeHistoryViewListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Length 9 covers slots 0 to 8; each cast in the private constructor depends on the layout
        // putting that view type in that slot.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MsPersonalizeHistoryViewListItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            );
        // Fails at construction, not at first bind, if no binding component was supplied, because
        // executeBindings calls getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the binding tags mapBindings used to locate these views.
        this.actionLayout.setTag(null);
        this.cardView.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.iconImage.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, which both masks in executeBindings
        // include, so the first pass binds every view.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final void setItem(MsPersonalizeHistoryView.HistoryItemVariable Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setItemClickListener(View.OnClickListener ItemClickListener) {
        // Throws ClassCastException for any listener that is not a
        // MsPersonalizeHistoryClickListener; null is accepted and reaches safeClick as null.
        this.mItemClickListener = (MsPersonalizeHistoryClickListener) ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits that schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemName = null;
        int itemIconResId = 0;
        SpannableStringBuilder itemPrice = null;
        int itemPriceColor = 0;
        // Fields are read once into locals so the whole pass works from one snapshot.
        MsPersonalizeHistoryView.HistoryItemVariable item = mItem;
        MsPersonalizeHistoryClickListener itemClickListener = mItemClickListener;

        // Taken for bit 0x1 (item) or 0x4 (invalidateAll); flags 0x2 from setItemClickListener
        // alone give 0x2 & 0x5 = 0 and skip it.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null item keeps the defaults: null name and price text, icon resource 0 and colour
            // 0, which Android draws as fully transparent.
            if (item != null) {
                // read item.name
                itemName = item.getPropertyName();
                // read item.iconResId
                itemIconResId = item.getMylistResourceId();
                // read item.price
                itemPrice = item.getPriceText();
                // read item.getPriceColor()
                itemPriceColor = item.getPriceColor();
            }
        }
        // Mask 0x6 matches the listener bit 0x2 or the invalidateAll bit 0x4; the listener is
        // passed even when null.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionLayout, itemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemName);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.iconImage, itemIconResId);
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            this.priceText.setTextColor(itemPriceColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds a PropertyItemVariable and two click listeners onto one my-list property row. The public
 * constructor uses mapBindings to locate seven views, slots 4 to 6 through the ids in
 * sViewsWithIds and the others through binding tags, then marks everything dirty. Each setter
 * stores its value, sets its own dirty bit (item 0x1, row listener 0x2, action listener 0x4) and
 * requests a rebind; executeBindings combines each bit with the invalidateAll bit 0x8 to decide
 * which views to touch.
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
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeMylistClickListener;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView;

public class MsPersonalizeMylistViewPropertyListItemBindingImpl extends MsPersonalizeMylistViewPropertyListItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps ids of views with no binding expression to slots 4 to 6 of the bindings array.
        sViewsWithIds.put(R.id.thumbnail_imageView, 4);
        sViewsWithIds.put(R.id.action_textView, 5);
        sViewsWithIds.put(R.id.balloon_imageView, 6);
    }
    /**
     * Both text views are kept only here because the base binding has no fields for them.
     */
    public final TextView priceText;
    public final TextView nameText;

    public MsPersonalizeMylistViewPropertyListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Length 7 covers slots 0 to 6; the private constructor casts each slot to the view type
        // the layout puts there.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MsPersonalizeMylistViewPropertyListItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (CardView) bindings[0]
            , (ImageView) bindings[4]
            );
        // Fails at construction if no binding component was supplied, because executeBindings
        // calls getSuumoBindingAdapterImpl on it for safeClick.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the binding tags mapBindings used to find these views.
        this.actionLayout.setTag(null);
        this.cardView.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Drops the all-ones starting flags to 0x8, which every mask in executeBindings includes,
        // so the first pass binds every view.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public final void setItem(MsPersonalizeMylistView.PropertyItemVariable Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setActionClickListener(View.OnClickListener ActionClickListener) {
        // Throws ClassCastException unless the argument is a MsPersonalizeMylistClickListener or
        // null.
        this.mActionClickListener = (MsPersonalizeMylistClickListener) ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public final void setMylistClickListener(View.OnClickListener MylistClickListener) {
        // Follows the same cast rule as setActionClickListener, but sets bit 0x2, so only the
        // card's listener is rebound.
        this.mMylistClickListener = (MsPersonalizeMylistClickListener) MylistClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter running during the pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder itemPrice = null;
        int itemPriceColor = 0;
        MsPersonalizeMylistView.PropertyItemVariable item = mItem;
        MsPersonalizeMylistClickListener actionClickListener = mActionClickListener;
        MsPersonalizeMylistClickListener mylistClickListener = mMylistClickListener;
        String itemName = null;

        // Mask 0x9 is item bit 0x1 plus invalidateAll bit 0x8; flags 0x6 from the two listener
        // setters give 0x6 & 0x9 = 0 and skip reading the item.
        if ((dirtyFlags & 0x9L) != 0) {


            // A null item binds null name and price text and colour 0, which Android draws as
            // transparent.
            if (item != null) {
                // read item.price
                itemPrice = item.getPriceText();
                // read item.getPriceColor()
                itemPriceColor = item.getPriceColor();
                // read item.name
                itemName = item.getPropertyName();
            }
        }
        // Mask 0xc is 0x4 | 0x8, so only the action listener or invalidateAll reruns safeClick.
        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionLayout, actionClickListener);
        }
        // Mask 0xa is 0x2 | 0x8; a null listener removes any previous click handler from the card.
        if ((dirtyFlags & 0xaL) != 0) {
            this.cardView.setOnClickListener(mylistClickListener);
        }
        // The price colour is set in the same branch as the price text, so the two always change
        // together.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            this.priceText.setTextColor(itemPriceColor);
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): mylistClickListener
        flag 2 (0x4L): actionClickListener
        flag 3 (0x8L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Fills a room-layout card from its item: a thumbnail loaded from the item's URL, the room layout,
 * building area and price texts, and a click handler on the whole card. The constructor maps the
 * five views from the inflated root, clears their tags and calls invalidateAll, so the first
 * executeBindings writes everything. Each setter stores a variable, sets its dirty bit, notifies
 * the property id and requests a rebind. executeBindings takes and clears the bits under the lock
 * and updates only the views that depend on them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

public class MsPropertyListItemRoomLayoutBindingImpl extends MsPropertyListItemRoomLayoutBinding {
    /**
     * Dirty bits: 0x1 is the item, 0x2 the click handler and 0x4 a full rebind.
     */
    public long mDirtyFlags;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView priceView;
    public final TextView descriptionView;

    public MsPropertyListItemRoomLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the five views of this layout into slots 0 to 4, which the private
        // constructor casts in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MsPropertyListItemRoomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[0]);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        // executeBindings calls getSuumoBindingAdapterImpl() on the component, so a component of
        // that type must be supplied.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tag that mapBindings used to find this view; the same is done for each mapped
        // view below.
        this.roomLayoutCard.setTag(null);

        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.descriptionView = (TextView) bindings[4];
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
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
    public final void setItem(MsPropertyListActivity.PropertyItemVariable.RoomLayoutItem Item) {
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.handler = ClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        MsPropertyListActivity.PropertyItemVariable.RoomLayoutItem item = this.item;
        View.OnClickListener handler = this.handler;

        String itemUrl = null;
        SpannableStringBuilder itemPrice = null;
        String itemRoomLayout = null;
        String itemBuildingArea = null;
        boolean itemIsRoomLayoutEmpty = false;
        boolean itemIsBuildingAreaEmpty = false;
        // Bits 0x1 or 0x4 refresh the item fields. A null item leaves every text and the URL null
        // and both empty flags false, so the texts are cleared but stay visible.
        if ((dirtyFlags & 0x5L) != 0) {
            if(item != null) {
                itemUrl = item.getUrl();
                itemPrice = item.getPrice();
                itemRoomLayout = item.getRoomLayout();
                itemBuildingArea = item.getBuildingArea();
                itemIsRoomLayoutEmpty = item.isRoomLayoutEmpty();
                itemIsBuildingAreaEmpty = item.isBuildingAreaEmpty();
            }
        }

        boolean itemIsRoomLayoutEmptyItemRoomLayout = itemIsRoomLayoutEmpty;
        boolean itemIsBuildingAreaEmptyItemRoomLayout = itemIsBuildingAreaEmpty;
        // Only the handler or a full rebind rewires the click. For example, setClickListener alone
        // gives flags 0x2, which passes this test but not the 0x5 test, so the item views are left
        // as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.roomLayoutCard, handler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, itemUrl, 0, false);
            // titleView shows roomLayout, priceView shows buildingArea and descriptionView shows
            // price. Each empty flag hides the view that shows its text.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.titleView, itemIsRoomLayoutEmptyItemRoomLayout);
            TextViewBindingAdapter.setText(this.titleView, itemRoomLayout);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.priceView, itemIsBuildingAreaEmptyItemRoomLayout);
            TextViewBindingAdapter.setText(this.priceView, itemBuildingArea);
            TextViewBindingAdapter.setText(this.descriptionView, itemPrice);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds one property card of the map carousel: it fills texts, images, visibility and the check
 * box from an item, and attaches four click listeners to parts of the card. Each setter stores its
 * value, ORs one bit into mDirtyFlags and schedules a rebind. executeBindings later takes and
 * clears the flags under the lock. It then reapplies only the views whose bit, or the
 * invalidateAll bit 0x20, is set. The constructor captures the 18 views found by mapBindings,
 * clears their tags and calls invalidateAll, so the first pass binds everything. View updates go
 * through the binding component's SuumoBindingAdapterImpl or the androidx adapters, apart from the
 * price text color, which is set directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter.CarouselItemClickListener;

public class MsPropertyListMapCarouselItemBindingImpl extends MsPropertyListMapCarouselItemBinding  {

    /**
     * Views found by resource id rather than by layout tag, each mapped to its slot in the
     * bindings array; the two balloon images land in slots 16 and 17.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quick_visit_balloon_imageView, 16);
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 17);
    }
    // views
    public final TextView mboundView11;
    /**
     * Views reached only through this class; each one is bound in executeBindings to one item
     * property or one listener.
     */
    public final FrameLayout mboundView12;
    public final FrameLayout mboundView13;
    public final FrameLayout mboundView14;
    public final FrameLayout mboundView15;
    public final TextView mboundView2;
    public final FrameLayout mboundView3;
    public final ImageView mboundView4;
    public final CardView mboundView5;
    public final ImageView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final LinearLayout mboundView9;
    // dirty flag
    public long mDirtyFlags = -1L;

    public MsPropertyListMapCarouselItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and fills an 18-slot array. Tagged views go
        // to the index in their tag, and views listed in sViewsWithIds go to the index given
        // there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private MsPropertyListMapCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the root card (slot 0), the check box (1), the two balloon images
        // (17 and 16) and the price view (10). Changing the layout's tags or the id table changes
        // which view each cast picks up.
        super(bindingComponent, root
            , (CardView) bindings[0]
            , (CheckBox) bindings[1]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (TextView) bindings[10]
            );
        // Fails at construction when the binding component is null, since executeBindings calls
        // mBindingComponent.getSuumoBindingAdapterImpl() for its view updates.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootCard.setTag(null);
        this.checkBoxView.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.priceView.setTag(null);
        // Tags the root with this binding so the binding can be found again from its view.
        setRootTag(root);
        // Sets the invalidateAll bit so the first executeBindings applies every view, including
        // those bound to a null item.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the initial -1 from the
                // declaration. Bit 0x20 is matched by every mask in executeBindings, so the bits
                // of single variables add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter,
            // since each setter sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1, which only the 0x21 masks in executeBindings match, so the item-derived views
     * are rebound and the listeners are left as they are.
     */
    @Override
    public final void setItem(MsPropertyListMapVariables.Item.Property Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed.
        // requestRebind then schedules executeBindings for a later frame instead of running it, so
        // several setter calls in a row fold into one pass.
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setDetailListener(View.OnClickListener DetailListener) {
        // The cast throws ClassCastException for a listener that isn't a
        // CarouselItemClickListener; null passes through and reaches safeClick as null. The other
        // three listener setters cast the same way.
        this.detailListener = (CarouselItemClickListener) DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }
    @Override
    public final void setShareListener(View.OnClickListener ShareListener) {
        this.shareListener = (CarouselItemClickListener) ShareListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(264);
        super.requestRebind();
    }
    @Override
    public final void setFavoriteListener(View.OnClickListener FavoriteListener) {
        this.favoriteListener = (CarouselItemClickListener) FavoriteListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = (CarouselItemClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    /**
     * Returning false means a changed property inside the same item object doesn't rebind
     * anything; setItem or invalidateAll must be called again for the card to show it.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one pass: takes the flags, copies the fields into locals, reads each item property once
     * when the item bit or invalidateAll is set, and then applies each group of views whose mask
     * matches. For example, setDetailListener followed by setShareListener before the pass gives
     * 0x2 | 0x8 = 0xA. That value matches only 0x22 and 0x28, so just mboundView13 and mboundView3
     * get new click listeners.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets a bit for the next pass and isn't lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        MsPropertyListMapVariables.Item.Property itemValue = item;
        // shareListener
        CarouselItemClickListener shareListenerValue = shareListener;
        // clickListener
        CarouselItemClickListener clickListenerValue = clickListener;
        // favoriteListener
        CarouselItemClickListener favoriteListenerValue = favoriteListener;
        // item.hasNoThumbnail
        boolean itemHasNoThumbnail = false;
        // item.projectName
        String itemProjectName = null;
        // item.salePeriod
        String itemSalePeriod = null;
        // item.access
        String itemAccess = null;
        // item.showsInquiryButton
        boolean itemShowsInquiryButton = false;
        // item.roomLayout
        String itemRoomLayout = null;
        // item.hasNoSalePeriod
        boolean itemHasNoSalePeriod = false;
        // item.priceColor
        int itemPriceColor = 0;
        // item.showsQuickVisitButton
        boolean itemShowsQuickVisitButton = false;
        // item.hasNoAccess
        boolean itemHasNoAccess = false;
        // item.mylistIconRes
        int itemMylistIconRes = 0;
        // item.thumbnailUrl
        String itemThumbnailUrl = null;
        // item.price
        String itemPrice = null;
        // item.isChecked
        boolean itemIsChecked = false;
        // detailListener
        CarouselItemClickListener detailListenerValue = detailListener;

        // 0x21 matches the item bit or invalidateAll. With a null item every local keeps its
        // default: texts null, flags false, color and icon resource 0.
        if ((dirtyFlags & 0x21L) != 0) {



                if (itemValue != null) {
                    // read item.hasNoThumbnail
                    itemHasNoThumbnail = itemValue.getHasNoThumbnail();
                    // read item.projectName
                    itemProjectName = itemValue.getProjectName();
                    // read item.salePeriod
                    itemSalePeriod = itemValue.getSalePeriod();
                    // read item.access
                    itemAccess = itemValue.getAccess();
                    // read item.showsInquiryButton
                    itemShowsInquiryButton = itemValue.getShowsInquiryButton();
                    // read item.roomLayout
                    itemRoomLayout = itemValue.getRoomLayout();
                    // read item.hasNoSalePeriod
                    itemHasNoSalePeriod = itemValue.getHasNoSalePeriod();
                    // read item.priceColor
                    itemPriceColor = itemValue.getPriceColor();
                    // read item.showsQuickVisitButton
                    itemShowsQuickVisitButton = itemValue.getShowsQuickVisitButton();
                    // read item.hasNoAccess
                    itemHasNoAccess = itemValue.getHasNoAccess();
                    // read item.mylistIconRes
                    itemMylistIconRes = itemValue.getMylistIconRes();
                    // read item.thumbnailUrl
                    itemThumbnailUrl = itemValue.getThumbnailUrl();
                    // read item.price
                    itemPrice = itemValue.getPrice();
                    // read item.isChecked
                    itemIsChecked = itemValue.isChecked();
                }


        }
        // 0x24 is the favoriteListener bit or invalidateAll; that listener is attached to the
        // whole root card.
        if ((dirtyFlags & 0x24L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootCard, favoriteListenerValue);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The check box is rewritten from item.isChecked on each item pass, so a state toggled
            // on screen is replaced whenever the item is rebound.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxView, itemIsChecked);
            // The hasNo* flags hide the row or image that has nothing to show.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView11, itemHasNoAccess);
            TextViewBindingAdapter.setText(this.mboundView11, itemAccess);
            // The quick-visit and inquiry containers use setVisible with the shows* flags, the
            // opposite sense of the setGone calls.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView12, itemShowsQuickVisitButton);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView14, itemShowsInquiryButton);
            TextViewBindingAdapter.setText(this.mboundView2, itemProjectName);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView4, itemMylistIconRes);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView5, itemHasNoThumbnail);
            // The thumbnail URL goes to setSrcAsync with the fixed arguments 0 and false; a null
            // URL is passed on as is.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView6, itemThumbnailUrl, 0, false);
            TextViewBindingAdapter.setText(this.mboundView7, itemPrice);
            // The item's color int goes straight to setTextColor, so a null item gives 0, which as
            // an ARGB color is fully transparent.
            this.mboundView7.setTextColor(itemPriceColor);
            TextViewBindingAdapter.setText(this.mboundView8, itemRoomLayout);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView9, itemHasNoSalePeriod);
            // priceView receives the sale period text, while mboundView9 is hidden by
            // hasNoSalePeriod.
            TextViewBindingAdapter.setText(this.priceView, itemSalePeriod);
        }
        // 0x22 is the detailListener bit or invalidateAll; that listener is attached to
        // mboundView13.
        if ((dirtyFlags & 0x22L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView13, detailListenerValue);
        }
        // 0x30 is the clickListener bit or invalidateAll; that listener is attached to
        // mboundView15.
        if ((dirtyFlags & 0x30L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView15, clickListenerValue);
        }
        // 0x28 is the shareListener bit or invalidateAll; that listener is attached to
        // mboundView3.
        if ((dirtyFlags & 0x28L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView3, shareListenerValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): detailListener
        flag 2 (0x4L): favoriteListener
        flag 3 (0x8L): shareListener
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

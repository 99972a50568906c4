/*
 * Applies a property item and two click handlers to a recommended-property card. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings takes
 * the flags, clears them, and refreshes only the views whose mask meets a set bit: item views use
 * 0x9, the card listener uses 0xa and the frame listener uses 0xc. Bit 0x8, set by invalidateAll,
 * therefore refreshes everything, and the view adapters for images, icons and visibility are
 * reached through the binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.adapter.NewArrivalRecommendClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalRecommendView;

public class NewArrivalRecommendViewPropertyListItemBindingImpl extends NewArrivalRecommendViewPropertyListItemBinding  {

    /**
     * The starting value of -1 is replaced by 8 at the end of the constructor's call to
     * invalidateAll, so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final ImageView firstIconView;
    public final ImageView secondIconView;
    public final TextView labelTextView;
    public final TextView valueTextView;

    public NewArrivalRecommendViewPropertyListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills ten slots with the tagged views under the root. The binding component
        // is passed through, and later reads depend on it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }
    private NewArrivalRecommendViewPropertyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout tags: slot 0 is the card, 9 the title, 8 the subtitle and
        // 5 the detail text; slots 1 to 4, 6 and 7 go into fields below.
        super(bindingComponent, root
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (CardView) bindings[0]
            , (TextView) bindings[5]
            );
        // the binding adapters used below are provided by the binding component
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that mapBindings used to find each view, so that they do not remain on
        // the views.
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.firstIconView = (ImageView) bindings[3];
        this.firstIconView.setTag(null);
        this.secondIconView = (ImageView) bindings[4];
        this.secondIconView.setTag(null);
        this.labelTextView = (TextView) bindings[6];
        this.labelTextView.setTag(null);
        this.valueTextView = (TextView) bindings[7];
        this.valueTextView.setTag(null);
        this.detailTextView.setTag(null);
        setRootTag(root);
        // Marks everything as dirty and schedules the first binding pass, even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public final void setPropertyItem(NewArrivalRecommendView.PropertyItemVariable propertyItem) {
        this.mPropertyItem = propertyItem;
        synchronized (this) {
            // ORing keeps other pending bits. For example, a pending 0x2 from the card handler
            // becomes 0x3 here, so both parts rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void setCardClickHandler(View.OnClickListener cardClickHandler) {
        // A listener of any other type fails here with ClassCastException; null passes the cast
        // and later clears the card's listener.
        this.mCardClickHandler = (NewArrivalRecommendClickListener) cardClickHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void setFrameClickHandler(View.OnClickListener frameClickHandler) {
        this.mFrameClickHandler = (NewArrivalRecommendClickListener) frameClickHandler;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(264);
        requestRebind();
    }

    /**
     * Reads all three values once, after the flags are captured, so a setter that runs during the
     * pass sets its bit again and causes another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means that a set bit is either taken by this pass
            // or left for the next one, never lost.
            mDirtyFlags = 0L;
        }
        NewArrivalRecommendView.PropertyItemVariable propertyItem = mPropertyItem;
        NewArrivalRecommendClickListener cardClickHandler = mCardClickHandler;
        NewArrivalRecommendClickListener frameClickHandler = mFrameClickHandler;
        String subTextPropertyItem = null;
        int browseStatusResourceIdPropertyItem = 0;
        String imageUrlPropertyItem = null;
        String roomLayoutAndOccupiedAreaPropertyItem = null;
        String recommendTextPropertyItem = null;
        SpannableStringBuilder priceTextPropertyItem = null;
        int mylistResourceIdPropertyItem = 0;
        String typeNamePropertyItem = null;
        // Defaults stand for a null item: null texts, resource id 0, and a label that is hidden
        // because its text counts as null.
        boolean recommendTextPropertyItemIsNull = false;

        // bit 0x1: property item, 0x2: card click handler, 0x4: frame click handler, 0x8: all
        long dirtyFlags_0 = dirtyFlags & 0x9L;
        // Runs when the item bit (0x1) or the invalidate-all bit (0x8) is set. For example, flags
        // of 0x2 give 0x2 & 0x9 = 0, so the item getters are not called.
        if (dirtyFlags_0 != 0L) {
            if (propertyItem != null) {
                subTextPropertyItem = propertyItem.getSubText();
                imageUrlPropertyItem = propertyItem.getImageUrl();
                roomLayoutAndOccupiedAreaPropertyItem = propertyItem.getRoomLayoutAndOccupiedArea();
                recommendTextPropertyItem = propertyItem.getRecommendText();
                mylistResourceIdPropertyItem = propertyItem.getMylistResourceId();
                typeNamePropertyItem = propertyItem.getTypeName();
                browseStatusResourceIdPropertyItem = propertyItem.getBrowseStatusResourceId();
                priceTextPropertyItem = propertyItem.getPriceText();
            }
            // Computed even for a null item, where it becomes true, so the label is then hidden
            // instead of showing stale text.
            recommendTextPropertyItemIsNull = recommendTextPropertyItem == null;
        }
        // The same scheme for the handlers: flags of 0x2 give 0x2 & 0xa = 2, so the card rebinds,
        // and 0x2 & 0xc = 0, so the frame is left as it is.
        long dirtyFlags_1 = dirtyFlags & 0xaL;
        long dirtyFlags_2 = dirtyFlags & 0xcL;
        if (dirtyFlags_0 != 0L) {
            // The title shows the item's sub text and the subtitle its room layout and area, which
            // differs from what the view names suggest.
            TextViewBindingAdapter.setText(this.titleTextView, subTextPropertyItem);
            TextViewBindingAdapter.setText(this.subtitleTextView, roomLayoutAndOccupiedAreaPropertyItem);
            // Image loading is delegated to the component's adapter with the item's URL; a null
            // item passes a null URL.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, imageUrlPropertyItem, 0, false);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.firstIconView, mylistResourceIdPropertyItem);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.secondIconView, browseStatusResourceIdPropertyItem);
            // Visibility is set before the text, and depends only on whether the recommend text is
            // null; an empty string still leaves the label shown.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.labelTextView, recommendTextPropertyItemIsNull);
            TextViewBindingAdapter.setText(this.labelTextView, recommendTextPropertyItem);
            TextViewBindingAdapter.setText(this.valueTextView, priceTextPropertyItem);
            TextViewBindingAdapter.setText(this.detailTextView, typeNamePropertyItem);
        }
        // With flags of 0x8 from invalidateAll, all three masks are nonzero, so both listeners are
        // set again, possibly to null.
        if (dirtyFlags_1 != 0L) {
            this.cardView.setOnClickListener(cardClickHandler);
        }
        if (dirtyFlags_2 != 0L) {
            this.frameLayout.setOnClickListener(frameClickHandler);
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
            // Overwrites every pending bit with 0x8, which the three masks all contain, so nothing
            // that was pending is skipped.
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

/*
 * Binds one recommended-property card: executeBindings copies an item's texts, thumbnail URL,
 * price color and no-data flags into the card's views and attaches the click dispatcher to the
 * card. setItem and setClickListener each store their value, set one dirty bit and request a
 * rebind, while invalidateAll sets the full-rebind bit instead. executeBindings takes and clears
 * the bits under the instance lock, then rebinds only the view groups whose bits are set, so
 * several setter calls before a frame cost one pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailRecommendVariable;

public class MsDetailRecommendViewItemBindingImpl extends MsDetailRecommendViewItemBinding {

    // dirty bits: 1 = item, 2 = recommend actions, 4 = full rebind
    public long mDirtyFlags = -1L;
    public final TextView nameView;
    public final TextView priceView;
    public final ImageView imageView;
    public final TextView areaView;
    public final LinearLayout infoLayout;
    public final TextView stationView;
    public final TextView sizeView;
    public final TextView dateView;

    public MsDetailRecommendViewItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 10-slot array from the views the layout tags for binding; slot 0 is
        // the card and the other slots hold the child views read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private MsDetailRecommendViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 6 go to the superclass, which supplies the cardView and titleTextView fields
        // used in this class.
        super(bindingComponent, root, (CardView) bindings[0], (TextView) bindings[6]);
        // Fails at construction if no DataBindingComponent was given, since every adapter call in
        // executeBindings goes through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.cardView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.areaView = (TextView) bindings[4];
        this.areaView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[5];
        this.infoLayout.setTag(null);
        this.stationView = (TextView) bindings[7];
        this.stationView.setTag(null);
        this.sizeView = (TextView) bindings[8];
        this.sizeView.setTag(null);
        this.dateView = (TextView) bindings[9];
        this.dateView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 4 alone already selects both the item group
                // (mask 5) and the click group (mask 6).
                mDirtyFlags = 4L;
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
    public final void setItem(MsPropertyDetailRecommendVariable.Item item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener recommendActions) {
        // Only a ClickDispatcher or null may be passed; any other listener makes this cast throw
        // ClassCastException before the flag is set.
        this.mRecommendActions = (ClickDispatcher) recommendActions;
        synchronized(this) {
            mDirtyFlags |= 2L;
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
        synchronized(this) {
            // Copying then zeroing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsPropertyDetailRecommendVariable.Item item = this.mItem;
        ClickDispatcher recommendActions = this.mRecommendActions;
        boolean nameMissing = false;
        String nameText = null;
        String priceText = null;
        String imageUri = null;
        String areaText = null;
        int areaTextColor = 0;
        boolean infoMissing = false;
        String stationText = null;
        boolean sizeMissing = false;
        String sizeText = null;
        boolean dateMissing = false;
        String dateText = null;
        String titleText = null;

        // Mask 5 is the item bit or the full-rebind bit. Example: after only setClickListener the
        // flags are 2, and 2 & 5 = 0, so the text views are left as they are.
        boolean itemChanged = (dirtyFlags & 0x5L) != 0L;
        if (itemChanged) {
            // With a null item every local keeps its default: texts bind as null, every flag
            // passed to setGone is false, and areaTextColor 0 is a fully transparent ARGB color.
            if (item != null) {
                nameMissing = item.isNoAddress();
                dateMissing = item.isNoSalePeriod();
                sizeText = item.getAccess();
                nameText = item.getAddress();
                priceText = item.getPict();
                stationText = item.getRoomLayoutAndOccupiedArea();
                sizeMissing = item.isNoAccess();
                infoMissing = item.isNoPhoto();
                dateText = item.getSalePeriod();
                imageUri = item.getThumbnailUrl();
                titleText = item.getProjectName();
                areaText = item.getPrice();
                areaTextColor = item.getPriceColor();
            }
        }

        // Mask 6 is the click bit or the full-rebind bit; flags 3 from calling both setters hit
        // both masks.
        if ((dirtyFlags & 0x6L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, recommendActions);
        }
        if (itemChanged) {
            // Each view below is paired with one item flag and one text: nameView gets the address
            // and isNoAddress, sizeView gets getAccess and isNoAccess, dateView gets the sale
            // period and isNoSalePeriod.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.nameView, nameMissing);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.priceView, priceText);
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, imageUri, 0, false);
            TextViewBindingAdapter.setText(this.areaView, areaText);
            this.areaView.setTextColor(areaTextColor);
            // infoLayout is driven by isNoPhoto, while the thumbnail URL goes to imageView through
            // setSrcAsync.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.infoLayout, infoMissing);
            TextViewBindingAdapter.setText(this.stationView, stationText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.sizeView, sizeMissing);
            TextViewBindingAdapter.setText(this.sizeView, sizeText);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.dateView, dateMissing);
            TextViewBindingAdapter.setText(this.dateView, dateText);
            TextViewBindingAdapter.setText(this.titleTextView, titleText);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

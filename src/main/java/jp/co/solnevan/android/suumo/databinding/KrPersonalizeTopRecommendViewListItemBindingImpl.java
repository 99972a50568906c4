/*
 * Binds one recommendation list item. It maps the eleven views of the item layout and keeps one
 * bit per input in mDirtyFlags. On executeBindings it copies values from the item model into the
 * text, image and visibility of those views and attaches the two click listeners. Each setter
 * records its value, sets its bit and requests a rebind. executeBindings takes and clears the bits
 * under the object's lock and touches only the views whose inputs changed. All adapter work goes
 * through the binding component's SuumoBindingAdapterImpl, so a binding component must exist at
 * construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.RecommendClickListener;

public class KrPersonalizeTopRecommendViewListItemBindingImpl extends KrPersonalizeTopRecommendViewListItemBinding {

    // views
    public final TextView titleTextView2;
    /**
     * Shows the drawable from getBrowseStatusResourceId, while badgeImageView gets the one from
     * getMyListResourceId.
     */
    public final ImageView badgeImageView2;
    /**
     * Shows getTypeName only when isNewTypeNamePosition is true; detailTextView gets the same text
     * and the opposite visibility flag.
     */
    public final TextView badgeTextView;

    public KrPersonalizeTopRecommendViewListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills an 11-slot array, indexes 0 to 10, with views found under root; both
        // extra arguments are null, so no include layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }
    private KrPersonalizeTopRecommendViewListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, for example slot 9 becomes titleTextView and
        // slot 2 detailTextView; a wrong index gives the wrong view or a ClassCastException.
        super(bindingComponent, root
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        // Construction fails here when the binding component is missing, since executeBindings
        // calls getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // mapBindings found each view by its layout tag; the tags are cleared once the views are
        // held.
        this.cardView.setTag(null);
        this.thumbnailImageView.setTag(null);
        this.titleTextView2 = (TextView) bindings[10];
        this.titleTextView2.setTag(null);
        this.badgeImageView2 = (ImageView) bindings[5];
        this.badgeImageView2.setTag(null);
        this.badgeTextView = (TextView) bindings[6];
        this.badgeTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.badgeImageView.setTag(null);
        this.badgeFrameLayout.setTag(null);
        this.subtitleTextView.setTag(null);
        this.priceTextView.setTag(null);
        this.detailTextView.setTag(null);
        // Links root to this binding so the binding can be looked up from the root view.
        setRootTag(root);
        // Sets only bit 0x8, which every mask in executeBindings includes, so the first pass
        // writes all views even though no setter has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet loses nothing: 0x8 is in all three masks, so the
                // next pass rebinds every view anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or from invalidateAll, means some view still shows an old
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItemVariable(KrPersonalizeTopRecommendView.ItemVariable ItemVariable) {
        // Null is accepted; the next pass then binds null texts, zero resources and color, shows
        // badgeTextView and hides detailTextView.
        this.mItemVariable = ItemVariable;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x9, so this rebinds texts and images but leaves both
            // click listeners as attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setCardListener(View.OnClickListener listener) {
        // Any other View.OnClickListener throws ClassCastException here; null passes the cast and
        // is stored as is.
        this.mCardListener = (RecommendClickListener) listener;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xc, so just the card's listener is reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public final void setButtonListener(View.OnClickListener listener) {
        // Same cast rule as setCardListener; this listener goes to badgeFrameLayout, not to the
        // card.
        this.mButtonListener = (RecommendClickListener) listener;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(263);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is nothing to react to; false requests no
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the setters' lock means a setter running during this pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so the whole pass works from one snapshot.
        KrPersonalizeTopRecommendView.ItemVariable itemVariable = this.mItemVariable;
        // These defaults stay when itemVariable is null: null texts, 0 for resources and color,
        // and notIsNew false.
        boolean notIsNew = false;
        String typeName = null;
        RecommendClickListener buttonListener = this.mButtonListener;
        String price = null;
        RecommendClickListener cardListener = this.mCardListener;
        int mylistIcon = 0;
        int browseIcon = 0;
        SpannableStringBuilder priceDesc = null;
        int priceTextColor = 0;
        String thumbnailUrl = null;
        String bukkenName = null;
        String floorplanName = null;
        boolean isNew = false;

        // 0x9 is the item bit plus the invalidate-all bit. Example: after only setItemVariable the
        // flags are 0x1; 0x1 & 0x9 is 1, so this block runs, while 0x1 & 0xc and 0x1 & 0xa are 0,
        // so neither listener is touched.
        if ((dirtyFlags & 0x9L) != 0) {
                if (itemVariable != null) {
                    // Kept negated because it feeds detailTextView's visibility directly; isNew
                    // below restores the original value for badgeTextView.
                    notIsNew = !itemVariable.isNewTypeNamePosition();
                    // Getter and view names do not line up: getAccess ends in priceTextView,
                    // getSubText in titleTextView2 and getMenseki in titleTextView, as the calls
                    // below show.
                    price = itemVariable.getAccess();
                    thumbnailUrl = itemVariable.getImageUrl();
                    bukkenName = itemVariable.getSubText();
                    floorplanName = itemVariable.getMenseki();
                    mylistIcon = itemVariable.getMyListResourceId();
                    typeName = itemVariable.getTypeName();
                    browseIcon = itemVariable.getBrowseStatusResourceId();
                    priceDesc = itemVariable.getPriceText();
                    priceTextColor = itemVariable.getPriceColor();
                }

                // Computed outside the null check, so with a null item notIsNew is false and isNew
                // is true.
                isNew = !notIsNew;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs when cardListener changed or everything was invalidated; a null listener is
            // handed to safeClick as is.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, cardListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.thumbnailImageView, thumbnailUrl, 0, false);
            TextViewBindingAdapter.setText(this.titleTextView2, bukkenName);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.badgeImageView2, browseIcon);
            TextViewBindingAdapter.setText(this.badgeTextView, typeName);
            // badgeTextView and detailTextView both receive typeName; the opposite flags decide
            // which one is visible.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.badgeTextView, isNew);
            TextViewBindingAdapter.setText(this.titleTextView, floorplanName);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.badgeImageView, mylistIcon);
            TextViewBindingAdapter.setText(this.subtitleTextView, priceDesc);
            // The color is set on the view directly, not through the adapter; with a null item it
            // is 0, a fully transparent color int.
            this.subtitleTextView.setTextColor(priceTextColor);
            TextViewBindingAdapter.setText(this.priceTextView, price);
            TextViewBindingAdapter.setText(this.detailTextView, typeName);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.detailTextView, notIsNew);
        }
        // 0xa is the button bit plus the invalidate-all bit.
        if ((dirtyFlags & 0xaL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.badgeFrameLayout, buttonListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVariable
        flag 1 (0x2L): buttonListener
        flag 2 (0x4L): cardListener
        flag 3 (0x8L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Concrete binding for the matching-condition layout. It switches between a plain
 * matching-condition card and a previous-condition card, and inside the latter between a previous
 * and a saved condition container. Each setter stores one value, sets one dirty bit (0x1 item, 0x2
 * saved listener, 0x4 condition text, 0x8 previous listener, 0x10 matching listener) and requests
 * a rebind; invalidateAll sets 0x20. executeBindings takes and clears the bits under a lock,
 * derives visibilities from the item, and writes to each view only when a bit it depends on is
 * set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopConditionClickListener;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionViewX;

public class KrPersonalizeTopMatchingConditionViewXBindingImpl extends KrPersonalizeTopMatchingConditionViewXBinding {

    /**
     * Id-mapped views and their slots in the 17-slot bindings array; slots 0 to 9 come from tagged
     * views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_with_matching_condition, 10);
        sViewsWithIds.put(R.id.search_icon, 11);
        sViewsWithIds.put(R.id.condition, 12);
        sViewsWithIds.put(R.id.condition_arrow, 13);
        sViewsWithIds.put(R.id.search_with_previous_condition, 14);
        sViewsWithIds.put(R.id.previous_condition_arrow, 15);
        sViewsWithIds.put(R.id.search_menu_divider, 16);
    }
    /**
     * Shown when the item has no previous condition; it shares the matching listener.
     */
    public final CardView searchMatchingCard;

    public final TextView matchingText;

    /**
     * Shown only when the item has a previous condition; it takes the previous-condition listener.
     */
    public final CardView previousConditionCard;

    /**
     * Visible only when a previous condition exists and no saved condition does.
     */
    public final LinearLayout previousConditionContainer;

    public final CardView searchSavedCard;

    /**
     * Visible only when both a previous and a saved condition exist.
     */
    public final LinearLayout savedConditionContainer;

    /**
     * The constructor's invalidateAll replaces this starting value with 0x20.
     */
    public long mDirtyFlags = -1L;

    /**
     * Listener bound to the three matching cards; it is kept even when it is not a
     * KrPersonalizeTopConditionClickListener.
     */
    private View.OnClickListener mMatchingConditionClickListener;

    public KrPersonalizeTopMatchingConditionViewXBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seventeen slots: ten tagged views and seven id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private KrPersonalizeTopMatchingConditionViewXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[16]
            );
        // Clears the tags left on bound views once mapBindings has placed them into slots.
        this.matchingConditionCard.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.searchMatchingCard = (androidx.cardview.widget.CardView) bindings[1];
        this.searchMatchingCard.setTag(null);
        this.matchingText = (android.widget.TextView) bindings[2];
        this.matchingText.setTag(null);
        this.previousConditionCard = (androidx.cardview.widget.CardView) bindings[3];
        this.previousConditionCard.setTag(null);
        this.previousConditionContainer = (android.widget.LinearLayout) bindings[5];
        this.previousConditionContainer.setTag(null);
        this.searchSavedCard = (androidx.cardview.widget.CardView) bindings[6];
        this.searchSavedCard.setTag(null);
        this.savedConditionContainer = (android.widget.LinearLayout) bindings[7];
        this.savedConditionContainer.setTag(null);
        this.conditionText.setTag(null);
        this.savedConditionCard.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first bind evaluates the item and sets all listeners and
        // texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Each view-writing mask in executeBindings (0x21, 0x30,
                // 0x28, 0x24, 0x22) includes 0x20, so this one bit rebinds all views.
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
    public final void setItem(KrPersonalizeTopMatchingConditionViewX.Item Item) {
        // Only the reference is stored. The item's getters are called in executeBindings, so a
        // change inside the item shows only after another setItem or invalidateAll.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setSavedConditionListener(KrPersonalizeTopConditionClickListener SavedConditionListener) {
        this.mSavedConditionListener = SavedConditionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(292);
        super.requestRebind();
    }
    @Override
    public final void setConditionText(String ConditionText) {
        this.mConditionText = ConditionText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public final void setPreviousConditionListener(KrPersonalizeTopConditionClickListener PreviousConditionListener) {
        this.mPreviousConditionListener = PreviousConditionListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(278);
        super.requestRebind();
    }
    @Override
    public final void setMatchingConditionListener(View.OnClickListener MatchingConditionListener) {
        // The inherited field holds the listener only when it is a
        // KrPersonalizeTopConditionClickListener; the cards are bound from the plain listener.
        this.mMatchingConditionListener = (MatchingConditionListener instanceof KrPersonalizeTopConditionClickListener)
                ? (KrPersonalizeTopConditionClickListener) MatchingConditionListener : null;
        this.mMatchingConditionClickListener = MatchingConditionListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(231);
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
            // Snapshot and reset under the lock; a setter running during binding sets its bit
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionViewX.Item item = mItem;
        KrPersonalizeTopConditionClickListener savedConditionListener = mSavedConditionListener;
        java.lang.String conditionText = mConditionText;
        jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopConditionClickListener previousConditionListener = mPreviousConditionListener;
        View.OnClickListener matchingConditionListener = mMatchingConditionClickListener;
        // Defaults used when the item is null: null text and false flags.
        java.lang.String itemConditionText = null;
        boolean itemPreviousConditionExists = false;
        int itemPreviousConditionExistsViewGONEViewVISIBLE = 0;
        int itemPreviousConditionExistsViewVISIBLEViewGONE = 0;
        boolean itemSavedConditionExists = false;
        boolean notItemSavedConditionExists = false;
        int notItemSavedConditionExistsViewVISIBLEViewGONE = 0;
        int itemSavedConditionExistsViewVISIBLEViewGONE = 0;

        // Runs on a new item or full invalidation. A null item behaves as one with no previous
        // condition.
        if ((dirtyFlags & 0x21L) != 0) {


            if (item != null) {
                // read item.conditionText
                itemConditionText = item.getConditionText();
                // read item.previousConditionExists
                itemPreviousConditionExists = item.getPreviousConditionExists();
            }
            // bits above 0x20 record which branches of the item state are evaluated below
            if ((dirtyFlags & 0x21L) != 0) {
                if(itemPreviousConditionExists) {
                        // 0x2a000 contains 0x8000 and 0x20000, so with a previous condition the
                        // saved-condition read below runs.
                        dirtyFlags |= 0x2a000L;
                } else {
                        // 0x15000 shares no bit with 0x28000, so without a previous condition
                        // savedConditionExists is not read.
                        dirtyFlags |= 0x15000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if(itemPreviousConditionExists) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read itemPreviousConditionExists ? View.GONE : View.VISIBLE
            itemPreviousConditionExistsViewGONEViewVISIBLE = ((itemPreviousConditionExists) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read itemPreviousConditionExists ? View.VISIBLE : View.GONE
            itemPreviousConditionExistsViewVISIBLEViewGONE = ((itemPreviousConditionExists) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached through the bits set above for a present previous condition.
        if ((dirtyFlags & 0x28000L) != 0) {


            if (item != null) {
                // read item.savedConditionExists
                itemSavedConditionExists = item.getSavedConditionExists();
            }
            if ((dirtyFlags & 0x8000L) != 0) {

                    // read !item.savedConditionExists
                    notItemSavedConditionExists = !itemSavedConditionExists;
            }
        }
        // Without a previous condition both saved flags are false, so both containers end up GONE.
        if ((dirtyFlags & 0x21L) != 0) {
            if (!itemPreviousConditionExists) {
                notItemSavedConditionExists = false;
                itemSavedConditionExists = false;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if(notItemSavedConditionExists) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if(itemSavedConditionExists) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: previous true and saved false gives previousConditionContainer VISIBLE and
            // savedConditionContainer GONE; previous and saved both true gives the reverse.
            notItemSavedConditionExistsViewVISIBLEViewGONE = ((notItemSavedConditionExists) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            itemSavedConditionExistsViewVISIBLEViewGONE = ((itemSavedConditionExists) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs on a new matching listener or full invalidation. The same listener goes on the
        // matching card and on both search cards.
        if ((dirtyFlags & 0x30L) != 0) {

            this.matchingConditionCard.setOnClickListener(matchingConditionListener);
            this.searchMatchingCard.setOnClickListener(matchingConditionListener);
            this.searchSavedCard.setOnClickListener(matchingConditionListener);
        }
        // The item text and all visibilities are written together, so a new item updates all five
        // views in one pass.
        if ((dirtyFlags & 0x21L) != 0) {

            // Example: previousConditionExists true gives GONE here and VISIBLE for
            // previousConditionCard; false gives the reverse.
            this.searchMatchingCard.setVisibility(itemPreviousConditionExistsViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.matchingText, itemConditionText);
            this.previousConditionCard.setVisibility(itemPreviousConditionExistsViewVISIBLEViewGONE);
            this.previousConditionContainer.setVisibility(notItemSavedConditionExistsViewVISIBLEViewGONE);
            this.savedConditionContainer.setVisibility(itemSavedConditionExistsViewVISIBLEViewGONE);
        }
        // Runs on a new previous listener or full invalidation.
        if ((dirtyFlags & 0x28L) != 0) {

            this.previousConditionCard.setOnClickListener(previousConditionListener);
        }
        // Runs on a new condition text or full invalidation. This text is separate from the item's
        // text shown in matchingText.
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.conditionText, conditionText);
        }
        // Runs on a new saved listener or full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {

            this.savedConditionCard.setOnClickListener(savedConditionListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

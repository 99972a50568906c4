/*
 * Binds one report list card: the item fills an image, an advertising marker and three texts, and
 * the card click listener goes on the CardView. Setters record bit 0x1 (item) or 0x2 (listener) in
 * mDirtyFlags, and invalidateAll sets 0x4. executeBindings copies and clears the flags, then
 * applies masks 0x5 and 0x6. Image loading and visibility go through the SuumoBindingAdapterImpl
 * from the DataBindingComponent, which the constructor requires.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class MsPersonalizeRecommendReportViewListItemBindingImpl extends MsPersonalizeRecommendReportViewListItemBinding {

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;

    /**
     * mapBindings fills six slots from binding tags only, with no id map; slot 0 is the root
     * CardView.
     */
    public MsPersonalizeRecommendReportViewListItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private MsPersonalizeRecommendReportViewListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Fails at construction if no DataBindingComponent was given. Without this check the
        // missing component would surface only in executeBindings, when it calls
        // mBindingComponent.getSuumoBindingAdapterImpl().
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is part of both masks, so a full invalidation rebinds the item views and the click
     * listener.
     */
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

    /**
     * Bit 0x1 matches mask 0x5, which rewrites the image and texts. Example: after a bind, calling
     * setItem alone leaves flags 0x1; since 0x1 & 0x6 = 0, the card listener is not reassigned.
     */
    @Override
    public final void setItem(jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView.RecommendItemVariable Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Casts to ClickDispatchListener, so any other type throws ClassCastException. null is
     * accepted and removes the card's click handler on the next pass.
     */
    @Override
    public final void setCardClickListener(android.view.View.OnClickListener CardClickListener) {
        this.mCardClickListener = (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener) CardClickListener;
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

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during the pass sets a bit
     * for the next pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView.RecommendItemVariable item = mItem;
        jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener cardClickListener = mCardClickListener;
        java.lang.String itemTitle = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemProjectName = null;
        boolean itemIsCorporateAdvertisingFlag = false;
        java.lang.String itemAddress = null;

        // With a null item, the strings stay null and the flag stays false, so setSrcAsync gets a
        // null URL and setVisible gets false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.getImageUrl()
                    itemImageUrl = item.getImageUrl();
                    // read item.getProjectName()
                    itemProjectName = item.getProjectName();
                    // read item.isCorporateAdvertisingFlag
                    itemIsCorporateAdvertisingFlag = item.getCorporateAdvertisingFlag();
                    // read item.address
                    itemAddress = item.getPrice();
                }
        }
        // Bit 0x2 or 0x4 reattaches the listener; a null listener removes the card's click
        // handler.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardView.setOnClickListener(cardClickListener);
        }
        // mboundView1 loads the image URL through setSrcAsync, and mboundView2 follows
        // getCorporateAdvertisingFlag() through setVisible. mboundView3, 4 and 5 show the title,
        // the project name and the value read from getPrice().
        if ((dirtyFlags & 0x5L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.mboundView1, itemImageUrl, 0, false);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, itemIsCorporateAdvertisingFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemAddress);
        }
    }

  /**
   * Returning false tells the caller the id was not accepted, so the typed setters are the only
   * way in.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

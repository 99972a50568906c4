/*
 * Binds one recommend list card: the item supplies two texts, two image resources, a visibility
 * flag with its text, and a styled price text with its color. Three listeners are attached to
 * separate views. Setters set bit 0x1 (item), 0x2 (balloon), 0x4 (card) or 0x8 (action), and
 * invalidateAll sets 0x10. executeBindings copies and clears the flags under the lock, then
 * applies masks 0x11, 0x12, 0x14 and 0x18, each of which includes 0x10. Images, visibility and the
 * balloon click go through the SuumoBindingAdapterImpl of the DataBindingComponent.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public class MsPersonalizeRecommendViewListItemBindingImpl extends MsPersonalizeRecommendViewListItemBinding {

    /**
     * Maps three view ids to slots 9 to 11. Slots 0 to 8 are filled by mapBindings from binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_imageView, 9);
        sViewsWithIds.put(R.id.action_textview, 10);
        sViewsWithIds.put(R.id.balloon_imageView, 11);
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout mboundView1;
    public final android.widget.ImageView mboundView2;
    public final android.widget.ImageView mboundView3;
    public final jp.co.solnevan.android.suumo.legacy.ui.PictView mboundView4;
    public final android.widget.TextView mboundView5;

    /**
     * mapBindings fills a 12-slot array, indices 0 to 11; slot 0 is the root CardView.
     */
    public MsPersonalizeRecommendViewListItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * Passes slots 7, 8, 10, 6, 11, 0 and 9 to the base class in its parameter order, and keeps
     * slots 1 to 5 here. Each cast throws ClassCastException if the layout's view type at that
     * slot differs.
     */
    private MsPersonalizeRecommendViewListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[9]
            );
        // Fails at construction if no DataBindingComponent was supplied, since executeBindings
        // calls getSuumoBindingAdapterImpl() on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.priority2TextView.setTag(null);
        this.cardFrame.setTag(null);
        this.titleTextView.setTag(null);
        this.cardView.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (jp.co.solnevan.android.suumo.legacy.ui.PictView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag links root to this binding. invalidateAll runs last because the bind it
        // schedules reads every view field assigned above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x10, which is in every mask, so the next pass rewrites all views and listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Bit 0x1 matches mask 0x11 only. Example: flags 0x1 give 0x1 & 0x12 = 0, so none of the
     * listeners is reassigned.
     */
    @Override
    public final void setItem(jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView.RecommendItemVariable Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches mask 0x12, which hands the listener to safeClick on cardFrame.
     */
    @Override
    public final void setBalloonClickListener(android.view.View.OnClickListener BalloonClickListener) {
        this.mBalloonClickListener = (jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener) BalloonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    /**
     * Bit 0x8 matches mask 0x18, which sets the listener on mboundView1.
     */
    @Override
    public final void setActionClickListener(android.view.View.OnClickListener ActionClickListener) {
        this.mActionClickListener = (jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener) ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(264);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches mask 0x14, which sets the listener on cardView.
     */
    @Override
    public final void setCardClickListener(android.view.View.OnClickListener CardClickListener) {
        this.mCardClickListener = (jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener) CardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and zeroed together under the lock. A setter that races with this pass
     * either lands before the copy or sets a bit for the next pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView.RecommendItemVariable item = mItem;
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener balloonClickListener = mBalloonClickListener;
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener cardClickListener = mCardClickListener;
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener actionClickListener = mActionClickListener;
        boolean itemIsAd = false;
        java.lang.Integer itemContentColor = null;
        int itemContentColorValue = 0;
        java.lang.String itemProjectName = null;
        java.lang.String itemTitle = null;
        java.lang.String itemPriority2StringId = null;
        SpannableStringBuilder itemContent = null;
        java.lang.Integer itemActionIcon = null;
        java.lang.Integer itemBalloonIcon = null;

        // With a null item, the strings and Integers stay null and itemIsAd stays false. The views
        // below still receive these values.
        if ((dirtyFlags & 0x11L) != 0) {



                if (item != null) {
                    // read item.isAd
                    itemIsAd = !item.getPictNameEmpty();
                    // read item.balloonIcon
                    itemBalloonIcon = item.getInquiryBalloonId();
                    // read item.projectName
                    itemProjectName = item.getPictName();
                    // read item.title
                    itemTitle = item.getPriority();
                    // read item.priority2StringId
                    itemPriority2StringId = item.getPriority2();
                    // read item.actionIcon
                    itemActionIcon = item.getMylistResourceId();
                    // read item.content
                    itemContent = item.getPriceText();
                    // read item.contentColor
                    itemContentColor = item.getPriceColor();
                }


                // safeUnbox turns a null color into 0, so unboxing cannot throw.
                itemContentColorValue = safeUnbox(itemContentColor);
        }
        // priority2TextView shows getPriority2(), titleTextView shows getPriority(), mboundView2
        // gets getInquiryBalloonId() and mboundView3 gets getMylistResourceId().
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priority2TextView, itemPriority2StringId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, itemTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView2, itemBalloonIcon);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.mboundView3, itemActionIcon);
            // mboundView4 is passed true for setVisible only when getPictNameEmpty() is false, and
            // shows getPictName(). Passing it to TextViewBindingAdapter requires PictView to be a
            // TextView.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView4, itemIsAd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemContent);
            // Receives 0 when getPriceColor() is null or the item is null.
            this.mboundView5.setTextColor(itemContentColorValue);
        }
        // The balloon listener goes through the adapter's safeClick rather than a plain
        // setOnClickListener.
        if ((dirtyFlags & 0x12L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardFrame, balloonClickListener);
        }
        // A null card or action listener removes that view's click handler.
        if ((dirtyFlags & 0x14L) != 0) {

            this.cardView.setOnClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView1.setOnClickListener(actionClickListener);
        }
    }

  /**
   * Returning false tells the caller the id was not accepted, so values arrive only through the
   * typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

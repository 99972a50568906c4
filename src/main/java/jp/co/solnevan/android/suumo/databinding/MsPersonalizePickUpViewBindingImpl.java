/*
 * Binds a pick-up card layout: the constructor finds the layout's views once, the typed setters
 * store an item and four click listeners, and executeBindings pushes them into the views. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * copies and clears the flags, then updates only the views whose mask shares a bit with that copy.
 * Bit 0x20, set by invalidateAll, is part of every mask, so a full invalidation refreshes every
 * view. mDirtyFlags is guarded by the instance lock because setters and the rebind pass may run on
 * different threads.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public class MsPersonalizePickUpViewBindingImpl extends MsPersonalizePickUpViewBinding {

    /**
     * Maps each view id in the layout to its fixed slot, 9 to 18, in the array that mapBindings
     * fills. Slots 0 to 8 are not listed here; mapBindings fills them from the layout's binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickup_message_layout, 9);
        sViewsWithIds.put(R.id.message_textView, 10);
        sViewsWithIds.put(R.id.thumbnail_imageView, 11);
        sViewsWithIds.put(R.id.salesperiod_layout, 12);
        sViewsWithIds.put(R.id.arrow_imageView, 13);
        sViewsWithIds.put(R.id.inquiry_and_visit_layout, 14);
        sViewsWithIds.put(R.id.visit_layout, 15);
        sViewsWithIds.put(R.id.quickVisit_balloon_imageView, 16);
        sViewsWithIds.put(R.id.inquiry_layout, 17);
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 18);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x20 before
     * any bind runs. The bits are 0x1 item, 0x2 mLeftListener, 0x4 mHeaderListener, 0x8
     * mSheetClickListener, 0x10 mRightListener and 0x20 full refresh; 0 means nothing is pending.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView5;
    public final android.widget.TextView mboundView6;
    public final android.widget.FrameLayout mboundView7;
    public final android.widget.FrameLayout mboundView8;

    /**
     * Inflation entry point: mapBindings walks root and fills a 19-slot array, indices 0 to 18,
     * from binding tags and sViewsWithIds. The private constructor then casts and assigns those
     * views.
     */
    public MsPersonalizePickUpViewBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    /**
     * Hands some slots to the base class and keeps the rest in mboundView fields. Each cast throws
     * ClassCastException if the view at that slot has another type.
     */
    private MsPersonalizePickUpViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            );
        // Each setTag(null) removes the binding tag that mapBindings used to find the view, once
        // the reference is stored in a field.
        this.leftLayout.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rightText.setTag(null);
        // setRootTag links root to this binding so it can be found from the view. invalidateAll
        // comes last because the bind it schedules reads the view fields assigned above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 rather than ORing it in; that bit is in every mask, so the next
     * pass rewrites all texts and listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until the next executeBindings clears the
     * flags.
     */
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
     * Sets bit 0x1, which executeBindings tests with mask 0x21, so only the four text views are
     * rewritten. Example: flags 0x1 give 0x1 & 0x21 = 0x1, so the texts update, but 0x1 & 0x22 =
     * 0, so the leftLayout listener is not reassigned.
     */
    @Override
    public final void setItem(jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView.PickUpItemVariable.Property Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Casts the argument to ViewClickListener, so any other listener type throws
     * ClassCastException while null passes. Bit 0x8 matches mask 0x28, which attaches the listener
     * to mboundView2.
     */
    @Override
    public final void setSheetClickListener(android.view.View.OnClickListener HeaderClickListener) {
        this.mSheetClickListener = (jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener) HeaderClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    /**
     * Casts to PickUpItemClickListener, so any other type throws ClassCastException. Bit 0x10
     * matches mask 0x30, which attaches the listener to mboundView8.
     */
    @Override
    public final void setRightListener(android.view.View.OnClickListener SheetClickListener) {
        this.mRightListener = (jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener) SheetClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    /**
     * Needs no cast, since the parameter is already a PickUpItemClickListener. Bit 0x2 matches
     * mask 0x22, which attaches the listener to leftLayout.
     */
    @Override
    public final void setLeftListener(jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener PickUpItemListener) {
        this.mLeftListener = PickUpItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(275);
        super.requestRebind();
    }
    /**
     * Casts to PickUpItemClickListener, so any other type throws ClassCastException. Bit 0x4
     * matches mask 0x24, which attaches the listener to mboundView7.
     */
    @Override
    public final void setHeaderListener(android.view.View.OnClickListener LeftClickListener) {
        this.mHeaderListener = (jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener) LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    /**
     * Returns false for every change, so no field notification leads to a rebind from here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, then works only on that copy and on local copies
     * of the fields. A setter that runs during the pass sets a fresh bit for the next pass, so its
     * change is not lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView.PickUpItemVariable.Property item = mItem;
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener pickUpItemListener = mLeftListener;
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener leftClickListener = mHeaderListener;
        jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener headerClickListener = mSheetClickListener;
        jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.PickUpItemClickListener sheetClickListener = mRightListener;
        java.lang.String itemPropertyInfo = null;
        java.lang.String itemSalePeriod = null;
        java.lang.String itemPrice = null;
        java.lang.String itemPropertyName = null;

        // The item's getters are read only when bit 0x1 or 0x20 is set. With a null item, all four
        // strings stay null and are still pushed to the text views below.
        if ((dirtyFlags & 0x21L) != 0) {



                if (item != null) {
                    // read item.getPropertyInfo()
                    itemPropertyInfo = item.getPropertyInfo();
                    // read item.getSalePeriod()
                    itemSalePeriod = item.getSalePeriod();
                    // read item.getPrice()
                    itemPrice = item.getPrice();
                    // read item.getPropertyName()
                    itemPropertyName = item.getPropertyName();
                }
        }
        // Each listener field goes to its own view: mLeftListener to leftLayout,
        // mSheetClickListener to mboundView2, mHeaderListener to mboundView7 and mRightListener to
        // mboundView8. A null listener removes the view's click handler.
        if ((dirtyFlags & 0x22L) != 0) {

            this.leftLayout.setOnClickListener(pickUpItemListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView2.setOnClickListener(headerClickListener);
        }
        // Property name goes to mboundView3, sale period to mboundView5 and property info to
        // mboundView6; the value of getPrice() goes to rightText.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPropertyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemSalePeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemPropertyInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, itemPrice);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView7.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView8.setOnClickListener(sheetClickListener);
        }
    }

  /**
   * Returning false tells the caller the id was not accepted, so the typed setters are the only
   * way to supply values.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

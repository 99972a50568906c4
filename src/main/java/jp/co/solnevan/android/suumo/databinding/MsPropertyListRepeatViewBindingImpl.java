/*
 * Binds one repeat-property list item. The constructor maps the inflated views into a 20-slot
 * array, and the class keeps five listener and data fields. Each typed setter stores its value,
 * sets one dirty bit and requests a rebind. executeBindings then snapshots and clears the bits
 * under the lock. It derives texts, drawables and visibility flags from the RepeatVariable and
 * attaches click listeners, pushing only the parts whose bits are set. Bit 0x20 means invalidate
 * all and appears in every mask, so the first pass after construction applies everything.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView;

public class MsPropertyListRepeatViewBindingImpl extends MsPropertyListRepeatViewBinding {

    /**
     * Views that are found only by id take slots 16 to 19. The lower slots hold the root CardView
     * and the views that the layout marks for binding.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_ImageView, 16);
        sViewsWithIds.put(R.id.quickVisit_balloon_imageView, 17);
        sViewsWithIds.put(R.id.inquiry_balloon_imageView, 18);
        sViewsWithIds.put(R.id.progressLayout, 19);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x20. The
     * setters own bits 0x1 primary, 0x2 secondary, 0x4 detail, 0x8 repeatVariable and 0x10 item.
     * This class reads and writes it only inside synchronized(this), apart from this initializer.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView10;
    public final FrameLayout mboundView11;
    public final FrameLayout mboundView12;
    public final FrameLayout mboundView13;
    public final ImageView mboundView14;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final LinearLayout mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final LinearLayout mboundView9;

    public MsPropertyListRepeatViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 20-slot array, indexes 0 to 19, from the root view tree's binding
        // tags and the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    /**
     * Hands the seven named views to the base class, then keeps the thirteen other bound views as
     * mboundView fields. Each setTag(null) removes the marker used to find that view, and the
     * final invalidateAll schedules the first full bind.
     */
    private MsPropertyListRepeatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[0]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[18]
            , (FrameLayout) bindings[19]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            );
        // Throws when no binding component was passed, because executeBindings reaches the Suumo
        // adapter only through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.rootCard.setTag(null);
        this.cassetteLayout.setTag(null);
        this.detailTapLayout.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags instead of ORing: 0x20 alone is enough, because every mask in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any setter's bit or 0x20 has not yet been cleared by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setDetailListener(View.OnClickListener DetailListener) {
        this.detailListener = (ClickDispatchListener) DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }
    @Override
    public final void setSecondaryListener(View.OnClickListener QuickVisitListener) {
        this.secondaryListener = (MsPropertyListRepeatClickListener) QuickVisitListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setItemListener(MsPropertyListRepeatClickListener ItemListener) {
        this.itemListener = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(282);
        super.requestRebind();
    }
    @Override
    public final void setPrimaryListener(View.OnClickListener PrimaryListener) {
        this.primaryListener = (MsPropertyListRepeatClickListener) PrimaryListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }
    @Override
    public final void setRepeatVariable(MsPropertyListRepeatView.RepeatVariable Variable) {
        this.repeatVariable = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(347);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so the whole pass works from one set of values.
        MsPropertyListRepeatClickListener primaryListener = this.primaryListener;
        MsPropertyListRepeatClickListener secondaryListener = this.secondaryListener;
        ClickDispatchListener detailListener = this.detailListener;
        MsPropertyListRepeatView.RepeatVariable repeatVariable = this.repeatVariable;
        MsPropertyListRepeatClickListener itemListener = this.itemListener;

        // These defaults stand when the 0x28 branch is skipped, and only the 0x28 blocks below
        // read the derived values.
        int innerPictColor = 0;
        String innerPictText = null;
        int innerPictFrameResId = 0;
        Drawable iconDrawable = null;
        Drawable cassetteDrawable = null;
        boolean repeatVariableIsVisit = false;
        boolean repeatVariableIsVisitNot = false;
        boolean repeatVariableIsQuickVisitNot = false;
        boolean isNotVisit = false;
        boolean isQuickVisit = false;
        String repeatVariablePeriod = null;
        String repeatVariableProjectName = null;
        SpannableStringBuilder repeatVariableQty = null;
        boolean repeatVariableIsPeriodEmpty = false;
        String repeatVariableYearlyInfo = null;
        boolean repeatVariableIsYearlyInfoEmpty = false;
        int repeatVariableCassetteDrawableRes = 0;
        int repeatVariableIconDrawableRes = 0;
        MsPropertyListRepeatView.Pict repeatVariableInnerPict = null;
        boolean repeatVariableIsAddressEmpty = false;
        String repeatVariableAddress = null;

        // 0x28 is the repeatVariable bit 0x8 plus the invalidate-all bit 0x20. Each getter is
        // called once here, and the results feed the view updates below.
        if ((dirtyFlags & 0x28L) != 0) {
                if (repeatVariable != null) {
                    repeatVariableQty = repeatVariable.getPrice();
                    // Only a null getQuickVisitUrl counts as absent, so isQuickVisit below is true
                    // for any non-null URL, including an empty one.
                    repeatVariableIsQuickVisitNot = repeatVariable.getQuickVisitUrl() == null;
                    repeatVariableIconDrawableRes = repeatVariable.getArrowRes();
                    repeatVariableIsYearlyInfoEmpty = repeatVariable.getRoomLayoutEmpty();
                    repeatVariableProjectName = repeatVariable.getProjectName();
                    repeatVariableCassetteDrawableRes = repeatVariable.getCassetteFrameRes();
                    // The isNotRetention result later sets the visibility of detailTapLayout.
                    repeatVariableIsVisitNot = repeatVariable.isNotRetention();
                    repeatVariableIsVisit = repeatVariable.isVisit();
                    repeatVariableAddress = repeatVariable.getAddress();
                    repeatVariableInnerPict = repeatVariable.getPict();
                    repeatVariablePeriod = repeatVariable.getPeriod();
                    repeatVariableIsAddressEmpty = repeatVariable.getAddressEmpty();
                    repeatVariableYearlyInfo = repeatVariable.getRoomLayout();
                    repeatVariableIsPeriodEmpty = repeatVariable.getPeriodEmpty();
                }

                isQuickVisit = !repeatVariableIsQuickVisitNot;
                // Both drawables are resolved from the resource ids returned by getArrowRes and
                // getCassetteFrameRes.
                iconDrawable = getRoot().getContext().getDrawable(repeatVariableIconDrawableRes);
                cassetteDrawable = getRoot().getContext().getDrawable(repeatVariableCassetteDrawableRes);
                isNotVisit = !repeatVariableIsVisit;

            if((dirtyFlags & 0x28L) != 0) {
                if(isNotVisit) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                Integer innerPictColorValue = null;
                // Text, color and frame id come from the Pict when there is one; otherwise the
                // text stays null and the frame id stays 0.
                if (repeatVariableInnerPict != null) {
                    innerPictText = repeatVariableInnerPict.getText();
                    innerPictColorValue = repeatVariableInnerPict.getColor();
                    innerPictFrameResId = repeatVariableInnerPict.getFrameResId();
                }
                // a missing color becomes 0
                innerPictColor = ViewDataBinding.safeUnbox(innerPictColorValue);
        }
        // && binds tighter than ?:, so this is true only when the 0x28 branch ran, isVisit()
        // returned false and the URL was non-null. For example, isVisit false with a URL gives
        // true, and isVisit true gives false whatever the URL.
        boolean isNotVisitAndQuickVisit = (dirtyFlags & 0x28L) != 0 && isNotVisit ? isQuickVisit : false;
        // 0x30 is the item bit 0x10 plus 0x20, and it puts the item listener on cassetteLayout
        // through safeClick.
        if ((dirtyFlags & 0x30L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cassetteLayout, itemListener);
        }
        // Every view that shows RepeatVariable data is rewritten together. mboundView10 follows
        // isNotVisit, mboundView12 follows isQuickVisit and mboundView9 follows the combined flag.
        if ((dirtyFlags & 0x28L) != 0) {
            this.cassetteLayout.setBackground(cassetteDrawable);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.detailTapLayout, repeatVariableIsVisitNot);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView10, isNotVisit);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView12, isQuickVisit);
            this.mboundView14.setImageDrawable(iconDrawable);
            // The label on mboundView2 takes its background, text and text color from the Pict
            // values.
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(this.mboundView2, innerPictFrameResId);
            TextViewBindingAdapter.setText(this.mboundView2, innerPictText);
            this.mboundView2.setTextColor(innerPictColor);
            TextViewBindingAdapter.setText(this.mboundView3, repeatVariableProjectName);
            TextViewBindingAdapter.setText(this.mboundView4, repeatVariableQty);
            // Each optional row is paired with its empty flag through setGone: the period flag
            // with mboundView5, the room layout flag with mboundView7 and the address flag with
            // mboundView8.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView5, repeatVariableIsPeriodEmpty);
            TextViewBindingAdapter.setText(this.mboundView6, repeatVariablePeriod);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView7, repeatVariableIsYearlyInfoEmpty);
            TextViewBindingAdapter.setText(this.mboundView7, repeatVariableYearlyInfo);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView8, repeatVariableIsAddressEmpty);
            TextViewBindingAdapter.setText(this.mboundView8, repeatVariableAddress);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView9, isNotVisitAndQuickVisit);
        }
        // 0x24 is the detail bit 0x4 plus 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.detailTapLayout, detailListener);
        }
        // 0x21 and 0x22 pair the primary and secondary bits with 0x20. These two listeners are set
        // with View.setOnClickListener directly, not through safeClick.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView11.setOnClickListener(primaryListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView13.setOnClickListener(secondaryListener);
        }
    }

  /**
   * Returning false tells a generic setVariable caller that the id was not taken, so values reach
   * this binding only through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

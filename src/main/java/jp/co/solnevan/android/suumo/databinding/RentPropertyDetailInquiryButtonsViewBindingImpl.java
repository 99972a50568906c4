/*
 * Concrete binding for the four-button inquiry layout. The constructor collects the root and nine
 * views from mapBindings, clears their tags and marks everything dirty. Each setter stores its
 * value, sets its own dirty bit, notifies listeners and requests a rebind. executeBindings then
 * takes and clears the dirty bits and reads titles, drawable ids and the compact flag from the
 * view data. It hands these and the listeners to the binding component's adapter, re-applying only
 * the groups whose bits are set. Bit 0x20 means a full refresh and matches every group.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;

import app.rentdetail.inquiry.InquiryButtonClickListener;

public class RentPropertyDetailInquiryButtonsViewBindingImpl extends RentPropertyDetailInquiryButtonsViewBinding  {

    /**
     * Gives the view with id detail_inquiry_buttons1 slot 10, the last of the 11 slots that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_inquiry_buttons1, 10);
    }
    // views
    public final LinearLayout firstButtonContainer;
    /**
     * Slots 1 to 9 hold the four button containers and titles in pairs, with compactLayout at slot
     * 5. The casts in the private constructor depend on that slot order.
     */
    public final TextView firstButtonTitle;
    public final LinearLayout secondButtonContainer;
    public final TextView secondButtonTitle;
    public final LinearLayout compactLayout;
    public final LinearLayout thirdButtonContainer;
    public final TextView thirdButtonTitle;
    public final LinearLayout fourthButtonContainer;
    public final TextView fourthButtonTitle;

    /**
     * mapBindings walks the root and fills an array of 11 slots, using sViewsWithIds for views
     * found by id; null means no include data. The private constructor takes its views from that
     * array.
     */
    public RentPropertyDetailInquiryButtonsViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private RentPropertyDetailInquiryButtonsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Fails early when no binding component was given. executeBindings calls the adapter
        // through mBindingComponent for every button, so a missing component would otherwise fail
        // later.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each view's tag is cleared once the view is taken from the array, since mapBindings has
        // already used the tags to find the views.
        this.firstButtonContainer = (LinearLayout) bindings[1];
        this.firstButtonContainer.setTag(null);
        this.firstButtonTitle = (TextView) bindings[2];
        this.firstButtonTitle.setTag(null);
        this.secondButtonContainer = (LinearLayout) bindings[3];
        this.secondButtonContainer.setTag(null);
        this.secondButtonTitle = (TextView) bindings[4];
        this.secondButtonTitle.setTag(null);
        this.compactLayout = (LinearLayout) bindings[5];
        this.compactLayout.setTag(null);
        this.thirdButtonContainer = (LinearLayout) bindings[6];
        this.thirdButtonContainer.setTag(null);
        this.thirdButtonTitle = (TextView) bindings[7];
        this.thirdButtonTitle.setTag(null);
        this.fourthButtonContainer = (LinearLayout) bindings[8];
        this.fourthButtonContainer.setTag(null);
        this.fourthButtonTitle = (TextView) bindings[9];
        this.fourthButtonTitle.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll runs last, so the first
        // rebind sees every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x20 full-refresh bit.
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and field changes never
        // mark anything dirty.
        return false;
    }

    @Override
    public final void setViewData(RentPropertyDetailInquiryButtonsView.ViewData ViewData) {
        // Bit 0x1 covers the view data, which drives all four titles, icons and the compact flag
        // as one group. notifyPropertyChanged reports the change under this variable's id.
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public final void setFirstListener(InquiryButtonClickListener FirstListener) {
        this.mFirstListener = FirstListener;
        synchronized(this) {
            // Each listener setter dirties only its own click group. Changing a listener therefore
            // never re-applies titles or icons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    @Override
    public final void setSecondListener(InquiryButtonClickListener SecondListener) {
        this.mSecondListener = SecondListener;
        synchronized(this) {
            // The second listener uses 0x8 and the third uses 0x4, the reverse of their names.
            // executeBindings tests 0x28 for the second container and 0x24 for the third, so any
            // new setter must keep its bit and mask paired.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public final void setThirdListener(InquiryButtonClickListener ThirdListener) {
        this.mThirdListener = ThirdListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public final void setFourthListener(InquiryButtonClickListener FourthListener) {
        this.mFourthListener = FourthListener;
        synchronized(this) {
            // The fourth listener uses bit 0x10, which executeBindings tests with mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the dirty bits in one locked step. A setter that runs during the pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works from one set of values
        // even if a setter replaces a field partway through.
        RentPropertyDetailInquiryButtonsView.ViewData viewData = mViewData;
        InquiryButtonClickListener firstListener = mFirstListener;
        InquiryButtonClickListener thirdListener = mThirdListener;
        InquiryButtonClickListener secondListener = mSecondListener;
        InquiryButtonClickListener fourthListener = mFourthListener;

        // These are the defaults used when viewData or a button is null: title null, image 0 and
        // isCompact false. They are passed to the adapters unchanged.
        boolean isCompact = false;
        RentPropertyDetailInquiryButtonsView.ButtonVariable fourthButton = null;
        String secondButtonTitleGetTitle = null;
        int firstButtonGetImageVar = 0;
        int secondButtonGetImageVar = 0;
        String firstButtonGetTitle = null;
        String fourthButtonGetTitle = null;
        int fourthButtonGetImageVar = 0;
        RentPropertyDetailInquiryButtonsView.ButtonVariable secondButton = null;
        RentPropertyDetailInquiryButtonsView.ButtonVariable firstButton = null;
        int thirdButtonGetImageVar = 0;
        RentPropertyDetailInquiryButtonsView.ButtonVariable thirdButton = null;
        String thirdButtonGetTitle = null;

        // For example, after only setViewData, dirtyFlags is 0x1. 0x1 & 0x21 is non-zero, so this
        // read block and the text block run. 0x1 & 0x22, 0x1 & 0x28, 0x1 & 0x24 and 0x1 & 0x30 are
        // all 0, so no click listener is re-applied.
        if ((dirtyFlags & 0x21L) != 0) {

                if (viewData != null) {
                    // read viewData.isCompact
                    isCompact = viewData.isCompact();
                    // read viewData.fourthButton
                    fourthButton = viewData.getFourthButton();
                    // read viewData.secondButton
                    secondButton = viewData.getSecondButton();
                    // read viewData.firstButton
                    firstButton = viewData.getFirstButton();
                    // read viewData.thirdButton
                    thirdButton = viewData.getThirdButton();
                }

                // Each button is null-checked on its own. If the view data supplies only some
                // buttons, the missing ones keep a null title and image 0.
                if (fourthButton != null) {
                    // read viewData.fourthButton.title
                    fourthButtonGetTitle = fourthButton.getTitle();
                    // read viewData.fourthButton.image
                    fourthButtonGetImageVar = fourthButton.getImage();
                }
                if (secondButton != null) {
                    // read viewData.secondButton.title
                    secondButtonTitleGetTitle = secondButton.getTitle();
                    // read viewData.secondButton.image
                    secondButtonGetImageVar = secondButton.getImage();
                }
                if (firstButton != null) {
                    // read viewData.firstButton.image
                    firstButtonGetImageVar = firstButton.getImage();
                    // read viewData.firstButton.title
                    firstButtonGetTitle = firstButton.getTitle();
                }

                if (thirdButton != null) {
                    // read viewData.thirdButton.title
                    thirdButtonGetTitle = thirdButton.getTitle();
                    // read viewData.thirdButton.image
                    thirdButtonGetImageVar = thirdButton.getImage();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The first listener is passed to safeClick as stored, null included.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.firstButtonContainer, firstListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // All four titles and icons, plus the compact flag, are re-applied together whenever
            // the view data changed or a full refresh is due. There is no per-button dirty bit.
            TextViewBindingAdapter.setText(this.firstButtonTitle, firstButtonGetTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(this.firstButtonTitle, firstButtonGetImageVar);
            TextViewBindingAdapter.setText(this.secondButtonTitle, secondButtonTitleGetTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(this.secondButtonTitle, secondButtonGetImageVar);
            // isCompact goes to setGone for compactLayout, the container at slot 5.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.compactLayout, isCompact);
            TextViewBindingAdapter.setText(this.thirdButtonTitle, thirdButtonGetTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(this.thirdButtonTitle, thirdButtonGetImageVar);
            TextViewBindingAdapter.setText(this.fourthButtonTitle, fourthButtonGetTitle);
            mBindingComponent.getSuumoBindingAdapterImpl().setDrawableStart(this.fourthButtonTitle, fourthButtonGetImageVar);
        }
        // The remaining click groups follow the same pattern: each runs when its own listener bit
        // or the 0x20 full-refresh bit is set.
        if ((dirtyFlags & 0x28L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.secondButtonContainer, secondListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.thirdButtonContainer, thirdListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.fourthButtonContainer, fourthListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewData
        flag 1 (0x2L): firstListener
        flag 2 (0x4L): thirdListener
        flag 3 (0x8L): secondListener
        flag 4 (0x10L): fourthListener
        flag 5 (0x20L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds a container of six recommendation list views and three included section titles, showing or
 * hiding each from one section-flag variable. Setting the variable marks bit 0x1 and requests a
 * rebind. executeBindings then turns each "empty" or "absent" getter into a visibility flag and
 * applies it through the binding component's adapter. Titles are fixed strings applied only on a
 * full rebind (bit 0x2), and the three title bindings are executed at the end of each pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView;

public class RentInquiryRecommendsContainerViewBindingImpl extends RentInquiryRecommendsContainerViewBinding  {

    /**
     * Ten slots are mapped. The includes at slot 0, the root layout, inflate the same title layout
     * three times into slots 7, 8 and 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // 0x1: recommendSectionVariable, 0x2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Title bindings for the my-list, history and recommend sections, going by the strings
     * executeBindings gives them.
     */
    public final RentRentinquiryrecommendsviewTitleBinding mboundView7;
    public final RentRentinquiryrecommendsviewTitleBinding mboundView8;
    public final RentRentinquiryrecommendsviewTitleBinding mboundView9;

    static {
        sIncludes.setIncludes(0, new String[] {"rent_rentinquiryrecommendsview_title", "rent_rentinquiryrecommendsview_title", "rent_rentinquiryrecommendsview_title"},
            new int[] {7, 8, 9},
            new int[] {R.layout.rent_rentinquiryrecommendsview_title, R.layout.rent_rentinquiryrecommendsview_title, R.layout.rent_rentinquiryrecommendsview_title});
    }

    public RentInquiryRecommendsContainerViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }
    private RentInquiryRecommendsContainerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order: first comes from slot 6, second from 5, third from 4,
        // fourth from 3, fifth from 1 and sixth from 2.
        super(bindingComponent, root
            , (RentInquiryRecommendsView) bindings[6]
            , (RentInquiryRecommendsView) bindings[5]
            , (RentInquiryRecommendsView) bindings[4]
            , (RentInquiryRecommendsView) bindings[3]
            , (RentInquiryRecommendsView) bindings[1]
            , (RentInquiryRecommendsView) bindings[2]
            );
        // executeBindings reaches the adapter through mBindingComponent, so a component lacking
        // the adapter class passed here is reported at construction rather than at the first bind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.firstRecommendsView.setTag(null);
        this.secondRecommendsView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView7 = (RentRentinquiryrecommendsviewTitleBinding) bindings[7];
        // Each title binding found in its slot is registered as contained in this one.
        if (this.mboundView7 != null) {
            setContainedBinding(this.mboundView7);
        }
        this.mboundView8 = (RentRentinquiryrecommendsviewTitleBinding) bindings[8];
        if (this.mboundView8 != null) {
            setContainedBinding(this.mboundView8);
        }
        this.mboundView9 = (RentRentinquiryrecommendsviewTitleBinding) bindings[9];
        if (this.mboundView9 != null) {
            setContainedBinding(this.mboundView9);
        }
        this.thirdRecommendsView.setTag(null);
        this.fourthRecommendsView.setTag(null);
        this.fifthRecommendsView.setTag(null);
        this.sixthRecommendsView.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 and is then replaced by 0x2. With a null variable, the first
        // pass therefore hides all six lists and all three titles and sets the three title texts.
        invalidateAll();
    }

    @Override
    public final void setRecommendSectionVariable(RentInquiryRecommendsContainerView.RecommendSectionVariable recommendSectionVariable) {
        // The field is written before the dirty bit, so the rebind reads the new value. Several
        // setter calls before the pass collapse into one executeBindings.
        this.mRecommendSectionVariable = recommendSectionVariable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RentInquiryRecommendsContainerView.RecommendSectionVariable recommendSectionVariable = mRecommendSectionVariable;
        // The mask 0x3 covers the variable bit and the full-rebind bit, so either one recomputes
        // visibility.
        long variableDirty = dirtyFlags & 0x3L;
        boolean hasPickupThreeVisitsSection = false;
        boolean hasMyListSection = false;
        boolean hasHistorySection = false;
        boolean hasRecommendSection = false;
        boolean hasFifthSection = false;
        boolean hasPickupRetentionSection = false;

        // Each flag is the negation of an "empty" or "absent" getter, and with a null variable all
        // stay false. For example, mylistEmpty false and historyEmpty true show the third list and
        // the my-list title but hide the second list and the history title.
        if (variableDirty != 0L && recommendSectionVariable != null) {
            hasPickupThreeVisitsSection = !recommendSectionVariable.getPickupThreeVisitAbsent();
            hasMyListSection = !recommendSectionVariable.getMylistEmpty();
            hasHistorySection = !recommendSectionVariable.getHistoryEmpty();
            hasRecommendSection = !recommendSectionVariable.getRecommendEmpty();
            hasFifthSection = !recommendSectionVariable.getPickupMylistAbsent();
            hasPickupRetentionSection = !recommendSectionVariable.getPickupRetentionAbsent();
        }
        if (variableDirty != 0L) {
            // Each title shares the flag of the list it heads. Recommend drives the first list and
            // title 9, history the second list and title 8, and my-list the third list and title
            // 7. The last three lists have no title.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.firstRecommendsView, hasRecommendSection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.secondRecommendsView, hasHistorySection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView7.getRoot(), hasMyListSection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView8.getRoot(), hasHistorySection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView9.getRoot(), hasRecommendSection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.thirdRecommendsView, hasMyListSection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.fourthRecommendsView, hasPickupRetentionSection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.fifthRecommendsView, hasFifthSection);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.sixthRecommendsView, hasPickupThreeVisitsSection);
        }
        // Only bit 0x2 sets the titles, since they come from resources and do not depend on the
        // variable.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.mboundView7.setTitle(getRoot().getResources().getString(R.string.label_ui_rentinquiryrecommendsview_mylist_title));
            this.mboundView8.setTitle(getRoot().getResources().getString(R.string.label_ui_rentinquiryrecommendsview_history_title));
            this.mboundView9.setTitle(getRoot().getResources().getString(R.string.label_ui_rentinquiryrecommendsview_recommend_title));
        }
        // The included titles are executed last so the title text set above is applied in the same
        // pass.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // After this binding's own flags, each title binding is asked in turn, and the first with
        // work returns true.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Flags are replaced rather than ORed. Losing bit 0x1 is harmless because the
            // visibility mask 0x3 already includes 0x2.
            mDirtyFlags = 0x2L;
        }
        // A full rebind is passed to all three included titles before requestRebind() is called.
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

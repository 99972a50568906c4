/*
 * Turns four Boolean flags and a click handler into view visibility, an expand arrow icon and
 * click handlers on two included button bindings. Setters set bits 0x10 to 0x100 in dirtyFlags.
 * executeBindings snapshots and clears those bits and unboxes only the flags whose bits are set.
 * It then adds derived bits 0x400 to 0x8000 that choose between the branches of the conditional
 * expressions, updates the matching views and finally runs the four included child bindings.
 * invalidateAll, hasPendingBindings and executeBindings each also reach those children, so the
 * children are invalidated, checked and flushed together with this binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmClickListener;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentKarteView;

public class RentInquiryConfirmActivityBindingImpl extends RentInquiryConfirmActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-eight slots: 0 to 8 are tagged views of this layout, 9 to 12 the included child
        // bindings and 13 to 27 the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The container in slot 5 includes the privacy-policy layout in slot 9 and an inquiry
        // button in slot 10; the constructor stores these as privacyPolicyBottom and
        // topInquiryButton.
        sIncludes.setIncludes(5, new String[] {"uix_rentinquiry_privacypolicy_rules_aboutdirectmail", "ui_rentinquiryconfirm_inquiry_button"},
            new int[] {9, 10},
            new int[] {R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail,
                R.layout.ui_rentinquiryconfirm_inquiry_button});
        // The container in slot 6, summaryLayout, includes the second pair: slot 11 becomes
        // privacyPolicyTop and slot 12 becomes bottomInquiryButton.
        sIncludes.setIncludes(6, new String[] {"uix_rentinquiry_privacypolicy_rules_aboutdirectmail", "ui_rentinquiryconfirm_inquiry_button"},
            new int[] {11, 12},
            new int[] {R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail,
                R.layout.ui_rentinquiryconfirm_inquiry_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.detectablescrollview, 14);
        sViewsWithIds.put(R.id.note2_textView, 15);
        sViewsWithIds.put(R.id.modify_textView, 16);
        sViewsWithIds.put(R.id.content_textView, 17);
        sViewsWithIds.put(R.id.name_textView, 18);
        sViewsWithIds.put(R.id.mail_textView, 19);
        sViewsWithIds.put(R.id.tel_textView, 20);
        sViewsWithIds.put(R.id.other_textView, 21);
        sViewsWithIds.put(R.id.property_layout, 22);
        sViewsWithIds.put(R.id.recommendsContainerView, 23);
        sViewsWithIds.put(R.id.mail_magazine_layout, 24);
        sViewsWithIds.put(R.id.mail_magazine_checkbox, 25);
        sViewsWithIds.put(R.id.footer_top_border_view, 26);
        // inspection_view is given slot 27, but no field keeps it.
        sViewsWithIds.put(R.id.inspection_view, 27);
    }
    // views
    public final LinearLayout mboundView1;
    /**
     * These four views have no entry in sViewsWithIds; they are found through their binding tags
     * and kept only so executeBindings can set their visibility.
     */
    public final TextView mboundView2;
    public final View mboundView4;
    public final LinearLayout mboundView5;

    /**
     * Bit 0x80 reruns only the mboundView1 visibility branch (mask 0x280).
     */
    @Override
    public final void setCollapsedFlag(Boolean CollapsedFlag) {
        this.mCollapsedFlag = CollapsedFlag;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Bit 0x40 feeds three branches: the arrow drawable (0x240), topKarteView (0x340) and, through
     * mask 0x360, the unboxing of checkedFlag.
     */
    @Override
    public final void setExpandedFlag(Boolean ExpandedFlag) {
        this.mExpandedFlag = ExpandedFlag;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    /**
     * Bit 0x20 drives summaryLayout, mboundView2 and mboundView5 (0x220) and, together with
     * checkedFlag, mboundView4 and bottomKarteView (0x320).
     */
    @Override
    public final void setSummaryVisibleFlag(Boolean SummaryVisibleFlag) {
        this.mSummaryVisibleFlag = SummaryVisibleFlag;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    /**
     * Bit 0x100 reaches expandToggleTextView (0x300) and both karte views, through masks 0x340 and
     * 0x320.
     */
    @Override
    public final void setCheckedFlag(Boolean CheckedFlag) {
        this.mCheckedFlag = CheckedFlag;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    /**
     * Bit 0x10 makes the next pass hand this handler to both inquiry button child bindings.
     */
    @Override
    public final void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = (RentInquiryConfirmClickListener) ClickHandler;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    public RentInquiryConfirmActivityBindingImpl(View view, DataBindingComponent component) {
        // mapBindings fills the 28-slot array, creating child bindings for the include slots in
        // sIncludes and finding id-only views through sViewsWithIds.
        this(view, component, mapBindings(component, view, 28, sIncludes, sViewsWithIds));
    }
    private RentInquiryConfirmActivityBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (RentInquiryConfirmInquiryButtonBinding) bindings[10]
            , (TextView) bindings[17]
            , (DetectableScrollView) bindings[14]
            , (RentInquiryConfirmInquiryButtonBinding) bindings[12]
            , (TextView) bindings[7]
            , (RentKarteView) bindings[8]
            , (LinearLayout) bindings[6]
            , (View) bindings[26]
            , (CheckBox) bindings[25]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[21]
            , (UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding) bindings[11]
            , (UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding) bindings[9]
            , (LinearLayout) bindings[22]
            , (RentInquiryRecommendsContainerView) bindings[23]
            , (RentKarteView) bindings[3]
            , (TextView) bindings[20]
            , (Toolbar) bindings[13]
            );
        // Fails fast without a component, since every visibility update in executeBindings goes
        // through SuumoBindingAdapterImpl.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // links the included bindings to this one
        if (this.topInquiryButton != null) {
            // Linking a child sets this binding as its container, so a rebind the child requests
            // is scheduled through this binding.
            setContainedBinding(this.topInquiryButton);
        }
        if (this.bottomInquiryButton != null) {
            setContainedBinding(this.bottomInquiryButton);
        }
        this.expandToggleTextView.setTag(null);
        this.topKarteView.setTag(null);
        this.summaryLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        if (this.privacyPolicyTop != null) {
            setContainedBinding(this.privacyPolicyTop);
        }
        if (this.privacyPolicyBottom != null) {
            setContainedBinding(this.privacyPolicyBottom);
        }
        this.bottomKarteView.setTag(null);
        setRootTag(root);
        // invalidateAll both sets the invalidate-all bit and invalidates the four children, so the
        // first pass binds all of them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every variable-driven mask in executeBindings, so one full
                // pass recomputes every flag and every view.
                dirtyFlags = 0x200L;
        }
        privacyPolicyBottom.invalidateAll();
        topInquiryButton.invalidateAll();
        privacyPolicyTop.invalidateAll();
        bottomInquiryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when this binding has no bits of its own set, since any own bit
        // already means a pass is due.
        if (privacyPolicyBottom.hasPendingBindings()) {
            return true;
        }
        if (topInquiryButton.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicyTop.hasPendingBindings()) {
            return true;
        }
        if (bottomInquiryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are the four included bindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTopInquiryButton((RentInquiryConfirmInquiryButtonBinding) object, fieldId);
            case 1 :
                return onChangeBottomInquiryButton((RentInquiryConfirmInquiryButtonBinding) object, fieldId);
            case 2 :
                return onChangePrivacyPolicyBottom((UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding) object, fieldId);
            case 3 :
                return onChangePrivacyPolicyTop((UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of every property of the included binding
    private boolean onChangeTopInquiryButton(RentInquiryConfirmInquiryButtonBinding TopInquiryButton, int fieldId) {
        // Only fieldId 0, meaning a change of the whole child binding, sets a bit and returns
        // true; any other fieldId sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 to 0x8 are not tested by any branch of executeBindings. They keep
                    // hasPendingBindings true until the next pass clears them and runs
                    // executeBindingsOn for each child.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for bottomInquiryButton, using bit 0x2.
     */
    private boolean onChangeBottomInquiryButton(RentInquiryConfirmInquiryButtonBinding BottomInquiryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for privacyPolicyBottom, using bit 0x4.
     */
    private boolean onChangePrivacyPolicyBottom(UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding PrivacyPolicyBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for privacyPolicyTop, using bit 0x8.
     */
    private boolean onChangePrivacyPolicyTop(UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding PrivacyPolicyTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; the derived bits from 0x400 upward are added only to
        // this local copy and never stored back.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RentInquiryConfirmClickListener clickHandler = mClickHandler;
        Boolean summaryVisibleFlag = mSummaryVisibleFlag;
        Boolean expandedFlag = mExpandedFlag;
        Boolean collapsedFlag = mCollapsedFlag;
        Boolean checkedFlag = mCheckedFlag;

        // Each unboxed value starts as false, so a flag whose branch is skipped in this pass acts
        // as false unless it is read again further down.
        boolean androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlag = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxExpandedFlag = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlagInverse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCollapsedFlagInverse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCheckedFlag = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxExpandedFlag1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxExpandedFlag2 = false;
        Drawable androidxAppcompatContentResResourcesGetDrawableExpandToggleTextViewContextAndroidxDatabindingViewDataBindingSafeUnboxExpandedFlagDrawableRent_lv_1_icon_normal_14_px_arrow_down_systemblueRent_lv_1_icon_normal_14_px_arrow_up_systemblue = null;

        // Runs when summaryVisibleFlag changed or on invalidate-all. safeUnbox turns null into
        // false, so a null flag makes the inverse true and shows summaryLayout and mboundView2.
        if ((dirtyFlags & 0x220L) != 0) {
                // read summaryVisibleFlag
                androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlag = ViewDataBinding.safeUnbox(summaryVisibleFlag);
                // read !summaryVisibleFlag
                androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlagInverse = !androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlag;
        }
        // Example: expandedFlag TRUE selects the down arrow, and FALSE or null selects the up
        // arrow. The drawable is loaded here and attached to the view further down.
        if ((dirtyFlags & 0x240L) != 0) {
                // read expandedFlag
                androidxDatabindingViewDataBindingSafeUnboxExpandedFlag = ViewDataBinding.safeUnbox(expandedFlag);
            if((dirtyFlags & 0x240L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxExpandedFlag) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // expandedFlag ? arrow down : arrow up
                androidxAppcompatContentResResourcesGetDrawableExpandToggleTextViewContextAndroidxDatabindingViewDataBindingSafeUnboxExpandedFlagDrawableRent_lv_1_icon_normal_14_px_arrow_down_systemblueRent_lv_1_icon_normal_14_px_arrow_up_systemblue = AppCompatResources.getDrawable(expandToggleTextView.getContext(),
                        androidxDatabindingViewDataBindingSafeUnboxExpandedFlag ? R.drawable.rent_lv_1_icon_normal_14_px_arrow_down_systemblue
                        : R.drawable.rent_lv_1_icon_normal_14_px_arrow_up_systemblue);
        }
        // mboundView1 is shown when collapsedFlag is false or null.
        if ((dirtyFlags & 0x280L) != 0) {
                // read !collapsedFlag
                androidxDatabindingViewDataBindingSafeUnboxCollapsedFlagInverse = !ViewDataBinding.safeUnbox(collapsedFlag);
        }
        // Mask 0x360 covers checkedFlag, summaryVisibleFlag, expandedFlag and invalidate-all,
        // because a change to either other operand of the two checkedFlag ternaries also needs
        // checkedFlag unboxed.
        if ((dirtyFlags & 0x360L) != 0) {
                // read checkedFlag
                androidxDatabindingViewDataBindingSafeUnboxCheckedFlag = ViewDataBinding.safeUnbox(checkedFlag);
            // When checkedFlag is false, the topKarteView expression falls through to
            // expandedFlag, which bit 0x1000 marks. When checkedFlag is true, 0x2000 marks that
            // expandedFlag is not needed.
            if((dirtyFlags & 0x340L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCheckedFlag) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Same split for the bottomKarteView expression: 0x4000 means summaryVisibleFlag must
            // be known, and 0x8000 means it is not needed.
            if((dirtyFlags & 0x320L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCheckedFlag) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

            // Needed when only checkedFlag changed: the 0x220 branch did not run, so
            // summaryVisibleFlag is unboxed here before checkedFlag ? true : summaryVisibleFlag
            // uses it.
            if ((dirtyFlags & 0x4000L) != 0) {
                    // read summaryVisibleFlag
                    androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlag = ViewDataBinding.safeUnbox(summaryVisibleFlag);
            }
            // Example: after only setCheckedFlag(false) the flags are 0x100, so 0x1000 is added
            // and expandedFlag is read here. With expandedFlag TRUE, topKarteView stays visible.
            if ((dirtyFlags & 0x1000L) != 0) {
                    // read expandedFlag
                    androidxDatabindingViewDataBindingSafeUnboxExpandedFlag = ViewDataBinding.safeUnbox(expandedFlag);
                if((dirtyFlags & 0x240L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxExpandedFlag) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        // topKarteView is shown when checkedFlag or expandedFlag is true; null counts as false for
        // both.
        if((dirtyFlags & 0x340L) != 0) {
                // read checkedFlag ? true : expandedFlag
                androidxDatabindingViewDataBindingSafeUnboxExpandedFlag1 = ((androidxDatabindingViewDataBindingSafeUnboxCheckedFlag) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxExpandedFlag));
        }
        // This local holds checkedFlag || summaryVisibleFlag, and mboundView4 and bottomKarteView
        // share it.
        if((dirtyFlags & 0x320L) != 0) {
                // read checkedFlag ? true : summaryVisibleFlag
                androidxDatabindingViewDataBindingSafeUnboxExpandedFlag2 = ((androidxDatabindingViewDataBindingSafeUnboxCheckedFlag) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlag));
        }
        // The handler is handed to both child bindings here; their own passes, run at the end of
        // this method, attach it to their root views.
        if ((dirtyFlags & 0x210L) != 0) {
                this.topInquiryButton.setClickHandler(clickHandler);
                this.bottomInquiryButton.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                // Unlike the karte views, expandToggleTextView receives the raw checkedFlag, which
                // may be null.
                mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.expandToggleTextView, checkedFlag);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // puts the arrow as the right compound drawable
            TextView view = this.expandToggleTextView;
            Drawable drawable = androidxAppcompatContentResResourcesGetDrawableExpandToggleTextViewContextAndroidxDatabindingViewDataBindingSafeUnboxExpandedFlagDrawableRent_lv_1_icon_normal_14_px_arrow_down_systemblueRent_lv_1_icon_normal_14_px_arrow_up_systemblue;
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // are set to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            Drawable[] compoundDrawables = view.getCompoundDrawables();
            // getCompoundDrawables returns left, top, right and bottom. Only the right slot is
            // replaced, so drawables on the other sides are kept.
            view.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.topKarteView, androidxDatabindingViewDataBindingSafeUnboxExpandedFlag1);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // summaryLayout and mboundView2 are shown when summaryVisibleFlag is false, while
            // mboundView5 receives the raw flag, so for TRUE and FALSE they alternate.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.summaryLayout, androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlagInverse);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxSummaryVisibleFlagInverse);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView5, summaryVisibleFlag);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxCollapsedFlagInverse);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxExpandedFlag2);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.bottomKarteView, androidxDatabindingViewDataBindingSafeUnboxExpandedFlag2);
        }

        // Children are flushed last, after this pass may have given the inquiry buttons a new
        // click handler, so they bind it in the same pass.
        executeBindingsOn(privacyPolicyBottom);
        executeBindingsOn(topInquiryButton);
        executeBindingsOn(privacyPolicyTop);
        executeBindingsOn(bottomInquiryButton);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topInquiryButton
        flag 1 (0x2L): bottomInquiryButton
        flag 2 (0x4L): privacyPolicyBottom
        flag 3 (0x8L): privacyPolicyTop
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): summaryVisibleFlag
        flag 6 (0x40L): expandedFlag
        flag 7 (0x80L): collapsedFlag
        flag 8 (0x100L): checkedFlag
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): expandedFlag is false
        flag 11 (0x800L): expandedFlag is true
        flag 12 (0x1000L): checkedFlag is false, for topKarteView
        flag 13 (0x2000L): checkedFlag is true, for topKarteView
        flag 14 (0x4000L): checkedFlag is false, for bottomKarteView
        flag 15 (0x8000L): checkedFlag is true, for bottomKarteView
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

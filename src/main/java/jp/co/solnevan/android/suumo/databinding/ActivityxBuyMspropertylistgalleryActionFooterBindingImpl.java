/*
 * Binds the gallery action footer. Each setter stores its value, ORs in one dirty bit and requests
 * a rebind: 0x1 for the third listener, 0x2 for the first, 0x4 for the footer variable and 0x8 for
 * the second. invalidateAll sets 0x10, which every mask in executeBindings includes.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose mask
 * matches. Every visibility, image and click change goes through the binding component's
 * SuumoBindingAdapterImpl.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryClickListener;

public class ActivityxBuyMspropertylistgalleryActionFooterBindingImpl extends ActivityxBuyMspropertylistgalleryActionFooterBinding  {

    // views
    public final FrameLayout footerFrame;
    public final LinearLayout leftPanel;
    public final ImageView iconView;
    public final LinearLayout bottomPanel;
    public final LinearLayout centerPanel;

    /**
     * mapBindings walks the inflated root and fills an 8-slot array by layout tag, so the indices
     * read below must match those tags.
     */
    public ActivityxBuyMspropertylistgalleryActionFooterBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }
    /**
     * Slots 6, 4 and 1 go to the base class as badge, left container and right container, and the
     * remaining slots are assigned here.
     */
    private ActivityxBuyMspropertylistgalleryActionFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[1]
            );
        // Throws IllegalStateException when no binding component was supplied, because each
        // adapter call below goes through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the layout tag that mapBindings used to locate each view.
        this.countBadge.setTag(null);
        this.leftContainer.setTag(null);
        this.leftPanel = (LinearLayout) bindings[0];
        this.leftPanel.setTag(null);
        this.centerPanel = (LinearLayout) bindings[2];
        this.centerPanel.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.bottomPanel = (LinearLayout) bindings[5];
        this.bottomPanel.setTag(null);
        this.footerFrame = (FrameLayout) bindings[7];
        this.footerFrame.setTag(null);
        this.rightContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones flag with the full-rebind bit, so the first pass binds
        // every view before any setter has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 matches each of the masks 0x14, 0x11, 0x18 and 0x12, so every branch of the
                // next pass runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any setter or invalidateAll has run since the last
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setActionFooterVariable(MsPropertyListGalleryActivity.ActionFooterVariable ActionFooterVariable) {
        this.mActionFooterVariable = ActionFooterVariable;
        synchronized(this) {
            // Only the visibility and image branch (mask 0x14) reacts to this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public final void setFirstClickListener(View.OnClickListener FirstClickListener) {
        // Throws ClassCastException for a listener that is not a
        // MsPropertyListGalleryClickListener; the 0x2 bit rebinds only footerFrame's click (mask
        // 0x12).
        this.mFirstClickListener = (MsPropertyListGalleryClickListener) FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public final void setSecondClickListener(View.OnClickListener SecondClickListener) {
        // The 0x8 bit rebinds only bottomPanel's click (mask 0x18).
        this.mSecondClickListener = (MsPropertyListGalleryClickListener) SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setThirdClickListener(View.OnClickListener ThirdClickListener) {
        // The 0x1 bit rebinds only centerPanel's click (mask 0x11).
        this.mThirdClickListener = (MsPropertyListGalleryClickListener) ThirdClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs after
            // this point sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are read once here, so every branch of this pass works from the same values.
        MsPropertyListGalleryClickListener thirdClickListener = mThirdClickListener;
        MsPropertyListGalleryClickListener firstClickListener = mFirstClickListener;
        MsPropertyListGalleryActivity.ActionFooterVariable actionFooterVariable = mActionFooterVariable;
        MsPropertyListGalleryClickListener secondClickListener = mSecondClickListener;
        // This is nonzero only when the footer variable changed or everything was invalidated.
        // Otherwise the visibility values below stay placeholders and are never applied.
        long variableDirtyFlags = dirtyFlags & 0x14L;
        boolean rightContainerGone = false;
        Integer inquiryBalloonResourceId = null;
        int quickVisitBalloonResourceId;
        boolean quickVisitStatus;
        boolean visitStatus;
        boolean leftPanelGone;
        boolean leftContainerGone;
        boolean iconViewGone;

        if (variableDirtyFlags != 0L) {
            boolean isShow;
            boolean inquiryStatus;
            if (actionFooterVariable != null) {
                // read actionFooterVariable.isShow()
                isShow = actionFooterVariable.isShow();
                // read actionFooterVariable.inquiryStatus
                inquiryStatus = actionFooterVariable.getCanInquiry();
                // read actionFooterVariable.getQuickVisitBalloonResourceId()
                quickVisitBalloonResourceId = actionFooterVariable.getQuickVisitBalloonResourceId();
                // read actionFooterVariable.quickVisitStatus
                quickVisitStatus = actionFooterVariable.getCanQuickVisit();
                // read actionFooterVariable.visitStatus
                visitStatus = actionFooterVariable.getCanVisit();
                // read actionFooterVariable.getInquiryBalloonResourceId()
                inquiryBalloonResourceId = actionFooterVariable.getInquiryBalloonResourceId();
            } else {
                // With a null variable every status is false. The left panel, left container, icon
                // and right container all end up gone, the badge gets a null resource and the icon
                // gets 0.
                quickVisitBalloonResourceId = 0;
                quickVisitStatus = false;
                visitStatus = false;
                inquiryStatus = false;
                inquiryBalloonResourceId = null;
                isShow = false;
            }
            if (variableDirtyFlags != 0L) {
                dirtyFlags |= visitStatus ? 0x40L : 0x20L;
            }
            // Each view is gone exactly when its status is false. For example, isShow false makes
            // leftPanelGone true.
            leftPanelGone = !isShow;
            leftContainerGone = !inquiryStatus;
            iconViewGone = !quickVisitStatus;
        } else {
            // These are placeholders only: the apply branch below tests the same 0x14 mask, so
            // they never reach the adapters.
            quickVisitBalloonResourceId = 0;
            quickVisitStatus = false;
            iconViewGone = false;
            visitStatus = false;
            leftPanelGone = false;
            leftContainerGone = false;
        }
        long secondClickListenerDirtyFlags = dirtyFlags & 0x18L;
        long footerDirtyFlags = dirtyFlags & 0x14L;
        if (footerDirtyFlags != 0L) {
            // read !(actionFooterVariable.visitStatus ? true : actionFooterVariable.quickVisitStatus)
            rightContainerGone = !(visitStatus ? true : quickVisitStatus);
        }
        if (footerDirtyFlags != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.countBadge, inquiryBalloonResourceId);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.leftContainer, leftContainerGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.leftPanel, leftPanelGone);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.iconView, iconViewGone);
            // The icon's visibility and its image come from the same snapshot and are applied
            // together in this pass.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(this.iconView, quickVisitBalloonResourceId);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.rightContainer, rightContainerGone);
        }
        // Runs when the third listener bit (0x1) or the full-rebind bit (0x10) is set.
        if ((dirtyFlags & 0x11L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.centerPanel, thirdClickListener);
        }
        if (secondClickListenerDirtyFlags != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.bottomPanel, secondClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.footerFrame, firstClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returns false for every id, so variables here can be set only through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

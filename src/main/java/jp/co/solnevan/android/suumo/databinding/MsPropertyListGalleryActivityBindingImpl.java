/*
 * Binds the gallery activity layout, which includes a summary footer layout and an action footer
 * layout, each with its own binding. Setters store a variable and set one dirty bit.
 * executeBindings pushes the summary and action footer variables into the included bindings and
 * attaches three click listeners. It then runs the included bindings' pending work in the same
 * pass. invalidateAll and hasPendingBindings also cover both included bindings, so the parent and
 * its includes are refreshed and checked together.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryPageClickListener;
import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager;

public class MsPropertyListGalleryActivityBindingImpl extends MsPropertyListGalleryActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(4, ...) tells mapBindings that the view in slot 4 holds includes of these
        // two layouts, whose bindings go in slots 5 and 6; the IncludedLayouts table is sized to
        // the 11 slots.
        String[] includeLayoutValues = new String[] { "activityx_buy_mspropertylistgallery_summary_footer", "activityx_buy_mspropertylistgallery_action_footer"};
        int[] includeLayoutIds = new int[] { 5, 6};
        int[] includeLayoutInts = new int[] { R.layout.activityx_buy_mspropertylistgallery_summary_footer, R.layout.activityx_buy_mspropertylistgallery_action_footer};
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(4, includeLayoutValues, includeLayoutIds, includeLayoutInts);
        // Views that no expression binds still get slots 7 to 10, so the base class can receive
        // the pager, navigation layout, page card and page text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.navigation_layout, 8);
        sViewsWithIds.put(R.id.page_CardView, 9);
        sViewsWithIds.put(R.id.page_TextView, 10);
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x40.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final FrameLayout summaryLayout2;
    /**
     * The summary footer's binding is held only in this class, unlike the action footer's, which
     * the base class holds.
     */
    public final ActivityxBuyMspropertylistgallerySummaryFooterBinding summaryFooterBinding;

    public MsPropertyListGalleryActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
    }
    private MsPropertyListGalleryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 6 is the action footer binding, 4 is the layout holding the includes
        // (passed as leftLayout), 2 and 3 are the footer and summary frames, and 7 to 10 are the
        // views mapped by id.
        super(bindingComponent, root
            , (ActivityxBuyMspropertylistgalleryActionFooterBinding) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (FrameLayout) bindings[3]
            , (CardView) bindings[9]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[2]
            , (WelneVikViewPager) bindings[7]
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // setContainedBinding registers the included binding as a child of this one, so its
        // rebinds are driven from this binding.
        ViewDataBinding actionFooter = this.actionFooterBinding;
        if (actionFooter != null) {
            setContainedBinding(actionFooter);
        }
        this.leftLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.summaryLayout2 = (FrameLayout) bindings[1];
        this.summaryLayout2.setTag(null);
        this.summaryFooterBinding = (ActivityxBuyMspropertylistgallerySummaryFooterBinding) bindings[5];
        if (this.summaryFooterBinding != null) {
            setContainedBinding(this.summaryFooterBinding);
        }
        this.summaryLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit; both included bindings are also invalidated so the
                // whole tree is bound again.
                mDirtyFlags = 0x40L;
        }
        this.summaryFooterBinding.invalidateAll();
        this.actionFooterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either included binding also counts, so callers need not query the
            // children themselves.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (summaryFooterBinding.hasPendingBindings()) {
            return true;
        }
        if (actionFooterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setActionFooterVariable(MsPropertyListGalleryActivity.ActionFooterVariable ActionFooterVariable) {
        // Dirty bits: action footer change 0x1, item listener 0x2, footer listener 0x4, summary
        // 0x8, page listener 0x10, action footer variable 0x20.
        this.actionFooterVariable = ActionFooterVariable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setPageClickListener(View.OnClickListener PageClickListener) {
        // The cast throws ClassCastException if the listener is not a
        // MsPropertyListGalleryClickListener; the item and footer setters below need a
        // MsPropertyListGalleryPageClickListener in the same way.
        this.pageClickListener = (MsPropertyListGalleryClickListener) PageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(228);
        requestRebind();
    }
    @Override
    public final void setItemClickListener(View.OnClickListener ItemClickListener) {
        this.itemClickListener = (MsPropertyListGalleryPageClickListener) ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(266);
        requestRebind();
    }
    @Override
    public final void setFooterClickListener(View.OnClickListener FooterClickListener) {
        this.footerClickListener = (MsPropertyListGalleryPageClickListener) FooterClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(277);
        requestRebind();
    }
    @Override
    public final void setSummaryVariable(MsPropertyListGalleryActivity.SummaryVariable SummaryVariable) {
        this.summaryVariable = SummaryVariable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(370);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed action footer binding; no other field id is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeActionFooter((ActivityxBuyMspropertylistgalleryActionFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionFooter(ActivityxBuyMspropertylistgalleryActionFooterBinding ActionFooter, int fieldId) {
        // Only field id 0 sets bit 0x1; returning true tells the base class the change was taken,
        // which leads to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock so that setters called during the
            // pass mark the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MsPropertyListGalleryPageClickListener itemClickListener = this.itemClickListener;
        MsPropertyListGalleryPageClickListener footerClickListener = this.footerClickListener;
        MsPropertyListGalleryActivity.SummaryVariable summaryVariable = this.summaryVariable;
        MsPropertyListGalleryClickListener pageClickListener = this.pageClickListener;
        MsPropertyListGalleryActivity.ActionFooterVariable actionFooterVariable = this.actionFooterVariable;
        // Each mask joins one variable's bit with 0x40, so a variable is applied when it changed
        // or on a full rebind. Example: after setSummaryVariable, dirtyFlags 0x8 gives
        // summaryFlags 0x8 while the other three masks give 0.
        long itemClickFlags = 0x42L & dirtyFlags;
        long footerClickFlags = 0x44L & dirtyFlags;
        long summaryFlags = 0x48L & dirtyFlags;
        long pageClickFlags = 0x50L & dirtyFlags;
        // 0x60 is the action footer variable's bit or a full rebind; the value is handed to the
        // included binding, which marks its own flags.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.actionFooterBinding.setActionFooterVariable(actionFooterVariable);
        }
        if (pageClickFlags != 0L) {
            // The page listener goes to slot 1 through mBindingComponent.getSuumoBindingAdapterImpl(), while the item and footer listeners
            // are set directly on their views.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.summaryLayout2, pageClickListener);
        }
        if (summaryFlags != 0L) {
            this.summaryFooterBinding.setSummaryVariable(summaryVariable);
        }
        // The item and footer listeners are set even when null, which replaces any earlier
        // listener on the view.
        if (itemClickFlags != 0L) {
            this.summaryLayout.setOnClickListener(itemClickListener);
        }
        if (footerClickFlags != 0L) {
            this.footerLayout.setOnClickListener(footerClickListener);
        }
        // The children run after their variables have been pushed above, so they bind the new
        // values in this same pass.
        executeBindingsOn(summaryFooterBinding);
        executeBindingsOn(actionFooterBinding);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

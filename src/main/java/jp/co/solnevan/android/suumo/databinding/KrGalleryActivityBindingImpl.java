/*
 * Wires the gallery screen's navigation, share, page, action and back controls, and the
 * flag-driven visibility of the page control. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * reruns only the blocks whose mask meets them. Every mask includes 0x80, the bit invalidateAll
 * sets, so construction and full invalidation apply everything. Back and next get plain
 * setOnClickListener calls, while the rest go through the component's adapter.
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
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public class KrGalleryActivityBindingImpl extends KrGalleryActivityBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 7 to 13, after the root in slot 0 and the tagged views in
        // slots 1 to 6.
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.navigation_layout, 8);
        sViewsWithIds.put(R.id.page_CardView, 9);
        sViewsWithIds.put(R.id.page_TextView, 10);
        sViewsWithIds.put(R.id.footer_layout, 11);
        sViewsWithIds.put(R.id.specView, 12);
        sViewsWithIds.put(R.id.action_footer_layout, 13);
    }
    // views
    public final FrameLayout mboundView1;
    public final FrameLayout mboundView5;
    public final FrameLayout mboundView6;

    public KrGalleryActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Fourteen slots, 0 to 13: the highest id-mapped slot plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private KrGalleryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 are tagged views that also become the base class's nextButton,
        // backButton and actionButton fields. That is why their tags are cleared below through
        // those fields.
        super(bindingComponent, root
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[3]
            , (CardView) bindings[9]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (OdanGallerySpecView) bindings[12]
            , (MylistGalleryViewPager) bindings[7]
            );
        // the adapters used in executeBindings come from the binding component
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones before this body ran. invalidateAll
        // narrows it to 0x80, which every mask in executeBindings contains.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids route to typed setters; each id appears once, so the order of checks does not
        // matter, and an unmatched id returns false.
        if (143 == variableId) {
            setPrevClickListener((View.OnClickListener) variable);
        }
        else if (150 == variableId) {
            setShareClickListener((View.OnClickListener) variable);
        }
        else if (158 == variableId) {
            setPageClickListener((View.OnClickListener) variable);
        }
        else if (175 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        }
        else if (185 == variableId) {
            setNextClickListener((View.OnClickListener) variable);
        }
        else if (196 == variableId) {
            setActionClickListener((View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPrevClickListener(View.OnClickListener PrevClickListener) {
        this.mPrevClickListener = PrevClickListener;
        synchronized(this) {
            // Bit numbers do not follow declaration order: back is 0x1, share 0x2, next 0x4, prev
            // 0x8, page 0x10, action 0x20 and flag 0x40.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public final void setShareClickListener(View.OnClickListener ShareClickListener) {
        this.mShareClickListener = ShareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    @Override
    public final void setPageClickListener(View.OnClickListener PageClickListener) {
        this.mPageClickListener = PageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public final void setBackClickListener(View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public final void setNextClickListener(View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    @Override
    public final void setActionClickListener(View.OnClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public final void setFlag(Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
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
            // Because clearing happens inside the lock, a setter that runs after this point keeps
            // its bit, so hasPendingBindings reports it and a later pass applies it.
            mDirtyFlags = 0;
        }
        View.OnClickListener backClickListener = mBackClickListener;
        View.OnClickListener shareClickListener = mShareClickListener;
        View.OnClickListener nextClickListener = mNextClickListener;
        View.OnClickListener prevClickListener = mPrevClickListener;
        View.OnClickListener pageClickListener = mPageClickListener;
        View.OnClickListener actionClickListener = mActionClickListener;
        Boolean flag = mFlag;

        // Example: after only setFlag, the snapshot is 0x40. Since 0x40 & 0xc0 is nonzero, setGone
        // runs. Since 0x40 & 0x88, 0x90, 0x82, 0x81, 0x84 and 0xa0 are all zero, no listener is
        // reapplied.
        if ((dirtyFlags & 0x88L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, prevClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The boxed flag is passed as it stands, null included.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView5, flag);
        }
        // mboundView5 receives both the flag-driven visibility and the page listener; the two
        // masks are independent, so changing one does not reapply the other.
        if ((dirtyFlags & 0x90L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView5, pageClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView6, shareClickListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Back and next use the view's own setOnClickListener, so a null listener removes any
            // previous one.
            this.backButton.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.nextButton.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The action listener goes through the adapter onto actionButton, the field that came
            // from slot 4.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionButton, actionClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): shareClickListener
        flag 2 (0x4L): nextClickListener
        flag 3 (0x8L): prevClickListener
        flag 4 (0x10L): pageClickListener
        flag 5 (0x20L): actionClickListener
        flag 6 (0x40L): flag
        flag 7 (0x80L): null
    flag mapping end*/
}

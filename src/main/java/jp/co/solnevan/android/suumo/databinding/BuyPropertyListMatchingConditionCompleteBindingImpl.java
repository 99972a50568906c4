/*
 * Binds a completion flag and two click listeners onto a layout with a header row and a button.
 * Each setter stores its value, sets one bit (complete 0x1, button listener 0x2, header listener
 * 0x4) and requests a rebind. The constructor calls invalidateAll, so the first pass applies
 * everything through bit 0x8. executeBindings turns the flag into the header row's visibility and
 * attaches each listener only when its bit or 0x8 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.MatchingConditionCompleteClickListener;

public class BuyPropertyListMatchingConditionCompleteBindingImpl extends BuyPropertyListMatchingConditionCompleteBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two ids map to indexes 3 and 4; index 3 becomes iconView, while the view at index
        // 4 is collected but not stored.
        sViewsWithIds.put(R.id.buy_krpropertymap_bus_button, 3);
        sViewsWithIds.put(R.id.fragment_buy_buypropertylist_ms_listitem_header_layout, 4);
    }
    public final LinearLayout headerLayout;
    public final Button completeButton;

    public BuyPropertyListMatchingConditionCompleteBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five views are collected: indexes 0 to 2 by tag, and 3 and 4 by the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BuyPropertyListMatchingConditionCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[0]
            );
        // rootLayout is index 0, the FrameLayout the superclass constructor just assigned, so its
        // tag can be cleared here.
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.completeButton = (Button) bindings[2];
        this.completeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts as all ones; invalidateAll in the constructor replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public final void setComplete(java.lang.Boolean Complete) {
        this.mComplete = Complete;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public final void setHeaderListener(View.OnClickListener HeaderListener) {
        this.mHeaderListener = HeaderListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public final void setButtonListener(MatchingConditionCompleteClickListener ButtonListener) {
        this.mButtonListener = ButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter running during binding sets its bit
            // again for another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean Complete = mComplete;
        MatchingConditionCompleteClickListener ButtonListener = mButtonListener;
        View.OnClickListener HeaderListener = mHeaderListener;
        int completeVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Complete into false.
            boolean androidBooleanComplete = ViewDataBinding.safeUnbox(Complete);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidBooleanComplete) {
                        // Bits 0x20 (true) and 0x10 (false) are set on the local copy only and are
                        // never written back to mDirtyFlags.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 8 is View.GONE
            if(!androidBooleanComplete) {
                    completeVisibility = 8;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc is header listener bit 0x4 plus 0x8.
            this.headerLayout.setOnClickListener(HeaderListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: setComplete(true) gives flags 0x1 and visibility stays 0, which is visible;
            // setComplete(false) or setComplete(null) gives 8, which hides the header row while
            // its listener stays attached.
            this.headerLayout.setVisibility(completeVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa is button listener bit 0x2 plus 0x8; the listener is passed to
            // View.setOnClickListener, so its type must be usable as one.
            this.completeButton.setOnClickListener(ButtonListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): complete
        flag 1 (0x2L): buttonListener
        flag 2 (0x4L): headerListener
        flag 3 (0x8L): null
        flag 4 (0x10L): complete is false
        flag 5 (0x20L): complete is true
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

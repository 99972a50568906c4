/*
 * Binds a layout whose only data-driven work is attaching one click listener to an inner
 * FrameLayout. The public constructor finds the views with mapBindings, stores them and marks
 * everything dirty. setClickListener stores a listener and sets its own dirty bit.
 * executeBindings, reached after requestRebind, takes and clears the bits under the object lock
 * and reattaches the listener when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsInputQuestionOneAnswerPropertyNameViewBindingImpl extends MsInputQuestionOneAnswerPropertyNameViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.single_property_textView, 2);
        sViewsWithIds.put(R.id.list_property_layout, 3);
        sViewsWithIds.put(R.id.count_layout, 4);
        sViewsWithIds.put(R.id.count_textView, 5);
        sViewsWithIds.put(R.id.arrow_imageView, 6);
    }
    public final FrameLayout mboundView1;

    public MsInputQuestionOneAnswerPropertyNameViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seven slots cover indices 0 to 6: the root in slot 0, mboundView1 in slot 1 and the id
        // table's views in slots 2 to 6. A view of the wrong type in any slot throws
        // ClassCastException in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MsInputQuestionOneAnswerPropertyNameViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        ((NonMultipleLinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass attaches the listener even while it is still null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // A listener that is not a ViewClickListener throws ClassCastException here, before any
        // flag changes. Null is accepted, and the next pass then passes null to setOnClickListener
        // on the FrameLayout.
        this.premiumSheetView = (ViewClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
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
            // Copying and clearing in one locked step means a bit set by a setter during this pass
            // stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener premiumSheetView = this.premiumSheetView;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, and after
        // setClickListener alone they are 0x1; 0x2 & 0x3 and 0x1 & 0x3 are both nonzero, so the
        // listener is applied either way.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(premiumSheetView);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): premiumSheetView
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds the welcome tutorial screen's start and skip listeners: start goes to the button in slot
 * 1, skip to the text in slot 2. Each setter casts and stores its listener, raises its bit and
 * asks for a rebind; executeBindings resets only the view whose bit, or the full bit 0x4, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

import tutorial.TutorialWelcomeClickListener;

public class TutorialWelcomeFragmentBindingImpl extends TutorialWelcomeFragmentBinding  {

    /**
     * linearLayout2 is looked up by id into slot 3 because it has no binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 3);
    }
    // views
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final TextView mboundView2;

    public TutorialWelcomeFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: 0 root, 1 button, 2 text, 3 the container found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TutorialWelcomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // the container has no binding; its cast only checks the view type
        LinearLayout layout = (LinearLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets only 0x4 so the first pass attaches both listeners even if no setter has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 has no variable; 0x1 is the start listener and 0x2 the skip listener.
                mDirtyFlags = 0x4L;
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
    public final void setSkipClickListener(@Nullable View.OnClickListener SkipClickListener) {
        // Only a TutorialWelcomeClickListener or null passes the cast; any other listener throws
        // ClassCastException before the flag is raised.
        this.mSkipClickListener = (TutorialWelcomeClickListener) SkipClickListener;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the skip text.
            mDirtyFlags |= 0x2L;
        }
        // Notifies variable id 310 before scheduling the rebind.
        notifyPropertyChanged(310);
        super.requestRebind();
    }
    @Override
    public final void setStartClickListener(@Nullable View.OnClickListener StartClickListener) {
        // Same cast rule as the skip setter; a plain View.OnClickListener is rejected here.
        this.mStartClickListener = (TutorialWelcomeClickListener) StartClickListener;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the start button.
            mDirtyFlags |= 0x1L;
        }
        // Notifies variable id 266 before scheduling the rebind.
        notifyPropertyChanged(266);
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
            // Taking and clearing the flags in one locked step keeps a bit set by a concurrent
            // setter for the next pass.
            mDirtyFlags = 0;
        }
        TutorialWelcomeClickListener startClickListener = mStartClickListener;
        TutorialWelcomeClickListener skipClickListener = mSkipClickListener;
        // Example: after only setStartClickListener the flags are 0x1 and 0x1 & 0x5 is nonzero, so
        // the button gets the new listener while 0x1 & 0x6 is 0 and the skip text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(startClickListener);
        }
        // 0x6 is the skip bit or the full bit.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(skipClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startClickListener
        flag 1 (0x2L): skipClickListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

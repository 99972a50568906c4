/*
 * Binds the mylist layout's single variable. setClickListener stores the listener, sets bit 0x1
 * and requests a rebind. executeBindings attaches it to textView when 0x1 or the all bit 0x2 is
 * set. The views arrive already found, and the constructor never calls invalidateAll, so
 * mDirtyFlags starts at 0 and nothing is bound until a setter or invalidateAll runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;

public class PersonalizeMylistViewBindingImpl extends PersonalizeMylistViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public PersonalizeMylistViewBindingImpl(View root, TextView textView, DataBindingComponent bindingComponent,
            RecyclerView recyclerView) {
        super(root, textView, bindingComponent, recyclerView);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns the all bit; mask 0x3 in executeBindings includes it.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The cast throws ClassCastException for a listener that is not a
        // PersonalizeClickListener; null passes through.
        this.mClickListener = (PersonalizeClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(307);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen under the lock, so a setter called during the pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalizeClickListener iVarMClickListenerJpCoRecruitAndroidSuumoLegacyUiPersonalizeClickListener = mClickListener;

        // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x3 is non-zero, so the
        // current listener is set again even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textView.setOnClickListener(iVarMClickListenerJpCoRecruitAndroidSuumoLegacyUiPersonalizeClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

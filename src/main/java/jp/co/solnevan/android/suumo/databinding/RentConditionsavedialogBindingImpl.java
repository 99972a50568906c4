/*
 * Binds the text variable into messageText. setText stores the value, sets dirty bit 0x1, notifies
 * property listeners with id 33 and schedules a rebind. invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and writes mText to messageText when
 * either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class RentConditionsavedialogBindingImpl extends RentConditionsavedialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero at construction because the constructor does not invalidate, so messageText keeps its
     * layout text until setText or invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        // Only the close view is listed, at slot 2. The card, container and message views arrive
        // through the constructor.
        sViewsWithIds.put(R.id.closeView, 2);
    }

    public RentConditionsavedialogBindingImpl(DataBindingComponent bindingComponent, View root, CardView cardView,
            LinearLayout containerLayout, TextView messageText) {
        super(bindingComponent, root, cardView, containerLayout, messageText);
        setRootTag(root);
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
    public final void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mText;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null mText is passed on as it is. For example, invalidateAll before any setText
            // binds null into messageText.
            TextViewBindingAdapter.setText(this.messageText, text);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

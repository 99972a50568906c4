/*
 * Concrete binding for the matching-condition row. The constructor maps the layout's views into
 * slots, keeps the card and text view, and schedules a full bind. Each setter stores a value,
 * marks one dirty bit (0x1 listener, 0x2 text) and requests a rebind. executeBindings takes and
 * clears the bits under a lock and writes only the views whose bits are set.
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
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class KrPersonalizeTopMatchingConditionViewBindingImpl extends KrPersonalizeTopMatchingConditionViewBinding {

    /**
     * View ids with no binding expression, keyed to their slot in the bindings array; slots 0 to 2
     * hold the root, the card and the text view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_icon, 3);
        sViewsWithIds.put(R.id.condition, 4);
        sViewsWithIds.put(R.id.condition_arrow, 5);
    }
    public final CardView cardView;

    public final TextView conditionTextView;

    public long mDirtyFlags = -1L;

    public KrPersonalizeTopMatchingConditionViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private KrPersonalizeTopMatchingConditionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.conditionTextView = (android.widget.TextView) bindings[2];
        this.conditionTextView.setTag(null);
        setRootTag(root);
        // Every binding starts pending, so the first executeBindings writes both the listener and
        // the text even if no setter has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough because both masks in
                // executeBindings include it.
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public final void setConditionText(String ConditionText) {
        this.mConditionText = ConditionText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(357);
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
            // Copying and zeroing under the lock means a setter that runs during binding sets its
            // bit afresh and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        java.lang.String conditionText = mConditionText;

        // 0x5 is a new listener or full invalidation. For example, after only setConditionText the
        // flags are 0x2, this test fails and the card's listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.conditionTextView, conditionText);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

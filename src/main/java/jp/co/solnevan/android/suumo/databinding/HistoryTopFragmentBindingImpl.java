/*
 * Applies the history top screen's visibility flags and click listeners to its views. Each setter
 * stores a value, sets its own bit in mDirtyFlags under the object lock, notifies property
 * callbacks and requests a rebind; executeBindings then takes and clears the flags and updates
 * only the views whose bit, or the invalidate-all bit 7, is set. Visibility and the title click go
 * through the project binding adapter, while the submit button's listener is set directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;

public class HistoryTopFragmentBindingImpl extends HistoryTopFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: bottom, 1: footer, 2: odan top, 3: title listener,
    // 4: error, 5: list, 6: submit listener, 7: invalidate all
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.historytop_footer_layout, 8);
        sViewsWithIds.put(R.id.history_historytop_error_layout, 9);
        sViewsWithIds.put(R.id.inspection_view, 10);
    }

    public HistoryTopFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout footerLayout, ScrollView scrollView, ListView listView, TextView titleTextView,
            Button submitButton, OdanButtonsView odanButtons, LinearLayout errorLayout,
            OdanButtonsView odanButtonsBottom, InspectionView inspectionView) {
        super(bindingComponent, root, footerLayout, scrollView, listView, titleTextView, submitButton,
                odanButtons, errorLayout, odanButtonsBottom, inspectionView);
        // Ending in invalidateAll makes the first rebind push every stored value, null included,
        // to its view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 7 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
    public final void setFooterVisible(Boolean footerVisible) {
        // The value is stored before its bit is set, so any pass that sees the bit finds the new
        // value.
        this.mFooterVisible = footerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The number is the property id handed to registered property-change callbacks; each
        // setter passes its own id.
        notifyPropertyChanged(47);
        // requestRebind queues a rebind instead of binding at once, so several setters called
        // together share one pass.
        requestRebind();
    }

    @Override
    public final void setOdanTopVisible(Boolean odanTopVisible) {
        this.mOdanTopVisible = odanTopVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public final void setErrorVisible(Boolean errorVisible) {
        this.mErrorVisible = errorVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void setBottomVisible(Boolean bottomVisible) {
        this.mBottomVisible = bottomVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    public final void setListVisible(Boolean listVisible) {
        this.mListVisible = listVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(105);
        requestRebind();
    }

    @Override
    public final void setTitleListener(HistoryTopClickListener titleListener) {
        this.mTitleListener = titleListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(286);
        requestRebind();
    }

    @Override
    public final void setSubmitListener(View.OnClickListener submitListener) {
        this.mSubmitListener = submitListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(293);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and requests another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied to locals once, so every view in this pass sees the same values.
        Boolean bottomVisible = mBottomVisible;
        Boolean footerVisible = mFooterVisible;
        Boolean odanTopVisible = mOdanTopVisible;
        HistoryTopClickListener titleListener = mTitleListener;
        Boolean errorVisible = mErrorVisible;
        Boolean listVisible = mListVisible;
        View.OnClickListener submitListener = mSubmitListener;

        // Each mask is one value bit plus bit 7; for example, after setFooterVisible alone the
        // flags are 0x2, so 0x2 & 0x82 is nonzero and the footer is updated, while 0x2 & 0xa0 is
        // zero and the list is left alone.
        if ((dirtyFlags & 0x82L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.footerLayout, footerVisible);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.listView, listVisible);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.titleTextView, titleListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Set directly on the button, so a null submitListener removes any earlier handler.
            this.submitButton.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.odanButtons, odanTopVisible);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.errorLayout, errorVisible);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The bottom buttons follow their own flag, separate from the top buttons that
            // odanTopVisible drives.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.odanButtonsBottom, bottomVisible);
        }
    }

  /**
   * Values must go through the typed setters above, since only they set the dirty bits that
   * executeBindings reads.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds a MapRow to a card. setMapRow stores the row and raises bit 1 of mDirtyFlags, and
 * invalidateAll replaces the flags with bit 2. executeBindings reads and clears them under the
 * lock, then writes the row's body into mboundView1 and passes its map-button flag to setVisible
 * on the card.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;

public class CalsaDexInfoTableMapRowBindingImpl extends CalsaDexInfoTableMapRowBinding  {
    /**
     * -1 has every bit set, so the first binding pass runs even if setMapRow is never called.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    public CalsaDexInfoTableMapRowBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CalsaDexInfoTableMapRowBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[2]);
        // executeBindings calls getSuumoBindingAdapterImpl on the component, so a null component
        // fails here instead of on the first pass.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.cardView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setMapRow(CalsaDexInfoTable.MapRow mapRow) {
        this.mMapRow = mapRow;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(350);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked block means a racing setMapRow either lands
            // before the snapshot or raises the flag again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CalsaDexInfoTable.MapRow mapRow = this.mMapRow;
        String mapRowBody = null;
        boolean mapRowIsMapButtonGone = false;

        // Mask 3 covers both bits: 1 after setMapRow, 2 after invalidateAll, or 3 from the -1
        // start value.
        if ((dirtyFlags & 3L) != 0L) {
            // A null row leaves the body null and the flag false, so the text is cleared and
            // setVisible receives false.
            if (mapRow != null) {
                mapRowIsMapButtonGone = mapRow.isMapButtonGone();
                mapRowBody = mapRow.getBody();
            }

            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.cardView, mapRowIsMapButtonGone);
            TextViewBindingAdapter.setText(this.mboundView1, mapRowBody);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Concrete binding for the room-map screen. No view has a bound expression, so it keeps only a
 * single pending bit, which invalidateAll sets and executeBindings clears.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.legacy.ui.SelectableImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.view.MsRoomMapZoomLayout;

public class MsRoomMapActivityBindingImpl extends MsRoomMapActivityBinding {
    /**
     * Nine views with ids occupy slots 1 to 9: group select is slot 2 and condition is slot 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(jp.co.solnevan.android.suumo.R.id.content_layout, 1);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.group_select_button, 2);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.condition_button, 3);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.ruler_x_layout, 4);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.ruler_y_layout, 5);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.zoom_layout, 6);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.zoom_button_layout, 7);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.wide_imageView, 8);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.narrow_imageView, 9);
    }

    /**
     * The parameter named zoomOutButton is passed first to the superclass and therefore becomes
     * conditionButton there.
     */
    public MsRoomMapActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Button zoomOutButton, LinearLayout contentLayout, Button groupSelectButton,
            SelectableImageView wideImageView, LinearLayout rulerXLayout, LinearLayout rulerYLayout,
            SelectableImageView narrowImageView, LinearLayout zoomButtonLayout, MsRoomMapZoomLayout zoomLayout) {
        super(bindingComponent, root, zoomOutButton, contentLayout, groupSelectButton, wideImageView, rulerXLayout,
                rulerYLayout, narrowImageView, zoomButtonLayout, zoomLayout);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the pending bit is cleared, because there is nothing to bind.
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, so assigning it marks the binding dirty.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock the other methods use, so a concurrent
            // invalidateAll is seen whole.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so every change notice returns false.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

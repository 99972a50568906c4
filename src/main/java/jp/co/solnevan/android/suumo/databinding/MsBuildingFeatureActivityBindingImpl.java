/*
 * Binding with no variables: the views are supplied to the constructor, and the dirty-flag methods
 * only track whether a pass has been requested. invalidateAll sets bit 0x1 and asks for a rebind,
 * and executeBindings only clears the bits, so it never writes to any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public class MsBuildingFeatureActivityBindingImpl extends MsBuildingFeatureActivityBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.content_layout, 2);
        VIEWS_WITH_IDS.put(R.id.columnsView, 3);
        VIEWS_WITH_IDS.put(R.id.photoGridView, 4);
        VIEWS_WITH_IDS.put(R.id.action_layout, 5);
        VIEWS_WITH_IDS.put(R.id.charm, 6);
        VIEWS_WITH_IDS.put(R.id.footer_layout, 7);
    }

    /**
     * Starts at 0, and the constructor does not invalidate, so hasPendingBindings stays false
     * until invalidateAll is called.
     */
    public long dirtyFlags;

    public MsBuildingFeatureActivityBindingImpl(DataBindingComponent bindingComponent, View root, MsPropertyDetailSubActionView actionView, FrameLayout contentLayout, MsColumnsView columnsView, MsPropertyDetailSubFooterView footerView, MsPhotoGridView photoGridView, Toolbar toolbar) {
        super(bindingComponent, root, actionView, contentLayout, columnsView, footerView, photoGridView, toolbar);
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }








    @Override
    public final void executeBindings() {
        // The reset still runs under the lock, so hasPendingBindings, which reads under the same
        // lock, sees a consistent value.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

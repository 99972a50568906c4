/*
 * Binds a layout holding a toolbar and a web view that has no variables or expressions, so the
 * binding only tracks whether a rebind was asked for. invalidateAll sets one dirty bit,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;

public class RentPanoramaBindingImpl extends RentPanoramaBinding  {

    @SuppressWarnings("unused")
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives the toolbar id slot 1 and the web view id slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    /**
     * invalidateAll is not called here, so mDirtyFlags starts at 0 and hasPendingBindings stays
     * false until something requests a rebind.
     */
    public RentPanoramaBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar, SuumoWebView webView) {
        super(bindingComponent, root, toolbar, webView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the single bit makes hasPendingBindings return true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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

/*
 * Binds no variables. Its dirty mask has one bit, which invalidateAll sets and executeBindings
 * clears without touching any view. sViewsWithIds maps the header and web view ids to binding
 * indexes 1 and 2. The constructor receives views that are already found, so the mask stays at
 * zero until invalidateAll runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;

public class MsPriceMailPermissionActivityBindingImpl extends MsPriceMailPermissionActivityBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public MsPriceMailPermissionActivityBindingImpl(DataBindingComponent bindingComponent, View root, HeaderView headerView, SuumoWebView webView) {
        super(bindingComponent, root, headerView, webView);
        // Tags the root view with this binding so the root can be matched back to it later.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so setting it is the same as marking
                // everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock as the writes in invalidateAll and
            // executeBindings, so it sees the latest completed write.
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
            // Clearing the mask is the whole pass, so hasPendingBindings returns false afterwards
            // until the next invalidateAll.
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

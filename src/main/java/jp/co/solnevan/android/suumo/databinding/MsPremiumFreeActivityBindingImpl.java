/*
 * Completes the binding for the same screen with no variables: the constructor only passes the
 * views up and tags the root. The single dirty bit exists just to mark a pending pass;
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public class MsPremiumFreeActivityBindingImpl extends MsPremiumFreeActivityBinding  {

    /**
     * Pairs eight layout view ids with slot numbers 1 to 8; the progressbar id has a slot but no
     * matching view among the constructor's parameters.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.progressbar, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.footer_layout, 4);
        sViewsWithIds.put(R.id.note_textView, 5);
        sViewsWithIds.put(R.id.suggest_textView, 6);
        sViewsWithIds.put(R.id.spaceView, 7);
        sViewsWithIds.put(R.id.buttonsView, 8);
    }

    public MsPremiumFreeActivityBindingImpl(DataBindingComponent bindingComponent, View root, MsButtonsView buttonsView,
            LinearLayout footerLayout, HeaderView headerView, TextView noteTextView, Space spaceView,
            TextView suggestTextView, WebView webView) {
        super(bindingComponent, root, buttonsView, footerLayout, headerView, noteTextView, spaceView, suggestTextView,
                webView);
        // Stores this binding on the root view so the data binding library can later find the
        // binding from that root.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Clearing the flag is the whole pass, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Concrete binding for the article screen; it takes its five views from the caller and binds no
 * data. Dirty tracking is a single bit that invalidateAll sets and executeBindings clears. The
 * constructor does not set it, so a new binding has no pending bindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public class KrPremiumArticleActivityBindingImpl extends KrPremiumArticleActivityBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Associates five layout view ids with indexes 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticle_footer, 1);
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticle_headerview, 2);
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticle_haeder_border, 3);
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticle_webview, 4);
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticle_progressbar, 5);
    }

    public KrPremiumArticleActivityBindingImpl(DataBindingComponent bindingComponent, View root, View footerView,
            View headerBorderView, HeaderView headerView, ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, footerView, headerBorderView, headerView, progressBar, webView);
        // Links this binding to root without scheduling a pass.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the only defined bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Only invalidateAll sets a bit, since the class has no variable setters.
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
            // Clears the bit without writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

/*
 * Binds the reservation web view screen, whose layout has no binding expressions, so no data is
 * ever copied into views. The views arrive through the constructor. A single dirty bit lets the
 * data binding runtime ask whether a pass is pending: invalidateAll sets it and requests a rebind,
 * executeBindings only clears it, and no setter or field change ever sets it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailReservationWebViewBindingImpl extends KrPropertyDetailReservationWebViewBinding {

    // View ids without binding expressions, mapped to their index in the bound views array
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.ui_headerview_toolbar, 1);
        viewIdIndexMap.put(R.id.ui_buy_krpropertydetail_krpropertydetailreservation_haeder_border, 2);
        viewIdIndexMap.put(R.id.suumowebview_input_root, 3);
        viewIdIndexMap.put(R.id.ui_buy_krpropertydetail_krpropertydetailreservation_webview_layout, 4);
        viewIdIndexMap.put(R.id.ui_buy_krpropertydetail_krpropertydetailreservation_webview, 5);
        viewIdIndexMap.put(R.id.progressbar, 6);
    }
    // Bit 0: full rebind requested
    public long dirtyFlags;

    /**
     * The views are passed in rather than mapped from the root, and dirtyFlags stays at 0 here, so
     * hasPendingBindings is false until invalidateAll runs.
     */
    public KrPropertyDetailReservationWebViewBindingImpl(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, View headerBorder, WebView webView, Toolbar toolbar) {
        super(bindingComponent, root, progressBar, headerBorder, webView, toolbar);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only resets the bit, so hasPendingBindings
            // reads false right after it.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The rebind is requested after the bit is set, so the pass it schedules finds the flag at
        // 1 and clears it.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so no change can set a dirty bit.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

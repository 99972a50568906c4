/*
 * Binds a report title's view data to two text views, the title to titleText and midashi to
 * subtitleText. setViewData stores the data, sets dirty bit 0 and requests a rebind.
 * executeBindings reads and clears the bits under the lock, then sets both texts together. The
 * constructor maps the tagged views and calls invalidateAll, so both texts are set once even
 * before any data arrives.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportTitleView;

public class KrPremiumArticleReportTitleViewBindingImpl extends KrPremiumArticleReportTitleViewBinding  {

    // views
    public final TextView titleText;
    public final TextView subtitleText;

    public KrPremiumArticleReportTitleViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has three slots: 0 is the root LinearLayout, 1 is titleText and 2 is
        // subtitleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private KrPremiumArticleReportTitleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit, and mask 0x3 in executeBindings treats it the same
                // as a view data change.
                mDirtyFlags = 0x2L;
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
    public final void setViewData(KrPremiumArticleReportTitleView.ViewData ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewDataTitle = null;
        String viewDataMidashi = null;
        KrPremiumArticleReportTitleView.ViewData viewData = mViewData;

        // Both strings are read from the stored object only here. onFieldChange always returns
        // false, so changes inside the data object show only after another setViewData or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewData != null) {
                    // read viewData.title
                    viewDataTitle = viewData.getTitle();
                    // read viewData.midashi
                    viewDataMidashi = viewData.getMidashi();
                }
        }
        // With null view data both texts are set to null, clearing whatever was shown before.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewDataTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewDataMidashi);
        }
    }
    // dirty flag: bit 0 = view data changed, bit 1 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

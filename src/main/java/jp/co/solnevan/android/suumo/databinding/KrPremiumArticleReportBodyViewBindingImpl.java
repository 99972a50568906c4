/*
 * Binds a report body's view data to one text view: setViewData stores the data, sets dirty bit 0
 * and asks for a rebind, and executeBindings later copies the honbun string into bodyText. The
 * constructor maps the layout's tagged views, clears their tags and calls invalidateAll, so the
 * first pass always runs. Dirty bits are read and cleared under the object's lock, so a setter
 * called during a pass marks the binding dirty again for the next one.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportBodyView;

public class KrPremiumArticleReportBodyViewBindingImpl extends KrPremiumArticleReportBodyViewBinding  {

    // views
    public final TextView bodyText;

    public KrPremiumArticleReportBodyViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the layout's tagged views into a two-slot array: slot 0 is the root
        // LinearLayout and slot 1 is the body TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private KrPremiumArticleReportBodyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.bodyText = (TextView) bindings[1];
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setViewData(KrPremiumArticleReportBodyView.ViewData ViewData) {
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
        KrPremiumArticleReportBodyView.ViewData viewData = this.mViewData;
        String viewDataHonbun = null;

        // Mask 0x3 fires on either bit. After setViewData alone the flags are 0x1, and 0x1 & 0x3
        // is nonzero, so the text is reread. With null view data the text is set to null, which
        // clears the view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewData != null) {
                    // read viewData.honbun
                    viewDataHonbun = viewData.getHonbun();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, viewDataHonbun);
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

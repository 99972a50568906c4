/*
 * Binds one report image row: the caption goes to titleView, and the index, image source and empty
 * flags go to imageView, whose click listener is the dispatcher. Each setter ORs in its own dirty
 * bit and requests a rebind. executeBindings snapshots and clears the bits under the lock, then
 * touches only the views whose inputs changed. The constructor calls invalidateAll, so the first
 * pass applies every value, with defaults when nothing has been set.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportImageView;

public class KrPremiumArticleReportImageViewBindingImpl extends KrPremiumArticleReportImageViewBinding  {

    public KrPremiumArticleReportImageViewBindingImpl(View root, ImageView imageView, TextView titleView,
            DataBindingComponent bindingComponent) {
        super(root, imageView, titleView, bindingComponent);
        // The root is marked as owned by this binding before the first full pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 is covered by both masks in executeBindings, 0x5 and 0x6, so a full rebind
                // reapplies both the data and the listener.
                mDirtyFlags = 0x4L;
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
    public final void setViewData(KrPremiumArticleReportImageView.ViewData ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast requires a ClickDispatcher or null. Any other View.OnClickListener makes it
        // throw ClassCastException.
        this.mClickListener = (ClickDispatcher) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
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
        String viewDataCaption = null;
        int viewDataExtra = 0;
        String viewDataImageSource = null;
        boolean viewDataImageEmpty = false;
        KrPremiumArticleReportImageView.ViewData viewData = mViewData;
        boolean viewDataCaptionEmpty = false;
        ClickDispatcher clickListener = mClickListener;

        // Example: after only setClickListener the flags are 0x2, and 0x2 & 0x5 is 0, so the data
        // is not reread and only the listener is reattached below. With null view data the caption
        // and source stay null, the index stays 0 and both empty flags stay false.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewData != null) {
                    // read viewData.caption
                    viewDataCaption = viewData.getCaption();
                    // read viewData.index
                    viewDataExtra = viewData.getIndex();
                    // read viewData.imageSource
                    viewDataImageSource = viewData.getImageSource();
                    // read viewData.imageEmpty
                    viewDataImageEmpty = viewData.getImageEmpty();
                    // read viewData.captionEmpty
                    viewDataCaptionEmpty = viewData.getCaptionEmpty();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.titleView, viewDataCaptionEmpty);
            TextViewBindingAdapter.setText(this.titleView, viewDataCaption);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.imageView, viewDataImageEmpty);
            // Replaces imageView's tag with the boxed index, so the index travels with the view
            // itself.
            this.imageView.setTag(Integer.valueOf(viewDataExtra));
            mBindingComponent.getSuumoBindingAdapterImpl().setSrc(this.imageView, viewDataImageSource, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 means the listener bit or a full rebind. A null dispatcher is set as is.
            this.imageView.setOnClickListener(clickListener);
        }
    }
    // dirty flag: bit 0 = view data, bit 1 = click listener, bit 2 = full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}

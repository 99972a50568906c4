/*
 * Declares the image row binding's two views and its two variables, the view data and a click
 * dispatcher, and leaves the setters to the subclass, which marks them dirty and rebinds.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportImageView;

public abstract class KrPremiumArticleReportImageViewBinding extends ViewDataBinding {
    public KrPremiumArticleReportImageView.ViewData mViewData;
    /**
     * The field is typed ClickDispatcher, but getClickListener returns it as a
     * View.OnClickListener, so the subclass setter has to cast the listener it receives.
     */
    public ClickDispatcher mClickListener;
    public final ImageView imageView;
    public final TextView titleView;

    public KrPremiumArticleReportImageViewBinding(View root, ImageView imageView, TextView titleView,
            DataBindingComponent bindingComponent) {
        // The views come in ready-made from the caller rather than from mapBindings, and a local
        // field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
    }
    public abstract void setViewData(KrPremiumArticleReportImageView.ViewData viewData);
    public abstract void setClickListener(View.OnClickListener clickListener);

    public KrPremiumArticleReportImageView.ViewData getViewData() {
        return mViewData;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}

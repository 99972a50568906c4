/*
 * Declares the binding API for the company-info section of the recommended-property detail. It
 * exposes an image button, a layout, a label and an info table. There are two click-listener
 * variables and a ViewData, each kept in a public field behind an abstract setter that the
 * implementation uses to mark its own dirty bit. The static inflate builds the binding from the
 * section layout with the default component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public abstract class KrRecommendPropertyDetailCompanyInfoSectionBinding extends ViewDataBinding {
    /**
     * Receives mImageButtonClickListener on each bind pass where that listener or a full
     * invalidation is dirty.
     */
    public final ImageButton button;
    /**
     * Receives mLayoutClickListener on each bind pass where that listener or a full invalidation
     * is dirty.
     */
    public final LinearLayout layout;
    public final TextView labelView;
    /**
     * Receives the rows from the ViewData on each bind pass where the data or a full invalidation
     * is dirty.
     */
    public final KrRecommendPropertyDetailInfoTable infoTable;
    public abstract void setLayoutClickListener(View.OnClickListener layoutClickListener);
    public abstract void setImageButtonClickListener(View.OnClickListener imageButtonClickListener);
    public abstract void setData(KrRecommendPropertyDetailCompanyInfoSection.ViewData data);

    /**
     * Null until setLayoutClickListener runs.
     */
    public View.OnClickListener mLayoutClickListener;
    public View.OnClickListener mImageButtonClickListener;
    /**
     * Null until setData runs; a null value makes the table receive null rows.
     */
    public KrRecommendPropertyDetailCompanyInfoSection.ViewData mData;

    /**
     * Zero local fields, so only the setters and invalidateAll trigger a rebind.
     */
    public KrRecommendPropertyDetailCompanyInfoSectionBinding(DataBindingComponent _bindingComponent, View _root
        , ImageButton button, LinearLayout layout, TextView labelView, KrRecommendPropertyDetailInfoTable infoTable) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.layout = layout;
        this.labelView = labelView;
        this.infoTable = infoTable;
    }

    /**
     * Returns the binding for a freshly inflated company-info layout, attached to root only when
     * attachToRoot is true.
     */
    public static KrRecommendPropertyDetailCompanyInfoSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KrRecommendPropertyDetailCompanyInfoSectionBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public View.OnClickListener getLayoutClickListener() {
        return mLayoutClickListener;
    }

    public View.OnClickListener getImageButtonClickListener() {
        return mImageButtonClickListener;
    }

    public KrRecommendPropertyDetailCompanyInfoSection.ViewData getData() {
        return mData;
    }
}

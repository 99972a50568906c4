/*
 * Abstract binding for the feature report section: it keeps the charms headline view as a final
 * field and passes zero to ViewDataBinding, so no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView;

public abstract class MsPropertyDetailFragmentFeatureReportSectionBinding extends ViewDataBinding {
    public final DgMsCharmsArticleHeadlineView charmsView;

    public MsPropertyDetailFragmentFeatureReportSectionBinding(DataBindingComponent _bindingComponent, View _root, DgMsCharmsArticleHeadlineView charmsView) {
        super(_bindingComponent, _root, 0);
        this.charmsView = charmsView;
    }
}

/*
 * Abstract binding for the report section that holds the reports view. It offers a static inflate
 * that builds the binding from the report-section layout resource.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public abstract class MsPropertyDetailReportSectionBinding extends ViewDataBinding {

    // views
    public final jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView reportsView;

    public MsPropertyDetailReportSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView reportsView
        ) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        this.reportsView = reportsView;
    }

    /**
     * Inflates the report-section layout under the given parent and returns its binding;
     * attachToRoot decides whether the new view is added to root, and component is passed through
     * as the binding component.
     */
    public static MsPropertyDetailReportSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id passed here fixes which layout this factory inflates, whatever parent is
        // given.
        return ViewDataBinding.<MsPropertyDetailReportSectionBinding>inflateInternal(inflater, R.layout.fragment_buy_mspropertydetail_report_section, root, attachToRoot, component);
    }
}

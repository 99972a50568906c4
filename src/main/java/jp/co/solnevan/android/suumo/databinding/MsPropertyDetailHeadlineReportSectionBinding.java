/*
 * Abstract binding base exposing one DgMsCharmsArticleHeadlineView from its layout under the field
 * name charmsView, with no observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView;

public abstract class MsPropertyDetailHeadlineReportSectionBinding extends ViewDataBinding {
    public final DgMsCharmsArticleHeadlineView charmsView;

    public MsPropertyDetailHeadlineReportSectionBinding(DataBindingComponent dataBindingComponent, View view, DgMsCharmsArticleHeadlineView dgMsCharmsArticleHeadlineView) {
        super(dataBindingComponent, view, 0);
        // The argument is stored as is; callers reach the view only through charmsView, which is
        // never reassigned.
        this.charmsView = dgMsCharmsArticleHeadlineView;
    }
}

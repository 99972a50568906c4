/*
 * Base binding for a confirmation screen layout. It holds 37 views as public final fields, all
 * assigned once from the constructor argument of the same name. TextViews, LinearLayouts and
 * FrameLayouts make up most of them, alongside three plain Views and the project types
 * ButtonsView, HeaderView and RalvoVelRecommendView. Nothing here binds data or listeners; callers
 * work on the views through these fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public abstract class RalvoVelConfirmActivityBinding extends ViewDataBinding {
    public final TextView addressTextView;
    public final LinearLayout bottomLayout;
    /**
     * budgetBottomSpace, roomLayoutBottomSpace and spaceView are typed as plain View, so only View
     * methods are available on them without a cast.
     */
    public final View budgetBottomSpace;
    public final TextView budgetTextView;
    public final TextView buildingAreaTextView;
    /**
     * buttonsView and underButtonsView share the ButtonsView type, so only their argument position
     * keeps them apart.
     */
    public final ButtonsView buttonsView;
    public final LinearLayout companyInfoBottomLayout;
    public final TextView companyInfoHeaderBottomTextView;
    public final TextView companyInfoHeaderTextView;
    public final LinearLayout companyInfoLayout;
    public final FrameLayout footerLayout;
    public final HeaderView headerView;
    public final TextView inspectionTextView;
    public final TextView kanaTextView;
    public final FrameLayout mailMagazineLayout;
    public final TextView mailMagazineTextView;
    public final TextView mailTextView;
    public final TextView nameTextView;
    public final LinearLayout policyContentsBottomLayout;
    public final LinearLayout policyContentsLayout;
    public final TextView policyHeaderBottomTextView;
    public final TextView policyHeaderTextView;
    public final TextView policyTextView;
    public final FrameLayout priceMailLayout;
    public final LinearLayout propertyLayout;
    public final RalvoVelRecommendView recommendView;
    public final View roomLayoutBottomSpace;
    public final TextView roomLayoutTextView;
    public final TextView rulesBottomTextView;
    public final TextView rulesTextView;
    public final View spaceView;
    public final FrameLayout surveyLayout;
    public final FrameLayout telLayout;
    public final TextView telTextView;
    public final ButtonsView underButtonsView;
    public final TextView zipTextView;
    /**
     * Declared last, out of the name order the other fields follow, and also last in the
     * constructor's parameter list.
     */
    public final LinearLayout inquiryUrlWarningLayout;

    /**
     * Parameters follow the field order, which sorts by name apart from the final
     * inquiryUrlWarningLayout. Many neighbours are TextViews, so swapping two arguments still
     * compiles and points a field at the wrong view. A null argument stays null for the binding's
     * lifetime because every field is final.
     */
    public RalvoVelConfirmActivityBinding(DataBindingComponent bindingComponent, View root, TextView addressTextView, LinearLayout bottomLayout, View budgetBottomSpace, TextView budgetTextView, TextView buildingAreaTextView, ButtonsView buttonsView, LinearLayout companyInfoBottomLayout, TextView companyInfoHeaderBottomTextView, TextView companyInfoHeaderTextView, LinearLayout companyInfoLayout, FrameLayout footerLayout, HeaderView headerView, TextView inspectionTextView, TextView kanaTextView, FrameLayout mailMagazineLayout, TextView mailMagazineTextView, TextView mailTextView, TextView nameTextView, LinearLayout policyContentsBottomLayout, LinearLayout policyContentsLayout, TextView policyHeaderBottomTextView, TextView policyHeaderTextView, TextView policyTextView, FrameLayout priceMailLayout, LinearLayout propertyLayout, RalvoVelRecommendView recommendView, View roomLayoutBottomSpace, TextView roomLayoutTextView, TextView rulesBottomTextView, TextView rulesTextView, View spaceView, FrameLayout surveyLayout, FrameLayout telLayout, TextView telTextView, ButtonsView underButtonsView, TextView zipTextView, LinearLayout inquiryUrlWarningLayout) {
        // A local field count of 0 means this binding registers no observable objects, so
        // onFieldChange has nothing to receive.
        super(bindingComponent, root, 0);
        this.addressTextView = addressTextView;
        this.bottomLayout = bottomLayout;
        this.budgetBottomSpace = budgetBottomSpace;
        this.budgetTextView = budgetTextView;
        this.buildingAreaTextView = buildingAreaTextView;
        this.buttonsView = buttonsView;
        this.companyInfoBottomLayout = companyInfoBottomLayout;
        this.companyInfoHeaderBottomTextView = companyInfoHeaderBottomTextView;
        this.companyInfoHeaderTextView = companyInfoHeaderTextView;
        this.companyInfoLayout = companyInfoLayout;
        this.footerLayout = footerLayout;
        this.headerView = headerView;
        this.inspectionTextView = inspectionTextView;
        this.kanaTextView = kanaTextView;
        this.mailMagazineLayout = mailMagazineLayout;
        this.mailMagazineTextView = mailMagazineTextView;
        this.mailTextView = mailTextView;
        this.nameTextView = nameTextView;
        this.policyContentsBottomLayout = policyContentsBottomLayout;
        this.policyContentsLayout = policyContentsLayout;
        this.policyHeaderBottomTextView = policyHeaderBottomTextView;
        this.policyHeaderTextView = policyHeaderTextView;
        this.policyTextView = policyTextView;
        this.priceMailLayout = priceMailLayout;
        this.propertyLayout = propertyLayout;
        this.recommendView = recommendView;
        this.roomLayoutBottomSpace = roomLayoutBottomSpace;
        this.roomLayoutTextView = roomLayoutTextView;
        this.rulesBottomTextView = rulesBottomTextView;
        this.rulesTextView = rulesTextView;
        this.spaceView = spaceView;
        this.surveyLayout = surveyLayout;
        this.telLayout = telLayout;
        this.telTextView = telTextView;
        this.underButtonsView = underButtonsView;
        this.zipTextView = zipTextView;
        this.inquiryUrlWarningLayout = inquiryUrlWarningLayout;
    }
}

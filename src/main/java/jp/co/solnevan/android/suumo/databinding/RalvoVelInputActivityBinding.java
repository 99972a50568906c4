/*
 * Base binding for an inquiry input form. It declares one public final field per view or nested
 * item binding and fills each one from the constructor argument of the same name. Besides plain
 * widgets it holds text inputs, two Spinners, two CheckBoxes and three ButtonsView bars. Six
 * fields are UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding objects rather than views.
 * Nothing in this class sets data or listeners, and because every field is final the binding
 * refers to the same objects for its whole life.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;

public abstract class RalvoVelInputActivityBinding extends ViewDataBinding {
    /**
     * Eight ImageView fields are declared, and several share this type next to each other in the
     * parameter list, so their positions must be kept exactly.
     */
    public final ImageView addressImageView;
    public final ButtonsView addressSearchButtonsView;
    public final ImageView budgetAnyImageView;
    public final LinearLayout budgetLayout;
    public final TextView budgetTextView;
    public final ImageView buildingAreaAnyImageView;
    public final LinearLayout buildingAreaLayout;
    public final TextView buildingAreaTextView;
    public final ButtonsView buttonsView;
    /**
     * citySpinner and prefectureSpinner are the only Spinner fields. Their entries and selection
     * are not touched here.
     */
    public final Spinner citySpinner;
    public final TextView deleteTextView;
    /**
     * Typed as a nested binding, not a View, so its widgets are reached through that binding's own
     * fields. The same holds for mailMagazineCheckboxItem, budgetCheckboxItem, roomCheckboxItem,
     * inspectionCheckboxItem and extraCheckboxItem.
     */
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding telCheckboxItem;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding mailMagazineCheckboxItem;
    public final HeaderView headerView;
    public final RelativeLayout inputAllLayout;
    public final FrameLayout inputQuestionLayout;
    /**
     * The ErrorTextView fields are plain TextViews; this class never fills, shows or hides them.
     */
    public final TextView kanaErrorTextView;
    public final TextInputEditText kanaMeiEditText;
    public final TextInputEditText kanaSeiEditText;
    public final TextInputEditText mailEditText;
    public final TextView mailErrorTextView;
    public final ImageView mailImageView;
    /**
     * mailMagazineCheckBox is a plain CheckBox, separate from the mailMagazineCheckboxItem field
     * of the nested binding type.
     */
    public final CheckBox mailMagazineCheckBox;
    public final TextView nameErrorTextView;
    public final ImageView nameImageView;
    public final TextInputEditText nameMeiEditText;
    public final TextInputEditText nameSeiEditText;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding budgetCheckboxItem;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding roomCheckboxItem;
    public final TextView prefectureCityAddressErrorTextView;
    public final Spinner prefectureSpinner;
    public final CheckBox priceMailCheckBox;
    public final LinearLayout propertyLayout;
    public final RalvoVelRecommendView recommendView;
    public final ImageView roomlayoutAnyImageView;
    /**
     * Typed as SoftInputDetectableLinearLayout, and scrollView as AutoScrollSwitchScrollView, so
     * callers can use those classes' own methods without casting.
     */
    public final SoftInputDetectableLinearLayout rootLayout;
    public final AutoScrollSwitchScrollView scrollView;
    public final TextInputEditText telEditText;
    public final TextView telErrorTextView;
    public final ImageView telImageView;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding inspectionCheckboxItem;
    public final TextInputEditText townAddressEditText;
    public final TextView townAddressErrorTextView;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding extraCheckboxItem;
    /**
     * One of three ButtonsView fields, with buttonsView and addressSearchButtonsView. Only
     * argument position tells them apart.
     */
    public final ButtonsView underButtonsView;
    public final TextInputEditText zipEditText;
    public final TextView zipErrorTextView;
    public final ImageView zipImageView;

    /**
     * Fields are assigned by position, in the order RalvoVelInputActivityBindingImpl passes them.
     * Many neighbours share a type (seven TextInputEditText, six nested checkbox item bindings),
     * so a swapped argument compiles and silently connects a field to the wrong view.
     */
    public RalvoVelInputActivityBinding(DataBindingComponent bindingComponent, View root,
            ImageView addressImageView,
            ButtonsView addressSearchButtonsView,
            ImageView budgetAnyImageView,
            LinearLayout budgetLayout,
            TextView budgetTextView,
            ImageView buildingAreaAnyImageView,
            LinearLayout buildingAreaLayout,
            TextView buildingAreaTextView,
            ButtonsView buttonsView,
            Spinner citySpinner,
            TextView deleteTextView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding telCheckboxItem,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding mailMagazineCheckboxItem,
            HeaderView headerView,
            RelativeLayout inputAllLayout,
            FrameLayout inputQuestionLayout,
            TextView kanaErrorTextView,
            TextInputEditText kanaMeiEditText,
            TextInputEditText kanaSeiEditText,
            TextInputEditText mailEditText,
            TextView mailErrorTextView,
            ImageView mailImageView,
            CheckBox mailMagazineCheckBox,
            TextView nameErrorTextView,
            ImageView nameImageView,
            TextInputEditText nameMeiEditText,
            TextInputEditText nameSeiEditText,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding budgetCheckboxItem,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding roomCheckboxItem,
            TextView prefectureCityAddressErrorTextView,
            Spinner prefectureSpinner,
            CheckBox priceMailCheckBox,
            LinearLayout propertyLayout,
            RalvoVelRecommendView recommendView,
            ImageView roomlayoutAnyImageView,
            SoftInputDetectableLinearLayout rootLayout,
            AutoScrollSwitchScrollView scrollView,
            TextInputEditText telEditText,
            TextView telErrorTextView,
            ImageView telImageView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding inspectionCheckboxItem,
            TextInputEditText townAddressEditText,
            TextView townAddressErrorTextView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding extraCheckboxItem,
            ButtonsView underButtonsView,
            TextInputEditText zipEditText,
            TextView zipErrorTextView,
            ImageView zipImageView) {
        // 6 is the local field count given to ViewDataBinding: the six nested checkbox item bindings.
        super(bindingComponent, root, 6);
        // Assignments run after super returns. None reads another field, so their order among
        // themselves has no effect.
        this.addressImageView = addressImageView;
        this.addressSearchButtonsView = addressSearchButtonsView;
        this.budgetAnyImageView = budgetAnyImageView;
        this.budgetLayout = budgetLayout;
        this.budgetTextView = budgetTextView;
        this.buildingAreaAnyImageView = buildingAreaAnyImageView;
        this.buildingAreaLayout = buildingAreaLayout;
        this.buildingAreaTextView = buildingAreaTextView;
        this.buttonsView = buttonsView;
        this.citySpinner = citySpinner;
        this.deleteTextView = deleteTextView;
        // Argument order follows declaration order rather than name order: telCheckboxItem sits
        // between deleteTextView and headerView. A new field must therefore be placed at the same
        // position in both lists.
        this.telCheckboxItem = telCheckboxItem;
        this.mailMagazineCheckboxItem = mailMagazineCheckboxItem;
        this.headerView = headerView;
        this.inputAllLayout = inputAllLayout;
        this.inputQuestionLayout = inputQuestionLayout;
        this.kanaErrorTextView = kanaErrorTextView;
        this.kanaMeiEditText = kanaMeiEditText;
        this.kanaSeiEditText = kanaSeiEditText;
        this.mailEditText = mailEditText;
        this.mailErrorTextView = mailErrorTextView;
        this.mailImageView = mailImageView;
        this.mailMagazineCheckBox = mailMagazineCheckBox;
        this.nameErrorTextView = nameErrorTextView;
        this.nameImageView = nameImageView;
        this.nameMeiEditText = nameMeiEditText;
        this.nameSeiEditText = nameSeiEditText;
        // budgetCheckboxItem and roomCheckboxItem come after nameSeiEditText, away from the budget
        // and room-layout views declared near the top.
        this.budgetCheckboxItem = budgetCheckboxItem;
        this.roomCheckboxItem = roomCheckboxItem;
        this.prefectureCityAddressErrorTextView = prefectureCityAddressErrorTextView;
        this.prefectureSpinner = prefectureSpinner;
        this.priceMailCheckBox = priceMailCheckBox;
        this.propertyLayout = propertyLayout;
        this.recommendView = recommendView;
        this.roomlayoutAnyImageView = roomlayoutAnyImageView;
        // Stored separately from the root passed to super. This class does not check whether
        // rootLayout is that same view.
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.telEditText = telEditText;
        this.telErrorTextView = telErrorTextView;
        this.telImageView = telImageView;
        this.inspectionCheckboxItem = inspectionCheckboxItem;
        this.townAddressEditText = townAddressEditText;
        this.townAddressErrorTextView = townAddressErrorTextView;
        // extraCheckboxItem is the last of the six nested bindings, sitting between
        // townAddressErrorTextView and underButtonsView.
        this.extraCheckboxItem = extraCheckboxItem;
        this.underButtonsView = underButtonsView;
        this.zipEditText = zipEditText;
        this.zipErrorTextView = zipErrorTextView;
        // zipImageView is the final parameter. Any view added after it must also be appended at
        // the end of the subclass's super call.
        this.zipImageView = zipImageView;
    }
}

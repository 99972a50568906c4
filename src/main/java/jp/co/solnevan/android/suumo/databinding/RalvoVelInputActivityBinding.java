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

/**
 * Holds the views of the inquiry input screen. Six is the local field count passed to
 * ViewDataBinding, the same as the number of nested checkbox item bindings declared here.
 */
public abstract class RalvoVelInputActivityBinding extends ViewDataBinding {
    public final ImageView addressImageView;
    /**
     * bottomButtonsView, footerButtonsView and topButtonsView are three separate ButtonsView
     * instances; none mirrors another.
     */
    public final ButtonsView bottomButtonsView;
    public final ImageView kanaImageView;
    public final LinearLayout mailLayout;
    public final TextView addressLabelTextView;
    public final ImageView mailImageView;
    public final LinearLayout nameLayout;
    public final TextView budgetLabelTextView;
    public final ButtonsView footerButtonsView;
    /**
     * areaSpinner and prefectureSpinner are distinct spinners; a selection on one does not update
     * the other.
     */
    public final Spinner areaSpinner;
    public final TextView buildingLabelTextView;
    /**
     * budget, extra, inspection, mailMagazine, room and tel each hold their own instance of the
     * same nested checkbox item binding type, so setting a state on one leaves the others
     * unchanged.
     */
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding budgetCheckboxItem;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding extraCheckboxItem;
    public final HeaderView headerView;
    public final RelativeLayout contentLayout;
    public final FrameLayout footerLayout;
    public final TextView mailHintTextView;
    /**
     * All free-text inputs use TextInputEditText from the Material components library, so code
     * reading them gets an Editable that may be empty but goes through that widget's API.
     */
    public final TextInputEditText addressEditText;
    public final TextInputEditText buildingEditText;
    public final TextInputEditText kanaEditText;
    public final TextView mailLabelTextView;
    public final ImageView mailLabelImageView;
    /**
     * privacyCheckBox and saveCheckBox are separate check boxes, and each keeps its own checked
     * state.
     */
    public final CheckBox privacyCheckBox;
    public final TextView nameLabelTextView;
    public final ImageView nameImageView;
    public final TextInputEditText mailEditText;
    public final TextInputEditText nameEditText;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding inspectionCheckboxItem;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding mailMagazineCheckboxItem;
    public final TextView remarksLabelTextView;
    public final Spinner prefectureSpinner;
    public final CheckBox saveCheckBox;
    public final LinearLayout privacyLayout;
    public final RalvoVelRecommendView recommendView;
    public final ImageView recommendImageView;
    /**
     * rootLayout and scrollView are typed as the project's own SoftInputDetectableLinearLayout and
     * AutoScrollSwitchScrollView, so code using their extra methods depends on these exact types.
     */
    public final SoftInputDetectableLinearLayout rootLayout;
    public final AutoScrollSwitchScrollView scrollView;
    public final TextInputEditText remarksEditText;
    public final TextView roomLabelTextView;
    public final ImageView remarksImageView;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding roomCheckboxItem;
    public final TextInputEditText telEditText;
    public final TextView telLabelTextView;
    public final UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding telCheckboxItem;
    public final ButtonsView topButtonsView;
    public final TextInputEditText zipEditText;
    public final TextView zipLabelTextView;
    public final ImageView zipImageView;

    /**
     * Fields are assigned by position. There are seven TextInputEditText, several TextView and
     * ImageView, and six nested binding parameters of one type, so a swapped argument compiles and
     * silently connects a field to the wrong view.
     */
    public RalvoVelInputActivityBinding(DataBindingComponent bindingComponent, View root, ImageView addressImageView,
            ButtonsView bottomButtonsView, ImageView kanaImageView, LinearLayout mailLayout,
            TextView addressLabelTextView, ImageView mailImageView, LinearLayout nameLayout,
            TextView budgetLabelTextView, ButtonsView footerButtonsView, Spinner areaSpinner,
            TextView buildingLabelTextView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding budgetCheckboxItem,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding extraCheckboxItem, HeaderView headerView,
            RelativeLayout contentLayout, FrameLayout footerLayout, TextView mailHintTextView,
            TextInputEditText addressEditText, TextInputEditText buildingEditText, TextInputEditText kanaEditText,
            TextView mailLabelTextView, ImageView mailLabelImageView, CheckBox privacyCheckBox,
            TextView nameLabelTextView, ImageView nameImageView, TextInputEditText mailEditText,
            TextInputEditText nameEditText,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding inspectionCheckboxItem,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding mailMagazineCheckboxItem,
            TextView remarksLabelTextView, Spinner prefectureSpinner, CheckBox saveCheckBox,
            LinearLayout privacyLayout, RalvoVelRecommendView recommendView, ImageView recommendImageView,
            SoftInputDetectableLinearLayout rootLayout, AutoScrollSwitchScrollView scrollView,
            TextInputEditText remarksEditText, TextView roomLabelTextView, ImageView remarksImageView,
            UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding roomCheckboxItem, TextInputEditText telEditText,
            TextView telLabelTextView, UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding telCheckboxItem,
            ButtonsView topButtonsView, TextInputEditText zipEditText, TextView zipLabelTextView,
            ImageView zipImageView) {
        // 6 is the local field count given to ViewDataBinding.
        super(bindingComponent, root, 6);
        this.addressImageView = addressImageView;
        this.bottomButtonsView = bottomButtonsView;
        this.kanaImageView = kanaImageView;
        this.mailLayout = mailLayout;
        this.addressLabelTextView = addressLabelTextView;
        this.mailImageView = mailImageView;
        this.nameLayout = nameLayout;
        this.budgetLabelTextView = budgetLabelTextView;
        this.footerButtonsView = footerButtonsView;
        this.areaSpinner = areaSpinner;
        this.buildingLabelTextView = buildingLabelTextView;
        this.budgetCheckboxItem = budgetCheckboxItem;
        this.extraCheckboxItem = extraCheckboxItem;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.mailHintTextView = mailHintTextView;
        this.addressEditText = addressEditText;
        this.buildingEditText = buildingEditText;
        this.kanaEditText = kanaEditText;
        this.mailLabelTextView = mailLabelTextView;
        this.mailLabelImageView = mailLabelImageView;
        this.privacyCheckBox = privacyCheckBox;
        this.nameLabelTextView = nameLabelTextView;
        this.nameImageView = nameImageView;
        this.mailEditText = mailEditText;
        this.nameEditText = nameEditText;
        this.inspectionCheckboxItem = inspectionCheckboxItem;
        this.mailMagazineCheckboxItem = mailMagazineCheckboxItem;
        this.remarksLabelTextView = remarksLabelTextView;
        this.prefectureSpinner = prefectureSpinner;
        this.saveCheckBox = saveCheckBox;
        this.privacyLayout = privacyLayout;
        this.recommendView = recommendView;
        this.recommendImageView = recommendImageView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.remarksEditText = remarksEditText;
        this.roomLabelTextView = roomLabelTextView;
        this.remarksImageView = remarksImageView;
        this.roomCheckboxItem = roomCheckboxItem;
        this.telEditText = telEditText;
        this.telLabelTextView = telLabelTextView;
        this.telCheckboxItem = telCheckboxItem;
        this.topButtonsView = topButtonsView;
        this.zipEditText = zipEditText;
        this.zipLabelTextView = zipLabelTextView;
        this.zipImageView = zipImageView;
    }
}

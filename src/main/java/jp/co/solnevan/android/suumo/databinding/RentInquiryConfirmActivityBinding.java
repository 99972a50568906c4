/*
 * Declares the abstract binding for the rent inquiry confirmation screen. It holds final
 * references to the toolbar, scroll view, text views, layouts, two karte views, a checkbox and
 * four included child bindings, plus five bindable variables: four Boolean flags and a click
 * handler. The constructor only stores what the subclass pulled from its mapped bindings array.
 * Setting a variable through the abstract setters triggers the subclass's dirty-flag rebinding;
 * assigning the public fields directly does not.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmClickListener;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentKarteView;

public abstract class RentInquiryConfirmActivityBinding extends ViewDataBinding {

  /**
   * topInquiryButton and bottomInquiryButton are child bindings of the included button layout; the
   * subclass hands the same click handler to both.
   */
  public final RentInquiryConfirmInquiryButtonBinding topInquiryButton;

  public final TextView contentTextView;

  public final DetectableScrollView detectablescrollview;

  public final RentInquiryConfirmInquiryButtonBinding bottomInquiryButton;

  public final TextView expandToggleTextView;

  public final RentKarteView topKarteView;

  public final LinearLayout summaryLayout;

  public final View footerTopBorderView;

  public final CheckBox mailMagazineCheckBox;

  public final LinearLayout mailMagazineLayout;

  public final TextView mailTextView;

  public final TextView modifyTextView;

  public final TextView nameTextView;

  public final TextView note2TextView;

  public final TextView otherTextView;

  /**
   * privacyPolicyTop and privacyPolicyBottom are two child bindings of one included privacy-policy
   * layout, one for each include site.
   */
  public final UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding privacyPolicyTop;

  public final UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding privacyPolicyBottom;

  public final LinearLayout propertyLayout;

  public final RentInquiryRecommendsContainerView recommendsContainerView;

  public final RentKarteView bottomKarteView;

  public final TextView telTextView;

  public final Toolbar toolbar;

  /**
   * The four flags may be null. The subclass unboxes them with safeUnbox, where null counts as
   * false, but it also passes checkedFlag and summaryVisibleFlag as raw Boolean to setVisible.
   */
  public Boolean mCollapsedFlag;

  public Boolean mExpandedFlag;

  public Boolean mSummaryVisibleFlag;

  public Boolean mCheckedFlag;

  /**
   * Typed as RentInquiryConfirmClickListener while setClickHandler accepts any
   * View.OnClickListener. The subclass casts, so a listener of another type makes the setter throw
   * ClassCastException; null passes the cast.
   */
  public RentInquiryConfirmClickListener mClickHandler;

  public RentInquiryConfirmActivityBinding(DataBindingComponent _bindingComponent, View _root,
      RentInquiryConfirmInquiryButtonBinding topInquiryButton,
      TextView contentTextView, DetectableScrollView detectablescrollview,
      RentInquiryConfirmInquiryButtonBinding bottomInquiryButton, TextView expandToggleTextView,
      RentKarteView topKarteView, LinearLayout summaryLayout, View footerTopBorderView,
      CheckBox mailMagazineCheckBox, LinearLayout mailMagazineLayout, TextView mailTextView,
      TextView modifyTextView, TextView nameTextView, TextView note2TextView,
      TextView otherTextView,
      UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding privacyPolicyTop,
      UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding privacyPolicyBottom,
      LinearLayout propertyLayout, RentInquiryRecommendsContainerView recommendsContainerView,
      RentKarteView bottomKarteView, TextView telTextView, Toolbar toolbar) {
    // Reserves four local observed fields, which the subclass's onFieldChange handles as ids 0 to
    // 3, one for each included child binding.
    super(_bindingComponent, _root, 4);
    this.topInquiryButton = topInquiryButton;
    this.contentTextView = contentTextView;
    this.detectablescrollview = detectablescrollview;
    this.bottomInquiryButton = bottomInquiryButton;
    this.expandToggleTextView = expandToggleTextView;
    this.topKarteView = topKarteView;
    this.summaryLayout = summaryLayout;
    this.footerTopBorderView = footerTopBorderView;
    this.mailMagazineCheckBox = mailMagazineCheckBox;
    this.mailMagazineLayout = mailMagazineLayout;
    this.mailTextView = mailTextView;
    this.modifyTextView = modifyTextView;
    this.nameTextView = nameTextView;
    this.note2TextView = note2TextView;
    this.otherTextView = otherTextView;
    this.privacyPolicyTop = privacyPolicyTop;
    this.privacyPolicyBottom = privacyPolicyBottom;
    this.propertyLayout = propertyLayout;
    this.recommendsContainerView = recommendsContainerView;
    this.bottomKarteView = bottomKarteView;
    this.telTextView = telTextView;
    this.toolbar = toolbar;
  }

  public abstract void setCollapsedFlag(Boolean collapsedFlag);

  public abstract void setExpandedFlag(Boolean expandedFlag);

  public abstract void setSummaryVisibleFlag(Boolean summaryVisibleFlag);

  public abstract void setCheckedFlag(Boolean checkedFlag);

  public abstract void setClickHandler(View.OnClickListener clickHandler);

    /**
     * Getters exist only for expandedFlag and clickHandler; the other variables are read through
     * their public fields.
     */
    public Boolean getExpandedFlag() {
        return mExpandedFlag;
    }

    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }
}

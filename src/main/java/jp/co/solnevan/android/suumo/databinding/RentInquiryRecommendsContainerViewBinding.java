/*
 * Declares the base binding for a container of six recommendation list views plus one variable, a
 * holder of section flags that decides which of them are visible. Subclasses map the views and
 * implement the setter, while this class only stores the references handed to its constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView;

public abstract class RentInquiryRecommendsContainerViewBinding extends ViewDataBinding {
    /**
     * Last value passed to setRecommendSectionVariable. The implementation accepts null here and
     * then hides every section on the next bind.
     */
    public RentInquiryRecommendsContainerView.RecommendSectionVariable mRecommendSectionVariable;
    public final RentInquiryRecommendsView firstRecommendsView;
    public final RentInquiryRecommendsView secondRecommendsView;
    public final RentInquiryRecommendsView thirdRecommendsView;
    public final RentInquiryRecommendsView fourthRecommendsView;
    public final RentInquiryRecommendsView fifthRecommendsView;
    public final RentInquiryRecommendsView sixthRecommendsView;

  public RentInquiryRecommendsContainerViewBinding(DataBindingComponent _bindingComponent, View _root,
        RentInquiryRecommendsView firstRecommendsView,
        RentInquiryRecommendsView secondRecommendsView,
        RentInquiryRecommendsView thirdRecommendsView,
        RentInquiryRecommendsView fourthRecommendsView,
        RentInquiryRecommendsView fifthRecommendsView,
        RentInquiryRecommendsView sixthRecommendsView) {
    // A local field count of 0 means no observable fields are watched, so onFieldChange receives
    // no field ids from this layout.
    super(_bindingComponent, _root, 0);
    this.firstRecommendsView = firstRecommendsView;
    this.secondRecommendsView = secondRecommendsView;
    this.thirdRecommendsView = thirdRecommendsView;
    this.fourthRecommendsView = fourthRecommendsView;
    this.fifthRecommendsView = fifthRecommendsView;
    this.sixthRecommendsView = sixthRecommendsView;
  }
  /**
   * Implementations store the value, mark it dirty and request a rebind rather than updating views
   * at once.
   */
  public abstract void setRecommendSectionVariable(RentInquiryRecommendsContainerView.RecommendSectionVariable recommendSectionVariable);
}

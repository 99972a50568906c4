/*
 * Declares the surroundings section binding: two bindable Booleans for extra and notice
 * visibility, and eight public views ranging from the begin view and label text to the inquiry
 * views, the surroundings view and the more button. The 0 passed to super means there are no
 * observable local fields. Callers change state only through the abstract setters. setExtraVisible
 * takes no argument, setNoticeVisible takes a nullable Boolean, and setShouldLoadImage takes a
 * primitive boolean that has no matching field here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentSurroundingsView;

public abstract class RentPropertySurroundingsViewBinding extends ViewDataBinding {
    /**
     * Starts null, and the Impl's only setter stores TRUE, so once set it never returns to null or
     * false.
     */
    @Bindable public Boolean mExtraVisible;
    /**
     * May be null. The Impl unboxes null as false when it decides whether the spacer is gone.
     */
    @Bindable public Boolean mNoticeVisible;
    @NonNull
    public final RentPropertyDetailVerticalInquiryButtonsView surroundingsSectionAdvanceExtraButtonsView;
    @NonNull
    public final View surroundingsSectionBeginView;
    @NonNull
    public final RentPropertyDetailInquiryButtonsView surroundingsSectionInquiryButtonsView;
    @NonNull
    public final RentPropertyDetailInquiryTitleView surroundingsSectionInquiryTitleView;
    /**
     * Its visibility follows mNoticeVisible in the Impl.
     */
    @NonNull
    public final TextView surroundingsSectionLabelTextView;
    @NonNull
    public final RentPropertyDetailPropertySummaryView surroundingsSectionPropertySummaryView;
    @NonNull
    public final RentSurroundingsView surroundingsSectionSurroundingsView;
    @NonNull
    public final View surroundingMoreButton;

    public RentPropertySurroundingsViewBinding(DataBindingComponent _bindingComponent, View _root
        , RentPropertyDetailVerticalInquiryButtonsView surroundingsSectionAdvanceExtraButtonsView
        , View surroundingsSectionBeginView, RentPropertyDetailInquiryButtonsView surroundingsSectionInquiryButtonsView
        , RentPropertyDetailInquiryTitleView surroundingsSectionInquiryTitleView, TextView surroundingsSectionLabelTextView
        , RentPropertyDetailPropertySummaryView surroundingsSectionPropertySummaryView
        , RentSurroundingsView surroundingsSectionSurroundingsView
        , View surroundingMoreButton
        ) {
        super(_bindingComponent, _root, 0
        );
        this.surroundingsSectionAdvanceExtraButtonsView = surroundingsSectionAdvanceExtraButtonsView;
        this.surroundingsSectionBeginView = surroundingsSectionBeginView;
        this.surroundingsSectionInquiryButtonsView = surroundingsSectionInquiryButtonsView;
        this.surroundingsSectionInquiryTitleView = surroundingsSectionInquiryTitleView;
        this.surroundingsSectionLabelTextView = surroundingsSectionLabelTextView;
        this.surroundingsSectionPropertySummaryView = surroundingsSectionPropertySummaryView;
        this.surroundingsSectionSurroundingsView = surroundingsSectionSurroundingsView;
        this.surroundingMoreButton = surroundingMoreButton;
    }
    public abstract void setExtraVisible();
    /**
     * Null is allowed, and the Impl passes it to the label adapter as it stands.
     */
    public abstract void setNoticeVisible(@Nullable Boolean NoticeVisible);
    /**
     * Set by the detail screen: whether the section's images may load (only while it is shown).
     */
    public abstract void setShouldLoadImage(boolean ShouldLoadImage);

}

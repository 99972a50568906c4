/*
 * Declares the views and variables shared by the recommended-property row binding and leaves how
 * values reach the views to a subclass. The constructor receives the nine named views already
 * located and keeps them in final fields. The item and five listeners are public fields that the
 * abstract setters fill. The setters take View.OnClickListener while the fields hold
 * RecommendItemClickListener, so an implementation must narrow the type when it stores a listener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.RecommendItemClickListener;
import jp.co.solnevan.android.suumo.ms.ui.view.MsFlowPictsView;

public abstract class MsPropertyListItemRecommendBinding extends ViewDataBinding {

    /**
     * Null until setRecommendItem runs. These fields are public, and assigning one directly skips
     * the setter, so no dirty bit is set and no rebind is scheduled.
     */
    public MsPropertyListActivity.RecommendItemVariable mRecommendItem;
    public RecommendItemClickListener mCardListener;
    public RecommendItemClickListener mQuickVisitListener;
    public RecommendItemClickListener mMainListener;
    public RecommendItemClickListener mReportListener;
    public RecommendItemClickListener mMylistListener;

    /**
     * Named views stay fixed for the life of the binding; the subclass writes visibility, checked
     * state and clicks to several of them.
     */
    public final ImageView favoriteIcon;

    public final CheckBox checkBox;

    public final ImageView inquiryBalloon;

    public final ImageView mylistIcon;

    public final MsFlowPictsView pictsView;

    public final ImageView quickVisitBalloon;

    public final View spaceView;

    public final CardView recommendCard;

    public final ImageView thumbnailView;

    public MsPropertyListItemRecommendBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView favoriteIcon
        , CheckBox checkBox
        , ImageView inquiryBalloon
        , ImageView mylistIcon
        , MsFlowPictsView pictsView
        , ImageView quickVisitBalloon
        , View spaceView
        , CardView recommendCard
        , ImageView thumbnailView
    ) {
        // The 0 tells the base class that this layout observes no fields, which matches
        // onFieldChange returning false in MsPropertyListItemRecommendBindingImpl.
        super(_bindingComponent, _root, 0);
        this.favoriteIcon = favoriteIcon;
        this.checkBox = checkBox;
        this.inquiryBalloon = inquiryBalloon;
        this.mylistIcon = mylistIcon;
        this.pictsView = pictsView;
        this.quickVisitBalloon = quickVisitBalloon;
        this.spaceView = spaceView;
        this.recommendCard = recommendCard;
        this.thumbnailView = thumbnailView;
    }
    /**
     * In the implementation shown, each setter only stores its value and schedules a pass, so the
     * order of calls does not change the result.
     */
    public abstract void setRecommendItem(MsPropertyListActivity.RecommendItemVariable RecommendItem);
    public abstract void setReportListener(View.OnClickListener ReportListener);
    public abstract void setCardListener(View.OnClickListener CardListener);
    public abstract void setMainListener(View.OnClickListener MainListener);
    public abstract void setQuickVisitListener(View.OnClickListener QuickVisitListener);
    public abstract void setMylistListener(View.OnClickListener MylistListener);

}

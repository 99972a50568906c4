/*
 * Declares the views of a top-screen layout and seven TopClickListener slots. The views are a
 * toolbar, a scroll view, a prefecture row, custom campaign, retention and search-history views, a
 * card, and five included button bindings. Subclasses implement the abstract setters, store each
 * listener in its field and attach it to a view during rebinding. The constructor passes 5 as the
 * count of observed local fields, one for each included binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.top.handlers.TopClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopSearchHistoryView;

public abstract class MsTopActivityBinding extends ViewDataBinding {
    /**
     * The listener fields are public and null until their setter runs; the implementation reads
     * them in executeBindings and attaches them to views.
     */
    public TopClickListener mCampaignListener;
    public TopClickListener mAreaListener;
    public TopClickListener mStationListener;
    public TopClickListener mCardListener;
    public TopClickListener mLineListener;
    public TopClickListener mCommuteListener;
    public TopClickListener mLocationListener;

    /**
     * The five BuyMstopButtonBinding fields are the area, commute, line, location and station
     * bindings of the included layouts. The implementation invalidates, checks and executes them
     * together with this binding.
     */
    public final BuyMstopButtonBinding areaBinding;
    public final MsTopJukatsuCampaignView jukatsuCampaignView;
    public final Button mainButton;
    public final BuyMstopButtonBinding commuteBinding;
    public final ImageView iconImageView;
    public final CardView imageLayout;
    public final BuyMstopButtonBinding lineBinding;
    public final BuyMstopButtonBinding locationBinding;
    public final LinearLayout prefectureLayout;
    public final TextView prefectureNameTextView;
    public final MsTopRetentionView retentionView;
    public final DetectableScrollView scrollView;
    public final BuyMstopButtonBinding stationBinding;
    public final Toolbar toolbar;
    public final MsTopSearchHistoryView topSearchHistoryView;

    public MsTopActivityBinding(DataBindingComponent _bindingComponent, View _root, BuyMstopButtonBinding areaBinding, MsTopJukatsuCampaignView jukatsuCampaignView, Button mainButton, BuyMstopButtonBinding commuteBinding, ImageView iconImageView, CardView imageLayout, BuyMstopButtonBinding lineBinding, BuyMstopButtonBinding locationBinding, LinearLayout prefectureLayout, TextView prefectureNameTextView, MsTopRetentionView retentionView, DetectableScrollView scrollView, BuyMstopButtonBinding stationBinding, Toolbar toolbar, MsTopSearchHistoryView topSearchHistoryView) {
        // The 5 sizes the table of observed local fields; the implementation's onFieldChange
        // handles ids 0 to 4.
        super(_bindingComponent, _root, 5);
        this.areaBinding = areaBinding;
        this.jukatsuCampaignView = jukatsuCampaignView;
        this.mainButton = mainButton;
        this.commuteBinding = commuteBinding;
        this.iconImageView = iconImageView;
        this.imageLayout = imageLayout;
        this.lineBinding = lineBinding;
        this.locationBinding = locationBinding;
        this.prefectureLayout = prefectureLayout;
        this.prefectureNameTextView = prefectureNameTextView;
        this.retentionView = retentionView;
        this.scrollView = scrollView;
        this.stationBinding = stationBinding;
        this.toolbar = toolbar;
        this.topSearchHistoryView = topSearchHistoryView;
    }
    /**
     * Unlike the dialog binding, these setters take TopClickListener directly, so no cast happens
     * when they store the listener.
     */
    public abstract void setCampaignListener(TopClickListener campaignListener);
    public abstract void setAreaListener(TopClickListener areaListener);
    public abstract void setStationListener(TopClickListener stationListener);
    public abstract void setCardListener(TopClickListener cardListener);
    public abstract void setLineListener(TopClickListener lineListener);
    public abstract void setCommuteListener(TopClickListener commuteListener);
    public abstract void setLocationListener(TopClickListener locationListener);
}

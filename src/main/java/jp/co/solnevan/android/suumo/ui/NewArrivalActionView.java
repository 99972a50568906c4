/*
 * Shows the new-arrival notification icon in a toolbar, with a badge when unread arrivals exist.
 * The constructor finds the hosting BaseActivity by unwrapping wrapper contexts. updateBadge shows
 * or hides the badge from the stored count and broadcasts that it changed. A tap sets a preference
 * flag, opens the new-arrival screen and logs a tap event carrying whether a badge count was
 * present.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActivityIntents;

import d7.NewArrivalBadgeCounter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.activity.buy.MsTopActivity;
import jp.co.solnevan.android.suumo.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.dto.param.newarrival.NewArrivalParamDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;

import k1.LocalBroadcast;

import n9.PreferenceHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import s7.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * 新着通知アイコンとバッジを表示する。
 */
public class NewArrivalActionView extends FrameLayout implements View.OnClickListener {

    public BaseActivity activity;

    //通知アイコン
    public View noticeImageView;
    // バッジアイコン
    public View badgeImageView;


    public NewArrivalActionView(Context context) {
        this(context, null);
    }

    public NewArrivalActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_newarrialactionview, this);

        this.noticeImageView = findViewById(R.id.ui_newarrivalactionview_notice_imageview);
        noticeImageView.setOnClickListener(this);

        this.badgeImageView = findViewById(R.id.ui_newarrivalactionview_notice_badge_imageview);


        // Wrapper layers are unwrapped until a BaseActivity is found. If none is found,
        // activity stays null.
        Context activityContext = context;
        while (!(activityContext instanceof BaseActivity) && activityContext instanceof ContextWrapper) {
            activityContext = ((ContextWrapper) activityContext).getBaseContext();
        }
        if (activityContext instanceof BaseActivity) {
            this.activity = (BaseActivity) activityContext;
        }

    }

    /**
     * バッジ表示更新
     */
    public final void updateBadge() {
        boolean badgeVisible = false;
        // A fresh counter is built on the application context for each update. Any non-zero count,
        // including a negative one, shows the badge.
        int count = new NewArrivalBadgeCounter(getContext().getApplicationContext()).getCount();

        if (count != 0) badgeVisible = true;
        badgeImageView.setVisibility(badgeVisible ? VISIBLE : GONE);

        // The broadcast goes out even when visibility did not change, so receivers get one event
        // per call.
        Intent intent = new Intent();
        intent.setAction("jp.co.solnevan.android.suumo.NEW_ARRIVAL_BADGE_UPDATED");
        LocalBroadcast.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public final void onClick(View v) {

        if (v.equals(noticeImageView)) {

            // 通知タップ判定フラグをON
            PreferenceHelper.putBoolean(activity, "odan_needs_request_new_arrival", true);

            Intent intent = ActivityIntents.createIntent(getContext(), NewArrivalActivity.class,
                    new NewArrivalParamDto());
            // The tab value 3 and fresh flow data travel with the intent to the new-arrival
            // screen.
            intent.putExtra("TabTransition", 3);
            BeaconFlowHelper.putFlowData(intent, new BeaconFlowData());
            getContext().startActivity(intent);

            BeaconData beaconData = new BeaconData(NewArrivalActionView.this.activity.getClass());
            // Only the two top activities add their beacon flow id. Other activities send the
            // event without one.
            if (NewArrivalActionView.this.activity instanceof MsTopActivity
                    || NewArrivalActionView.this.activity instanceof KrTopActivity) {
                beaconData.setFlowId(NewArrivalActionView.this.activity.beaconFlow.flowId);
            }

            // The count is read again after the screen is started. Here only counts above zero
            // count as noticed, giving "1", and anything else gives "0".
            boolean hasNoticed = new NewArrivalBadgeCounter(getContext().getApplicationContext()).getCount() > 0;
            beaconData.addParam(new Param("badge", hasNoticed ? "1" : "0"));
            BeaconTracker.trackEvent(getContext(), "TapNotification", beaconData, 0);
        }
    }
}

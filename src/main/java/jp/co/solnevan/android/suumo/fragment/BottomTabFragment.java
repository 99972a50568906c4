/*
 * Draws the bottom tab bar and routes taps on it to the top-level screens. onCreateView finds each
 * tab view, registers this fragment as its click listener, and marks as selected the tab whose
 * activity class name matches activity.tabName. onClick later reads that selected flag to choose
 * the "TabTransition" extra, 1 when the tab was already selected and 3 when it was not. Two
 * badges, the mylist count and the notification marker, are refreshed in onResume and whenever one
 * of three local broadcasts arrives. Those receivers are registered in onStart and unregistered in
 * onStop, so they live only while the fragment is started.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import badge.NewArrivalBadgeCounter;
import base.BaseFragment;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.MenuActivity;
import jp.co.solnevan.android.suumo.activity.PersonalizeTopActivity;
import jp.co.solnevan.android.suumo.activity.buy.MsPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.RentPersonalizeTopActivity;

import broadcast.LocalBroadcast;
import util.MylistHelper;
import util.PreferenceHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import textutil.StringUtils;

public class BottomTabFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * Kept as a field because updateMylistBadge and the broadcast receivers write to it after
     * onCreateView has returned.
     */
    public TextView mylistBadgeTextView;
    public ImageView notificationBadgeImageView;
    
    /**
     * New instances are created on each onStart; the same instances must be passed to
     * unregisterReceiver in onStop.
     */
    public BroadcastReceiver mylistUpdateReceiver;
    public BroadcastReceiver syncFinishReceiver;
    public BroadcastReceiver newArrivalBadgeReceiver;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied against the
        // container.
        View v = inflater.inflate(R.layout.fragment_bottomtab, null);

        // Set on the hosting activity; it may name a different class from the activity itself,
        // which is why the search tab also consults tabBackTopClassName.
        String currentTabClass = activity.tabName;
        
        
        //マイページ
        TextView myPageTextView = (TextView)v.findViewById(R.id.fragment_bottomtab_my_page_textview);
        LinearLayout myPageLayout = (LinearLayout)v.findViewById(R.id.fragment_bottomtab_my_page_linearLayout);
        myPageLayout.setOnClickListener(this);
        // All three personalize screens light the same my-page tab.
        if(Objects.equals(PersonalizeTopActivity.class.getCanonicalName(), currentTabClass)
                || Objects.equals(RentPersonalizeTopActivity.class.getCanonicalName(), currentTabClass)
                || Objects.equals(MsPersonalizeTopActivity.class.getCanonicalName(), currentTabClass)) {
            myPageTextView.setSelected(true);
            myPageLayout.setSelected(true);
        }
        
        //物件を検索
        TextView searchTextView = (TextView)v.findViewById(R.id.fragment_bottomtab_search_textview);
        LinearLayout searchLayout = (LinearLayout)v.findViewById(R.id.fragment_bottomtab_search_linearLayout);
        searchLayout.setOnClickListener(this);
        if(Objects.equals(HomeActivity.class.getCanonicalName(), currentTabClass)) {
            searchTextView.setSelected(true);
            searchLayout.setSelected(true);
        }

        //マイ物件
        ImageView mylistImageView = (ImageView)v.findViewById(R.id.fragment_bottomtab_mylist_imageview);
        TextView mylistTextView = (TextView)v.findViewById(R.id.fragment_bottomtab_mylist_textview);
        FrameLayout mylistLayout = (FrameLayout)v.findViewById(R.id.fragment_bottomtab_mylist_frameLayout);
        mylistLayout.setOnClickListener(this);
        mylistBadgeTextView = (TextView)v.findViewById(R.id.fragment_bottomtab_mylist_badge_textview);
        if(Objects.equals(MylistActivity.class.getCanonicalName(), currentTabClass)) {
            mylistImageView.setSelected(true);
            mylistTextView.setSelected(true);
            mylistLayout.setSelected(true);
            // The badge gets the selected state too, so it is drawn in the selected style along
            // with the tab.
            mylistBadgeTextView.setSelected(true);
        }
        
        //閲覧履歴
        TextView historyTextView = (TextView)v.findViewById(R.id.fragment_bottomtab_hisotry_textview);
        LinearLayout historyLayout = (LinearLayout)v.findViewById(R.id.fragment_bottomtab_history_linearLayout);
        historyLayout.setOnClickListener(this);
        if(Objects.equals(HistoryListActivity.class.getCanonicalName(), currentTabClass)) {
            historyTextView.setSelected(true);
            historyLayout.setSelected(true);
        }

        //お知らせ
        ImageView notificationImageView = (ImageView)v.findViewById(R.id.fragment_bottomtab_notification_imageview);
        TextView notificationTextView = (TextView)v.findViewById(R.id.fragment_bottomtab_notification_textview);
        FrameLayout notificationLayout = (FrameLayout)v.findViewById(R.id.fragment_bottomtab_notification_frameLayout);
        notificationLayout.setOnClickListener(this);
        notificationBadgeImageView = (ImageView)v.findViewById(R.id.fragment_bottomtab_notification_badge_imageview);
        // Called here so the marker is right on first draw; onResume repeats it for changes made
        // while the fragment was not resumed.
        updateNotificationBadge();
        if(Objects.equals(NewArrivalActivity.class.getCanonicalName(), currentTabClass)) {
            notificationImageView.setSelected(true);
            notificationTextView.setSelected(true);
            notificationLayout.setSelected(true);
        }
        
        //メニュー
        TextView menuTextView = (TextView)v.findViewById(R.id.fragment_bottomtab_menu_textview);
        LinearLayout menuLayout = (LinearLayout)v.findViewById(R.id.fragment_bottomtab_menu_linearLayout);
        menuLayout.setOnClickListener(this);
        if(Objects.equals(MenuActivity.class.getCanonicalName(), currentTabClass)) {
            menuTextView.setSelected(true);
            menuLayout.setSelected(true);
        }

        return v;
    }

    @Override
    public void onResume() {
        // Badges are refreshed on every resume because the list or the notification count may have
        // changed on another screen.
        super.onResume();
        
        // マイ物件バッジ数更新
        updateMylistBadge();
        // お知らせバッジ更新
        updateNotificationBadge();
    }

    // マイ物件バッジ更新
    public final void updateMylistBadge() {
        // The list is cast to ArrayList, so the helper must return that type or a
        // ClassCastException is raised here. For example, 5 entries show "5", while 0 entries hide
        // the badge entirely.
        ArrayList<?> values = (ArrayList<?>) MylistHelper.getList(activity, 3);
        int count = values.size();
        if(count == 0) {
            mylistBadgeTextView.setVisibility(View.GONE);
        }else {
            mylistBadgeTextView.setVisibility(View.VISIBLE);
            mylistBadgeTextView.setText(String.valueOf(count));
        }      
    }

    // お知らせバッジ更新
    public final void updateNotificationBadge() {
        // Only visibility changes here: any non-zero count shows the marker, and no number is
        // displayed.
        NewArrivalBadgeCounter counter = new NewArrivalBadgeCounter(activity);
        int count = counter.getCount();
        if(count != 0) {
            notificationBadgeImageView.setVisibility(View.VISIBLE);
        }
        else {
            notificationBadgeImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Receivers are registered in onStart, after onCreateView, so the badge views they update
        // already exist.
        super.onStart();
        
        // マイ物件バッジ更新
        mylistUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {     
                updateMylistBadge();
            }
        };
        
        // Both a mylist update and a finished sync refresh the same count, since either one can
        // change the list.
        LocalBroadcast.getInstance(activity).registerReceiver(mylistUpdateReceiver, new IntentFilter("jp.co.solnevan.android.suumo.MYLIST_UPDATED"));
        
        syncFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {  
                updateMylistBadge();
            }
        };
        
        LocalBroadcast.getInstance(activity).registerReceiver(syncFinishReceiver, new IntentFilter("jp.co.solnevan.android.suumo.SyncFinish"));
        
        newArrivalBadgeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {  
                updateNotificationBadge();
            }
        };
        
        LocalBroadcast.getInstance(activity).registerReceiver(newArrivalBadgeReceiver, new IntentFilter("jp.co.solnevan.android.suumo.NEW_ARRIVAL_BADGE_UPDATED"));
    }

    @Override
    public void onStop() {
        super.onStop();
    
        // Each registration from onStart is undone here; change the two methods together so that
        // they stay paired.
        LocalBroadcast.getInstance(activity).unregisterReceiver(mylistUpdateReceiver);
        LocalBroadcast.getInstance(activity).unregisterReceiver(syncFinishReceiver);
        LocalBroadcast.getInstance(activity).unregisterReceiver(newArrivalBadgeReceiver);
    }

    /**
     * Every branch first returns when the tapped tab's screen is already the current activity, so
     * no beacon is sent, no screen opens and the transition override at the end is skipped.
     */
    @Override
    public void onClick(View v) {
        
        int rid = v.getId();
        if(rid == R.id.fragment_bottomtab_search_linearLayout) {
            //物件を検索
            if(this.activity instanceof HomeActivity) {
                // Returns before the tracking call, so tapping search while on HomeActivity sends
                // no beacon.
                return;
            }
            
            // ビーコン送信 : サーチボタンクリック
            BeaconData data = new BeaconData(getClass());
            BeaconTracker.trackEvent(this.context, "BottomTabSearch", data, 0);

            // Selected means this tab matched activity.tabName in onCreateView.
            if(v.isSelected()) {
                //選択中 → 動的に変わる先頭
                String className = activity.tabBackTopClassName;
                // Example: on a screen whose tabName is the home tab, with tabBackTopClassName
                // naming another class, the tap opens that class with TabTransition 2. An empty
                // name, or one equal to the current activity's class, falls back to HomeActivity
                // with TabTransition 1.
                if(StringUtils.isNotEmpty(className) && !activity.getClass().getCanonicalName().equals(className)) {
                    Intent i = new Intent();
                    // Built from a class-name string, so the class must exist in this package or
                    // startActivity fails.
                    i.setComponent(new ComponentName(this.activity, className));
                    i.putExtra("TabTransition", 2);
                    startActivity(i);
                }
                else {
                    Intent i = new Intent(this.activity, HomeActivity.class);
                    i.putExtra("TabTransition", 1);
                    BeaconFlowData beaconFlowData = new BeaconFlowData();
					BeaconFlowHelper.putFlowData(i, beaconFlowData);
                    startActivity(i);
                }
            }
            else {
                //未選択
                Intent i = new Intent(this.activity, HomeActivity.class);
                // Reached when the search tab was not selected.
                i.putExtra("TabTransition", 3);
                BeaconFlowData beaconFlowData = new BeaconFlowData();
				BeaconFlowHelper.putFlowData(i, beaconFlowData);
                startActivity(i);
            }
        }
        else if(rid == R.id.fragment_bottomtab_my_page_linearLayout) {
            
            //個人化トップ画面が表示されている場合は処理を行わない
            if(activity instanceof PersonalizeTopActivity || activity instanceof RentPersonalizeTopActivity) {
                return;
            }
            
            // ビーコン送信 : マイページ（検索TOP）遷移時
            BeaconData data = new BeaconData(getClass());
            BeaconTracker.trackEvent(context, "BottomTabHome", data, 0);
            
            //マイページ
            Class<?> personalizeClass = com.google.gson.internal.j_2.b(activity);
            // The target class is decided at tap time from the current activity rather than being
            // fixed.
            Intent i = new Intent(activity, personalizeClass);
            i.putExtra("TabTransition", v.isSelected() ? 1 : 3);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
			BeaconFlowHelper.putFlowData(i, beaconFlowData);
            startActivity(i);
        }
        else if(rid == R.id.fragment_bottomtab_mylist_frameLayout) {            
            //マイ物件
            if(activity instanceof MylistActivity) {
                return;
            }
            //ビーコン送信
            BeaconData d = new BeaconData(getClass());
            BeaconTracker.trackEvent(this.context, "BottomTabMylist", d, 0);
            
            Intent i = new Intent(this.activity, MylistActivity.class);
            i.putExtra("TabTransition", v.isSelected() ? 1 : 3);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
			BeaconFlowHelper.putFlowData(i, beaconFlowData);
            startActivity(i);
        }
        else if(rid == R.id.fragment_bottomtab_history_linearLayout) {
            //最近見た
            if(activity instanceof HistoryListActivity) {
                return;
            }
            // ビーコン送信 : [最近みた一覧]遷移時
            BeaconData data = new BeaconData(getClass());
            BeaconTracker.trackEvent(context, "BottomTabHistory", data, 0);
            Intent i = new Intent(this.activity, HistoryListActivity.class);
            i.putExtra("TabTransition", v.isSelected() ? 1 : 3);
            // This branch attaches no BeaconFlowData to the intent, unlike the other tabs.
            startActivity(i);
        }
        else if(rid == R.id.fragment_bottomtab_notification_frameLayout) {
            //お知らせ
            if(activity instanceof NewArrivalActivity) {
                return;
            }
            
         // ビーコン送信
            BeaconData data = new BeaconData(getClass());
            NewArrivalBadgeCounter counter = new NewArrivalBadgeCounter(this.activity);
            // The beacon records whether the badge was showing when the tab was tapped: "1" for
            // any positive count, "0" otherwise.
            boolean hasBadge = counter.getCount() > 0;
            data.addParam(new Param("badge", hasBadge ? "1" : "0"));
            BeaconTracker.trackEvent(this.context, "BottomTabNotification", data, 0);
            
            // 新着物件リクエストフラグを設定
            PreferenceHelper.putBoolean(activity, "odan_needs_request_new_arrival", true);
            // 新着物件表示画面へ遷移
            Intent i = new Intent(this.activity, NewArrivalActivity.class);
            i.putExtra("TabTransition", v.isSelected() ? 1 : 3);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
			BeaconFlowHelper.putFlowData(i, beaconFlowData);
            startActivity(i);
        }
        else if(rid == R.id.fragment_bottomtab_menu_linearLayout) {
            //メニュー
            if(activity instanceof MenuActivity) {
                return;
            }
            
            // ビーコン送信
            BeaconData beaconData = new BeaconData(getClass());
            BeaconTracker.trackEvent(context, "BottomTabMenu", beaconData, 0);
            
            Intent i = new Intent(this.activity, MenuActivity.class);
            i.putExtra("TabTransition", v.isSelected() ? 1 : 3);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
			BeaconFlowHelper.putFlowData(i, beaconFlowData);
            startActivity(i);
        }
        
        // Runs after any branch that did not return, including taps on an id not listed above, and
        // replaces the default transition with these two animation resources.
        this.requireActivity().overridePendingTransition(R.anim.common_activity_animation_none_open_enter, R.anim.common_activity_animation_none_close_exit);
    }   

}

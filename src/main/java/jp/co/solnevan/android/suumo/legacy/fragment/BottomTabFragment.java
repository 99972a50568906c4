/*
 * Draws the app's bottom tab bar and navigates between its six tab screens. onCreateView inflates
 * the layout, registers this fragment as click listener on each tab container, marks as selected
 * the tab whose activity class name equals the host's tabName, and keeps the two badge views in
 * fields. onResume refreshes both badges, and observers on three broadcasts are added in onStart
 * and removed in onStop. onClick sends a beacon event per tab and starts the target screen with a
 * TabTransition extra, going through BaseFragment.startActivity so flow extras are attached.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.MenuActivity;
import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncFinishBroadcast;
import jp.co.solnevan.android.suumo.odan.broadcast.MylistUpdatedBroadcast;
import jp.co.solnevan.android.suumo.odan.broadcast.NewArrivalBadgeUpdatedBroadcast;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity;

import calvizo.core.util.StringUtil;

/**
 * ボトムタブを担うFragment
 */
public class BottomTabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * マイリストのバッジView
     */
    public TextView mylistBadgeView;

    /**
     * マイリストバッジの更新を行う
     */
    public final void updateMylistBadge() {
        // Bookmarkの件数を取得
        int count = MylistUtil.loadAllBookmarks(activity).size();
        // Must run after onCreateView, which sets mylistBadgeView; the bookmark count is read
        // afresh on each call, zero hides the badge entirely and any other count is shown as its
        // number, e.g. 3 bookmarks display "3".
        if (count == 0) {
            mylistBadgeView.setVisibility(View.GONE);
        } else {
            mylistBadgeView.setVisibility(View.VISIBLE);
            mylistBadgeView.setText(String.valueOf(count));
        }
    }

    /**
     * 通知のバッジView
     */
    public ImageView notificationBadgeView;

    /**
     * 通知バッジの更新を行う
     */
    public final void updateNotificationBadge() {
        // Only presence is shown here: any unread count above zero makes the badge image visible
        // and the number itself is not displayed; needs notificationBadgeView from onCreateView.
        final int count = new NewArrivalDao(activity).countUnread();
        notificationBadgeView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches on the clicked view's id; for each tab, a click while the host is already that
     * tab's screen returns early with no beacon and no animation override, otherwise a beacon
     * event is sent and the tab's screen is started.
     */
    @Override
    public final void onClick(View v) {

        // "TabTransition" の値 1:同階層 2:上位へ戻る 3:関連遷移
        int tabTransitionType = 3;
        Intent intent = null;

        // The selected state was set in onCreateView and is true only on the tab matching the
        // host's tabName; it decides between transition 1 and 3.
        boolean selected = v.isSelected();
        int viewId = v.getId();
        // 物件検索
        if (viewId == R.id.fragment_bottomtab_search_linearLayout) {
            // HomeActivity hosts return here, so the selected branch below runs only for other
            // hosts whose tabName names HomeActivity.
            if (activity instanceof HomeActivity)
                return;

            // ビーコンタグ送信
            BeaconTracker.trackEvent(appContext, "BottomTabSearch",
                    new BeaconData(this.getClass()), 0);

            if (selected) {
                String backTopClassName = activity.tabBackTopClassName;
                // Back-to-top: when the host has a tabBackTopClassName other than its own class,
                // that class is started with transition 2 and no clear flow data; an empty name or
                // the host's own class falls through to a fresh HomeActivity with transition 1.
                if (StringUtil.isNotEmpty(backTopClassName)
                        && ! activity.getClass().getCanonicalName().equals(backTopClassName)) {
                    intent = new Intent();
                    // ComponentName built from a context takes the host's package, so
                    // addBeaconFlowExtras treats this intent as same-app and attaches flow data.
                    intent.setComponent(new ComponentName(activity, backTopClassName));
                    tabTransitionType = 2;
                    intent.putExtra("TabTransition", tabTransitionType);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, HomeActivity.class);
                    tabTransitionType = 1;
                    intent.putExtra("TabTransition", tabTransitionType);
                    // Every tab start except history and back-to-top attaches clear data with a
                    // fresh BeaconFlowData.
                    BeaconFlowManager.putClearData(intent, new BeaconFlowData());
                    startActivity(intent);
                }
            } else {
                intent = new Intent(activity, HomeActivity.class);
                tabTransitionType = 3;
                intent.putExtra("TabTransition", tabTransitionType);
                BeaconFlowManager.putClearData(intent, new BeaconFlowData());
                startActivity(intent);
            }

            // My家
        } else if (viewId == R.id.fragment_bottomtab_my_page_linearLayout) {
            // All four personalize top screens count as this tab, so it is inert on any of them;
            // the target class comes from MyPageUtil rather than being fixed.
            if (activity instanceof PersonalizeTopActivity
                    || activity instanceof RentPersonalizeTopActivity //賃貸
                    || activity instanceof MsPersonalizeTopActivity
                    || activity instanceof KrPersonalizeTopActivity
            ) {
                return;
            }
            // ビーコンタグ送信
            BeaconTracker.trackEvent(appContext, "BottomTabHome",
                    new BeaconData(this.getClass()), 0);

            intent = new Intent(activity, MyPageUtil.getPersonalizeTopActivity(activity));
            
            // Same rule as the other tabs: 1 when this tab is already selected, 3 otherwise.
            int transition = selected ? 1 : 3;
            intent.putExtra("TabTransition", transition);
            BeaconFlowManager.putClearData(intent, new BeaconFlowData());
            startActivity(intent);

            // マイリスト
        } else if (viewId == R.id.fragment_bottomtab_mylist_frameLayout) {
            if (activity instanceof MylistActivity)
                return;
            // ビーコンタグ送信
            BeaconTracker.trackEvent(appContext, "BottomTabMylist",
                    new BeaconData(this.getClass()), 0);

            //マイリスト
            intent = new Intent(activity, MylistActivity.class);

            tabTransitionType = selected ? 1 : 3;
            intent.putExtra("TabTransition", tabTransitionType);
            BeaconFlowManager.putClearData(intent, new BeaconFlowData());
            startActivity(intent);

            // 検討中の物件
        } else if (viewId == R.id.fragment_bottomtab_history_linearLayout) {
            if (activity instanceof HistoryListActivity)
                return;
            // ビーコンタグ送信
            BeaconTracker.trackEvent(appContext, "BottomTabHistory",
                    new BeaconData(this.getClass()), 0);
            
            // 振り返り
            intent = new Intent(activity, HistoryListActivity.class);
            // No putClearData call is made for history, so the started screen receives only the
            // flow data addBeaconFlowExtras builds.
            tabTransitionType = selected ? 1 : 3;
            intent.putExtra("TabTransition", tabTransitionType);
            startActivity(intent);

            // お知らせ
        } else if (viewId == R.id.fragment_bottomtab_notification_frameLayout) {
            if (activity instanceof NewArrivalActivity)
                return;

            // ビーコンタグ送信
            final BeaconData beaconData = new BeaconData(this.getClass());
            // The badge parameter comes from a fresh unread count at click time: "1" for any count
            // above zero, e.g. 5 unread gives "1", and "0" otherwise.
            final int unreadCount = new NewArrivalDao(activity).countUnread();
            final boolean badge = unreadCount > 0;
            beaconData.addParam(new Param("badge", badge ? "1" : "0"));
            BeaconTracker.trackEvent(appContext, "BottomTabNotification",
                    beaconData, 0);

            // お知らせ画面を開く場合だけ、新着物件一覧のリクエストを許可する
            PreferenceUtil.putBoolean(activity, "odan_needs_request_new_arrival", true);

            intent = new Intent(activity, NewArrivalActivity.class);
            tabTransitionType = selected ? 1 : 3;
            intent.putExtra("TabTransition", tabTransitionType);
            BeaconFlowManager.putClearData(intent, new BeaconFlowData());
            startActivity(intent);

            // その他
        } else if (viewId == R.id.fragment_bottomtab_menu_linearLayout) {
            if (activity instanceof MenuActivity)
                return;
            // ビーコンタグ送信
            BeaconTracker.trackEvent(appContext, "BottomTabMenu",
                    new BeaconData(this.getClass()), 0);

            intent = new Intent(activity, MenuActivity.class);
            tabTransitionType = selected ? 1 : 3;
            intent.putExtra("TabTransition", tabTransitionType);
            BeaconFlowManager.putClearData(intent, new BeaconFlowData());
            startActivity(intent);
        }

        // Reached only after a branch started an activity, since the early returns skip it; below
        // API level 34 the default transition is replaced with the no-animation pair right after
        // the start.
        if (Build.VERSION.SDK_INT <
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // アニメーションはnoneにする
            requireActivity().overridePendingTransition(R.anim.common_activity_animation_none_open_enter,
                    R.anim.common_activity_animation_none_close_exit);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottomtab, null);

        ViewCompat.setOnApplyWindowInsetsListener(view, new MultiCallbackListener(14));

        // Each tab block below finds its views, registers this fragment as click listener, and
        // marks them selected when tabName equals that tab's activity canonical name;
        // Objects.equals keeps a null tabName from matching any tab.
        String activityName = activity.tabName;


        // My家
        TextView tv = (TextView)view.findViewById(R.id.fragment_bottomtab_my_page_textview);
        LinearLayout ll = (LinearLayout)view.findViewById(R.id.fragment_bottomtab_my_page_linearLayout);
        ll.setOnClickListener(this);
        // Any of the four personalize top class names selects the My page tab, matching the early
        // return in onClick.
        if (Objects.equals(PersonalizeTopActivity.class.getCanonicalName(), activityName)
                || Objects.equals(RentPersonalizeTopActivity.class.getCanonicalName(), activityName) // 賃貸
                || Objects.equals(MsPersonalizeTopActivity.class.getCanonicalName(), activityName)
                || Objects.equals(KrPersonalizeTopActivity.class.getCanonicalName(), activityName)
        ) {
            tv.setSelected(true);
            ll.setSelected(true);
        }

        // 物件検索
        tv = (TextView)view.findViewById(R.id.fragment_bottomtab_search_textview);
        ll = (LinearLayout)view.findViewById(R.id.fragment_bottomtab_search_linearLayout);
        ll.setOnClickListener(this);
        if (Objects.equals(HomeActivity.class.getCanonicalName(), activityName)) {
            tv.setSelected(true);
            ll.setSelected(true);
        }

        // マイリスト
        ImageView img = (ImageView)view.findViewById(R.id.fragment_bottomtab_mylist_imageview);
        tv = (TextView)view.findViewById(R.id.fragment_bottomtab_mylist_textview);
        FrameLayout fl = (FrameLayout)view.findViewById(R.id.fragment_bottomtab_mylist_frameLayout);
        fl.setOnClickListener(this);
        // The badge view is kept in a field for updateMylistBadge and is marked selected together
        // with its tab; its count is first filled in onResume.
        mylistBadgeView = (TextView)view.findViewById(R.id.fragment_bottomtab_mylist_badge_textview);
        if (Objects.equals(MylistActivity.class.getCanonicalName(), activityName)) {
            img.setSelected(true);
            tv.setSelected(true);
            fl.setSelected(true);
            mylistBadgeView.setSelected(true);
        }

        // 振り返り
        tv = (TextView)view.findViewById(R.id.fragment_bottomtab_hisotry_textview);
        ll = (LinearLayout)view.findViewById(R.id.fragment_bottomtab_history_linearLayout);
        ll.setOnClickListener(this);
        if (Objects.equals(HistoryListActivity.class.getCanonicalName(), activityName)) {
            tv.setSelected(true);
            ll.setSelected(true);
        }

        // お知らせ
        img = (ImageView)view.findViewById(R.id.fragment_bottomtab_notification_imageview);
        tv = (TextView)view.findViewById(R.id.fragment_bottomtab_notification_textview);
        fl = (FrameLayout)view.findViewById(R.id.fragment_bottomtab_notification_frameLayout);
        fl.setOnClickListener(this);
        notificationBadgeView = (ImageView) view.findViewById(R.id.fragment_bottomtab_notification_badge_imageview);
        // Unlike the mylist badge, the notification badge is filled right away, once its view has
        // been found.
        updateNotificationBadge();
        if (Objects.equals(NewArrivalActivity.class.getCanonicalName(), activityName)) {
            img.setSelected(true);
            tv.setSelected(true);
            fl.setSelected(true);
        }

        // その他
        tv = (TextView)view.findViewById(R.id.fragment_bottomtab_menu_textview);
        ll = (LinearLayout)view.findViewById(R.id.fragment_bottomtab_menu_linearLayout);
        ll.setOnClickListener(this);
        if (Objects.equals(MenuActivity.class.getCanonicalName(), activityName)) {
            tv.setSelected(true);
            ll.setSelected(true);
        }

        return view;
    }

    @Override
    public final void onResume() {
        // Both badges are recounted on every resume, picking up changes made on other screens
        // while this one was paused.
        super.onResume();

        // マイリストのバッジ数を更新
        updateMylistBadge();

        // お知らせのバッジを更新
        updateNotificationBadge();

    }

    @Override
    public final void onStart() {
        // Each observer receives this fragment and a distinct number, 0 to 2, one per broadcast,
        // with the fragment passed as lifecycle owner.
        super.onStart();

        // マイリスト更新時の更新
        MylistUpdatedBroadcast.INSTANCE.getMylistUpdated().observe(this,
                new BottomTabFragmentObserver(this, 0));

        // マイリスト同期時の更新
        MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().observe(
                this, new BottomTabFragmentObserver(this, 1));

        NewArrivalBadgeUpdatedBroadcast.INSTANCE.getNewArrivalBadgeUpdated().observe(
                this, new BottomTabFragmentObserver(this, 2));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removing by owner drops the observers this fragment registered on each broadcast, so
        // those added in onStart don't stack across start and stop cycles.
        MylistUpdatedBroadcast.INSTANCE.getMylistUpdated().removeObservers(this);
        MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().removeObservers(this);
        NewArrivalBadgeUpdatedBroadcast.INSTANCE.getNewArrivalBadgeUpdated().removeObservers(this);
    }

}

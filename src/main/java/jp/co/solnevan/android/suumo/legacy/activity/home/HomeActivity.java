/*
 * Runs the home tab screen. onCreate binds the home layout's views and click listeners, applies
 * the remote-config layout variant, may register the device for notices, and may forward a fresh
 * launch to the welcome or personalize top screen. Each onResume checks for master data updates,
 * logs page-view and push-permission beacons once per instance, advances the review-popup counters
 * kept in default shared preferences, and shows either the matching-condition block or the plain
 * rent/buy layout. Taps open property tops, the prefecture picker, web pages or the matching
 * property list, and each tap is logged as a beacon event. State is shared through the skip flags,
 * the two in-flight ApiTask fields, and preference keys that the dialog and API callbacks write
 * and later resumes read.
 */
package jp.co.solnevan.android.suumo.legacy.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.privacysandbox.ads.adservices.topics.ActivityTransitions;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.PrefectureActivity;
import jp.co.solnevan.android.suumo.legacy.activity.SplashActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTypeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeUserRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ReviewPopupResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.BottomTabFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ReviewPopupDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.service.MemberService;
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView;
import jp.co.solnevan.android.suumo.legacy.util.AnnounceUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil;
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.PusnaUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.SalesforceUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeUserParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.ReviewPopupParser;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import jp.co.solnevan.android.suumo.odan.broadcast.MemberUpdateBroadcast;
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncFinishBroadcast;
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountApi;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountRequestDto;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountResponseDto;
import jp.co.solnevan.android.suumo.odan.data.param.MatchingConditionParamDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;

import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.StringUtil;
import calvizo.pusna.rs.PusnaRsManager;
import calvizo.pusna.rs.PusnaRsState;
import calvizo.pusna.rs.PusnaRsStateController;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;
import calvizo.rid.auth.RidAuthLoginManager;
import calvizo.sds.util.NotificationUtil;

/**
 * Acts as its own listener for view clicks, scroll changes of the home scroll view, and the four
 * dialog fragment types it implements. Dialog callbacks tell their dialogs apart only by the tag
 * string they receive.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener, ReviewPopupDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, View.OnScrollChangeListener {
    public static final int defaultIndex = 0;

    /**
     * View references are bound once in onCreate from the home layout. onResume and the API
     * callbacks then switch their visibility and text, so none of them may be touched before
     * onCreate has looked them up.
     */
    public Toolbar toolbar;
    public TextView welcomeTextView;
    public View matchingConditionView;
    public TextView matchingConditionTitle;
    public TextView conditionText;
    public View matchingConditionCardView;
    public View previousConditionCardView;
    public TextView newArrivalCountView;
    public View conditionSearchButtonContainer;
    public View matchingAndSavedSearchButtonContainer;
    public View savedConditionCard;
    public View matchingConditionCard;
    public View matchingConditionOnlyCard;
    public TextView rentTextView;
    public TextView rentTextViewB;
    public TextView buyTextView;
    public TextView buyTextViewB;
    public TextView counterLabel;
    public CardView buildCounterCard;
    public CardView mansionCounterCard;
    public View counterSpace;
    public CardView bulkSearchCard;

    /** レイアウトバリアント関連プロパティ */
    public View rentTopSpace;
    /**
     * Under layout variant B, buySectionLayout appears without the matching block and
     * buySectionLayoutB with it. The X counter cards and reformBottomSpace replace the plain
     * counter label, counter cards, spacer and bulk search card.
     */
    public LinearLayout buySectionLayout;
    public LinearLayout buySectionLayoutB;
    public CardView buildCounterCardX;
    public CardView mansionCounterCardX;
    public View reformBottomSpace;

    /**
     * Impression types already logged by trackMatchingImpression. onPause replaces it with an
     * empty list, so each type can be logged again after the screen comes back.
     */
    public ArrayList trackedImpressions = new ArrayList();

    /**
     * Badge view in the toolbar's quick-menu item, refreshed in onCreate and again on every
     * resume.
     */
    public NewArrivalActionView newArrivalActionView;

    /**
     * Each is non-null while its request is in flight. The callbacks set it back to null on
     * success, error and cancel, and the null checks before enqueueing keep a second request from
     * starting meanwhile. onDestroy cancels whichever is still pending.
     */
    public ApiTask noticeUserTask;
    public ApiTask reviewPopupTask;

    /**
     * skipPv makes onResume skip the master-update check and the page-view beacons once they have
     * run; it survives recreation and onNewIntent clears it. skipResumeLogic skips that block and
     * the matching layout for one resume only, and onPause clears it. skipTabPv keeps the
     * bottom-tab view beacon to one per instance.
     */
    public boolean skipPv = false;
    public boolean skipResumeLogic = false;
    public boolean skipTabPv = false;

    /**
     * The two variant flags are read once in onCreate and keep their value for the life of the
     * instance. The matching block's visibility key, in contrast, is read again on every resume.
     */
    public RemoteConfig remoteConfig;
    public boolean isLayoutVariantB = false;
    public boolean isConditionVariantB = false;
    public MatchingConditionUtil matchingConditionUtil;
    public MatchingPropertySaveConditionUtil saveConditionUtil;
    public MatchingPropertyConditionUtil propertyConditionUtil;

    /**
     * Steps run in a fixed order: utilities and variants, then the layout, then the view lookups,
     * because the variant visibility block and every later resume dereference those views. Launch
     * redirects come last, so the screen is fully bound even when another activity is started at
     * once.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout variant is B only when its remote value is lowercase "b", and the condition
        // variant only when its value is uppercase "B". Any other returned value selects the
        // default layout for that flag.
        remoteConfig = new RemoteConfig(this);
        matchingConditionUtil = new MatchingConditionUtil(this, new JushoMasterDao(this), new EnsenEkiMasterDao(this));
        propertyConditionUtil = new MatchingPropertyConditionUtil(this);
        saveConditionUtil = new MatchingPropertySaveConditionUtil(this);

        // RemoteConfigからレイアウトバリアントを取得（ODAN_34668）
        isLayoutVariantB = "b".equals(remoteConfig.getString("ODAN_34668"));
        // RemoteConfigから条件表示バリアントを取得（ODAN_34681）
        isConditionVariantB = "B".equals(remoteConfig.getString("ODAN_34681"));
        // From API 34 the transitions are turned off through ActivityTransitions. Below that
        // level, the launch branches further down call overridePendingTransition instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // API 34以上でのみ実行
            ActivityTransitions.openNone(this);
            ActivityTransitions.closeNone(this);
        }

        setTabContentLayout(R.layout.home);

        // Restores the two beacon flags, so a rotation or a state restore does not log the page
        // view or the tab view a second time.
        if (savedInstanceState != null) {
            skipPv = savedInstanceState.getBoolean("skipPv", false);
            skipTabPv = savedInstanceState.getBoolean("skipTabPv", false);
        }

        // Both observers are bound to this activity's lifecycle and differ only in their second
        // constructor argument. onDestroy also removes them explicitly.
        MemberUpdateBroadcast.INSTANCE.getMemberUpdated().observe(this, new HomeActivityObserver(this, 0));
        MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().observe(this, new HomeActivityObserver(this, 1));

        // The toolbar gets its title and quick menu here. onResume hides the whole toolbar
        // whenever the matching block is shown and shows it again otherwise.
        toolbar = findViewById(R.id.home_toolbar);
        toolbar.inflateMenu(R.menu.menu_common_top);
        toolbar.setTitle(getString(R.string.label_home_title));
        ((ScrollView) findViewById(R.id.home_scrollview)).setOnScrollChangeListener(this);

        // Reuses the action view the menu inflated. If the menu supplies none, one is created and
        // attached here, so newArrivalActionView is non-null after this block and can be used
        // below.
        final MenuItem quickmenuItem = toolbar.getMenu().findItem(R.id.menu_common_top_quickmenu);
        newArrivalActionView = (NewArrivalActionView) quickmenuItem.getActionView();
        if(newArrivalActionView == null) {
            quickmenuItem.setActionView(newArrivalActionView = new NewArrivalActionView(this));
            quickmenuItem.setShowAsAction(2);
        }
        newArrivalActionView.updateBadge();
        welcomeTextView = (TextView) findViewById(R.id.home_welcomemessage_textview);
        matchingConditionView = findViewById(R.id.home_matching_condition_view);
        matchingConditionTitle = (TextView) findViewById(R.id.matching_condition_title);
        conditionText = (TextView) findViewById(R.id.home_condition);
        matchingConditionCardView = findViewById(R.id.home_matching_condition_cardview);
        previousConditionCardView = findViewById(R.id.home_previous_matching_condition_cardview);
        // Only the views registered here and in the button lists below reach onClick. An id that
        // onClick handles but that is not registered does nothing when tapped.
        previousConditionCardView.setOnClickListener(this);
        newArrivalCountView = (TextView) findViewById(R.id.new_arrival_count_textView);
        conditionSearchButtonContainer = findViewById(R.id.matching_condition_search_button_container);
        matchingAndSavedSearchButtonContainer = findViewById(R.id.matching_and_saved_condition_search_button_container);
        savedConditionCard = findViewById(R.id.saved_condition_card);
        savedConditionCard.setOnClickListener(this);
        matchingConditionCard = findViewById(R.id.matching_condition_card);
        matchingConditionCard.setOnClickListener(this);
        matchingConditionOnlyCard = findViewById(R.id.matching_condition_only_card);
        matchingConditionOnlyCard.setOnClickListener(this);
        rentTextView = (TextView) findViewById(R.id.home_rent_textview);
        rentTextViewB = (TextView) findViewById(R.id.home_rent_textview_b);
        buyTextView = (TextView) findViewById(R.id.home_buy_textview);
        buyTextViewB = (TextView) findViewById(R.id.home_buy_textview_b);

        // レイアウトバリアント用のビュー初期化
        rentTopSpace = findViewById(R.id.home_rent_top_space);
        buySectionLayout = (LinearLayout) findViewById(R.id.home_buy_section_layout);
        buySectionLayoutB = (LinearLayout) findViewById(R.id.home_buy_section_layout_b);
        counterLabel = (TextView) findViewById(R.id.home_counter_label);
        buildCounterCard = (CardView) findViewById(R.id.home_counter_build);
        mansionCounterCard = (CardView) findViewById(R.id.home_counter_mansion);
        counterSpace = findViewById(R.id.home_counter_space);
        bulkSearchCard = (CardView) findViewById(R.id.home_bulk_search_button);
        buildCounterCardX = (CardView) findViewById(R.id.home_counter_build_x);
        mansionCounterCardX = (CardView) findViewById(R.id.home_counter_mansion_x);
        reformBottomSpace = findViewById(R.id.home_reform_bottom_space);

        // リスナー登録
        findViewById(R.id.home_rent_button).setOnClickListener(this);
        findViewById(R.id.home_new_mansion_button).setOnClickListener(this);
        findViewById(R.id.home_used_mansion_button).setOnClickListener(this);
        findViewById(R.id.home_new_house_button).setOnClickListener(this);
        findViewById(R.id.home_used_house_button).setOnClickListener(this);
        findViewById(R.id.home_land_button).setOnClickListener(this);
        findViewById(R.id.home_bulk_search_button).setOnClickListener(this);
        findViewById(R.id.home_build_button).setOnClickListener(this);
        findViewById(R.id.home_reform_button).setOnClickListener(this);
        findViewById(R.id.home_reform_adviser_button).setOnClickListener(this);
        findViewById(R.id.home_counter_mansion).setOnClickListener(this);
        findViewById(R.id.home_counter_build).setOnClickListener(this);
        findViewById(R.id.home_baikyaku).setOnClickListener(this);
        findViewById(R.id.home_hikkoshi).setOnClickListener(this);
        findViewById(R.id.home_matching_condition_cardview).setOnClickListener(this);

        // variant B用ボタンリスナー
        findViewById(R.id.home_bulk_search_button_x).setOnClickListener(this);
        findViewById(R.id.home_bulk_search_button_xb).setOnClickListener(this);
        findViewById(R.id.home_counter_mansion_x).setOnClickListener(this);
        findViewById(R.id.home_counter_build_x).setOnClickListener(this);

        // Notice-user registration is tried only while the preference flag is unset, PusnaUtil
        // reports the device as registered, and no earlier request is pending. NoticeUserCallback
        // sets the flag only on success, so after a failure the next onCreate tries again.
        if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_notice_user_registered", false)) {
            final PusnaRsManager manager = PusnaRsManager.Companion.create(this);
            if(PusnaUtil.Companion.isRegistered(this) && noticeUserTask == null) {
                NoticeUserRequestDto requestDto = new NoticeUserRequestDto();
                // The device id is read from PusnaRsPreference through the manager's context and
                // sent as the request's only field.
                requestDto.deviceId = PusnaRsPreference.INSTANCE.getDeviceId(manager.getContext());
                ApiTask task = new ApiTask("get"
                        , getApplicationContext().getResources().getString(R.string.notice_user_url)
                        , requestDto.toParam()
                        , new NoticeUserParser());
                task.enqueue(new NoticeUserCallback());
                noticeUserTask = task;
            }
        }

        // 初期表示をisLayoutVariantBに合わせて設定
        if(isLayoutVariantB) {
            // Variant B hides the counter label, both plain counter cards, the spacer and the bulk
            // search card, and shows the X counter cards and the reform spacer. Variant A is the
            // exact mirror, and all eight views are set in both branches, so the layout's defaults
            // never decide what shows.
            counterLabel.setVisibility(View.GONE);
            buildCounterCard.setVisibility(View.GONE);
            mansionCounterCard.setVisibility(View.GONE);
            counterSpace.setVisibility(View.GONE);
            bulkSearchCard.setVisibility(View.GONE);
            buildCounterCardX.setVisibility(View.VISIBLE);
            mansionCounterCardX.setVisibility(View.VISIBLE);
            reformBottomSpace.setVisibility(View.VISIBLE);
        } else {
            counterLabel.setVisibility(View.VISIBLE);
            buildCounterCard.setVisibility(View.VISIBLE);
            mansionCounterCard.setVisibility(View.VISIBLE);
            counterSpace.setVisibility(View.VISIBLE);
            bulkSearchCard.setVisibility(View.VISIBLE);
            buildCounterCardX.setVisibility(View.GONE);
            mansionCounterCardX.setVisibility(View.GONE);
            reformBottomSpace.setVisibility(View.GONE);
        }

        // 翌日プッシュ通知から起動した場合の計測
        if (getIntent().getBooleanExtra("fromTomorrowPushNotification", false)) {
            // Counted only when a new instance is created with this extra. onNewIntent does not
            // look at it.
            BeaconTracker.trackEvent(this, "OpenTomorrowPushNotification", new BeaconData(this.getClass()), 0);
        }

        // Logs the bottom-tab view once per instance. The flag is saved and restored, so a
        // recreated activity does not log it again.
        if(!skipTabPv) {
            BeaconTracker.trackView(getApplicationContext(), new BeaconData(BottomTabFragment.class), 0);
            skipTabPv = true;
        }

        //● 新規インストールユーザーは賃貸/購入選択画面に遷移
        if(PreferenceUtil.getBoolean(getApplicationContext(), "new_install_user_flg", false)) {
            // New-install users are sent to the rent/buy selection with skipMasterCheck set true,
            // and the splash redirect below is not tried. The same flag also blocks the onboarding
            // redirect at the end of onResume.
            Intent prefectureIntent = new Intent(this, RentBuySelectActivity.class);
            prefectureIntent.putExtra("skipMasterCheck", true);
            startActivity(prefectureIntent);
        } else if (getIntent().getBooleanExtra("fromSplash", false) &&
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("my_page_is_ikinari", false) && savedInstanceState == null) {
            // Taken only on a fresh creation with the fromSplash extra and the my_page_is_ikinari
            // preference set. Setting skipResumeLogic stops the first onResume from logging a page
            // view and building the matching block under the screen that is about to open.
            skipResumeLogic = true;
            boolean skipWelcome = PreferenceUtil.getBoolean(getApplicationContext(), "skip_welcome_flg", false);
            if (!skipWelcome) {
                // 判定結果はMyPageUtil側にキャッシュする
                Boolean cachedTarget = MyPageUtil.krTopCache;
                boolean isTarget;
                // The answer is cached in the static MyPageUtil.krTopCache, so later launches in
                // the same process reuse it instead of calling isKrPersonalizeTopTarget again. For
                // example, a cached false makes skipWelcome true below.
                if (cachedTarget != null) {
                    isTarget = cachedTarget;
                } else {
                    isTarget = MyPageUtil.isKrPersonalizeTopTarget(this);
                    MyPageUtil.krTopCache = isTarget;
                }
                skipWelcome = !isTarget;
            }
            // Only targets whose welcome is not marked skipped see the matching-condition welcome.
            // skip_welcome_flg is not written on this path, so the same decision is made again on
            // the next such launch.
            if (!skipWelcome) {
                jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto paramDto = new jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto(
                        jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto.AnswerStatus.FirstResponse,
                        jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto.FromScreenName.Welcome,
                        null, null, 0, 0, 0, 0, null);
                // The intent carries the SplashActivity marker extra and
                // FLAG_ACTIVITY_NO_ANIMATION. On APIs below 34 the empty pending transition that
                // follows also suppresses the animation.
                Intent welcomeIntent = IntentUtil.createParcelableIntent(this, MatchingConditionActivity.class, paramDto);
                welcomeIntent.putExtra(SplashActivity.class.getCanonicalName(), true);
                welcomeIntent.setFlags(welcomeIntent.getFlags()| Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(welcomeIntent);
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overridePendingTransition(R.anim.common_activity_animation_none_close_enter, R.anim.common_activity_animation_none_close_enter);
                }
            } else {
                // Writing skip_welcome_flg here makes every later splash launch skip the target
                // check and go straight to the personalize top activity.
                PreferenceUtil.putBoolean(getApplicationContext(), "skip_welcome_flg", true);
                Intent personalizeIntent = new Intent(this, MyPageUtil.getPersonalizeTopActivity(this));
                personalizeIntent.putExtra(SplashActivity.class.getCanonicalName(), true);
                personalizeIntent.setFlags(personalizeIntent.getFlags()| Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(personalizeIntent);
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overridePendingTransition(R.anim.common_activity_animation_none_close_enter, R.anim.common_activity_animation_none_close_enter);
                }
            }
        }
    }

    /**
     * Cancels whichever of the two API requests is still pending, then detaches both broadcast
     * observers registered in onCreate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        TaskUtil.cancel(reviewPopupTask, noticeUserTask);

        MemberUpdateBroadcast.INSTANCE.getMemberUpdated().removeObservers(this);
        MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().removeObservers(this);
    }

    /**
     * A new intent reopens the page-view gate, so the next onResume logs a page view and reruns
     * the master-update check, unless skipResumeLogic is set at that point.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        skipPv = false;
    }

    /**
     * Clearing skipResumeLogic here limits it to a single resume. The fresh impression list lets
     * each matching card be logged again after the user returns.
     */
    @Override
    public final void onPause() {
        super.onPause();

        skipResumeLogic = false;
        trackedImpressions = new ArrayList();
    }

    /**
     * Runs on every return to the screen. The badge refresh, review-popup counters, profile-update
     * service and welcome message always run. The beacon block also needs skipPv clear, the
     * matching layout depends on skipResumeLogic, and the onboarding redirect depends on the
     * new-install flag.
     */
    @Override
    public final void onResume() {
        super.onResume();

        final Map<String, String> notificationMap = SalesforceUtil.notificationTypes;
        if (MarketingCloudSdk.isReady() && MarketingCloudSdk.getInstance() != null) {
            MarketingCloudSdk.getInstance().getPushMessageManager().getPushToken();
        }

        final PusnaRsManager manager = PusnaRsManager.Companion.create(this);

        if (PusnaRsState.REGISTERED == PusnaRsStateController.currentState) {
            PusnaRsPreference.INSTANCE.getSenderId(manager.getContext());
        }

        // The app's notices (kept for the announce list) and version entries from the SDS server
        NotificationUtil.INSTANCE.requestNotifications(this, new AnnounceUtil.SuumoNotificationListener());

        // Runs once per instance through skipPv, unless the single-resume skip is active. When
        // only skipResumeLogic blocks it, skipPv stays false, so the next resume runs the block.
        if(!skipPv && !skipResumeLogic) {
            if(!getIntent().getBooleanExtra("fromAppIndexing", false)) {
                // Launches with the fromAppIndexing extra skip the master check entirely. Without
                // a forced update the update starts with null. With one, status 0 shows nothing,
                // status 3 asks through a confirm dialog, and any other status through a
                // non-cancelable alert. Both dialogs are tagged masterUpdateConfirm, so
                // onPositiveClick handles the answer.
                boolean isForcedRequired = MasterUpdateUtil.isForcedMasterUpdateRequired(getApplicationContext());
                if(!isForcedRequired) {
                    MasterUpdateUtil.startMasterUpdate(this, null);
                } else if(MasterUpdateUtil.getMasterUpdateStatus(getApplicationContext()) != 0) {
                    if(MasterUpdateUtil.getMasterUpdateStatus(getApplicationContext()) == 3) {
                        DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, "masterUpdateConfirm", "", getString(R.string.msg_setting_settingtop_master_messeage));
                    } else {
                        DialogFragment dialogFragment = AlertDialogFragment.newInstance(null, "", getString(R.string.label_home_master_update_confirm_dialog_body), null);
                        dialogFragment.setCancelable(false);
                        DialogUtil.showDialogWithTag(getSupportFragmentManager(), dialogFragment, "masterUpdateConfirm");
                    }
                }
            }

            BeaconData beaconData = new BeaconData(this.getClass());
            // LinkedHashMap keeps insertion order, so the joined abtestResult value always lists
            // the three remote-config values in this order.
            Map<String, String> abTestMap = new LinkedHashMap<>();
            abTestMap.put("ODAN_MATCHING_PROPERTY_VISIBILITY", remoteConfig.getString("ODAN_MATCHING_PROPERTY_VISIBILITY"));
            abTestMap.put("ODAN_34681", remoteConfig.getString("ODAN_34681"));
            abTestMap.put("ODAN_34668", remoteConfig.getString("ODAN_34668"));
            beaconData.addParam(new Param("abtestResult", BeaconUtil.joinKeyValues(abTestMap)));
            BeaconTracker.trackView(this, beaconData, 0);

            // A separate PushPermission event carries the push-permission parameters each time the
            // page view is logged.
            BeaconData pushPermissionBeaconData = new BeaconData(this.getClass());
            pushPermissionBeaconData.params.addAll(BeaconUtil.pushPermissionParams(this));
            BeaconTracker.trackEvent(this, "PushPermission", pushPermissionBeaconData, 0);

            skipPv = true;
        }

        // Refreshes the badge on each resume, in addition to the refresh in onCreate.
        if(newArrivalActionView != null) {
            newArrivalActionView.updateBadge();
        }

        // レビュー依頼ポップアップ表示判定
        long lastTimeStamp = PreferenceManager.getDefaultSharedPreferences(this)
                            .getLong("review_popup_last_app_start_timestamp", 0L);
        // The review counters advance at most once per 3-hour window. A stored stamp of 0 always
        // passes. After a stamp at time T, resumes before T + 10800000 ms change nothing, and the
        // first resume at or after that time moves the stamp and updates the counters.
        Calendar newTimeStamp = Calendar.getInstance();
        long currentTimeStamp = newTimeStamp.getTimeInMillis();
        if (lastTimeStamp + 10800000 <= currentTimeStamp) { // 10800000ミリ秒 = 3時間
            // 前回起動の時刻を更新
            PreferenceUtil.putLong(this, "review_popup_last_app_start_timestamp", currentTimeStamp);

            // 起動回数のカウント
            int appStartCount = PreferenceManager.getDefaultSharedPreferences(this).getInt("review_popup_app_start_count", 0);
            // PreferenceUtil.putInt takes the value before the key, and PreferenceUtil.getInt in
            // the callbacks likewise takes the default before the key.
            PreferenceUtil.putInt(this, appStartCount + 1, "review_popup_app_start_count");
            // 抑制残回数の減算
            int suppressRemaining = PreferenceManager.getDefaultSharedPreferences(this).getInt("review_popup_decline_suppress_remaining", 0);
            // Suppression is a countdown: onNoClicked stores 3, each counted launch subtracts 1,
            // and isSuppressed is read after the subtraction. After a decline the next two counted
            // launches skip the request (2 and 1 remain) and the third, at 0, may fetch. The value
            // keeps falling below zero afterwards, which still counts as not suppressed.
            PreferenceUtil.putInt(this, suppressRemaining - 1, "review_popup_decline_suppress_remaining");

            boolean isStrongDeclined = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("review_popup_strong_decline_flag", false);
            boolean isReviewed = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("review_popup_reviewed_flag", false);
            boolean isSuppressed = PreferenceManager.getDefaultSharedPreferences(this).getInt("review_popup_decline_suppress_remaining", 0) > 0;
            // レビュー投稿済みでも強否定済みでも抑制回数が残っている場合は通信をしない
            if (!isStrongDeclined && !isReviewed && !isSuppressed && reviewPopupTask == null) {
                // Sent with no parameters. Whether the popup actually shows is decided in
                // ReviewPopupTaskCallback against the stored launch and decline counts.
                ApiTask task = new ApiTask("get"
                        , getApplicationContext().getResources().getString(R.string.review_popup_url)
                        , null
                        , new ReviewPopupParser());
                task.enqueue(new ReviewPopupTaskCallback());
                reviewPopupTask = task;
            }
        }

        // With a stored access token and profile_update_required_flag set, MemberService is
        // started as a foreground service on every resume, for as long as that flag stays true.
        if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(this))) {
            boolean isProfileUpdateRequired = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("profile_update_required_flag", false);
            if (isProfileUpdateRequired) {
                final Intent i = new Intent(this,MemberService.class);
                ContextCompat.startForegroundService(this, i);
            }
        }

        // Rebuilt on every resume from RidUtil, so a login, logout or nickname change made on
        // another screen shows up here.
        updateWelcomeMessage();

        // Skipped for one resume after the splash redirect or a pending tab revert, so every view
        // keeps the state that onCreate or the previous resume gave it.
        if (!skipResumeLogic) {
            // The matching condition block appears only when hasTypes() is true and the
            // remote value is exactly "SHOW". In that case the toolbar and welcome text are
            // hidden, even though updateWelcomeMessage above may have just shown the welcome text.
            boolean hasKenchikuJokenInfo = matchingConditionUtil.hasTypes()
                    && "SHOW".equals(remoteConfig.getString("ODAN_MATCHING_PROPERTY_VISIBILITY"));
            if (hasKenchikuJokenInfo) {
                toolbar.setVisibility(View.GONE);
                welcomeTextView.setVisibility(View.GONE);

                // The loaded condition is turned into display text with new master DAOs created on
                // each resume.
                MatchingConditionDto condition = matchingConditionUtil.load();
                MatchingPropertyListConditionTextUtil conditionTextHelper = new MatchingPropertyListConditionTextUtil(
                        this,
                        new JushoMasterDao(this),
                        new EnsenEkiMasterDao(this)
                );
                String textConditionList = conditionTextHelper.describeCondition(condition);
                conditionText.setText(textConditionList);
                matchingConditionView.setVisibility(View.VISIBLE);

                // バリアントB: おうちの希望条件から探すに変更
                if(isConditionVariantB){
                    matchingConditionTitle.setText("おうちの希望条件から探す");
                } else {
                    matchingConditionTitle.setText("物件を探す");
                }

                MatchingConditionParamDto param = propertyConditionUtil.loadCondition();
                // A previous condition counts only under condition variant B. Under variant A a
                // stored condition is ignored and the plain matching card is shown.
                boolean hasPreviousCondition = isConditionVariantB && param != null;
                boolean hasSavedCondition = saveConditionUtil.loadCondition() != null;
                if(hasPreviousCondition) {
                    // Requests the property count for the previous condition with updatedRange
                    // "8". MatchingPropertyNewCountCallback then writes the result into
                    // newArrivalCountView.
                    MatchingPropertyListCountApi api = new MatchingPropertyListCountApi(getApplicationContext());
                    MatchingPropertyListCountRequestDto requestDto = MatchingPropertyConditionUtil.Companion.toCountRequest(param.getMatchingPropertyListRequestDto());
                    requestDto.setUpdatedRange("8");
                    api.get(new MatchingPropertyNewCountCallback(), requestDto);
                    matchingConditionCardView.setVisibility(View.GONE);
                    previousConditionCardView.setVisibility(View.VISIBLE);

                    // With both a previous and a saved condition, the combined container with both
                    // buttons appears. With only a previous one, the single-condition container
                    // appears.
                    if(hasSavedCondition){
                        conditionSearchButtonContainer.setVisibility(View.GONE);
                        matchingAndSavedSearchButtonContainer.setVisibility(View.VISIBLE);
                    } else {
                        conditionSearchButtonContainer.setVisibility(View.VISIBLE);
                        matchingAndSavedSearchButtonContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Without a previous condition neither button container is shown, so only the
                    // matching card itself can be tapped.
                    matchingConditionCardView.setVisibility(View.VISIBLE);
                    previousConditionCardView.setVisibility(View.GONE);
                    matchingAndSavedSearchButtonContainer.setVisibility(View.GONE);
                    conditionSearchButtonContainer.setVisibility(View.GONE);
                }

                // In the matching layout the rent heading always uses its B view. The buy headings
                // set here are overridden by the variant branch that follows.
                rentTextView.setVisibility(View.GONE);
                rentTextViewB.setVisibility(View.VISIBLE);
                buyTextView.setVisibility(View.GONE);
                buyTextViewB.setVisibility(View.VISIBLE);

                // レイアウトバリアントB
                rentTopSpace.setVisibility(View.GONE);

                // Variant B shows buySectionLayoutB and hides both buy headings. Variant A hides
                // both buy sections and keeps only buyTextViewB visible.
                if(isLayoutVariantB) {
                    buySectionLayout.setVisibility(View.GONE);
                    buySectionLayoutB.setVisibility(View.VISIBLE);
                    buyTextView.setVisibility(View.GONE);
                    buyTextViewB.setVisibility(View.GONE);
                } else {
                    buySectionLayout.setVisibility(View.GONE);
                    buySectionLayoutB.setVisibility(View.GONE);
                    buyTextView.setVisibility(View.GONE);
                    buyTextViewB.setVisibility(View.VISIBLE);
                }

                boolean finalHasPreviousCondition = hasPreviousCondition;
                boolean finalHasSavedCondition = hasSavedCondition;
                // Posted to the main looper with a 200 ms delay. The runnable receives the two
                // flags as they were computed on this resume.
                new Handler(Looper.getMainLooper()).postDelayed(new HomeTrackingRunnable(this, finalHasPreviousCondition, finalHasSavedCondition)
                        , 200 // 200ms後に計測開始
                );

            } else {
                // Plain layout: toolbar visible, matching block hidden, plain rent heading shown.
                // Variant B adds rentTopSpace and buySectionLayout with no buy headings, and
                // variant A shows only buyTextView.
                toolbar.setVisibility(View.VISIBLE);
                matchingConditionView.setVisibility(View.GONE);
                rentTextView.setVisibility(View.VISIBLE);
                rentTextViewB.setVisibility(View.GONE);

                // レイアウトバリアントB
                if(isLayoutVariantB) {
                    rentTopSpace.setVisibility(View.VISIBLE);
                    buySectionLayout.setVisibility(View.VISIBLE);
                    buySectionLayoutB.setVisibility(View.GONE);
                    buyTextView.setVisibility(View.GONE);
                    buyTextViewB.setVisibility(View.GONE);
                } else {
                    rentTopSpace.setVisibility(View.GONE);
                    buySectionLayout.setVisibility(View.GONE);
                    buySectionLayoutB.setVisibility(View.GONE);
                    buyTextView.setVisibility(View.VISIBLE);
                    buyTextViewB.setVisibility(View.GONE);
                }
            }

            // onb_type is "yes" when the matching condition has an update date and "no" otherwise.
            // The condition's own params follow it in the same event.
            BeaconData topTapBeaconData = new BeaconData(this.getClass());
            topTapBeaconData.addParam(
                    new Param(
                            "onb_type"
                            , matchingConditionUtil.updatedDate() != null ? "yes" : "no"
                    )
            );
            // 検索条件 params
            for(Param param: matchingConditionUtil.buildParams()) {
                topTapBeaconData.addParam(param);
            }
            BeaconTracker.trackEvent(this, "MatchingConditionInfo", topTapBeaconData, 0);
        }

        //● オンボーディングで選択した物件種別の都道府県選択画面に遷移
        if(!PreferenceUtil.getBoolean(getApplicationContext(), "new_install_user_flg", false)) {
            // The onboarding choice is used once: it is reset to 0 after the prefecture screen is
            // started, so later resumes find nothing to do. Values other than 1 and 2 match no
            // case and stay stored.
            int propertyType = PreferenceUtil.getInt(getApplicationContext(), 0, "onboarding_property_type");
            String screenId = null;
            switch (propertyType) {
                // Case 2 has no break: it sets screen id "010" and falls into case 1, so both
                // types share the intent code. Rent (1) leaves screenId null, so the flow data
                // gets no screen id.
                case 2: // 新築マンション
                    screenId = "010";
                case 1: // 賃貸
                    FlowTypeParamDto flowTypeParamDto = new FlowTypeParamDto();
                    flowTypeParamDto.flowType = propertyType;

                    Intent intent = IntentUtil.createParcelableIntent(this, PrefectureActivity.class, flowTypeParamDto);
                    BeaconFlowData beaconFlowData = new BeaconFlowData();
                    if(StringUtil.isNotEmpty(screenId)) {
                        beaconFlowData.screenId = screenId;
                    }
                    BeaconFlowManager.putClearData(intent, beaconFlowData);
                    startActivity(intent);
                    PreferenceUtil.putInt(getApplicationContext(), 0, "onboarding_property_type");
                    break;
            }
        }
    }

    /**
     * Only the two beacon flags are saved. skipResumeLogic and the impression list start fresh
     * after recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("skipPv", skipPv);
        outState.putBoolean("skipTabPv", skipTabPv);
    }

    /**
     * Checked before super.onStart so the following onResume already sees skipResumeLogic. When a
     * revert is pending for a tab other than this one, the beacon block and the matching layout
     * are skipped once.
     */
    @Override
    public final void onStart() {
        final String tabName = PreferenceUtil.getString(getBaseContext(), "revert_tab_tab_name");
        boolean revertSettingFg = PreferenceUtil.getBoolean(getBaseContext(), "revert_tab_revert_flag", false);
        if(revertSettingFg && StringUtil.isNotEmpty(tabName) && !this.tabName.equals(tabName)) {
            skipResumeLogic = true;
        }
        super.onStart();
    }

    /**
     * Dispatches on the view id. Property buttons set a flow type, an optional screen id and a
     * target activity, then reach the shared launch at the end. Web, counter and matching-list
     * taps start their own intent and return. Every handled branch logs its tap first, and any
     * other id returns without logging.
     */
    @Override
    public void onClick(View v) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences prefSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With a fixed prefecture, property buttons go straight to the top screen for their type.
        // Otherwise nextActivity stays PrefectureActivity, so the user picks a prefecture first.
        boolean fixed = prefSharedPreferences.getBoolean("prefecture_fix_flg", false);

        Intent intent;
        FlowTypeParamDto flowTypeParamDto = null;
        Class<?> nextActivity = PrefectureActivity.class;
        String screenId = null;
        BeaconData beaconData;

        // Flow types and screen ids per button: rent 1 with none, new mansion 2 with "010", used
        // mansion 3 with "011", new house 4 with "020", used house 5 with "021", land 6 with
        // "030", bulk search 7 with "000". With a fixed prefecture the targets are
        // RentTopActivity, MsTopActivity, BuyBulkTypeActivity for bulk search, and KrTopActivity
        // for the other four.
        if (v.getId() == R.id.home_rent_button) {
            //賃貸物件トップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapRent", beaconData, 0);
            flowTypeParamDto = new FlowTypeParamDto();
            flowTypeParamDto.flowType = 1;
            if (fixed) {
                nextActivity = RentTopActivity.class;
            }
        } else if(v.getId() == R.id.home_new_mansion_button) {
            //新築マンショントップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapMS", beaconData, 0);
            flowTypeParamDto = new FlowTypeParamDto();
            flowTypeParamDto.flowType = 2;
            screenId = "010";
            if(fixed) {
                nextActivity = MsTopActivity.class;
            }
        } else if(v.getId() == R.id.home_used_mansion_button) {
            //中古マンショントップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapUsedMs", beaconData, 0);
            flowTypeParamDto = new FlowTypeParamDto();
            flowTypeParamDto.flowType = 3;
            screenId = "011";
            if (fixed) {
                nextActivity = KrTopActivity.class;
            }
        } else if(v.getId() == R.id.home_new_house_button) {
            //新築戸建トップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapNewHouse", beaconData, 0);
            flowTypeParamDto = new FlowTypeParamDto();
            flowTypeParamDto.flowType = 4;
            screenId = "020";
            if (fixed) {
                nextActivity = KrTopActivity.class;
            }
        } else if(v.getId() == R.id.home_used_house_button) {
            //中古一戸建トップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapUsedHouse", beaconData, 0);
            flowTypeParamDto = new FlowTypeParamDto();
            flowTypeParamDto.flowType = 5;
            screenId = "021";
            if (fixed) {
                nextActivity = KrTopActivity.class;
            }
        } else if(v.getId() == R.id.home_land_button) {
            //土地トップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapLand", beaconData, 0);
            flowTypeParamDto = new FlowTypeParamDto();
            flowTypeParamDto.flowType = 6;
            screenId = "030";
            if (fixed) {
                nextActivity = KrTopActivity.class;
            }
        } else if(v.getId() == R.id.home_bulk_search_button
                || v.getId() == R.id.home_bulk_search_button_x
                || v.getId() == R.id.home_bulk_search_button_xb) {
            //一括検索トップ
            beaconData = new BeaconData(this.getClass());
            // All three bulk-search ids share this branch, so the plain and variant buttons log
            // the same event and open the same flow.
            BeaconTracker.trackEvent(this, "TapBulkSearch", beaconData, 0);
            flowTypeParamDto = new FlowTypeParamDto();
            flowTypeParamDto.flowType = 7;
            screenId = "000";
            if (fixed) {
                nextActivity = BuyBulkTypeActivity.class;
            }
        } else if(v.getId() == R.id.home_build_button) {
            //注文住宅Web/スマホ版トップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapBuild", beaconData, 0);
            // The build top opens in a web intent with only the vos query appended through
            // UrlUtil. Unlike the reform and counter links, no beacon user parameter is added.
            String vos_query = getString(R.string.vos_home_build);
            String uri = UrlUtil.appendQuery(getString(R.string.build_top_smp_url),
                    getString(R.string.url_param_vos_query, vos_query));
            startActivity(IntentUtil.createWebIntent(uri));
            return;

        }else if(v.getId() == R.id.home_reform_button) {
            //リフォーム/Web/スマホ版トップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapReformCompany", beaconData, 0);
            //都道府県
            Prefectures.Prefecture prefecture = null;
            // With a fixed prefecture the reform link points at that prefecture's page, using its
            // slug with underscores removed; a slug "foo_bar" becomes "foobar". When no prefecture
            // is found, the generic reform top is used.
            boolean flg = sharedPreferences.getBoolean("prefecture_fix_flg", false);
            if(flg) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                prefecture = Prefectures.findByCode(sharedPref.getString("prefecture_cd", ""));
            } else {
                prefecture = Prefectures.findByCode(screenId);
            }
            String url;
            if(prefecture != null) {
                url = getString(R.string.reform_prefecture_top_smp_url, prefecture.slug.replace("_", ""));
            } else {
                url = getString(R.string.reform_top_smp_url);
            }
            String vos_query = getString(R.string.vos_home_reform_new_counter);
            startActivity(IntentUtil.createWebIntent(SuumoUrl.appendBeaconUserParam(this, url, getString(R.string.url_param_vos_query, vos_query))));
            return;
        } else if(v.getId() == R.id.home_reform_adviser_button) {
            //リフォーム相談会
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapReformAdvisor", beaconData, 0);
            //beaconUserId
            String beaconUserId = null;
            // Without beacon user data, beaconUserId stays null and is passed to StringUtils.isNotBlank as
            // null.
            if (BeaconManagerX.getUserData(this) != null) {
                beaconUserId = BeaconManagerX.getUserData(this).beaconUserUuid;
            }
            // A beacon user id that is present and not blank is appended as the wk_a query
            // parameter. Otherwise the advisor URL is opened unchanged.
            Uri.Builder builder = Uri.parse(getString(R.string.reform_advisor_smp_url)).buildUpon();
            if (StringUtils.isNotBlank(beaconUserId)) {
                builder.appendQueryParameter("wk_a", beaconUserId);
            }
            startActivity(IntentUtil.createWebIntent(builder.toString()));
            return;
        } else if (v.getId() == R.id.home_counter_mansion) {
            //マンションセンターのトップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapCounterMS", beaconData, 0);
            // Counter links get both the vos query and the beacon user parameter through
            // SuumoUrl.appendBeaconUserParam.
            final String vos_query = getString(R.string.vos_home_counter_mansion_new_counter);
            final String url = getString(R.string.counter_mansion_smp_url);
            startActivity(IntentUtil.createWebIntent(SuumoUrl.appendBeaconUserParam(this, url, getString(R.string.url_param_vos_query, vos_query))));
            return;
        } else if (v.getId() == R.id.home_counter_build) {

            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapCounterBuild", beaconData, 0);
            final String vos_query = getString(R.string.vos_home_counter_build_new_counter);
            final String url = getString(R.string.counter_build_smp_url);
            startActivity(IntentUtil.createWebIntent(SuumoUrl.appendBeaconUserParam(this, url, getString(R.string.url_param_vos_query, vos_query))));
            return;
        } else if (v.getId() == R.id.home_baikyaku) {
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapSale", beaconData, 0);
            startActivity(IntentUtil.createWebIntent(getString(R.string.baikyaku_url)));
            return;
        } else if (v.getId() == R.id.home_hikkoshi) {
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapMoving", beaconData, 0);
            startActivity(IntentUtil.createWebIntent(getString(R.string.hikkoshi_url)));
            return;
        } else if (v.getId() == R.id.home_matching_condition_cardview ||
                    v.getId() == R.id.matching_condition_card ||
                    v.getId() == R.id.matching_condition_only_card) {
                    // The matching card and both condition-search buttons open the property list
                    // with cassette_type "onbo", clear the beacon flow data, and pass no request
                    // DTO extra, unlike the previous and saved branches.
                    trackMatchingSearchTap("onbo");
                    Intent intentProperty =  new Intent(this, MatchingPropertyListActivity.class);
                    BeaconFlowManager.putClearData(intentProperty, new BeaconFlowData());
                    intentProperty.putExtra("key_from_screen_name", "home_search_top");
                    startActivity(intentProperty);
                    return;
        } else if (v.getId() == R.id.home_previous_matching_condition_cardview) {
                    trackMatchingSearchTap("PreCondition");
                    // Reloads the previous condition at tap time. If it is gone by then, the tap
                    // is still logged but nothing opens. This branch, unlike the matching card
                    // branch, does not clear the beacon flow data.
                    MatchingConditionParamDto paramDto = propertyConditionUtil.loadCondition();
                    if (paramDto != null) {
                        Intent intentProperty =  new Intent(this, MatchingPropertyListActivity.class);
                        intentProperty.putExtra("key_from_screen_name", "home_search_top");
                        intentProperty.putExtra(MatchingPropertyListRequestDto.class.getCanonicalName(), paramDto.getMatchingPropertyListRequestDto());
                        startActivity(intentProperty);
                    }
                    return;
        } else if (v.getId() == R.id.saved_condition_card) {
                    trackMatchingSearchTap("MyCondition");
                    // Works like the previous-condition branch, but reads from the saved-condition
                    // store instead.
                    MatchingConditionParamDto paramDto = saveConditionUtil.loadCondition();
                    if (paramDto != null) {
                        Intent intentProperty =  new Intent(this, MatchingPropertyListActivity.class);
                        intentProperty.putExtra(MatchingPropertyListRequestDto.class.getCanonicalName(), paramDto.getMatchingPropertyListRequestDto());
                        intentProperty.putExtra("key_from_screen_name", "home_search_top");
                        startActivity(intentProperty);
                    }
                    return;
        } else if (v.getId() == R.id.home_counter_mansion_x) {
            //マンションセンターのトップ
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapCounterMS", beaconData, 0);
            // The variant B counter cards reuse the plain cards' event names. Only the vos query
            // and URL resources differ.
            final String vos_query = getString(R.string.vos_home_counter_mansion_new_counter_x);
            final String url = getString(R.string.counter_mansion_smp_x_url);
            startActivity(IntentUtil.createWebIntent(SuumoUrl.appendBeaconUserParam(this, url, getString(R.string.url_param_vos_query, vos_query))));
            return;
        } else if (v.getId() == R.id.home_counter_build_x) {
            beaconData = new BeaconData(this.getClass());
            BeaconTracker.trackEvent(this, "TapCounterBuild", beaconData, 0);
            final String vos_query = getString(R.string.vos_home_counter_build_new_counter_x);
            final String url = getString(R.string.counter_build_smp_x_url);
            startActivity(IntentUtil.createWebIntent(SuumoUrl.appendBeaconUserParam(this, url, getString(R.string.url_param_vos_query, vos_query))));
            return;
        } else {
            // Any other id returns without logging or navigating, so only the property buttons
            // reach the shared launch below.
            return;
        }

        //ビーコン計測トラッキングID設定
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        // Rent leaves screenId null, so its flow data keeps the default screen id; every buy type
        // sets one.
        if(StringUtil.isNotEmpty(screenId)) {
            beaconFlowData.screenId = screenId;
        }
        // The fixed prefecture code goes into sourceId and prefectureCode (which the tops read) for
        // every property type. It goes into searchType only for the rent button.
        if(fixed) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            String prefectureCode = sharedPref.getString("prefecture_cd", "");
            beaconFlowData.sourceId = prefectureCode;
            beaconFlowData.prefectureCode = prefectureCode;
            if(v.getId() == R.id.home_rent_button) {
                beaconFlowData.searchType = prefectureCode;
            }
        }
        // flowTypeParamDto is non-null here, because every branch that reaches this point created
        // it.
        intent = IntentUtil.createParcelableIntent(this, nextActivity, flowTypeParamDto);
        BeaconFlowManager.putClearData(intent, beaconFlowData);
        startActivity(intent);
    }


    /**
     * Clears noticeUserTask in every outcome, so the next onCreate may send a new request. Only
     * success records the registration in preferences.
     */
    public class NoticeUserCallback implements ApiTask.Callback<Void> {

        @Override
        public final void onSuccess(Void resultData) {
            noticeUserTask = null;
            //登録済みフラグを立てる
            PreferenceUtil.putBoolean(getApplicationContext(), "is_notice_user_registered", true);

        }

        @Override
        public final void onError(int errorType, int fwmtErrCd) {
            noticeUserTask = null;
        }

        @Override
        public final void onCancelled() {
            noticeUserTask = null;
        }
    }

    public class ReviewPopupTaskCallback implements ApiTask.Callback<ReviewPopupResponseDto> {

        @Override
        public final void onSuccess(ReviewPopupResponseDto resultData) {
            // The field is cleared first in every outcome. The popup shows only when the server
            // does not suppress it, the launch count has reached startThreshold and the decline
            // count is below declineThreshold. With startThreshold 5 and declineThreshold 2, it
            // shows from the fifth counted launch with at most one decline. The launch count
            // defaults to 1 here but to 0 where onResume increments it.
            reviewPopupTask = null;
            // WSの抑制フラグが真の場合 または APPの起動回数が開始閾値未満または否定閾値回数以上の場合は何もしない
            if (resultData.suppressFlag
                    || resultData.startThreshold > PreferenceUtil.getInt(getApplicationContext(), 1, "review_popup_app_start_count")
                    || resultData.declineThreshold <= PreferenceUtil.getInt(getApplicationContext(), 0, "review_popup_decline_count")) {
                return;
            }
            // ポップアップ表示
            DialogUtil.showDialogByClass(getSupportFragmentManager(), null, DialogTag.REVIEW_POPUP, ReviewPopupDialogFragment.class, new Object[]{"", resultData.message});
        }

        @Override
        public final void onError(int errorType, int fwmtErrCd) {
            reviewPopupTask = null;
        }

        @Override
        public final void onCancelled() {
            reviewPopupTask = null;
        }
    }

    /**
     * The tag links the review popup shown by ReviewPopupTaskCallback to the dialog callbacks
     * below. The private constant is still reachable from the enclosing class, as Java allows for
     * nested classes.
     */
    public static class DialogTag {
        private static final String REVIEW_POPUP = "reviewPopup";
    }

    ///////////////////////////////////////////////
    // DialogListener callback
    ///////////////////////////////////////////////

    @Override
    public final void onPositiveClick(String dialogTag) {
        // One handler serves two dialogs. The review popup's positive answer sets the reviewed
        // flag, which stops every later review request from onResume. The master-update
        // confirmation starts the update.
        if(DialogTag.REVIEW_POPUP.equals(dialogTag)) {
            // レビュー済みフラグを立てる
            PreferenceUtil.putBoolean(this, "review_popup_reviewed_flag", true);
        } else if("masterUpdateConfirm".equals(dialogTag)) {
            // Status 3 starts the update with 6, the request code onActivityResult checks to
            // report a failed update. Any other status starts it with null.
            if(MasterUpdateUtil.getMasterUpdateStatus(getApplicationContext()) == 3) {
                MasterUpdateUtil.startMasterUpdate(this, 6);
            } else {
                MasterUpdateUtil.startMasterUpdate(this, null);
            }

        }
        
    }

    /**
     * A strong decline stops every later review request, because onResume checks this flag before
     * sending one.
     */
    @Override
    public final void onNoNaverShowClicked(String dialogTag) {
        // 強否定フラグを立てる
        if(DialogTag.REVIEW_POPUP.equals(dialogTag)) {
            PreferenceUtil.putBoolean(this, "review_popup_strong_decline_flag", true);
        }
    }

    @Override
    public final void onNoClicked(String dialogTag) {
        // A plain decline adds one to the decline count that is compared with declineThreshold. It
        // also restarts the 3-launch suppression countdown that onResume decrements.
        if(DialogTag.REVIEW_POPUP.equals(dialogTag)) {
            // 否定回数を追加する
            int currentNum = PreferenceManager.getDefaultSharedPreferences(this).getInt("review_popup_decline_count", 0);
            PreferenceUtil.putInt(this, currentNum + 1, "review_popup_decline_count");
            // 否定時の抑制残回数を更新する
            PreferenceUtil.putInt(this, 3, "review_popup_decline_suppress_remaining");
        }
    }

    @Override
    public final void onCancelled2(String dialogTag) {}

    // The master update confirm dialog (status 3) answers through ConfirmDialogFragment; its
    // positive button is handled like the alert's.
    @Override
    public final void onDialogPositive(String dialogTag) {
        onPositiveClick(dialogTag);
    }

    @Override
    public final void onDialogNegative(String dialogTag) {}

    @Override
    public final void onDialogCancel(String dialogTag) {}

    /**
     * Builds the greeting from RidUtil. Only logged-in users get one: the nickname version when a
     * nickname is set, otherwise the default text. Logged-out users get the view hidden. At most
     * one message is collected, so the newline join leaves it unchanged apart from the leading
     * space.
     */
    public final void updateWelcomeMessage () {
        final List<String> messages = new ArrayList<>();
        Context context = getApplicationContext();
        if(RidUtil.isLoggedIn(context)) {
            String nickname = RidUtil.getLoginInfo(context).nickname;
            if(StringUtil.isNotEmpty(nickname)) {
                messages.add(getString(R.string.home_welcome_user, nickname));
            } else {
                messages.add(getString(R.string.home_welcome_user_default));
            }
        }

        if(messages.size() > 0) {
            welcomeTextView.setText(" " + StringUtil.join(messages, "\n"));
            welcomeTextView.setVisibility(View.VISIBLE);
        } else {
            welcomeTextView.setVisibility(View.GONE);
        }
    }
    /**
     * Request code 6 is the value onPositiveClick passes to startMasterUpdate. Any result code
     * other than 200 shows the database update failure alert, and other request codes only reach
     * super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 6) {
            if(resultCode != 200) {
                DialogUtil.showAlertDialog(getSupportFragmentManager(),
                        null,
                        "alert",
                        getString(R.string.msg_common_fail_update_db_dialog_title),
                        getString(R.string.msg_common_fail_update_db_dialog_body));
            }
        }
    }

    /**
     * With my_page_is_ikinari set, back opens the personalize top activity with TabTransition 3
     * and cleared beacon flow data instead of leaving. Otherwise default back handling applies.
     * The same preference drives the splash redirect in onCreate.
     */
    @Override
    public final void onBackPressed() {
        //ホームのタブのバックボタンを押下した時の処理
        if(PreferenceUtil.getBoolean(this, "my_page_is_ikinari", false)) {
            Intent intent = new Intent(this, MyPageUtil.getPersonalizeTopActivity(this));
            intent.putExtra("TabTransition", 3);
            BeaconFlowManager.putClearData(intent, new BeaconFlowData());
            startActivity(intent);
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overridePendingTransition(R.anim.common_activity_animation_none_close_enter, R.anim.common_activity_animation_none_close_enter);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shared by the three matching-list tap branches in onClick. The cassette_type value is
     * "onbo", "PreCondition" or "MyCondition".
     */
    public final void trackMatchingSearchTap(String type) {
        BeaconData beaconData = new BeaconData(this.getClass());
        // cassette_type パラメータを付与
        SharedHelpers.addBeaconParam("cassette_type", type, beaconData);
        BeaconTracker.trackEvent(this, "TapMatchingSearch", beaconData, 0);
    }

    /**
     * Each type is logged at most once until the next onPause, and only while hasTypes()
     * holds.
     */
    public final void trackMatchingImpression(String type) {
        if(trackedImpressions.contains(type) || !matchingConditionUtil.hasTypes()) {
            return;
        }

        // The position check uses the whole matching block, not the single card. The event is
        // logged once the block's bottom edge is at or below the top of the visible frame. With a
        // screen top of -300 and a height of 400 the bottom is 100, so a visible top of 80 logs
        // it. At a top of -350 the bottom is 50 and nothing is logged.
        int[] location = new int[2];
        matchingConditionView.getLocationOnScreen(location);

        Rect visibleRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int visibleTop = visibleRect.top;

        int viewTop = location[1];
        int viewBottom = viewTop + matchingConditionView.getHeight();
        if(viewBottom >= visibleTop) {
            BeaconData beaconData = new BeaconData(this.getClass());
            SharedHelpers.addBeaconParam("cassette_type", type, beaconData);
            BeaconTracker.trackEvent(this, "MatchingSearchImpression", beaconData, 0);
            trackedImpressions.add(type);
        }
    }

    /**
     * Called on every scroll step, so each call reloads the previous condition from storage. It
     * applies the same variant-B rule as onResume, and MyCondition is checked only alongside
     * PreCondition, matching the cards that can appear there.
     */
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        trackMatchingImpression("onbo");
        MatchingConditionParamDto paramDto = propertyConditionUtil.loadCondition();
        boolean hasPreviousCondition = isConditionVariantB && paramDto != null;
        if(hasPreviousCondition) {
            trackMatchingImpression("PreCondition");
            if(saveConditionUtil.loadCondition() != null) {
                trackMatchingImpression("MyCondition");
            }
        }
    }

    /**
     * Errors and cancellation leave newArrivalCountView as it was: its layout default or the last
     * count shown.
     */
    public class MatchingPropertyNewCountCallback implements ApiTask.Callback<MatchingPropertyListCountResponseDto> {

        @Override
        public final void onSuccess(MatchingPropertyListCountResponseDto responseData) {
            updateWithNewCount(responseData);
        }

        @Override
        public final void onError(int errorType, int fwmtErrCd) {
        }

        @Override
        public final void onCancelled() {
        }
    }
    /**
     * Hides the label for a null response or zero hits. Otherwise it shows the weekly count; 12
     * hits gives "今週の新着 12件".
     */
    private void updateWithNewCount(MatchingPropertyListCountResponseDto responseCount) {
        if (responseCount != null) {
            if (responseCount.getTotalhits() == 0) {
                newArrivalCountView.setVisibility(View.GONE);
            } else {
                newArrivalCountView.setVisibility(View.VISIBLE);
                newArrivalCountView.setText("今週の新着 " + responseCount.getTotalhits() + "件");
            }
        } else {
            newArrivalCountView.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a search result list of properties for sale and ties the list fragment, the menu views,
 * dialogs and beacon logging around it. The search state arrives as a parcelable in the launching
 * intent or in the saved state. Every later step reads or rewrites
 * listParam.propertyListRequestDto. onCreate sets up the views, then runs updateQassRewriter,
 * refreshPropertyList and updateSearchHistory. Condition changes from the condition screen, the
 * sort dialog and the menus repeat that same three-step sequence. The fragment calls back with
 * load results and hit counts, which drive the toolbar title, the re-search button and beacon
 * events. Detail, inquiry and mylist screens are opened from these callbacks, each with fresh flow
 * data on its intent.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dao.HistoryRepository;
import dao.MyConditionStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.activity.home.HomeActivity;
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.ui.buy.BuyListMenuView;
import jp.co.solnevan.android.suumo.ui.buy.krpropertylist.KrPropertyListConditionTextView;
import jp.co.solnevan.android.suumo.ui.buy.krpropertylist.KrPropertyListMenuButtonsView;
import jp.co.solnevan.android.suumo.ui.buy.krpropertylist.KrPropertyListSortButtonView;

import dialog.ActionDialogFragment;
import dialog.ConfirmDialogFragment;
import dialog.ConfirmListenerFragment;
import dialog.ListSuggestDialogFragment;

import mylist.MylistNavigator;

import util.AppIndexUrlHelper;
import util.ActivityUtils;
import util.BaibaiJokenHistoryBuilder;
import util.ConditionUtil;
import util.DialogHelper;
import util.MapCameraHelper;
import util.MyConditionSaver;
import util.MyconditionHelper;
import util.MylistHelper;
import util.NetworkUtil;
import util.SortOption;
import util.ToastHelper;
import util.ToolbarHelper;

import sync.HistorySync;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import text.StringUtils;

/**
 * 物件一覧
 */
public class BuyPropertyListActivity extends BaseActivity implements
        View.OnClickListener,
        BuyPropertyListFragment.PropertyListListener,
        BuyPropertyListFragment.SearchAppealListener,
        ActionDialogFragment.ActionDialogListener,
        ConfirmDialogFragment.ConfirmDialogListener,
        ListSuggestDialogFragment.ListSuggestListener,
        ConfirmListenerFragment.ConfirmListener,
        BuyListMenuView.OnMenuActionListener,
        MylistNavigator.OpenMylistListener,
        KrPropertyListConditionTextView.OnConditionClickListener,
        KrPropertyListMenuButtonsView.ConditionListener,
        KrPropertyListSortButtonView.SortActionListener {

    /**
     * The title shows "-" while a load is pending and the total hit count once updateCounts runs.
     */
    public Toolbar toolbar;
    /**
     * Current search state; sort and condition changes modify it in place, and onSaveInstanceState
     * stores it so a recreated activity restores the latest conditions rather than those in the
     * original intent.
     */
    public BuyListParamDto listParam;
    /**
     * Taken from the layout in onCreate, not created here; the activity reaches directly into its
     * list view and child button views.
     */
    public BuyPropertyListFragment listFragment;
    /**
     * Activity-level menu; it is hidden when the fragment's header menus are used instead.
     */
    public BuyListMenuView menuView;
    /**
     * Created near the end of onCreate, after both early-return paths, and used only by the save
     * branch of onMenuSelected.
     */
    public MyConditionSaver conditionSaver;
    /**
     * Hidden by refreshPropertyList and updateCounts, shown again by onLoadFinished after a
     * first-page load; clicking it reloads through onClick.
     */
    public Button researchButton;

    /**
     * Receives the loaded items in onPropertiesLoaded.
     */
    public AppsFlyerRepository appsFlyerRepository;
    /** 資料請求対象の物件 */
    public List<PropertyListResponseDto.Item> hankyoItems;
    /**
     * Set in onStart only when App Indexing runs; onStop ends the view action only when both this
     * and appIndexTitle are non-null.
     */
    public String appIndexUrl;
    public String appIndexTitle;

    /**
     * Dialog tags matched in onDialogAction to decide what a confirm button does.
     */
    private static final String MASTER_UPDATE_CONFIRM = "masterUpdateConfirm";
    private static final String KENPIN_INQUIRY = "kenpinInquiry";

    /**
     * Builds the screen in a fixed order: resolve the parameters, set up the views, handle the
     * no-station case, color the views, then compute the rewriter, load, record history and send
     * the view beacon.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());

        // A fresh launch reads the parameters from the intent; a recreation reads them from the
        // bundle under the same key that onSaveInstanceState writes.
        if (savedInstanceState == null) {
			listParam = getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        } else {
        	listParam = savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
        }
        // Without parameters there is nothing to search, so the user is sent to HomeActivity with
        // TabTransition 1 and a new flow, and the return stops onCreate before any view is
        // touched.
        if (listParam == null) {
            // 再度TOPから実施
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("TabTransition", 1);
            BeaconFlowHelper.putNewFlowData(intent, new BeaconFlowData());
            startActivity(intent);
			finish();
            return;
		}

        // An id already carried in by the incoming flow is kept; an id is derived from the
        // request's type list only when none is present.
        if (beaconFlowData.flowId == null) {
        	beaconFlowData.flowId = BeaconParamFactory.createFlowId(listParam.propertyListRequestDto.type);
        }

        setTabLayoutContent(R.layout.buy_buypropertylist);

        // タイトル
        toolbar = (Toolbar) findViewById(R.id.buy_buypropertylist_toolbar);
        // "-" fills the count slot until updateCounts supplies the real total.
        toolbar.setTitle(getResources().getString(R.string.label_buy_buypropertylist_title_with_number, "-"));
        ToolbarHelper.setup(toolbar, this);

        // 物件一覧
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is declared in the inflated layout, so it exists once setTabLayoutContent
        // has run, and its views can be used at once.
        listFragment = (BuyPropertyListFragment) fm.findFragmentById(
                R.id.fragment_buy_buypropertylist);

        // メニューボタン
        menuView = (BuyListMenuView) findViewById(R.id.buy_buypropertylist_listmenuview);
        menuView.setActionListener(this);
        menuView.setConditionChangeButton();
        menuView.setConditionSaveButton();

        // The type list must hold at least one entry here. Example: type ["011"] without bulk
        // search hides the activity menu and stacks condition text, menu buttons and sort button
        // into one list header, while ["010", ...] keeps the activity menu.
        if (!"010".equals(listParam.propertyListRequestDto.type.get(0))
                && !listParam.isBulkSearch) {
            // kr版の場合はフラグメント内のメニューを表示
            menuView.setVisibility(View.GONE);
            listFragment.menuFollowsScroll = true;
            // The old header is removed first so the list does not show both it and the combined
            // header.
            listFragment.listView.removeHeaderView(listFragment.headerView);
            LinearLayout header = new LinearLayout(listFragment.getContext());
            header.setOrientation(LinearLayout.VERTICAL);
            header.addView(listFragment.conditionTextView);
            header.addView(listFragment.menuButtonsView);
            header.addView(listFragment.sortButtonView);
            listFragment.listView.addHeaderView(header);
            // The fragment's host activity is this activity, which implements all four listener
            // interfaces, so the casts hold; the null check skips wiring while the fragment is
            // detached.
            if (listFragment.getActivity() != null) {
                listFragment.footerMenuButtonsView.setActionListener(
                        (KrPropertyListMenuButtonsView.ConditionListener) listFragment.getActivity());
                listFragment.conditionTextView.setOnConditionClickListener(
                        (KrPropertyListConditionTextView.OnConditionClickListener) listFragment.getActivity());
                listFragment.menuButtonsView.setActionListener(
                        (KrPropertyListMenuButtonsView.ConditionListener) listFragment.getActivity());
                listFragment.sortButtonView.setActionListener(
                        (KrPropertyListSortButtonView.SortActionListener) listFragment.getActivity());
            }
        }

        // すでに保存済みか否か
        if (!listParam.propertyListRequestDto.query.isEmpty()) {
            menuView.setConditionSaveButtonEnabled(false);
            listFragment.menuButtonsView.setConditionSaveButtonEnabled(false);
            listFragment.footerMenuButtonsView.setConditionSaveButtonEnabled(false);
        }
        // Passing true shows the generic sort label when the sort is empty or "0".
        updateSortButton(true);

        // 再検索
        researchButton = (Button) findViewById(R.id.buy_buypropertylist_research_button);
        researchButton.setOnClickListener(this);

        // A commute station name with no station codes cannot return results, so the condition
        // text is filled, an "alertBack" alert is shown, and the return skips loading, history,
        // creation of the condition saver and the view beacon; the alert's action finishes the
        // activity.
        if (StringUtils.isNotEmpty(listParam.commuteStationNm)
                && listParam.propertyListRequestDto.station.isEmpty()) {
            // 通勤駅指定で駅がない場合は物件なし
            listFragment.updateConditionText(listParam.propertyListRequestDto,
                    listParam.searchType == 24);
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "",
            		getString(R.string.msg_common_no_property_dialog_body));
            return;
        }

        // Unlike the kr layout check above, this tests whether "011" or "020" appears anywhere in
        // the type list, not just first.
        if (!listParam.isBulkSearch
                && (listParam.propertyListRequestDto.type.contains("011")
                || listParam.propertyListRequestDto.type.contains("020"))) {
            View conditionView = listFragment.conditionTextView.findViewById(
                    R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_root_layout);
            conditionView.setBackgroundColor(ResourcesCompat.getColor(
                    listFragment.conditionTextView.getResources(), R.color.gl_blue4, null));
            listFragment.menuButtonsView.applyBlueColor();
            listFragment.footerMenuButtonsView.applyBlueColor();
            listFragment.listView.setBackgroundColor(ResourcesCompat.getColor(
                    listFragment.getResources(), R.color.gl_blue2, null));
        }

        // The rewriter must be set before the load, because refreshPropertyList sends the request
        // DTO that carries it.
        updateQassRewriter();
        refreshPropertyList();

        // 検索履歴保存
		updateSearchHistory();

        // マイ条件保存
        conditionSaver = new MyConditionSaver(this);

        // View beacon for this screen, tied to the current flow id.
        BeaconData beaconData =  new BeaconData(getClass());
        beaconData.setFlowId(beaconFlowData.flowId);

        // ABテスト実施結果
        if (!listParam.isBulkSearch) {
            // LinkedHashMap keeps insertion order, so the general appeal test always precedes the
            // type-specific test. Example: first type "021" gives two entries,
            // "KR_LIST_SEARCH_APPEAL" then "KR_30187_UH".
            Map<String, String> abTestResult = new LinkedHashMap<>();
            abTestResult.put("KR_LIST_SEARCH_APPEAL",
                    FirebaseRemoteConfig.getInstance().getString("KR_LIST_SEARCH_APPEAL"));
            Pair<String, String> appealAbTest = getAbTestPair(listParam.propertyListRequestDto.type.get(0));
            if (appealAbTest != null) {
                abTestResult.put(appealAbTest.first, appealAbTest.second);
            }
            beaconData.addParam(new Param("abtestResult", BeaconParamFactory.createAbTestResult(abTestResult)));
        }

        BeaconTracker.trackView(this, beaconData, 1);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
		// The current listParam, including in-place sort and condition changes, is what a
		// recreated activity reads back in onCreate.
		bundle.putParcelable(BuyListParamDto.class.getCanonicalName(), listParam);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Indexing runs on each start so the indexed entry follows the current conditions; it is
        // skipped when master data is unavailable, for bulk search, and for search types 9 and 24.
        if (ActivityUtils.isMasterAvailable(getApplicationContext())) {
            if (9 != listParam.searchType
            		&& 24 != listParam.searchType
            		&& !listParam.isBulkSearch) {
                // App Indexの更新 アクセスのたびに更新をいれる
                appIndexUrl = AppIndexUrlHelper.buildUrl(beaconFlowData.flowSource,
                		listParam.propertyListRequestDto);
                appIndexTitle = AppIndexUrlHelper
                        .buildTitle(this, listParam.propertyListRequestDto);
                // When either builder returns null, nothing is indexed and no view action is
                // started.
                if (appIndexUrl != null && appIndexTitle != null) {
                    Indexable indexable = new Indexable.Builder()
                            .setName(appIndexTitle).setUrl(appIndexUrl).build();
                    FirebaseAppIndex.getInstance(this).update(indexable);

                    final Action viewAction = Actions.newView(appIndexTitle,
                            appIndexUrl);
                    // Starts a view action that onStop ends with an action built from the same
                    // title and URL.
                    FirebaseUserActions.getInstance(this).start(viewAction);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the condition text matches any changes made
        // while away; the second argument is true only for search type 24.
        listFragment.updateConditionText(listParam.propertyListRequestDto,
                listParam.searchType == 24);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Ends the view action started in onStart; nothing is sent when indexing did not run.
        if (appIndexUrl != null && appIndexTitle != null) {
            final Action viewAction = Actions.newView(appIndexTitle, appIndexUrl);
            FirebaseUserActions.getInstance(this).end(viewAction);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // listFragment is still null when onCreate returned early for missing parameters.
        if (listFragment != null) {
        	// キャンセルできるものは、キャンセルしておく
        	listFragment.cancelRequest();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the re-search button registers this activity as its click listener.
        if (v.equals(researchButton)) {
            // 物件一覧更新
        	refreshPropertyList();
        }
    }

    /**
     * 物件リスト更新
     */
    public final void refreshPropertyList() {
        // Resets the title to the placeholder and hides the re-search button before handing the
        // current request, the bulk flag and the type-24 flag to the fragment to load.
        toolbar.setTitle(getResources().getString(
                R.string.label_buy_buypropertylist_title_with_number, "-"));
        researchButton.setVisibility(View.GONE);
        listFragment.setRequestAndLoad(listParam.propertyListRequestDto, listParam.isBulkSearch,
                listParam.searchType == 24);

        // クエリがある場合はログ送信
        Param queryParam = BeaconParamFactory.createQueryParam(listParam.propertyListRequestDto);
        // No event is sent when the factory returns null; the search-type parameter is added only
        // outside bulk search.
        if (queryParam != null) {
            BeaconData beaconData =  new BeaconData(getClass());
            beaconData.setFlowId(beaconFlowData.flowId);
            beaconData.params.add(queryParam);
            if (!listParam.isBulkSearch) {
                beaconData.addParam(BeaconParamFactory.createSearchTypeParam(listParam.searchType));
            }
            BeaconTracker.trackEvent(this, "SearchQueryKr", beaconData, 1);
        }
    }

    /**
     * メニュー選択時の処理
     */
    @Override
    public final void onMenuSelected(int menuId) {
        // Menu id 4 saves the condition, 3 opens the condition screen and 1 opens the sort dialog;
        // other ids do nothing.
        if (menuId == 4) {
            // マイ条件保存
            BeaconData beaconData =  new BeaconData(getClass());
            beaconData.setFlowId(beaconFlowData.flowId);

            // CEログ
            BeaconTracker.trackEvent(this, "AddCondition", beaconData, 0);

            // A true return means an error was shown, so saving stops there.
            if (MapCameraHelper.showPlayServicesError(this,
                    "googlePlayServicesError")) {
                return;
            }

            //システム起動マスタステータス判定
            boolean isMasterUpdate = true;
            Context context = getApplicationContext();
            // When master data is unavailable, a confirm dialog tagged MASTER_UPDATE_CONFIRM is
            // shown; confirming starts the master update through onDialogAction, and saving stops
            // here.
            if (!ActivityUtils.isMasterAvailable(context)) {
            	DialogHelper.showConfirm(getSupportFragmentManager(), null, MASTER_UPDATE_CONFIRM, "",
                        getString(R.string.msg_setting_settingtop_master_messeage));
                isMasterUpdate = false;
            }
            if (!isMasterUpdate) {
                return;
            }

            String condtionname = null;
            String conditionparam = null;

            MyConditionStore myConditionStore = new MyConditionStore(getApplicationContext());
            // At most 20 saved conditions are allowed: with 20 already stored, an alert that
            // includes the limit is shown and nothing is saved.
            if (myConditionStore.count() >= 20) {
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                        getString(R.string.msg_common_property_mycondition_limit_error_dialog_body,
                                20));
                return;
            }

            // Two forms are built from the request: conditionparam (false) supplies the display
            // name through its parsed label, and conditionpatternparam (true) is the key used for
            // duplicate lookup and for storage.
            conditionparam = MyconditionHelper.buildConditionParam(getApplicationContext(), listParam.propertyListRequestDto, false);
            MyconditionHelper.ParseResult parseResult = MyconditionHelper.parse(this, conditionparam);
            condtionname = MyconditionHelper.buildConditionName(this, listParam.propertyListRequestDto, parseResult.label);
            String conditionpatternparam= MyconditionHelper
                    .buildConditionParam(getApplicationContext(), listParam.propertyListRequestDto, true);

            // An empty sort counts as "0", so a default-sorted search matches a stored entry saved
            // with "0".
            String sort = StringUtils.defaultIfEmpty(listParam.propertyListRequestDto.sort, "0");
            // Each lookup also tries the key with "https" replaced by "http" and "smapi309"
            // replaced by "smapi023", so an entry stored in that other form also counts as a
            // duplicate.
            if (!myConditionStore.find(conditionpatternparam, sort).isEmpty()
                    || !myConditionStore.find(conditionpatternparam.replace("https", "http").replace("smapi309", "smapi023"), sort).isEmpty()) {
                // 重複データが存在
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                getString(R.string.msg_common_property_mycondition_duplication_error_dialog_body));
                return;
            }

            // When the saver refuses, the method returns without showing anything itself.
            if (!conditionSaver.canSave()) {
                return;
            }

            // The progress dialog tagged "progress" is dismissed by AddConditionCallback on both
            // success and error.
            DialogHelper.showProgress(getSupportFragmentManager(), null, "progress",
                            getString(R.string.msg_common_property_mycondition_progress_dialog_body), false);

            // 新規マイ条件保存処理
            conditionSaver.save(conditionparam, condtionname, conditionpatternparam, sort,
                    beaconFlowData.flowSource, new AddConditionCallback());

        } else if (menuId == 3) {
            // 条件変更
            BeaconData beaconData =  new BeaconData(getClass());
            beaconData.setFlowId(beaconFlowData.flowId);

            // CEログ
            BeaconTracker.trackEvent(this, "ConditionButton", beaconData, 0);

            // 遷移先
            Intent intent;
            // KrConditionsActivity is used only when the search is not bulk, the first type is not
            // "010", and remote config KR_CONDITION_RENEWAL is not "DEFAULT"; otherwise
            // BuyConditionsActivity. Request code 2 is what onActivityResult acts on.
            if (!listParam.isBulkSearch
                    && !"010".equals(listParam.propertyListRequestDto.type.get(0))
                    && !"DEFAULT".equals(FirebaseRemoteConfig.getInstance().getString(
                    "KR_CONDITION_RENEWAL"))) {
                intent = androidx.appcompat.widget.i_2.C(this, KrConditionsActivity.class, listParam);
            } else {
                intent = androidx.appcompat.widget.i_2.C(this, BuyConditionsActivity.class, listParam);
            }
            intent.putExtra("fromList", true);
            startActivityForResult(intent, 2);
        } else if (menuId == 1) {
            // ソート
            BeaconData beaconData =  new BeaconData(getClass());
            beaconData.setFlowId(beaconFlowData.flowId);

            // CEログ
            BeaconTracker.trackEvent(this, "Sort", beaconData, 0);
            // The options depend on search type, type list and bulk flag, and the dialog is shown
            // with the current sort passed in.
            Map<String, SortOption> sortOptions = BuyConditionsActivity
                    .sortOptionsFor(listParam.searchType, listParam.propertyListRequestDto.type, listParam.isBulkSearch);
            DialogHelper.showSortDialog(getSupportFragmentManager(),
                    getString(R.string.label_buy_buypropertylist_sort),
                    listParam.propertyListRequestDto.sort, ConditionUtil.toLabelMap(sortOptions),
                    getString(R.string.label_common_search_button));
        }
    }

	@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the current conditions and list unchanged.
        if (Activity.RESULT_OK != resultCode) {
        	return;
        }

        if (2 == requestCode) {
            // The running load is cancelled and the queued request dropped before the request DTO
            // is replaced, so neither runs with the old conditions after the swap.
            listFragment.cancelRequest();
            listFragment.pendingRequest = null;

            // 条件変更
            listParam.propertyListRequestDto = data
            		.getParcelableExtra(PropertyListRequestDto.class
            				.getCanonicalName());
            updateQassRewriter();
            refreshPropertyList();
		    updateSearchHistory();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A new intent delivered to this activity opens the detail screen from its parameters,
        // always on the MS route.
        BuyDetailParamDto param = intent.getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());
        openDetailActivity(param, true);
    }

    @Override
    public final void onLoadFinished(boolean isMoreLoading) {
        // Only first-page loads show the re-search button and reset the title; loads of further
        // pages leave both unchanged.
        if (!isMoreLoading) {
            // 再検索ボタン表示
            researchButton.setVisibility(View.VISIBLE);
            toolbar.setTitle(getResources().getString(R.string.label_buy_buypropertylist_title_with_number, "-"));
        }
    }

    @Override
    public final void onPageChanged(int page) {
    }

    @Override
    public final void openPropertyDetail(String shubetsu, String bukkenNo, boolean isMs) {
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = bukkenNo;
        param.type = shubetsu;
        param.planCd = null;
        param.contentKbn = null;
        openDetailActivity(param, isMs);
    }

    @Override
    public final void openMsPropertyDetail(BuyDetailParamDto param) {
        // Same route as the MS branch of openDetailActivity: the flow name is the property type
        // and NcParam carries the project code.
        Intent intent = androidx.appcompat.widget.i_2.C(this, MsPropertyDetailActivity.class, param);
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.flowName = param.type;
        beaconFlowData.ncParam = new NcParam(param.projectCd);
        BeaconFlowHelper.putFlowData(intent, beaconFlowData);
        startActivity(intent);
    }

    @Override
    public final boolean onMylistButtonClick(PropertyListResponseDto.Item item, boolean isMs) {
        // MS items are added without a beacon and report false. For other items, results 0 or 1
        // log "AddMylist" and report true, 2 shows the failure dialog, and anything else reports
        // false silently.
        if (isMs) {
            MylistHelper.addMsMylist(getApplicationContext(), item.projectCd);
            return false;
        }

        int result = MylistHelper.addMylist(getApplicationContext(), item);
        if (result == 0 || result == 1) {
            BeaconData beaconData =  new BeaconData(getClass());
            beaconData.setFlowId(beaconFlowData.flowId);

            // KrSnetParam
            KrSnetParam kr = BeaconParamFactory.createMylistKrSnetParam(item);
            beaconData.params.add(kr);

            // CEログ：お気に入り追加
            BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
            return true;
        } else if (result == 2) {
            MylistHelper.showAddFailedDialog(getSupportFragmentManager(), item.shubetsu, null);
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final void updateCounts(int lasthit, int totalhits) {
        // With at least one hit, the beacon lists the items of the fragment's first-page response;
        // the query and search-type parameters are added only outside bulk search.
        if (totalhits > 0) {
            PropertyListResponseDto firstPage = listFragment.responseDto;

            BeaconData beaconData =  new BeaconData(getClass());
            beaconData.setFlowId(beaconFlowData.flowId);

            // さらよみ物件の表示ログ
            KrSnetParam kr = BeaconParamFactory.createKrSnetParam(firstPage.item, false);
            beaconData.params.add(kr);
            if (!listParam.isBulkSearch) {
                // QueryParam
                Param queryParam = BeaconParamFactory.createQueryParam(listParam.propertyListRequestDto);
                if (queryParam != null) {
                    beaconData.addParam(queryParam);
                }

                // 検索種別
                beaconData.addParam(BeaconParamFactory.createSearchTypeParam(listParam.searchType));
            }

            // CEログとして出力
            BeaconTracker.trackEvent(this, "SarayomiProperty", beaconData, 1);
        }
        researchButton.setVisibility(View.GONE);
        // The title shows the total hit count, the second value that the list fragment passes.
        toolbar.setTitle(getResources().getString(
                R.string.label_buy_buypropertylist_title_with_number, String.valueOf(totalhits)));
    }

    @Override
    public final void onPropertiesLoaded(List<PropertyListResponseDto.Item> list) {
        // One type logs a single-type view with that code, several types log a multi-type view,
        // and an empty type list logs nothing.
        if (listParam.propertyListRequestDto.type.size() == 1) {
            appsFlyerRepository.logListView(listParam.propertyListRequestDto.type.get(0),
                    beaconFlowData.flowSource, listParam.propertyListRequestDto, list);
        } else if (listParam.propertyListRequestDto.type.size() > 1) {
            appsFlyerRepository.logMultiTypeListView(listParam.propertyListRequestDto.type,
                    beaconFlowData.flowSource, listParam.propertyListRequestDto, list);
        }
    }

    @Override
	public final void onDialogAction(String tag) {
		// "alertBack" closes the screen, MASTER_UPDATE_CONFIRM starts the master update, and
		// KENPIN_INQUIRY continues to the inquiry with the items stored by onInquiryRequested.
		if ("alertBack".equals(tag)) {
			finish();
		} else if (MASTER_UPDATE_CONFIRM.equals(tag)) {
        	ActivityUtils.startMasterUpdate(this, null);
        } else if (KENPIN_INQUIRY.equals(tag)) {
            openInquiry();
        }
	}

	@Override
	public final void onDialogDismissed(String tag) {
    }

    @Override
    public final void onEmptyButtonClick() {
        // ログ
        BeaconData beaconData =  new BeaconData(getClass());
        beaconData.setFlowId(beaconFlowData.flowId);
        BeaconTracker.trackEvent(this, "EmptyConditionButton", beaconData, 0);

        onMenuSelected(3);
    }

    @Override
    public final void onSearchAppealShown() {
        // ログ
        BeaconData beaconData =  new BeaconData(getClass());
        beaconData.setFlowId(beaconFlowData.flowId);
        BeaconTracker.trackEvent(this, "SearchAppealImpression", beaconData, 0);
    }

    /**
     * 資料請求
     */
    @Override
    public final void onInquiryRequested(List<PropertyListResponseDto.Item> items) {
        // The items are logged and kept in hankyoItems, because openInquiry may run later from the
        // confirm dialog rather than right now.
        BeaconData beaconData =  new BeaconData(getClass());
        beaconData.setFlowId(beaconFlowData.flowId);

        // HANKYOログ
        KrSnetParam kr = BeaconParamFactory.createKrSnetParam(items, false);

        beaconData.params.add(kr);

        // CEログ
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);

        hankyoItems = items;
        // When the confirmation can be skipped, the inquiry opens at once; otherwise it opens only
        // after the KENPIN_INQUIRY dialog is confirmed.
        if (NetworkUtil.canSkipKenpinConfirm(getApplicationContext())) {
            // 資料請求
            openInquiry();
        } else {
            // 確認ダイアログ表示
            DialogHelper.showConfirm(getSupportFragmentManager(), null, KENPIN_INQUIRY,
                    getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                    getString(R.string.msg_common_kenpin_shiryo_seikyu));
        }
    }

    @Override
    public final void onListChanged() {
        // CEログ
        BeaconData beaconData =  new BeaconData(getClass());
        beaconData.setFlowId(beaconFlowData.flowId);
        BeaconTracker.trackEvent(this, "ConditionCell", beaconData, 0);

        Intent intent;
        if (!listParam.isBulkSearch
                && !"010".equals(listParam.propertyListRequestDto.type.get(0))
                && !"DEFAULT".equals(FirebaseRemoteConfig.getInstance().getString(
                "KR_CONDITION_RENEWAL"))) {
            intent = androidx.appcompat.widget.i_2.C(this, KrConditionsActivity.class, listParam);
        } else {
            intent = androidx.appcompat.widget.i_2.C(this, BuyConditionsActivity.class, listParam);
        }
        intent.putExtra("fromList", true);
        startActivityForResult(intent, 2);
    }

    @Override
    public final void onAlertAction(String tag) {
        // Alerts tagged "alertBack" close the screen here too, matching onDialogAction.
        if ("alertBack".equals(tag)) {
            finish();
        }
    }

    /**
     * 物件詳細画面遷移
     */
    public final void openDetailActivity(BuyDetailParamDto param, boolean isMs) {
        // MS items go to MsPropertyDetailActivity with an NcParam, type "010" goes to
        // BuyPropertyDetailActivity, and every other type goes to KrPropertyDetailActivity; only
        // the MS route carries NcParam.
        if (isMs) {
            Intent intent = androidx.appcompat.widget.i_2.C(this, MsPropertyDetailActivity.class, param);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
            beaconFlowData.flowName = param.type;
            beaconFlowData.ncParam = new NcParam(param.projectCd);
            BeaconFlowHelper.putFlowData(intent, beaconFlowData);
            startActivity(intent);
        } else if ("010".equals(param.type)) {
            Intent intent = androidx.appcompat.widget.i_2.C(this, BuyPropertyDetailActivity.class, param);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
            beaconFlowData.flowName = param.type;
            BeaconFlowHelper.putFlowData(intent, beaconFlowData);
            startActivity(intent);
        } else {
            Intent intent = androidx.appcompat.widget.i_2.C(this, KrPropertyDetailActivity.class, param);
            BeaconFlowData beaconFlowData = new BeaconFlowData();
            beaconFlowData.flowName = param.type;
            BeaconFlowHelper.putFlowData(intent, beaconFlowData);
            startActivity(intent);
        }
    }

    /**
     * 資料請求画面へ遷移
     */
    public final void openInquiry() {
        // More than 10 items shows an alert and opens nothing; exactly 10 is allowed.
        if (hankyoItems.size() > 10) {
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                    getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body));
            return;
        }
        List<String> projekctCds = new ArrayList<>();
        boolean isAllMs = true;
        // Collects distinct, non-empty project codes in first-seen order. isAllMs stays true only
        // if every item is MS. Example: MS items with codes "P1", "P1" and "" give ["P1"] and open
        // RalvoVelInputActivity with fromCd 1; any non-MS item routes to BuyInquiryInputActivity.
        // An empty list also counts as all MS.
        for (PropertyListResponseDto.Item item : hankyoItems) {
            String projectCd = item.projectCd;
            if (!item.isMs()) {
                isAllMs = false;
            }
            if (!StringUtils.isEmpty(projectCd) && !projekctCds.contains(projectCd)) {
                projekctCds.add(projectCd);
            }
        }

        if (isAllMs) {
            RalvoVelInputParamDto paramDto = new RalvoVelInputParamDto();
            paramDto.projectCds.addAll(projekctCds);
            paramDto.fromCd = 1;
            Intent intent = androidx.appcompat.widget.i_2.C(getApplicationContext(), RalvoVelInputActivity.class, paramDto);
            startActivity(intent);
        } else {
            BuyInquiryInputParamDto param = new BuyInquiryInputParamDto();
            param.projectCds.addAll(projekctCds);
            Intent intent = androidx.appcompat.widget.i_2.C(getApplicationContext(), BuyInquiryInputActivity.class, param);
            startActivity(intent);
        }
    }

    /**
     * An inner class so its handlers can reach the activity's fragment manager, strings and
     * context after the asynchronous save.
     */
    public final class AddConditionCallback implements MyConditionSaver.Callback {

        @Override
        public final void onFinished() {

        }

        @Override
        public final void onSuccess(Object result) {
            DialogHelper.dismiss(getSupportFragmentManager(), "progress");
            // The success toast text depends on whether push notifications are enabled.
            if (MyconditionHelper.isPushEnabled(getApplicationContext())) {
                ToastHelper.show(BuyPropertyListActivity.this,
                        getString(R.string.label_common_notice_add_success_with_push),
                        Toast.LENGTH_SHORT);
            } else {
                ToastHelper.show(BuyPropertyListActivity.this,
                        getString(R.string.label_common_notice_add_success),
                        Toast.LENGTH_SHORT);
            }
        }

        @Override
        public final void onAddConditionError(int errorcode) {
            DialogHelper.dismiss(getSupportFragmentManager(), "progress");
            // Error code -5 and -2 each get their own alert text; every other code shows the
            // network error alert.
            if (errorcode == -5) {
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                        getString(R.string.msg_common_notice_limit_error_dialog_body));
            } else if (errorcode == -2) {
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                        getString(R.string.msg_common_notice_duplication_error_dialog_body));
            } else {
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                        getString(R.string.msg_common_network_error_dialog_body));
            }
        }
    }

    @Override
    public final void onConditionSaveClicked() {
        onMenuSelected(4);
    }

    @Override
    public final void onConditionChangeClicked() {
        onMenuSelected(3);
    }

    @Override
    public final void onSearchAppealClick() {
        onMenuSelected(3);
    }

    @Override
    public final void onSortClicked() {
        onMenuSelected(1);
    }

    @Override
    public final void onSortChanged(String key, String sort) {
        // Only the "sort" key is applied. The rewriter is recomputed because it depends on the
        // sort, and the label is updated with false so a chosen "0" shows its option label. The
        // list then reloads and history is saved.
        if ("sort".equals(key)) {
            listParam.propertyListRequestDto.sort = sort;
            updateQassRewriter();
            updateSortButton(false);
            refreshPropertyList();
            // 検索履歴保存
		    updateSearchHistory();
        }
    }

    /**
     * ソートボタンの表示を更新
     */
    public final void updateSortButton(boolean resetWhenSortDefault) {
        // With reset requested and an empty or "0" sort, both buttons show the generic label.
        // Otherwise the label for the current sort is looked up, falling back to the generic label
        // when the options have none.
        if (resetWhenSortDefault
                && (StringUtils.isEmpty(listParam.propertyListRequestDto.sort)
                || "0".equals(listParam.propertyListRequestDto.sort))) {
            menuView.setSortButton(getString(R.string.label_buy_buypropertylist_sort));
            listFragment.sortButtonView.setSortButton(getString(R.string.label_buy_buypropertylist_sort));
            return;
        }
        Map<String, SortOption> sortOptions = BuyConditionsActivity
                .sortOptionsFor(listParam.searchType, listParam.propertyListRequestDto.type, listParam.isBulkSearch);
        Map<String, String> sortOptionList
                = ConditionUtil.toLabelMap(sortOptions);
        String label = sortOptionList.get(listParam.propertyListRequestDto.sort);
        menuView.setSortButton(
                StringUtils.defaultIfEmpty(label, getString(R.string.label_buy_buypropertylist_sort)));
        listFragment.sortButtonView.setSortButton(
               StringUtils.defaultIfEmpty(label, getString(R.string.label_buy_buypropertylist_sort)));
    }

	/**
	 * 検索履歴保存
	 */
	public final void updateSearchHistory(){
		// Search types 9 and 24 are never recorded, and nothing is stored when the builder returns
		// null.
		if (9 == listParam.searchType
				|| 24 == listParam.searchType) {
			return;
		}
		HistoryRepository historyRepository = new HistoryRepository(
				getApplicationContext());
		BaibaiJokenHistoryDto item = BaibaiJokenHistoryBuilder.build(
				this, listParam);
		if (item == null) {
			return;
		}
		// An entry is inserted only when neither its area code nor its station code matches an
		// existing entry; otherwise it is updated. The whole history is then handed to
		// HistorySync.
		if (historyRepository.findByShigunkuCd(item.shigunkuCd) == null
				&& historyRepository.findByEkiCd(item.ekiCd) == null) {
			// 保存
			historyRepository.insert(item);
		} else {
			// 更新
			historyRepository.update(item);
		}
		HistorySync.sync(historyRepository.findAll());
	}

    /**
     * Maps the four type codes "011", "021", "020" and "030" to their remote config keys and
     * current values; any other code returns null. Example: "030" returns ("KR_30187_LA", the
     * fetched value).
     */
    public final Pair<String, String> getAbTestPair(String propertyType) {
        Pair<String, String> ret = null;
        switch (propertyType) {
            case "011":
                ret = new Pair<>("KR_30187_UM", FirebaseRemoteConfig.getInstance()
                        .getString("KR_30187_UM"));
                break;

            case "021":
                ret = new Pair<>("KR_30187_UH", FirebaseRemoteConfig.getInstance()
                        .getString("KR_30187_UH"));
                break;

            case "020":
                ret = new Pair<>("KR_30187_NH", FirebaseRemoteConfig.getInstance()
                        .getString("KR_30187_NH"));
                break;

            case "030":
                ret = new Pair<>("KR_30187_LA", FirebaseRemoteConfig.getInstance()
                        .getString("KR_30187_LA"));
                break;
        }
        return ret;
    }

    public final void updateQassRewriter() {
        Pair<String, String> result = getAbTestPair(listParam.propertyListRequestDto.type.get(0));
        // The rewriter is cleared for bulk search, a type without a test, a test value other than
        // "A", or any sort other than null or "0"; an empty-string sort also clears it here.
        if (listParam.isBulkSearch || result == null || !"A".equals(result.second)
                || !(listParam.propertyListRequestDto.sort == null
                || "0".equals(listParam.propertyListRequestDto.sort))) {
            listParam.propertyListRequestDto.qassRewriter = null;
            return;
        }
        // Example: first type "011" with value "A", sort null and search type 7 gives
        // "app_kr_city_0001"; search types without a case get null.
        switch (listParam.searchType) {
            case 6:
                listParam.propertyListRequestDto.qassRewriter = "app_kr_station_0001";
                break;
            case 7:
                listParam.propertyListRequestDto.qassRewriter = "app_kr_city_0001";
                break;
            case 8:
                listParam.propertyListRequestDto.qassRewriter = "app_kr_destination_0001";
                break;
            case 24:
                listParam.propertyListRequestDto.qassRewriter = "app_kr_keyword_0001";
                break;
            case 10:
                listParam.propertyListRequestDto.qassRewriter = "app_kr_railway_0001";
                break;
            case 9:
                listParam.propertyListRequestDto.qassRewriter = "app_kr_map_0001";
                break;
            default:
                listParam.propertyListRequestDto.qassRewriter = null;
        }
    }

    @Override
    public final void openMylist(String defaultGroupIndex) {
        // Opens the mylist screen with a new flow; the group index argument is not passed on.
        Intent intent = new Intent(this, MylistActivity.class);
        BeaconFlowHelper.putNewFlowData(intent, new BeaconFlowData());
        startActivity(intent);
    }
}

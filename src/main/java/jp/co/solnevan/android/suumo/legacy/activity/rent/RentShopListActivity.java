/*
 * Shows every listing of one rental property by different companies and lets the user open a
 * listing, call, or send an inquiry for one row or for several selected rows, logging beacon
 * events along the way. onCreate builds the list, header, spacer footer and sliding footer, then
 * requestPropertyList fetches the listings. On success, one company-shop lookup starts for each
 * list that ListUtils.b returns from the listings' kiss codes. Each lookup response decrements
 * remainingPageCount, and showResults fills the adapter only when it reaches zero. Adapter
 * selection callbacks slide the inquiry footer in and out, and startInquiry turns the chosen rows
 * into the inquiry screen's parameters.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentShopListAdapter;
import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CompanyShopsRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyShopsResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListShopResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelSuggestDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.legacy.ws.parser.CompanyShopsParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListShopParser;

import org.apache.commons.collections4.ListUtils;

import calvizo.core.util.StringUtil;

/**
 * 同一物件を掲載している会社の一覧画面。
 */
public class RentShopListActivity extends BaseActivity implements View.OnClickListener, RentShopListAdapter.RentShopListListener, ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener, Animation.AnimationListener, ConfirmDialogFragment.DialogListener, RentTelDialogFragment.DialogListener {

    /** 詳細パラメータ */
    public RentDetailParamDto detailParam;

    /** リスト */
    public ListView listView;

    /** リストアダプタ */
    public RentShopListAdapter shopListAdapter;

    /** リストHeader */
    public View listHeaderView;

    /** リストFooter */
    public View listFooterView;

    /** 再検索ボタン */
    public Button researchButton;

    /** アニメーションFooter */
    public LinearLayout footerLayout;

    /** フッター表示アニメーション */
    public Animation showFooterAnimation;

    /** フッター非表示アニメーション */
    public Animation hideFooterAnimation;

    /** 問い合わせキー */
    private static final String INQUIRY_TAG = "kenpinInquiry";

    /** 会社店舗WebAPI */
    public ApiTask companyShopsTask;

    /** 開始した全ての会社店舗WebAPI */
    private final ArrayList<ApiTask> companyShopsTasks = new ArrayList<ApiTask>();

    /** 物件一覧WebAPI */
    public ApiTask propertyListTask;

    /**
     * Last listing response; showResults reads its items and totalhits, so it must be non-null
     * with at least one item by then, which onSuccess ensures by returning early otherwise.
     */
    public PropertyListShopResponseDto propertyListResponse;

    /**
     * Number of company-shop responses still awaited; the success and error callbacks both
     * decrement it, so a failed lookup still lets the list appear.
     */
    public int remainingPageCount;

    /**
     * Company-shop entries gathered from every successful lookup; showResults indexes them by kiss
     * code to attach one to each listing.
     */
    public final ArrayList companyShopItems = new ArrayList();

    /**
     * Rows for the next startInquiry call: either one tapped row or the adapter's selection from
     * the footer button. It is kept in a field so a confirm dialog can defer startInquiry until
     * onDialogPositive.
     */
    public ArrayList inquiryItems;

    /**
     * True only for a single-row inquiry; startInquiry then attaches tel-suggest info built from
     * the first kept row.
     */
    public boolean needsTelSuggest;

    /**
     * Row whose TEL button was tapped, kept so onTelOkTagSelected logs the same row after the
     * dialog closes.
     */
    public PropertyListShopResponseDto.Item telItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // コンテンツViewのセット
        setContentView(R.layout.rent_rentshoplist);
        // A fresh start reads the detail parameter from the intent extras; a re-creation reads it
        // from the bundle that onSaveInstanceState wrote under the same canonical-name key.
        if (savedInstanceState == null) {
            // 詳細パラメータの復元
            detailParam = getIntent().getExtras().getParcelable(RentDetailParamDto.class.getCanonicalName());
        } else {
            // 詳細パラメータの復元
            detailParam = savedInstanceState.getParcelable(RentDetailParamDto.class.getCanonicalName());
        }

        // ツールバーの設定
        Toolbar toolBar = (Toolbar) findViewById(R.id.rent_rentshoplist_toolbar);
        toolBar.setTitle(R.string.label_rent_rentshoplist_title);
        ToolbarHelper.setUpNavigation(toolBar, this);

        // リストHeaderViewのセット
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The header stays hidden until showResults fills in the property name and shop count.
        listHeaderView = inflater.inflate(R.layout.rent_rentshoplist_listheader, null);
        listHeaderView.setVisibility(View.GONE);

        // リストFooterViewの設定
        listFooterView = new View(this);
        // The list footer is an empty spacer; onAnimationEnd sets its height to the sliding
        // footer's height so the last rows can scroll above it, and sets it back to zero when the
        // footer hides.
        final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        listFooterView.setLayoutParams(layoutParams);

        // リストViewの設定
        listView = (ListView) findViewById(R.id.rent_rentshoplist_listview);
        // Header and footer are added as not selectable.
        listView.addHeaderView(listHeaderView, null, false);
        listView.addFooterView(listFooterView, null, false);
        // The adapter's callbacks (row taps, TEL and inquiry buttons, selection changes and the
        // selection limit) are implemented by this activity below.
        shopListAdapter = new RentShopListAdapter(this, this);
        listView.setAdapter(shopListAdapter);

        // 再検索エリアの設定
        footerLayout = (LinearLayout) findViewById(R.id.rent_rentshoplist_footer_layout);

        // 問い合わせボタンの設定
        final ButtonsView inquiryButtons = (ButtonsView) findViewById(R.id.rent_rentshoplist_footer_inquiry_buttonsview);
        inquiryButtons.addButton(getString(R.string.label_common_rent_list_inquiry), 5, ButtonsView.Tag.INQUIRY, this);

        // 再検索ボタンの設定
        researchButton = (Button) findViewById(R.id.rent_rentshoplist_research_button);
        researchButton.setOnClickListener(this);

        // 表示のアニメーションの設定
        showFooterAnimation = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate);
        // Both animations report to onAnimationEnd, which tells them apart by identity to resize
        // the spacer.
        showFooterAnimation.setAnimationListener(this);

        // 非表示のアニメーションの設定
        hideFooterAnimation = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_hide_translate);
        hideFooterAnimation.setAnimationListener(this);

        // The first fetch starts here; later fetches come only from the re-search button, which
        // becomes visible only after the listing fetch fails or returns no response.
        requestPropertyList();

        // 計測用
        BeaconData beaconData = new BeaconData(getClass());
        ArrayList param1 = BeaconUtil.toParamList(beaconScreen.screenParams);
        beaconData.params.addAll(param1);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ApiTask[] tasks = {propertyListTask, companyShopsTask};
        TaskUtil.cancel(tasks);
        // companyShopsTask holds only the most recently started lookup, so the list of every
        // started lookup is cancelled too, which stops the earlier ones.
        TaskUtil.cancel(companyShopsTasks.toArray(new ApiTask[0]));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // 詳細パラメータの保存
        outState.putParcelable(RentDetailParamDto.class.getCanonicalName(), detailParam);
        super.onSaveInstanceState(outState);
    }

    /**
     * TELボタン押下時の処理。
     * <ul>
     *   <li>TELダイアログを表示</li>
     * </ul>
     */
    @Override
    public final void onTelButtonClick(PropertyListShopResponseDto.Item item) {
        // 計測用
        BeaconData beaconData = new BeaconData(getClass());
        ArrayList param1 = BeaconUtil.toParamList(beaconScreen.screenParams);
        beaconData.params.addAll(param1);
        ArrayList items = new ArrayList();
        items.add(item);
        KissParam param2 = BeaconUtil.buildKissParam(items);
        beaconData.params.add(param2);
        BeaconTracker.trackEvent(this, "Tel", beaconData, 0);
        // TELダイアログ表示
        telItem = item;
        // telItem is stored first so onTelOkTagSelected can log the same row; the dialog is shown
        // under tag "tel", which that method checks.
        RentTelDialogFragment.TelInfo info = new RentTelDialogFragment.TelInfo();
        info.telNumber = item.toiawaseTel;
        // The priority flag is true only when kaishaTelYusenKbn equals the literal "2"; null or
        // any other value gives false.
        info.isPriorityTel = "2".equals(item.kaishaTelYusenKbn);
        info.companyName = telItem.kaishaNm;
        info.businessHours = telItem.eigyoujikan;
        info.holiday = telItem.teikyubi;
        DialogUtil.show(getSupportFragmentManager(), RentTelDialogFragment.newInstance(info), "tel");
    }

    /**
     * 問い合わせボタン押下時の処理。<br>
     * 計測後、問い合わせ画面へ遷移する。
     */
    @Override
    public final void onInquiryButtonClick(PropertyListShopResponseDto.Item item) {
        // 計測用
        BeaconData beaconData = new BeaconData(getClass());
        ArrayList param1 = BeaconUtil.toParamList(beaconScreen.screenParams);
        beaconData.params.addAll(param1);
        ArrayList items = new ArrayList();
        items.add(item);
        KissParam param2 = BeaconUtil.buildKissParam(items);
        beaconData.params.add(param2);
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
        // A single tapped row becomes the whole inquiry list, and tel suggestion is turned on only
        // on this path.
        inquiryItems = new ArrayList();
        inquiryItems.add(item);
        needsTelSuggest = true;
        // When the product URL config check fails, a confirm dialog appears instead; its positive
        // button reaches startInquiry through onDialogPositive with INQUIRY_TAG, using the
        // inquiryItems stored above.
        if (!UrlCheckUtil.isProductUrlConfigValid(getApplicationContext())) {
            String title = getString(R.string.label_common_kenpin_shiryo_seikyu_title);
            String body = getString(R.string.msg_common_kenpin_shiryo_seikyu);
            DialogUtil.showConfirm(getSupportFragmentManager(), null, INQUIRY_TAG, title, body);
            return;
        }
        startInquiry();
    }

    /**
     * 物件選択時の処理。<br>
     * 選択された物件の詳細画面へ遷移する。
     */
    @Override
    public final void onPropertyClick(PropertyListShopResponseDto.Item item) {
        String propertyCd = item.bukkenCd;
        // The detail screen gets a parameter produced by ParamUtil.copy from detailParam, with
        // only the property code replaced by the tapped row's.
        RentDetailParamDto param = (RentDetailParamDto) ParamUtil.copy(RentDetailParamDto.class, detailParam);
        param.setPropertyCd(propertyCd);
        startActivity(IntentUtil.createParcelableIntent(this, RentPropertyDetailActivity.class, param));
    }

    /**
     * 問い合わせボタン、再検索ボタンの押下処理。<br>
     * 問い合わせの場合は選択された物件を{@link #inquiryItems}に格納する。
     */
    @Override
    public void onClick(View arg0) {
        // The tag test runs first, so the inquiry button is recognised by its
        // ButtonsView.Tag.INQUIRY tag, while the re-search button is matched by identity.
        if (ButtonsView.Tag.INQUIRY.equals(arg0.getTag())) {
            // The footer path sends every selected row and turns tel suggestion off, unlike the
            // single-row inquiry.
            inquiryItems = shopListAdapter.getSelectedItems();
            needsTelSuggest = false;
            BeaconData beaconData = new BeaconData(getClass());
            ArrayList param1 = BeaconUtil.toParamList(beaconScreen.screenParams);
            beaconData.params.addAll(param1);
            KissParam param2 = BeaconUtil.buildKissParam(inquiryItems);
            beaconData.params.add(param2);
            BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
            if (!UrlCheckUtil.isProductUrlConfigValid(getApplicationContext())) {
                String title = getString(R.string.label_common_kenpin_shiryo_seikyu_title);
                String body = getString(R.string.msg_common_kenpin_shiryo_seikyu);
                DialogUtil.showConfirm(getSupportFragmentManager(), null, INQUIRY_TAG, title, body);
                return;
            }
            startInquiry();
        } else if (arg0.equals(researchButton)) {
            requestPropertyList();
        }
    }

    /**
     * リストの選択数が上限に達した場合に、上限数を表すダイアログを表示する。
     */
    @Override
    public final void onSelectionLimitReached() {
        // The alert uses tag "alert", which neither onDialogPositive nor onDialogCancel acts on,
        // so closing it only dismisses it.
        DialogUtil.showAlert(getSupportFragmentManager(), null, "alert", "", getString(R.string.msg_common_property_inquiry_limit_dialog_body));
    }

    /**
     * リストの選択状態が変化した場合に呼び出されるコールバック。<br>
     * 選択数が1件でもあれば、フッターを画面下部に表示させ、
     * 選択数が0件なら、フッターを非表示にする。
     */
    @Override
    public final void onSelectionChanged() {
        // The footer slides in only on the change from zero to one selected row while it is
        // hidden; with two or more rows it stays as it is. Example: selecting A then B shows it
        // once, and deselecting both hides it when the count reaches zero.
        int count = shopListAdapter.getSelectedItems().size();
        if (count == 0) {
            footerLayout.startAnimation(hideFooterAnimation);
        } else if (count == 1 && footerLayout.getVisibility() == View.GONE) {
            footerLayout.startAnimation(showFooterAnimation);
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * アニメーション終了時のイベントを処理。
     * <ul>
     *   <li>アニメーションが表示アニメーションの場合、リストのフッターを選択フッターの高さに広げる。</li>
     *   <li>アニメーションが非表示アニメーションの場合、リストのフッターを0に狭める。</li>
     * </ul>
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Height changes are written into the spacer's layout params; the hide branch sets the
        // sliding footer to GONE only after its animation ends, so it stays visible while sliding
        // out.
        if (animation.equals(showFooterAnimation)) {
            ViewGroup.LayoutParams layout = listFooterView.getLayoutParams();
            layout.height = footerLayout.getHeight();
        } else if (animation.equals(hideFooterAnimation)) {
            ViewGroup.LayoutParams layout = listFooterView.getLayoutParams();
            layout.height = 0;
            footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Declining the inquiry prompt does nothing, leaving inquiryItems as they are.
     */
    @Override
    public final void onDialogNegative(String tag) {
    }

    @Override
    public final void onDialogCancel(String tag) {
        // Backing out of the progress dialog or the no-listing alert cancels the outstanding
        // requests and closes the screen.
        if ("progressBack".equals(tag) || "alertBack".equals(tag)) {
            ApiTask[] tasks = {propertyListTask, companyShopsTask};
            TaskUtil.cancel(tasks);
            finish();
        }
    }

    @Override
    public final void onDialogPositive(String tag) {
        // Confirming the no-listing alert also closes the screen; confirming the inquiry prompt
        // goes on with the stored inquiryItems.
        if ("alertBack".equals(tag)) {
            ApiTask[] tasks = {propertyListTask, companyShopsTask};
            TaskUtil.cancel(tasks);
            finish();
        } else if (INQUIRY_TAG.equals(tag)) {
            startInquiry();
        }
    }

    /**
     * {@link RentInquiryInputActivity}を起動する。
     */
    public final void startInquiry() {
        // Requires inquiryItems to be non-null, which both inquiry entry points ensure before
        // calling.
        RentInquiryInputParamDto param = new RentInquiryInputParamDto();
        ArrayList finalInquiryItems = new ArrayList();
        // Rows with an empty property code are dropped, and a repeated code keeps only its first
        // row, so propertyCds and finalInquiryItems stay in step. Example: codes A, empty, A, B
        // give propertyCds [A, B] and two kept rows.
        Iterator iterator = inquiryItems.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            PropertyListShopResponseDto.Item item = (PropertyListShopResponseDto.Item) iterator.next();
            String propertyCd = item.bukkenCd;
            if (!StringUtil.isEmpty(propertyCd)) {
                if (!param.propertyCds.contains(propertyCd)) {
                    param.propertyCds.add(propertyCd);
                    finalInquiryItems.add(item);
                }
            }
        } while (true);
        // Tel suggestion needs at least one kept row; the first kept row supplies the contact
        // details, its property code, and a Gson JSON copy of the whole row.
        if (needsTelSuggest && finalInquiryItems.size() > 0) {
            PropertyListShopResponseDto.Item item = (PropertyListShopResponseDto.Item) finalInquiryItems.get(0);
            RentTelSuggestDialogFragment.TelInfo info = new RentTelSuggestDialogFragment.TelInfo();
            param.telSuggestInfo = info;
            info.companyName = item.kaishaNm;
            info.telNumber = item.toiawaseTel;
            info.businessHours = item.eigyoujikan;
            info.holiday = item.teikyubi;
            info.isPriorityTel = "2".equals(item.kaishaTelYusenKbn);
            param.telSuggestInfo.propertyCd = item.bukkenCd;
            param.propertyListDetailResponseDtoString = (new GsonBuilder()).create().toJson(item);
        }
        // The flow data's kiss param is built from the deduplicated rows, not from the raw
        // inquiryItems.
        Intent intent = IntentUtil.createParcelableIntent(getApplicationContext(), RentInquiryInputActivity.class, param);
        BeaconFlowData flowData = new BeaconFlowData();
        flowData.kissParam = BeaconUtil.buildKissParam(finalInquiryItems);
        BeaconFlowManager.putFlowData(intent, flowData);
        startActivity(intent);
    }

    /**
     * 物件一覧APIで同一物件の掲載一覧を取得する。
     */
    public final void requestPropertyList() {
        // Only one listing fetch runs at a time; each callback clears the field, so a retry is
        // possible once the previous request has ended.
        if (propertyListTask != null) {
            return;
        }
        // Clearing removes the spacer footer and hides the sliding footer; showResults adds the
        // spacer back.
        clearShopList();
        researchButton.setVisibility(View.GONE);
        // The progress dialog tag "progressBack" is the one onDialogCancel checks to abort and
        // finish, and the one the callbacks dismiss.
        DialogUtil.showProgress(null, getSupportFragmentManager(), "progressBack");
        PropertyListRequestDto param = new PropertyListRequestDto();
        // The request asks for page 1 for this single property code, with fixed count, grouping,
        // sort and type constants.
        param.propertyCd = Collections.singletonList(detailParam.getPropertyCd());
        param.page = "1";
        param.count = "999";
        param.nayoseKbn = "2";
        param.sort = "27";
        param.type.add("040");
        PropertyListShopTaskCallback task = new PropertyListShopTaskCallback();
        ApiTask apiTask = new ApiTask("get", getString(R.string.property_list_v4_url), RentBuyApi.PropertyList.createParams(this, param.toParam(), true), new PropertyListShopParser());
        apiTask.enqueue(task);
        // The field is set after enqueue, and the callbacks reset it to null.
        propertyListTask = apiTask;
    }

    /**
     * リストを空にする。
     */
    public final void clearShopList() {

        shopListAdapter.clear();
        listView.removeFooterView(listFooterView);
        listView.setSelectionAfterHeaderView();
        listFooterView.getLayoutParams().height = 0;
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * Handles the listing fetch: an error or a null response resets the list and offers re-search,
     * an empty result ends with a closing alert, and a non-empty result starts the company-shop
     * lookups.
     */
    public class PropertyListShopTaskCallback implements ApiTask.Callback<PropertyListShopResponseDto> {
        @Override
        public final void onFinish() {
            propertyListTask = null;
        }

        @Override
        public final void onError(int statusCode, int errorType) {
            propertyListTask = null;
            clearShopList();
            researchButton.setVisibility(View.VISIBLE);
            DialogUtil.dismiss(getSupportFragmentManager(), "progressBack");
            int message = R.string.msg_common_network_error_dialog_body;
            String buttonText = getString(message);
            SuumoViewUtil.showToast(RentShopListActivity.this, 0, buttonText);
        }

        @Override
        public final void onSuccess(PropertyListShopResponseDto responseDto) {
            propertyListTask = null;
            propertyListResponse = responseDto;
            researchButton.setVisibility(View.GONE);
            // A null response is handled the same way as a network error.
            if (propertyListResponse == null) {
                clearShopList();
                researchButton.setVisibility(View.VISIBLE);
                DialogUtil.dismiss(getSupportFragmentManager(), "progressBack");
                int message = R.string.msg_common_network_error_dialog_body;
                String buttonText = getString(message);
                SuumoViewUtil.showToast(RentShopListActivity.this, 0, buttonText);
                return;
            }
            // No listings: the progress dialog is replaced by an alert tagged "alertBack", and
            // confirming or cancelling it finishes the activity.
            if (ArrayUtil.isNullOrEmpty(propertyListResponse.item)) {
                DialogUtil.dismiss(getSupportFragmentManager(), "progressBack");
                String title = getString(R.string.msg_rent_rentshoplist_no_property_dialog_body);
                DialogUtil.showAlert(getSupportFragmentManager(), null, "alertBack", null, title);
                return;
            }
            // Lookups start only when no lookup is currently recorded in companyShopsTask.
            if (companyShopsTask == null) {
                // One lookup is expected per 100 items, and each response counts it down. For
                // example, 250 items give 249 / 100 + 1 = 3. This count must equal the number of
                // requests started below, or showResults never runs or runs too early.
                remainingPageCount = (propertyListResponse.item.size() - 1) / 100 + 1;
                // Kiss codes are collected in listing order, one per item, duplicates included.
                ArrayList kissCds = new ArrayList();
                Iterator iterator = propertyListResponse.item.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    PropertyListShopResponseDto.Item item = (PropertyListShopResponseDto.Item) iterator.next();
                    kissCds.add(item.getKissCd());
                } while (true);
                // Each list returned here becomes one signed company-shop request with the type
                // constant "2".
                List partitioned = ListUtils.b(kissCds);
                Iterator iterator2 = partitioned.iterator();
                do {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    List items = (List) iterator2.next();
                    CompanyShopsRequestDto param = new CompanyShopsRequestDto();
                    param.kissCds = items;
                    param.type = "2";
                    CompanyShopsTaskCallback task = new CompanyShopsTaskCallback();
                    ApiTask apiTask = new ApiTask("get", getResources().getString(R.string.company_url), RentBuyApi.buildSignedParams(RentShopListActivity.this, param.toParam(), R.string.suumo_api_uid, R.string.suumo_api_key), new CompanyShopsParser());
                    apiTask.enqueue(task);
                    // companyShopsTask is overwritten by each new request, so only
                    // companyShopsTasks keeps all of them for onDestroy.
                    companyShopsTask = apiTask;
                    companyShopsTasks.add(apiTask);
                } while (true);
            }
        }
    }

    /**
     * Company-shop lookup callback; success and error each count one response down and let
     * showResults check whether all have arrived. Example: with 3 lookups, if the second fails,
     * the list still appears after the third response, and rows whose kiss code got no shop entry
     * have no company shop.
     */
    public class CompanyShopsTaskCallback implements ApiTask.Callback<CompanyShopsResponseDto> {
        @Override
        public final void onFinish() {
            companyShopsTask = null;
        }

        @Override
        public final void onError(int statusCode, int errorType) {
            companyShopsTask = null;
            remainingPageCount--;
            showResults(RentShopListActivity.this);
        }

        @Override
        public final void onSuccess(CompanyShopsResponseDto responseDto) {
            companyShopsTask = null;
            // Entries from every successful response accumulate in companyShopItems.
            companyShopItems.addAll(responseDto.itemHs);
            remainingPageCount--;
            showResults(RentShopListActivity.this);
        }
    }

    /**
     * 全ての会社店舗APIの応答が揃った時点でリストを表示する。
     */
    public static void showResults(RentShopListActivity activity) {
        // The body runs only when no responses remain, and earlier calls return without changes;
        // the rebuild starts from an empty adapter.
        if (activity.remainingPageCount <= 0) {
            activity.shopListAdapter.clear();
            activity.listHeaderView.setVisibility(View.VISIBLE);
            TextView propertyName = (TextView) activity.listHeaderView.findViewById(R.id.rent_rentshoplist_listheader_property_name_textview);
            String propertyNameStr = activity.propertyListResponse.item.get(0).chintaiBukkenNm;
            propertyName.setText(StringUtil.defaultIfEmpty(propertyNameStr, "-"));
            // Maps kiss code to company shop; if two entries share a code the later one wins, and
            // a listing with no match gets null from HashMap.get.
            HashMap map = new HashMap();
            Iterator iterator = activity.companyShopItems.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                CompanyShopsResponseDto.ItemH h = (CompanyShopsResponseDto.ItemH) iterator.next();
                String kissCd = h.getKissCd();
                map.put(kissCd, h);
            } while (true);
            iterator = activity.propertyListResponse.item.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                PropertyListShopResponseDto.Item item = (PropertyListShopResponseDto.Item) iterator.next();
                RentShopListAdapter.Item wrapper = new RentShopListAdapter.Item();
                wrapper.property = item;
                wrapper.companyShop = (CompanyShopsResponseDto.ItemH) map.get(item.getKissCd());
                activity.shopListAdapter.add(wrapper);
            } while (true);
            TextView shopNumber = (TextView) activity.listHeaderView.findViewById(R.id.rent_rentshoplist_listheader_shop_number_textview);
            // The shown count is totalhits from the response, not the number of rows added.
            String taisyogyoshaCntStr = Integer.toString(activity.propertyListResponse.totalhits);
            SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.label_rent_rentshoplist_listitem_shop_number_prefix));
            SuumoViewUtil.appendTextAppearance(activity, text, taisyogyoshaCntStr, R.style.rent_rentshoplist_shop_number_textview);
            String text2 = activity.getString(R.string.label_rent_rentshoplist_listitem_shop_number_suffix);
            text.append(text2);
            shopNumber.setText(text);
            // Removing before adding keeps the spacer from being added twice, and restores it
            // after clearShopList removed it.
            activity.listView.removeFooterView(activity.listFooterView);
            activity.listView.addFooterView(activity.listFooterView, null, false);
            DialogUtil.dismiss(activity.getSupportFragmentManager(), "progressBack");
            ArrayList shopList = new ArrayList();
            // Visible rows are logged in batches of 100. The row for this screen's own property
            // code is skipped unless the intent's fromAppIndexing extra is true. Example: 251 rows
            // with one skipped give batches of 100, 100 and 50.
            for (int i = 0; i < activity.propertyListResponse.item.size(); ++i) {
                if (!activity.getIntent().getBooleanExtra("fromAppIndexing", false) && activity.detailParam.getPropertyCd().equals(activity.propertyListResponse.item.get(i).bukkenCd)) {
                    continue;
                }
                shopList.add(activity.propertyListResponse.item.get(i));
                if (shopList.size() < 100) {
                    continue;
                }
                activity.trackShopBatch(shopList);
                shopList.clear();
            }
            if (shopList.size() > 0) {
                activity.trackShopBatch(shopList);
            }
        }
    }

    @Override
    public final void onTelOkTagSelected(String tag) {
        // Logs TelOK for the row stored by onTelButtonClick, and only for the dialog tagged "tel".
        if ("tel".equals(tag)) {
            PropertyListShopResponseDto.Item item = telItem;
            BeaconData beaconData = new BeaconData(getClass());
            ArrayList param1 = BeaconUtil.toParamList(beaconScreen.screenParams);
            beaconData.params.addAll(param1);
            ArrayList items = new ArrayList();
            items.add(item);
            KissParam param2 = BeaconUtil.buildKissParam(items);
            beaconData.params.add(param2);
            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0);
        }
    }

    /**
     * Logs one SarayomiShop event with the screen parameters and a kiss param for the given rows;
     * showResults clears the list after each call and reuses it.
     */
    public final void trackShopBatch(ArrayList shopList) {
        // 計測用
        BeaconData beaconData = new BeaconData(getClass());
        ArrayList param1 = BeaconUtil.toParamList(beaconScreen.screenParams);
        beaconData.params.addAll(param1);
        KissParam param2 = BeaconUtil.buildKissParam(shopList);
        beaconData.params.add(param2);
        BeaconTracker.trackEvent(this, "SarayomiShop", beaconData, 0);
    }
}

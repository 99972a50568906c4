/*
 * Shows the shops that handle one rental property and lets the user send an inquiry about the rows
 * they check. requestPropertyList fetches the property's listings. PropertyListCallback then
 * splits their kiss codes into blocks and fires one company-shops request per block. Each
 * CompanyShopsCallback merges its shops into companyShopItems and decrements
 * pendingCompanyRequests. populateShopList does nothing until that counter reaches zero; it then
 * joins listings to shops by kiss code, fills the adapter and header, and sends analytics beacons.
 * Dialog tags route dismissals back here, closing the screen on "progressBack" or "alertBack", and
 * cancelRequests stops pending work on destroy.
 */
package jp.co.solnevan.android.suumo.activity.rent;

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
import androidx.appcompat.widget.i_2;

import api.ApiClient;
import api.ApiRequest;

import collection.ListPartition;

import com.google.gson.GsonBuilder;

import dialog.ActionDialogFragment;
import dialog.ConfirmDialogFragment;
import dialog.ListSuggestDialogFragment;

import parser.CompanyShopsParser;
import parser.PropertyListShopParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.CompanyShopsRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CompanyShopsResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CompanyShopsResponseDto.ItemH;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListShopResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListShopResponseDto.Item;
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelDialogFragment;
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelSuggestDialogFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import lists.ListUtils;

import text.StringUtils;

import util.ArrayUtils;
import util.DialogHelper;
import util.NetworkUtil;
import util.RequestCanceller;
import util.TelCallHelper;
import util.ToastHelper;
import util.ToolbarHelper;

import adapter.ShopListAdapter;

import analytics.AnalyticsItem;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * 賃貸：物件を扱う店舗一覧.
 */
public class RentShopListActivity extends BaseActivity implements View.OnClickListener, ShopListAdapter.Listener,
        ConfirmDialogFragment.ConfirmDialogListener, ActionDialogFragment.ActionDialogListener,
        Animation.AnimationListener, ListSuggestDialogFragment.ListSuggestListener, RentTelDialogFragment.CallListener {

    /** Adapter. */
    public ShopListAdapter adapter;

    /** リスト. */
    public ListView listView;

    /** 前画面から渡されるパラメータ. */
    public RentDetailParamDto detailParam;

    /** 物件一覧取得APIリクエスト. */
    public ApiRequest<PropertyListShopResponseDto> propertyListRequest;

    /** 店舗情報取得APIリクエスト キャンセルのために保持. */
    public ApiRequest<CompanyShopsResponseDto> companyShopsRequest;

    /** 物件一覧取得レスポンスDTO. */
    public PropertyListShopResponseDto propertyListResponse;

    /** 問い合わせチェックされたアイテム. */
    public ArrayList<Item> checkedItems;

    /** 選択されたアイテム. */
    public Item selectedItem;

    /** 会社取得レスポンスアイテムリスト. */
    public ArrayList<ItemH> companyShopItems = new ArrayList<ItemH>();

    /** 電話タップヘルパー. */
    public TelCallHelper telCallHelper;

    /** 問い合わせ前に電話先提案を表示する物件のフラグ. */
    public boolean telSuggestEnabled;

    /** ヘッダーView. */
    public View headerView;

    /** フッター ダミー用View. */
    public View footerSpacer;

    /** 問い合わせボタンを含むフッターLayout. */
    public LinearLayout footerLayout;

    /** 再検索ボタン. */
    public Button researchButton;

    /** 表示アニメーション. */
    public Animation showAnimation;

    /** 非表示アニメーション. */
    public Animation hideAnimation;

    /** ペンディングリクエスト 数. */
    public int pendingCompanyRequests;

    /** 発行した店舗情報取得APIリクエスト キャンセルのために保持. */
    private final List<ApiRequest<CompanyShopsResponseDto>> companyShopsRequests =
            new ArrayList<ApiRequest<CompanyShopsResponseDto>>();

    /**
     * Builds every view first and only then starts the listing request, because its callbacks use
     * the adapter, header, footer spacer and research button set up here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_rentshoplist);

        // 前画面から受け取ったパラメータ、または保存されたパラメータを復元
        if (savedInstanceState == null) {
            // On first launch the caller must put the parameter in the intent extras under the
            // canonical class name, the same key onSaveInstanceState writes.
            detailParam = getIntent().getExtras().getParcelable(RentDetailParamDto.class.getCanonicalName());
        } else {
            // After recreation the value comes from the bundle written by onSaveInstanceState
            // under that same key, and the listing is requested again below.
            detailParam = savedInstanceState.getParcelable(RentDetailParamDto.class.getCanonicalName());
        }

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.rent_rentshoplist_toolbar);
        toolbar.setTitle(R.string.label_rent_rentshoplist_title);
        ToolbarHelper.setup(toolbar, this);

        // ヘッダー
        final LayoutInflater inflater = LayoutInflater.from(RentShopListActivity.this);
        headerView = inflater.inflate(R.layout.rent_rentshoplist_listheader, null);
        // Stays hidden until populateShopList has a property name and shop count to show in it.
        headerView.setVisibility(View.GONE);

        // フッター
        footerSpacer = new View(this);
        // An empty spacer kept at the end of the list; onAnimationEnd sets its height to the
        // footer layout's height when the footer appears, and clearShopList and the hide animation
        // set it back to 0.
        footerSpacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        // ListView
        listView = (ListView) findViewById(R.id.rent_rentshoplist_listview);
        // Header and spacer are added as non-selectable (false), so they never act as list items.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerSpacer, null, false);
        // The activity is both the context and the ShopListAdapter.Listener for row events.
        adapter = new ShopListAdapter(this, this);
        listView.setAdapter(adapter);

        // フッタービュー
        footerLayout = (LinearLayout) findViewById(R.id.rent_rentshoplist_footer_layout);

        // 問い合わせボタン
        ButtonsView inquiryButtonsView = (ButtonsView) findViewById(R.id.rent_rentshoplist_footer_inquiry_buttonsview);
        // The button is tagged ButtonTags.inquiryTag, which onClick matches to start the inquiry
        // flow.
        inquiryButtonsView.addButtonWithDefaultWeight(getString(R.string.label_common_rent_list_inquiry), 5,
                ButtonsView.ButtonTags.inquiryTag, this);

        // 再検索ボタン
        researchButton = (Button) findViewById(R.id.rent_rentshoplist_research_button);
        researchButton.setOnClickListener(this);

        // アニメーション
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate);
        // Both animations report to this activity, and onAnimationEnd tells them apart by identity
        // to resize the spacer or hide the footer.
        showAnimation.setAnimationListener(this);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_hide_translate);
        hideAnimation.setAnimationListener(this);

        // リクエスト処理
        requestPropertyList();

        // 画面表示の計測
        BeaconData beaconData = new BeaconData(getClass());
        List<AnalyticsItem> beaconItems = BeaconParamFactory.createPageParams(AppConstants.RENT_SHOP_LIST);
        beaconData.params.addAll(beaconItems);
        // Page-view beacon for the shop list, sent on every onCreate, including after recreation.
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        // cancelRequests covers the listing request, every tracked shop request and any telephone
        // lookup still held.
        super.onDestroy();
        // 進行中のリクエストのキャンセル
        this.cancelRequests();

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // パラメータを保存
        outState.putParcelable(RentDetailParamDto.class.getCanonicalName(), detailParam);
        super.onSaveInstanceState(outState);
    }

    /**
     * クリックイベント.
     * 
     * @param v
     *            View
     */
    @Override
    public void onClick(View v) {
        // ButtonsView buttons are recognised by their tag, while the research button is recognised
        // by identity.
        final Object tag = v.getTag();

        // The checked rows are stored in checkedItems rather than a local variable because
        // startInquiry may run later, from the offline dialog's dismissal, and reads them from the
        // field.
        if (ButtonsView.ButtonTags.inquiryTag.equals(tag)) {
            // チェックされたアイテム
            checkedItems = (ArrayList<Item>) adapter.getCheckedItems();

            // 問い合わせ前に電話先提案はしない
            telSuggestEnabled = false;

            //ビーコン送信
            BeaconData beaconData = new BeaconData(getClass());
            List<AnalyticsItem> beaconItems = BeaconParamFactory.createPageParams(AppConstants.RENT_SHOP_LIST);
            beaconData.params.addAll(beaconItems);
            KissParam beaconKissParam = BeaconParamFactory.createKissParam(checkedItems);
            beaconData.params.add(beaconKissParam);
            // The Hankyo event is sent before the connectivity check, so it is logged even when
            // the device is offline.
            BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);

            if (!NetworkUtil.isConnected(getApplicationContext())) {
                // When offline, a confirmation tagged kenpinInquiry is shown instead.
                // onAlertDialogDismissed matches that tag and still calls startInquiry, so the
                // inquiry screen opens once the user dismisses it.
                DialogHelper.showConfirm(getSupportFragmentManager(), null,
                        "kenpinInquiry",
                        getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                        getString(R.string.msg_common_kenpin_shiryo_seikyu));
                return;
            }
            // 問い合わせ入力画面へ遷移
            startInquiry();
        } else if (v.equals(researchButton)) {
            // 再検索ボタン
            requestPropertyList();
        }
    }

    /**
     * Dismissing the progress dialog shown by requestPropertyList ("progressBack") or the
     * empty-result alert cancels all work and closes the screen; other tags are ignored.
     */
    @Override
    public final void onProgressDialogDismissed(String tag) {
        // 通信中ダイアログまたはアラートから戻る場合は画面を閉じる
        if ("progressBack".equals(tag)
                || "alertBack".equals(tag)) {
            this.cancelRequests();
            finish();
        }
    }

    /**
     * alertBack is the tag of the no-listings alert from PropertyListCallback, so acknowledging it
     * closes the screen. kenpinInquiry is the offline notice from onClick, and it continues to the
     * inquiry screen.
     */
    @Override
    public final void onAlertDialogDismissed(String tag) {
        // アラートのOKで画面を閉じる
        if ("alertBack".equals(tag)) {
            // 進行中のリクエストのキャンセル
            this.cancelRequests();
            finish();
        } else if ("kenpinInquiry".equals(tag)) {
            startInquiry();
        }
    }

    @Override
    public final void onDialogCancelled(String tag) {
        // nop
    }

    /**
     * Called by the telephone dialog that TelCallListener shows under the tag "tel"; it logs a
     * TelOK beacon built from selectedItem.
     */
    @Override
    public final void onCallCalled(String tag) {
        if ("tel".equals(tag)) {
            // 電話をかけました。のビーコン
            final Item item = this.selectedItem;
            final BeaconData beaconData = new BeaconData(getClass());
            final List<AnalyticsItem> beaconItems = BeaconParamFactory.createPageParams(AppConstants.RENT_SHOP_LIST);
            beaconData.params.addAll(beaconItems);
            final KissParam beaconKissParam = BeaconParamFactory.createItemKissParam(item);
            beaconData.params.add(beaconKissParam);
            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0);
        }
    }

    /**
     * お問い合わせ情報入力画面
     */
    public final void startInquiry() {
        // お問い合わせ情報入力画面
        RentInquiryInputParamDto param = new RentInquiryInputParamDto();

        // 問い合わせ対象の物件リスト
        ArrayList<Item> backItems = new ArrayList<Item>();
        // Reduces checkedItems to unique, non-empty property codes in first-seen order. For
        // example, codes A, empty, A, B give propertyCds [A, B] and backItems holding the first A
        // row and the B row.
        for (Item item : checkedItems) {
            String propertyCd = item.bukkenCd;

            // 物件コードが取得できない場合はスキップ
            if (StringUtils.isEmpty(propertyCd)) {
                continue;
            }

            // 既に一覧にある場合は除外する.
            if (param.propertyCds.contains(propertyCd)) {
                continue;
            }

            // 物件コードと、元データを保持
            param.propertyCds.add(propertyCd);
            backItems.add(item);
        }

        // 電話先提案情報のセットアップ
        if (telSuggestEnabled && backItems.size() > 0) {
            // The suggestion uses only the first kept row, so with several properties the
            // telephone details come from the earliest row in checked order.
            Item item = backItems.get(0);
            RentTelSuggestDialogFragment.TelInfo tel = new RentTelSuggestDialogFragment.TelInfo();
            param.telSuggestInfo = tel;
            tel.kaishaNm = item.kaishaNm;
            tel.toiawaseTel = item.toiawaseTel;
            tel.eigyoujikan = item.eigyoujikan;
            tel.teikyubi = item.teikyubi;
            // yusenTels is set from whether the company's priority code is "2" or "3", and
            // TelCallHelper turns the same raw code into kaishaTelPriorityKbn. The row itself is
            // also sent as Gson JSON.
            tel.yusenTels = ArrayUtils.isAnyOf(item.kaishaTelYusenKbn, "2", "3");
            tel.bukkenCd = item.bukkenCd;
            tel.kaishaTelPriorityKbn = TelCallHelper.getTelPriorityKbn(this,
                    item.kaishaTelYusenKbn);

            // 物件情報をJSONで渡す
            param.propertyListDetailResponseDtoString = new GsonBuilder().create().toJson(item);
        }
        // The flow data attached below must be on this intent before startActivity, or the inquiry
        // screen would not receive it.
        Intent intent = i_2.C(getApplicationContext(), RentInquiryInputActivity.class, param);

        // フローログ用のIDを引き継ぐ
        BeaconFlowData flowData = new BeaconFlowData();
        // The flow kiss parameter is built from backItems, the de-duplicated rows, not from the
        // raw checked list.
        KissParam beaconKissParam = BeaconParamFactory.createKissParam(backItems);
        flowData.kissParam = beaconKissParam;
        BeaconFlowHelper.putFlowData(intent, flowData);

        startActivity(intent);
    }

    /**
     * 電話タップリスナ.
     */
    public final class TelCallListener implements TelCallHelper.Listener {

        /**
         * Receives the resolved number, drops the helper reference, closes the "progress" dialog
         * and opens the call dialog. selectedItem must already be set, since its company name,
         * hours and closing days are read here.
         */
        @Override
        public final void onTelNumberResolved(String tel_address) {

            // 参照を解除
            telCallHelper = null;

            DialogHelper.dismiss(getSupportFragmentManager(), "progress");

            // 電話ダイアログを表示
            RentTelDialogFragment.TelInfo tel = new RentTelDialogFragment.TelInfo();
            tel.telNumber = tel_address;
            tel.canTel = true;
            tel.kaishaNm = selectedItem.kaishaNm;
            tel.eigyoujikan = selectedItem.eigyoujikan;
            tel.teikyubi = selectedItem.teikyubi;
            RentTelDialogFragment telDialog = RentTelDialogFragment.newInstance(tel);
            DialogHelper.show(getSupportFragmentManager(), telDialog,
                    "tel");
        }

        /**
         * A cancelled lookup also drops the helper, so cancelRequests will not try to cancel it.
         */
        @Override
        public final void onCancel() {
            // 参照を解除
            telCallHelper = null;
        }
    }

    /**
     * 進行中のリクエストをキャンセルする.
     */
    public final void cancelRequests() {
        // リストAPIのキャンセル
        RequestCanceller.cancel(propertyListRequest, companyShopsRequest);
        // The single field above refers only to the most recent shop request; this loop cancels
        // every block request that was issued, then empties the list.
        for (ApiRequest<CompanyShopsResponseDto> request : companyShopsRequests) {
            RequestCanceller.cancel(request);
        }
        companyShopsRequests.clear();

        // Only a helper still held is cancelled; TelCallListener nulls the field when a lookup
        // resolves or is cancelled.
        if (null != telCallHelper) {
            telCallHelper.cancel();
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // When the show animation ends, the spacer takes the footer layout's current height,
        // giving the list that much empty space at its end.
        if (animation.equals(showAnimation)) {
            // ダミーフッターをフッターの高さに広げる
            ViewGroup.LayoutParams layoutParams = footerSpacer
                    .getLayoutParams();
            layoutParams.height = footerLayout.getHeight();

        } else if (animation.equals(hideAnimation)) {
            // フッターを非表示にし、フッターダミーを0にする
            footerSpacer.getLayoutParams().height = 0;
            // When the hide animation ends, the spacer collapses to 0 and the footer is removed
            // from layout.
            footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * 物件リストレスポンスコールバック.
     */
    public final class PropertyListCallback implements ApiRequest.Callback {

        /**
         * There are three outcomes: a null response is handled like a network error, an empty item
         * list shows the closing alert, and otherwise the shop lookups are issued.
         */
        @Override
        public final void onSuccess(Object response) {

            // 物件リストレスポンス
            PropertyListShopResponseDto responseDto = (PropertyListShopResponseDto) response;

            // Cleared first, whatever the outcome, so the duplicate-request guard in
            // requestPropertyList lets the next search through.
            propertyListRequest = null;

            // レスポンスを保持
            propertyListResponse = responseDto;

            // 再検索ボタンを隠す
            researchButton.setVisibility(View.GONE);

            // A null response gets the same handling as onError: an empty list, a visible research
            // button for a retry, and a toast.
            if (null == propertyListResponse) {
                clearShopList();
                researchButton.setVisibility(View.VISIBLE);
                DialogHelper.dismiss(getSupportFragmentManager(), "progressBack");
                ToastHelper.show(RentShopListActivity.this, getString(R.string.msg_common_network_error_dialog_body),
                        0);

            } else if (ListUtils.isEmpty(propertyListResponse.item)) {
                // 0件の場合は指定の文言を表示して自分を閉じる
                DialogHelper.dismiss(getSupportFragmentManager(), "progressBack");
                // With the alertBack tag, dismissing this alert closes the screen through the
                // dialog callbacks above.
                DialogHelper.showAlert(getSupportFragmentManager(), null,
                        "alertBack", null,
                        getString(R.string.msg_rent_rentshoplist_no_property_dialog_body));
                return;
            } else {
                // 物件にひもづく店舗情報を取得する
                if (companyShopsRequest == null) {
                    // ペンディングリクエスト 数を設定
                    pendingCompanyRequests = (propertyListResponse.item.size() - 1) / 100 + 1;

                    // キスコードのリストを生成
                    ArrayList<String> kissCds = new ArrayList<String>();
                    // One kiss code per listing, in response order; duplicates are not removed.
                    for (PropertyListShopResponseDto.Item item : propertyListResponse.item) {
                        kissCds.add(item.getKissCd());
                    }

                    // 分割してリクエストを発行
                    List<String> block;
                    // The pending count set just above is one request per 100 items, e.g. 250
                    // items give (249 / 100) + 1 = 3. It must equal the number of blocks this loop
                    // issues, because the list is built only when the count reaches 0.
                    ListPartition<String> blocks = new ListPartition<String>(kissCds);
                    // Each block gets its own request and callback. The order in which callbacks
                    // arrive does not matter, because populateShopList waits only for the count to
                    // reach zero.
                    for (Iterator<List<String>> iterator = blocks.iterator(); iterator.hasNext();) {
                        block = iterator.next();
                        CompanyShopsRequestDto requestDto = new CompanyShopsRequestDto();
                        requestDto.kissCds = block;
                        requestDto.type = "2";
                        CompanyShopsCallback callback = new CompanyShopsCallback();
                        ApiRequest<CompanyShopsResponseDto> request = new ApiRequest<>("get",
                                getResources().getString(R.string.company_url),
                                ApiClient.createParamsWithUid(RentShopListActivity.this, requestDto.toParam(),
                                        R.string.suumo_api_uid),
                                new CompanyShopsParser());
                        request.execute(callback);
                        // Every request is kept in companyShopsRequests for cancelRequests.
                        // companyShopsRequest ends up holding only the last one, and it blocks
                        // another round in this branch until a shop callback clears it.
                        companyShopsRequests.add(request);
                        companyShopsRequest = request;
                    }

                }

            }

        }

        @Override
        public final void onCancelled() {
            // Clearing the reference lets a later requestPropertyList go ahead.
            propertyListRequest = null;
        }

        @Override
        public final void onError(int errorStatus, int httpStatus) {
            // The list is emptied and the research button shown, so the user can retry through
            // requestPropertyList.
            propertyListRequest = null;
            // この画面では、ネットワークエラーはError Dialogを出さずにエラーMsgを出す
            clearShopList();

            // 再検索ボタン
            researchButton.setVisibility(View.VISIBLE);

            // 通信中Dialogを消す
            DialogHelper.dismiss(getSupportFragmentManager(), "progressBack");

            // ネットワークエラーのメッセージを表示
            ToastHelper.show(RentShopListActivity.this, getString(R.string.msg_common_network_error_dialog_body),
                    0);
        }
    }

    /**
     * 店舗情報レスポンス.
     */
    public final class CompanyShopsCallback implements ApiRequest.Callback {

        @Override
        public final void onSuccess(Object response) {
            CompanyShopsResponseDto responseDto = (CompanyShopsResponseDto) response;
            // Cleared on each shop response, whether it succeeds or fails.
            companyShopsRequest = null;

            // Shops from all blocks accumulate in one list, which populateShopList indexes by kiss
            // code.
            companyShopItems.addAll(responseDto.itemHs);

            // 残りのリクエスト数を減らす
            pendingCompanyRequests--;
            // Each callback tries to build the list, but only the one that brings the count to
            // zero gets past the check in populateShopList.
            populateShopList(RentShopListActivity.this);
        }

        @Override
        public final void onCancelled() {
            companyShopsRequest = null;
        }

        @Override
        public final void onError(int errorStatus, int httpStatus) {
            // A failed block still counts down below, so the list is built anyway; listings from
            // that block then have no shop attached.
            companyShopsRequest = null;

            // リクエスト個数
            pendingCompanyRequests--;
            populateShopList(RentShopListActivity.this);

        }

    }

    /**
     * 物件リストを制御するメソッド
     */
    public static void populateShopList(RentShopListActivity act) {

        // For example, with 3 blocks the first two callbacks leave counts of 2 and 1 and return
        // here, and the third reaches 0 and builds the list.
        if (0 < act.pendingCompanyRequests) {
            // まだ店舗情報を取得中の場合は何もしない
            return;
        }
        final RentShopListActivity activity = act;

        // 前の物件リストを消す
        activity.adapter.clear();
        // The header becomes visible only now, once the data is complete.
        activity.headerView.setVisibility(View.VISIBLE);

        // 物件名を設定
        TextView propertyNameTextView = (TextView) activity.headerView
                .findViewById(R.id.rent_rentshoplist_listheader_property_name_textview);
        // The property name is taken from the first listing, with "-" if it is empty. The item
        // list is non-empty here, because PropertyListCallback stops at an empty list before
        // issuing shop requests.
        propertyNameTextView.setText(StringUtils.defaultIfEmpty(activity.propertyListResponse.item.get(0).chintaiBukkenNm,
                "-"));

        // キスコードを元に店舗情報のハッシュを作成
        Map<String, ItemH> itemHHash = new HashMap<String, ItemH>();
        ItemH itemH;
        for (Iterator<ItemH> i = activity.companyShopItems.iterator(); i.hasNext();) {
            itemH = i.next();
            // If two shops share a kiss code, the later one in companyShopItems replaces the
            // earlier one.
            itemHHash.put(itemH.getKissCd(), itemH);
        }

        // アダプタにデータセット
        for (Iterator<Item> i = activity.propertyListResponse.item.iterator(); i.hasNext();) {
            Item item = i.next();
            ShopListAdapter.ListItem listItem = new ShopListAdapter.ListItem();
            listItem.item = item;
            // A listing whose kiss code matches no shop, for example one from a failed block, gets
            // a null shop from HashMap.get.
            listItem.shop = itemHHash.get(item.getKissCd());
            activity.adapter.add(listItem);
        }

        // ヘッダーの店舗個数ラベルへの適用
        final TextView shopNumberTextView = (TextView) activity.headerView
                .findViewById(R.id.rent_rentshoplist_listheader_shop_number_textview);
        // The count shown is totalhits from the response, not the number of rows added to the
        // adapter.
        final String shopNumber = Integer.toString(activity.propertyListResponse.totalhits);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                activity.getString(R.string.label_rent_rentshoplist_listitem_shop_number_prefix));
        // 件数部分にスタイルを適用して追加
        ToastHelper.appendStyled(activity, spannableString, shopNumber,
                R.style.rent_rentshoplist_shop_number_textview);
        spannableString.append(activity.getString(R.string.label_rent_rentshoplist_listitem_shop_number_suffix));
        shopNumberTextView.setText(spannableString);

        // フッターダミーを付け直す
        activity.listView.removeFooterView(activity.footerSpacer);
        // Removing the spacer first keeps exactly one on the list, whether or not clearShopList
        // already detached it.
        activity.listView.addFooterView(activity.footerSpacer, null, false);

        // 通信中ダイアログを閉じる
        DialogHelper.dismiss(activity.getSupportFragmentManager(), "progressBack");

        // ビーコン送信「SarayomiShop」（100件ずつ）
        final List<Item> items = new ArrayList<Item>();
        for (int i = 0; i < activity.propertyListResponse.item.size(); i++) {
            // Every listing is logged when the screen was opened with the fromAppIndexing extra;
            // otherwise the listing matching detailParam's property code is left out.
            if (activity.getIntent().getBooleanExtra("fromAppIndexing", false)
                    || !activity.detailParam.getPropertyCd().equals(activity.propertyListResponse.item.get(i).bukkenCd)) {
                items.add(activity.propertyListResponse.item.get(i));
                // Beacons go out in batches of 100. For example, 250 qualifying listings send
                // batches of 100, 100 and 50, the last one from the check after the loop.
                if (100 <= items.size()) {
                    activity.logSarayomiShops(items);
                    items.clear();
                }
            }
        }
        if (items.size() > 0) {
            activity.logSarayomiShops(items);
        }
    }

    /**
     * ビーコン送信「SarayomiShop」.
     * 
     * @param items 対象の物件
     */
    public final void logSarayomiShops(List<Item> items) {

        BeaconData beaconData = new BeaconData(getClass());
        List<AnalyticsItem> beaconItems = BeaconParamFactory.createPageParams(AppConstants.RENT_SHOP_LIST);
        beaconData.params.addAll(beaconItems);
        // Each call sends one SarayomiShop event with the page parameters plus a kiss parameter
        // built from the given listings.
        KissParam beaconKissParam = BeaconParamFactory.createKissParam(items);
        beaconData.params.add(beaconKissParam);
        BeaconTracker.trackEvent(this, "SarayomiShop", beaconData, 0);

    }

    /**
     * 一覧をクリアする処理
     */
    public final void clearShopList() {
        // Empties the rows, detaches the spacer and scrolls to just after the header. It also
        // zeroes the spacer and hides the footer, so a later re-attach starts collapsed.
        adapter.clear();
        listView.removeFooterView(footerSpacer);

        // スクロール位置を先頭に移動する
        listView.setSelectionAfterHeaderView();

        // ダミーフッターを0に
        footerSpacer.getLayoutParams().height = 0;
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * 物件リスト取得リクエスト発行.
     */
    public final void requestPropertyList() {
        // リクエスト中は二重に投げない
        if (propertyListRequest != null)
            return;

        // A request already in flight returns early above. Otherwise the old rows are cleared
        // first and a progress dialog tagged progressBack is shown, and dismissing that dialog
        // closes the screen.
        clearShopList();

        // 再検索ボタン
        researchButton.setVisibility(View.GONE);

        // 通信中ダイアログ表示
        DialogHelper.showProgress(getSupportFragmentManager(), null, "progressBack");

        // リクエストDTOをセットアップ
        PropertyListRequestDto requestDto = new PropertyListRequestDto();
        // Asks only for the property from detailParam, on page 1 with a count of 999, so a single
        // response carries the listings.
        requestDto.propertyCd = Collections.singletonList(detailParam.getPropertyCd());
        requestDto.page = "1";
        requestDto.count = "999";
        requestDto.nayoseKbn = "2";
        requestDto.sort = "27";
        requestDto.type.add("040");

        // リクエストを送信
        PropertyListCallback callback = new PropertyListCallback();
        ApiRequest<PropertyListShopResponseDto> request = new ApiRequest<>("get",
                getString(R.string.property_list_v4_url),
                ApiClient.PropertyListApi.createParams(this, requestDto.toParam(), true),
                new PropertyListShopParser());
        request.execute(callback);
        // Stored so that the guard at the top of this method and cancelRequests can find it;
        // PropertyListCallback clears it on success, error or cancellation.
        propertyListRequest = request;
    }
}

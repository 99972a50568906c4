/*
 * Shows the completion screen after a purchase inquiry. onCreate reads BuyInquiryFinishParamDto
 * and wires the header, scroll view, preset-save checkbox and buttons. It then broadcasts
 * INQUIRY_COMPLETED_ACTION locally, sends a view beacon and, when the conditions hold, asks
 * BuyInquiryRecommendsView for recommended properties. The recommendations view reports back
 * through InquiryListener: onAllCheckChanged swaps the footer with the back/move area,
 * onItemsRendered and scroll changes try to send one impression beacon, and onDetailClicked opens
 * a detail dialog. The back key, the back icon and the continue button save or clear the preset
 * contact data first. The inquiry button instead builds a confirm-screen param from the preset and
 * the checked recommendations and replaces this screen with BuyInquiryConfirmActivity.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.i_2;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import broadcast.LocalBroadcast;

import collection.ListUtils;

import datastore.AreaNameResolver;

import helper.PreferenceHelper;
import helper.PresetData;
import helper.ToastHelper;
import helper.UrlBuilder;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryConfirmParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryFinishParamDto;
import jp.co.solnevan.android.suumo.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrInquiryRecommendImpressionParam;
import jp.co.solnevan.android.suumo.log.beacon.param.KrInquiryRecommendParam;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.DetectableScrollView;
import jp.co.solnevan.android.suumo.ui.HeaderView;
import jp.co.solnevan.android.suumo.ui.buy.BuyInquiryRecommendsView;

import listener.ResultListener;

import master.PrefectureMaster;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import tracking.BeaconFlowHelper;
import tracking.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import util.DimensionUtil;
import util.StringUtils;

/**
 * 問い合わせ完了画面.
 */
public class BuyInquiryFinishActivity extends BaseActivity
        implements View.OnClickListener, HeaderView.OnBackClickListener,
        DetectableScrollView.ScrollChangedListener,
        BuyInquiryRecommendsView.InquiryListener {

    /** 問い合わせ完了ブロードキャスト */
    public static final String INQUIRY_COMPLETED_ACTION =
            androidx.fragment.app.a_2.c(BuyInquiryFinishActivity.class, new StringBuilder(), ".InquiryCompleted");

    /** 呼び出し時パラメータ */
    public BuyInquiryFinishParamDto param;

    /** プリセット保存チェックボックス */
    public CheckBox saveCheckBox;

    /**
     * This is the page code of the view beacon, captured in onCreate and passed again to the
     * recommendations request.
     */
    public String pageCode;
    /**
     * The footer, its spacer and backAndMoveLayout are toggled as opposites by onAllCheckChanged.
     */
    public View footerLayout;
    public View footerSpaceView;
    public ViewGroup backAndMoveLayout;
    public BuyInquiryRecommendsView recommendsView;
    /**
     * Set only after the impression beacon is sent, so sendRecommendImpression reports at most
     * once per activity instance.
     */
    public boolean impressionSent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_buyinquiryfinish);

        Intent intent = getIntent();
        // Later code dereferences param and param.properties without checks, so the extra must be
        // present.
        param = intent.getParcelableExtra(BuyInquiryFinishParamDto.class.getCanonicalName());

        // ヘッダ設定
        HeaderView headerView = (HeaderView) findViewById(R.id.buy_detail_buyinquiryfinish_headerview);
        headerView.setTitle(R.string.label_buy_detail_buyinquiryfinish_title);
        headerView.setBackIcon(this);

        // スクロールビュー設定
        DetectableScrollView scrollView = (DetectableScrollView) findViewById(R.id.buy_detail_buyinquiryfinish_scrollview);
        scrollView.setOnScrollChangedListener(this);

        // 保存チェックボックス設定
        saveCheckBox = (CheckBox)findViewById(R.id.buy_detail_buyinquiryfinish_save_checkbox);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When the key has never been written, the checkbox starts checked. The same key is
        // written by savePresetSetting, so the user's last choice is restored here.
        boolean isChecked = prefs.getBoolean("inquiry_preset_save_check", true);
        saveCheckBox.setChecked(isChecked);

        // 戻るできる前の画面ボタン
        ButtonsView buttonsView = (ButtonsView) findViewById(R.id.buy_detail_buyinquiryfinish_buttonsview);
        // The continue button is tagged other1Tag, which is how onClick recognises it.
        buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_buy_detail_buyinquiryfinish_continue,
                4, ButtonsView.ButtonTags.other1Tag, this);

        // フッター
        footerLayout = findViewById(R.id.buy_detail_buyinquiryfinish_footer_layout);
        footerSpaceView = findViewById(R.id.buy_detail_buyinquiryfinish_footer_space_view);

        // 本件も問い合わせ
        ButtonsView inquiryButtonsView = (ButtonsView) findViewById(R.id.buy_detail_buyinquiryfinish_inquiry_buttonsview);
        // The inquiry button label is two strings appended in order, each with its own text style.
        SpannableStringBuilder label = new SpannableStringBuilder();
        ToastHelper.appendStyledText(this, label,
                getString(R.string.label_buy_detail_buyinquiryfinish_inquiry_line_1_button),
                R.style.buy_buyinquiryfinish_inquiry_line_1_span);
        ToastHelper.appendStyledText(this, label,
                getString(R.string.label_buy_detail_buyinquiryfinish_inquiry_line_2_button),
                R.style.buy_buyinquiryfinish_inquiry_line_2_span);
        inquiryButtonsView.addButtonWithDefaultWeight(label, 5,
                ButtonsView.ButtonTags.inquiryTag, this);

        // 先頭物件の種別が"010"以外なら引越しリンクを表示
        List<BuyInquiryFinishParamDto.Property> properties = param.properties;
        // properties must hold at least one entry; get(0) throws on an empty list. Only the first
        // property's type is checked.
        boolean isExcludedType = "010".equals(properties.get(0).propertyType);
        // The move link is made visible and clickable only for types other than "010"; otherwise
        // it keeps its layout state.
        if (!isExcludedType) {
            View moveLayout = findViewById(R.id.buy_detail_buyinquiryfinish_move_layout);
            moveLayout.setVisibility(View.VISIBLE);
            View moveImageView = findViewById(R.id.buy_detail_buyinquiryfinish_move_tap_imageview);
            moveImageView.setOnClickListener(this);
        }

        backAndMoveLayout = (ViewGroup) findViewById(R.id.buy_detail_buyinquiryfinish_back_and_move_layout);

        // 問い合わせ完了イベントをブロードキャスト
        LocalBroadcast localBroadcast = LocalBroadcast.getInstance(getApplicationContext());
        // The broadcast is sent from onCreate, so it goes out each time this activity is created.
        localBroadcast.sendBroadcast(new Intent(INQUIRY_COMPLETED_ACTION));

        BeaconData data = new BeaconData(getClass());
        // 直前画面の遷移情報
        data.params.add(flowData.krSnetParam);
        // For the inquiry-rejected variant, the page code is overridden before the beacon is sent.
        if (param.isInquiryReject) {
            // 物件問合不可表示エラー画面用
            data.pageCode = "06-HON-XXX-INQX-0005";
        }
        // An empty pageKey falls back to defaultFlowCode; otherwise the flow code is derived from
        // pageKey.
        data.setPageName(StringUtils.isEmpty(flowData.pageKey) ?
                flowData.defaultFlowCode : BeaconParamFactory.createFlowCode(flowData.pageKey));
        // orig以外のレコメンド経由の場合はレコメンドパラメータを付与
        for (KrInquiryRecommendParam.InquiryRecommendEntry entry : flowData.krInquiryRecommendParam) {
            if (!"orig".equals(entry.recType)) {
                data.addParam(flowData.krInquiryRecommendParam);
                break;
            }
        }
        BeaconTracker.trackView(this, data, 1);
        // pageCode is read after trackView, so it carries the override set above or whatever
        // data.pageCode already held.
        pageCode = data.pageCode;

        // レコメンドView
        recommendsView = (BuyInquiryRecommendsView) findViewById(R.id.buy_detail_buyinquiryfinish_buyinquiryrecommendsview);
        // Fragment results posted under the key "isChecked" are handled by a ResultListener bound
        // to this activity for as long as it is alive.
        getSupportFragmentManager().setFragmentResultListener("isChecked", this, new ResultListener(this));
        // 表示判定
        boolean isShow = true;
        if (param.isInquiryReject) {
            // 物件問合不可表示エラー画面の場合は表示させない
            isShow = false;
        } else {
            // The checks below run in sequence, and once one fails isShow stays false. For
            // example, krInquiryRecommendParam with exactly one "orig" entry, isFromInquiryFinish
            // false and a first property type other than "010" shows the recommendations. Two
            // "orig" entries, or none, hide them.
            int recCount = 0;
            for (KrInquiryRecommendParam.InquiryRecommendEntry entry : flowData.krInquiryRecommendParam) {
                if ("orig".equals(entry.recType)) {
                    recCount++;
                }
            }
            if (isShow) isShow = !param.isFromInquiryFinish;
            if (isShow) isShow = (recCount == 1);
            if (isShow) isShow = !"010".equals(param.properties.get(0).propertyType);
        }
        // レコメンド物件取得
        if (isShow) {
            // The view is set up for the FINISH phase with 5 as the limit argument before the
            // request is made.
            recommendsView.setUp(this,
                    BuyInquiryRecommendsView.InquiryPhase.FINISH, 5);

            // One key is built for every property in param, not only the first.
            ArrayList<BuyInquiryRecommendsView.BukkenKey> bukkenKeys =
                    new ArrayList<BuyInquiryRecommendsView.BukkenKey>();
            for (BuyInquiryFinishParamDto.Property property : param.properties) {
                BuyInquiryRecommendsView.BukkenKey bukkenKey =
                        new BuyInquiryRecommendsView.BukkenKey();
                bukkenKey.projectCd = property.propertyCd;
                bukkenKey.areaCd = property.areaCd;
                bukkenKey.shubetsu = property.propertyType;
                bukkenKeys.add(bukkenKey);
            }

            // The request carries the page code captured after the view beacon and the fixed value
            // "A".
            recommendsView.requestInquiry(bukkenKeys,
                    pageCode, "A");
        }

    }

    @Override
    public void finish() {
        // Every finish(), including the one after the inquiry button, closes with the pull-close
        // animation pair.
        super.finish();
        overridePendingTransition(R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, reading the checkbox that is still attached to this
        // instance.
        savePresetSetting();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each comparison calls equals on the constant, so a view without a tag gives false
        // instead of throwing. The move image is matched by its id only after both tag checks
        // fail.
        if (ButtonsView.ButtonTags.other1Tag.equals(v.getTag())) {
            // 画面を閉じる
            savePresetSetting();
            finish();
        } else if (ButtonsView.ButtonTags.inquiryTag.equals(v.getTag())) {
            // 本件も問い合わせは確認画面を開く

            // パラメータ編集
            BuyInquiryConfirmParamDto confirmParam = new BuyInquiryConfirmParamDto();
            // 基本情報
            PresetData.Values preset = PresetData.load(getApplicationContext());
            confirmParam.name =  preset.name;
            confirmParam.nameKana = preset.nameKana;
            confirmParam.mail = preset.mail;
            confirmParam.tel = preset.tel;
            confirmParam.zip = preset.zip;
            confirmParam.prefectureCode = preset.prefectureCode;
            // prefectureName is filled only when the preset code is found in PrefectureMaster;
            // otherwise it keeps its initial value.
            PrefectureMaster.Prefecture prefecture = PrefectureMaster.findByCode(confirmParam.prefectureCode);
            if (prefecture != null) {
                confirmParam.prefectureName = prefecture.name;
            }
            confirmParam.cityCode = preset.cityCode;
            // cityName comes from param, not from the preset as cityCode does.
            confirmParam.cityName = param.cityName;
            confirmParam.address = preset.address;
            confirmParam.isContentSeeChecked = param.isContentSeeChecked;
            confirmParam.isContentAdviseChecked = param.isContentAdviseChecked;
            confirmParam.other = param.other;
            confirmParam.saleIntention = param.saleIntention;
            // Marks the confirm param as coming from this screen.
            confirmParam.isFromInquiryFinish = true;

            KrSnetParam krSnetParam = new KrSnetParam();
            krSnetParam.includeNc = true;
            // Only checked recommendations become properties. With none checked, no property is
            // added and the beacon parameters stay empty.
            List<BuyInquiryRecommendsView.BukkenItem> recommendItems = recommendsView.getCheckedItems();
            KrInquiryRecommendParam krRecommendParam = new KrInquiryRecommendParam();
            // A single resolver is reused for every item in the loop.
            AreaNameResolver areaNameResolver = new AreaNameResolver(getApplicationContext());
            for (BuyInquiryRecommendsView.BukkenItem recommendItem : recommendItems) {
                BuyInquiryConfirmParamDto.Property property = new BuyInquiryConfirmParamDto.Property();
                // 物件コード
                property.propertyCd = recommendItem.projectCd;
                // 物件種別
                property.propertyType = recommendItem.shubetsu;
                // 物件画像URL
                property.imageUrl = recommendItem.imageUrl;
                // 物件名
                property.propertyName = recommendItem.bukkenName;
                // 価格
                property.price = recommendItem.price;
                // 住所
                property.address = recommendItem.locationDisplay;
                // 事業者名
                property.company = recommendItem.companyName;
                // エリアコード
                JushoMasterDto jushoMasterDto = areaNameResolver.findJushoMaster(recommendItem.prefecture);
                // areaCd is set only when the item's prefecture resolves to a JushoMasterDto.
                if (jushoMasterDto != null) {
                    property.areaCd = jushoMasterDto.areaCd;
                }
                confirmParam.properties.add(property);

                // SNETパラメータ
                KrSnetParam.KrSnetEntry entry = new KrSnetParam.KrSnetEntry(
                        recommendItem.bukkenId, recommendItem.note, recommendItem.projectCd);
                // Every checked item gets an SNET entry. Only viewType 1, 2 and 3 map to "mylist",
                // "hist" and "rec" recommend entries, all sharing the view's recId; any other
                // viewType adds no recommend entry.
                krSnetParam.add(entry);

                // レコメンドパラメータ
                if (recommendItem.viewType == 1) {
                    // お気に入り
                    KrInquiryRecommendParam.InquiryRecommendEntry recommendEntry =
                            new KrInquiryRecommendParam.InquiryRecommendEntry(
                                    "mylist", recommendsView.getRecId());
                    krRecommendParam.add(recommendEntry);
                } else if (recommendItem.viewType == 2) {
                    // 履歴
                    KrInquiryRecommendParam.InquiryRecommendEntry recommendEntry =
                            new KrInquiryRecommendParam.InquiryRecommendEntry(
                                    "hist", recommendsView.getRecId());
                    krRecommendParam.add(recommendEntry);
                } else if (recommendItem.viewType == 3) {
                    // レコメンド
                    KrInquiryRecommendParam.InquiryRecommendEntry recommendEntry =
                            new KrInquiryRecommendParam.InquiryRecommendEntry(
                                    "rec", recommendsView.getRecId());
                    krRecommendParam.add(recommendEntry);
                }
            }

            intent = i_2.C(this, BuyInquiryConfirmActivity.class, confirmParam);

            // A fresh BeaconFlowData replaces the current flow for the next screen. It must be
            // attached before startActivity for the confirm screen to receive it.
            BeaconFlowData beaconFlowData = new BeaconFlowData();
            beaconFlowData.krInquiryRecommendParam = krRecommendParam;
            beaconFlowData.krSnetParam = krSnetParam;
            BeaconFlowHelper.attach(intent, beaconFlowData);
            // 画面遷移
            startActivity(intent);
            // This screen is finished after the confirm screen starts. This path does not call
            // savePresetSetting.
            finish();
        } else if (v.getId() == R.id.buy_detail_buyinquiryfinish_move_tap_imageview) {
            String url = getString(R.string.kr_move_url);
            String urlParam = getString(R.string.url_param_vos_kr_move);
            // The URL is built from two string resources. The Intent returned by i_2.x is started,
            // and this screen stays open.
            String builtUrl = UrlBuilder.build(url, urlParam);
            intent = i_2.x(builtUrl);
            // 画面遷移
            startActivity(intent);
        }
    }

    /**
     * プリセット設定を保存する。
     */
    public void savePresetSetting() {
        // 保存しない場合はいったんすべての情報を削除する
        if (!saveCheckBox.isChecked()) {
            // When the box is unchecked, all stored preset data is cleared. The checkbox state is
            // then saved either way, so onCreate restores it next time.
            PresetData.clear(getApplicationContext());
        }

        PreferenceHelper.putBoolean(this,
                "inquiry_preset_save_check", saveCheckBox.isChecked());
    }

    @Override
    public void onBackClick() {
        // Same as the continue button: save or clear the preset, then close.
        savePresetSetting();
        finish();
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
        // Called on every scroll change; the guards in sendRecommendImpression make repeated calls
        // harmless until the view reaches the visible area.
        sendRecommendImpression();
    }

    @Override
    public void onItemsRendered() {
        // Covers the case where the items are already in view when rendered and no scroll happens.
        sendRecommendImpression();
    }

    /** チェック状態変更.*/
    @Override
    public void onAllCheckChanged(boolean checked) {
        // While any recommendation is checked, the footer and its spacer are shown and the
        // back/move area is hidden; otherwise the reverse.
        if (checked) {
            footerLayout.setVisibility(View.VISIBLE);
            footerSpaceView.setVisibility(View.VISIBLE);
            backAndMoveLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
            footerSpaceView.setVisibility(View.GONE);
            backAndMoveLayout.setVisibility(View.VISIBLE);
        }
    }

    public void sendRecommendImpression() {
        if (param.isInquiryReject) return;
        if (impressionSent) return;
        // The impression is skipped for the rejected variant, after it has been sent once, and
        // while the view has no items.
        if (ListUtils.isEmpty(recommendsView.getItems())) return;

        int[] location = new int[2];
        // location[1] is the view's top edge on screen. It must be at or above footerTop, which is
        // the screen height minus the footer height. For example, with a 1920 screen and a 160
        // footer, footerTop is 1760, and a top of 1800 returns early until a later scroll.
        recommendsView.getLocationOnScreen(location);
        int recommendBottom =
                location[1];
        int footerTop =
                DimensionUtil.getScreenHeight(getApplicationContext()) - footerLayout.getHeight();
        if (recommendBottom > footerTop) return;

        List<BuyInquiryRecommendsView.BukkenItem> items =
                recommendsView.getItems();

        // Beacon
        BeaconData beaconData = new BeaconData(getClass());
        // Uses the same page-name rule as the view beacon in onCreate.
        beaconData.setPageName(StringUtils.isEmpty(flowData.pageKey) ?
                flowData.defaultFlowCode : BeaconParamFactory.createFlowCode(flowData.pageKey));

        KrInquiryRecommendImpressionParam recParam = new KrInquiryRecommendImpressionParam();
        recParam.recId = recommendsView.getRecId();
        recParam.beaconName = recommendsView.getBeaconName();
        recParam.beaconValue = recommendsView.getBeaconValue();
        // Every item adds an "nc" parameter with its project code. Only viewType 1, 2 and 3 add
        // "mylist", "hist" or "rec" impression entries.
        for (BuyInquiryRecommendsView.BukkenItem item : items) {
            beaconData.addParam(new Param("nc", item.projectCd));
            if (item.viewType == 1) {
                recParam.add(new KrInquiryRecommendImpressionParam.RecommendImpressionEntry("mylist"));
            } else if (item.viewType == 2) {
                recParam.add(new KrInquiryRecommendImpressionParam.RecommendImpressionEntry("hist"));
            } else if (item.viewType == 3) {
                recParam.add(new KrInquiryRecommendImpressionParam.RecommendImpressionEntry("rec"));
            }
        }
        beaconData.addParam(recParam);
        BeaconTracker.trackEvent(this, "InquiryRecommendImpression", beaconData, 0);

        // The flag is set only here, so any early return above leaves it false and a later call
        // can still send the beacon.
        impressionSent = true;
    }

    @Override
    public void onDetailClicked(BuyInquiryRecommendsView.BukkenItem item, boolean checked) {
        KrRecommendPropertyDetailDialogFragment.Builder dialogBuilder =
                new KrRecommendPropertyDetailDialogFragment.Builder();
        // The dialog gets the item's code, type and current check state, and this activity as its
        // listener.
        dialogBuilder.setPropertyCode(item.projectCd);
        dialogBuilder.setPropertyType(item.shubetsu);
        dialogBuilder.checked = checked;
        dialogBuilder.setListener(this);
        dialogBuilder.show(this);

        // Beacon
        String projectCd = item.projectCd;
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.setPageName(StringUtils.isEmpty(flowData.pageKey) ?
                flowData.defaultFlowCode : BeaconParamFactory.createFlowCode(flowData.pageKey));
        // A tap beacon is sent with the tapped property's code as its NcParam.
        NcParam ncParam = new NcParam(projectCd);
        beaconData.params.add(ncParam);
        BeaconTracker.trackEvent(this, "TapShowDetailModalButton", beaconData, 0);
    }

}

/*
 * Shows the first panorama of a property as a screen-wide thumbnail with a button and a caption,
 * and starts BuyPanoramaActivity when the thumbnail or the button is tapped. setUp reads only
 * element 0 of the panorama list, so the list must hold at least one entry. The click handler
 * builds the launch parameters from the host activity's detailParam, krDetail and
 * propertyListDetail, not from PanoramaData. It copies the listing fields one by one into
 * BuyPanoramaParamDto and attaches beacon flow data before starting the activity.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyPanoramaActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyPanoramaParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;

import helper.ToastHelper;
import helper.UrlBuilder;

import beacon.BeaconFlowHelper;

import util.DimensionUtil;

public class BuyPropertyDetailPanoramaSection extends LinearLayout implements View.OnClickListener {

    public static final class PanoramaData {
        /**
         * Must contain at least one entry. Only the first entry is used, for the thumbnail and the
         * caption.
         */
        public List<KrDetailResponseDto.PanoramaInfo> panoramas;
    }

    public interface PanoramaHost {
    }

    /**
     * Cast to BuyPropertyDetailActivity on click. It must be that activity, with detailParam,
     * krDetail and propertyListDetail set.
     */
    public PanoramaHost host;

    public BuyPropertyDetailPanoramaSection(Context context) {
        this(context, null);
    }

    public BuyPropertyDetailPanoramaSection(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buypropertydetail_buypropertydetailpanoramasection, this);
    }

    public void setUp(PanoramaData data, PanoramaHost host) {
        // パノラマ画像サムネイル
        ImageView panoramaThumbnail = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_thumbnail_imageview);
        final int width = DimensionUtil.getScreenWidth(getContext());
        // The cast truncates: 720 pixels wide gives 720 * 0.56 = 403.2, so the height is 403.
        final int height = (int) (width * 0.56);
        ToastHelper.setViewSize(panoramaThumbnail, width, height);
        panoramaThumbnail.setOnClickListener(this);

        // An image is loaded only when panoramaKbn is "1", with thumb=1 added to its URL. For any
        // other kind no image is loaded here, yet the thumbnail stays clickable.
        if ("1".equals(data.panoramas.get(0).panoramaKbn)) {
            // サムネイル用のパラメータを付与する
            final String panoramaThumbnailUrl = UrlBuilder.appendParam(data.panoramas.get(0).panoramaUrl,
                    "thumb=1");
            ToastHelper.loadImage(panoramaThumbnail, panoramaThumbnailUrl, R.drawable.bg_common_empty);
        }

        // パノラマボタン
        ImageView panoramaButton = (ImageView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_button_imageview);
        // The button and the thumbnail share this listener, and onClick accepts either id.
        panoramaButton.setClickable(true);
        panoramaButton.setOnClickListener(this);

        this.host = host;

        // パノラマキャプション
        TextView panoramaCaption = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_caption_textview);
        ToastHelper.setCaption(panoramaCaption, data.panoramas.get(0).panoramaCaption);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_button_imageview
                || view.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailpanoramasection_thumbnail_imageview) {
            final BuyPropertyDetailActivity owner = (BuyPropertyDetailActivity) host;
            final BuyPanoramaParamDto paramDto = new BuyPanoramaParamDto();
            paramDto.fromMylist = owner.detailParam.fromMylist;
            // Reads the first entry of krDetail.panoramaInfoList, not data.panoramas, so that list
            // must also be non-empty.
            final String orgUrl = owner.krDetail.panoramaInfoList.get(0).panoramaUrl;
            // 初期値として元のurlをセット
            paramDto.panoramaUrl = orgUrl;
            // panorama_kbnが1の場合はsite_typeを2に設定
            if ("1".equals(owner.krDetail.panoramaInfoList.get(0).panoramaKbn)) {
                // For kind "1", site_type=2 is appended to the original URL and replaces the
                // initial value. The thumbnail added thumb=1 instead, so the two URLs differ.
                paramDto.panoramaUrl = UrlBuilder.appendParam(orgUrl, "site_type=2");
            }
            // The fields below copy listing details from propertyListDetail unchanged. smpUrl is
            // the only one of them filled from a field with a different name, smpLink.
            paramDto.bukkenCd = owner.propertyListDetail.bukkenCd;
            paramDto.link = owner.propertyListDetail.link;
            paramDto.madori = owner.propertyListDetail.madori;
            paramDto.menseki = owner.propertyListDetail.menseki;
            paramDto.kanigazoB = owner.propertyListDetail.kanigazoB;
            paramDto.chikunen = owner.propertyListDetail.chikunen;
            paramDto.kotsu = owner.propertyListDetail.kotsu;
            paramDto.shubetsu = owner.propertyListDetail.shubetsu;
            // 物件名
            paramDto.bukkenNm = owner.propertyListDetail.bukkenNm;
            paramDto.todofuken = owner.propertyListDetail.todofuken;
            paramDto.shigunku = owner.propertyListDetail.shigunku;
            paramDto.choson = owner.propertyListDetail.choson;
            paramDto.kakaku = owner.propertyListDetail.kakaku;
            // 価格一覧用表示文
            paramDto.msIchiranKakakuDisp = owner.propertyListDetail.msIchiranKakakuDisp;
            paramDto.hanbaiki = owner.propertyListDetail.hanbaiki;
            paramDto.tochiMenseki = owner.propertyListDetail.tochiMenseki;
            paramDto.projectCd = owner.propertyListDetail.projectCd;
            paramDto.sJoho = owner.propertyListDetail.sJoho;
            paramDto.kKubun = owner.propertyListDetail.kKubun;
            paramDto.dogaRptCd = owner.propertyListDetail.dogaRptCd;
            paramDto.raihouyoyakuDispFlg = owner.propertyListDetail.raihouyoyakuDispFlg;
            paramDto.dogaUrl = owner.propertyListDetail.dogaUrl;
            paramDto.jukatsuSengenFlg = owner.propertyListDetail.jukatsuSengenFlg;
            paramDto.smpUrl = owner.propertyListDetail.smpLink;
            // 築後年数
            paramDto.chikugoNensu = owner.propertyListDetail.chikugoNensu;
            // ヘッダーに表示する物件名
            paramDto.headerBukkenNm = owner.krDetail.headerBukkenNm;
            // Takes bukkenCd, krSnetId and projectCd with includeNc set, the same values the movie
            // section sends.
            KrSnetParam dto = new KrSnetParam(owner.propertyListDetail.bukkenCd, owner.propertyListDetail.krSnetId,
                    owner.propertyListDetail.projectCd);
            dto.includeNc = true;
            BeaconFlowData beaconFlow = new BeaconFlowData();
            beaconFlow.krSnetParam = dto;
            Intent intent = i_2.C(owner, BuyPanoramaActivity.class, paramDto);
            BeaconFlowHelper.attachFlowData(intent, beaconFlow);
            owner.startActivity(intent);
        }
    }
}

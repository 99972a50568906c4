/*
 * Shows a listing's panorama or 3D page inside a SuumoWebView limited to a URL white list, with
 * toolbar items to toggle the listing in the mylist and to share it. onCreate reads the
 * BuyPanoramaParamDto from the intent, builds the toolbar, and checks connectivity before loading
 * param.panoramaUrl and sending a page-view beacon. When there is no connection, an alert tagged
 * "alertBack" is shown instead, and the back callbacks finish the screen. Menu clicks go to
 * onMenuItemClick, which registers or removes the mylist entry and keeps the icon in step through
 * updateMylistIcon.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyPanoramaParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import k7.ActionDialogHost;
import k7.AlertCallback;

import n9.ArrayUtils;
import n9.DialogHelper;
import n9.MylistHelper;
import n9.ToastHelper;
import n9.ToolbarHelper;

import o7.TabHost;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import s7.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.NetworkChecker;

/**
 * パノラマ画面activity.
 */
public class BuyPanoramaActivity extends BaseActivity
                                implements ActionDialogHost.ActionDialogListener, AlertCallback.ListSuggestListener, Toolbar.OnMenuItemClickListener, TabHost.OpenMylistListener{

  /** param */
  public BuyPanoramaParamDto param;

  /** マイリストアイコン */
  public MenuItem mylistMenuItem;

  /** WebView */
  public SuumoWebView webView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.buy_buypanorama);

      // パラムの取得
      param = getIntent().getParcelableExtra(BuyPanoramaParamDto.class.getCanonicalName());

      // ツールバーにタイトル設定
      Toolbar toolbar = findViewById(R.id.buy_buypanorama_toolbar);
      // Only a shubetsu of exactly "010" gets the panorama title; any other value, including null,
      // gets the 3D-view title.
      int titleID = "010".equals(param.shubetsu)
              ? R.string.label_buy_panorama_title
              : R.string.label_buy_panorama_3d_view_title;
      toolbar.setTitle(titleID);
      ToolbarHelper.setUp(toolbar, this);

      // オーバーフローメニューの設定
      toolbar.inflateMenu(R.menu.menu_common_detailx);
      // Both the mylist and the share item from menu_common_detailx are handled by onMenuItemClick
      // on this activity.
      toolbar.setOnMenuItemClickListener(this);
      // マイリストボタンの状態をセット
      mylistMenuItem = toolbar.getMenu().findItem(R.id.menu_common_detail_mylist);
      // When the screen was opened from the mylist, the mylist item is never made visible.
      // Otherwise the icon starts selected if MylistHelper.find returns an entry for
      // param.projectCd, and it does not animate.
      if (!param.fromMylist) {
          updateMylistIcon(MylistHelper.find(getApplicationContext(), 2, param.projectCd) != null, false);
          mylistMenuItem.setVisible(true);
      }
      // 共有ボタン
      toolbar.getMenu().findItem(R.id.menu_common_detail_share).setVisible(true);

      // WebView
      webView = findViewById(R.id.buy_buypanorama_webview);
      // The settings are initialised before the white list is set and before any page is loaded.
      webView.initSettings();
      // webviewのホワイトリスト設定
      webView.setWhiteLists(getResources().getStringArray(R.array.white_list_for_buy_panorama));

      // 未接続時の処理
      if (!NetworkChecker.isConnected(getApplicationContext())) {
          // The tag "alertBack" is the one that onAlertBack and onDialogBack check, so backing out
          // of this alert closes the activity.
          DialogHelper.showAlert
                  (getSupportFragmentManager(),
                          null,
                          "alertBack",
                          "",
                          getString(R.string.msg_common_network_error_dialog_body));
          // Returning here means the page is never loaded and no page-view beacon is sent while
          // offline.
          return;
      }

      // webViewにパノラマURLセット
      webView.loadPage(param.panoramaUrl);

      // pvタグトラッキング
      BeaconData beaconData = new BeaconData(this.getClass());
      // The page view carries the flow params and the KrSnet param taken from the incoming beacon
      // flow data.
      beaconData.addFlowParams(beaconFlowData.flowParams);
      beaconData.params.add(beaconFlowData.krSnetParam);
      BeaconTracker.trackView(this, beaconData, 0);
  }

  @Override
  public final void onDestroy() {
      super.onDestroy();
      // webView is only assigned part-way through onCreate, so the null check covers a destroy
      // that happens before that point.
      if (webView != null) {
          // webviewの破棄
          webView.release();
      }
  }

  /**
   * Both the progress tag and the alert tag close the screen; any other tag is ignored.
   */
  @Override
  public final void onDialogBack(String tag) {
      // 画面を閉じる
      if ("progressBack".equals(tag) || "alertBack".equals(tag)) {
          finish();
      }
  }

  @Override
  public final void onListSuggest(String suggestWord) {
}

  @Override
  public final void onItemSelected(int position) {
}

  @Override
  public final void onAlertBack(String tag) {
      if ("alertBack".equals(tag)) {
          // 画面を閉じる
          finish();
      }
  }

  @Override
  public final void onOpenMylist(String title) {
      // The title argument is not used. The mylist screen starts with a fresh BeaconFlowData
      // instead of this screen's flow.
      Intent intent = new Intent(this, MylistActivity.class);
      // ログ用パラメータ
      BeaconFlowHelper.putFlowData(intent, new BeaconFlowData());
      startActivity(intent);
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == R.id.menu_common_detail_mylist) {
          // マイリスト
          if (!MylistHelper.canRegister(this)) {
              return true;
          }
          // Copies the listing fields held in param into a response DTO, which is the type
          // MylistHelper.register takes.
          PropertyListDetailResponseDto secondDto = new PropertyListDetailResponseDto();
          secondDto.bukkenCd = param.bukkenCd;
          secondDto.link = param.link;
          secondDto.madori = param.madori;
          secondDto.menseki = param.menseki;
          secondDto.kanigazoB = param.kanigazoB;
          secondDto.chikunen = param.chikunen;
          secondDto.kotsu = param.kotsu;
          secondDto.shubetsu = param.shubetsu;
          secondDto.bukkenNm = param.bukkenNm;
          secondDto.todofuken = param.todofuken;
          secondDto.shigunku = param.shigunku;
          secondDto.choson = param.choson;
          secondDto.kakaku = param.kakaku;
          secondDto.msIchiranKakakuDisp = param.msIchiranKakakuDisp;
          secondDto.hanbaiki = param.hanbaiki;
          secondDto.tochiMenseki = param.tochiMenseki;
          secondDto.projectCd = param.projectCd;
          secondDto.sJoho = param.sJoho;
          secondDto.dogaRptCd = param.dogaRptCd;
          secondDto.raihouyoyakuDispFlg = param.raihouyoyakuDispFlg;
          secondDto.dogaUrl = param.dogaUrl;
          secondDto.kKubun = param.kKubun;
          secondDto.jukatsuSengenFlg = param.jukatsuSengenFlg;
          secondDto.chikugoNensu = param.chikugoNensu;

          // A result of 0 means the entry was added, 1 means it was already present and is now
          // deleted, and 2 shows a guidance dialog. Any other value leaves the icon unchanged.
          int registerResult = MylistHelper.register(this, secondDto);
          if (registerResult == 0) {
              BeaconData beaconData = new BeaconData(this.getClass());
              beaconData.addFlowParams(beaconFlowData.flowParams);
              beaconData.params.add(beaconFlowData.krSnetParam);
              BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);

              // 登録した事をトーストにて通知する
              ToastHelper.show(this, getString(R.string.msg_common_mylist_success_dialog_body), Toast.LENGTH_SHORT);
              // マイリストアイコンを選択状態に
              updateMylistIcon(true, true);
          } else if (registerResult == 1) {
              // マイリスト登録済みなのでマイリストの保有データからも削除
              MylistHelper.delete(getApplicationContext(), param.projectCd);
              ToastHelper.show(this, getString(R.string.msg_common_mylist_delete_registered_dialog_body), Toast.LENGTH_SHORT);
              // マイリストアイコンを未選択状態に
              updateMylistIcon(false, false);
          } else if (registerResult == 2) {
              // 案内ダイアログ表示
              MylistHelper.showErrorDialog(this.getSupportFragmentManager(), param.shubetsu, null);
          }
      } else if (itemId == R.id.menu_common_detail_share) {
          // シェア用文字列（タイトル・URL）
        String[] shareTexts = ArrayUtils.buildShareTexts(param.headerBukkenNm, param.smpUrl);
          i_2.I(BuyPanoramaActivity.this, shareTexts[0], shareTexts[1]);
          // Unlike the AddMylist event, the share event is sent with flow params only and no
          // KrSnet param.
          BeaconData beaconData = new BeaconData(this.getClass());
          beaconData.addFlowParams(beaconFlowData.flowParams);
          BeaconTracker.trackEvent(this, "TapShareExtension", beaconData, 0);
      }
      // Every menu item is reported as consumed, including ids not handled above.
      return true;
  }

  /**
   * マイリストアイコン更新
   *
   * @param isAdd アイコンの登録／未登録
   * @param isAnimation アニメーションするか否か
   */
  public final void updateMylistIcon(boolean isAdd, boolean isAnimation) {
      // Selected and normal drawables reflect whether the listing is in the mylist.
      mylistMenuItem.setIcon(isAdd
              ? R.drawable.btn_common_mylist_selected
              : R.drawable.ic_common_menu_mylist_normal);
      // The scale animation runs only on a fresh add, so removals and the initial state set in
      // onCreate never animate.
      if (isAnimation && isAdd) {
          Animation animation = AnimationUtils.loadAnimation(this, R.anim.common_list_mylist_scale);
          findViewById(R.id.menu_common_detail_mylist).startAnimation(animation);
      }
  }
}

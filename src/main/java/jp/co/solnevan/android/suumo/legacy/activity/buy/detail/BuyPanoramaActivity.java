/*
 * Displays a panorama page for a property in a SuumoWebView, with toolbar actions to add the
 * property to the mylist or remove it, and to share it. onCreate reads a BuyPanoramaParamDto into
 * mParam, builds the menu and sets up the web view. It then either loads the panorama URL or, with
 * no network, shows an alert whose dismissal closes the screen. The mylist action copies mParam
 * into a PropertyListDetailResponseDto and acts on the bookmark call's result code, and
 * updateMylistIcon keeps the menu icon in step with that outcome. The web view is released in
 * onDestroy.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPanoramaParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

import calvizo.core.util.ApplicationUtil;

/**
 * 物件詳細/パノラマ画像表示画面
 */
public class BuyPanoramaActivity extends BaseActivity implements AlertDialogFragment.DialogListener, Toolbar.OnMenuItemClickListener, MylistCleaningFragment.ActionListener, ConfirmDialogFragment.DialogListener {

	/** 本画面パラメータ */
	public BuyPanoramaParamDto mParam;
	/** パノラマ用Web View */
	public SuumoWebView mWebView;
	
    /** マイリストアイコンの表示制御用MenuItem */
    public MenuItem mMylistMenuItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_buypanorama);

		// 上画面(物件詳細)から引き継いだパラメータ
		mParam = getIntent().getParcelableExtra(BuyPanoramaParamDto.class.getCanonicalName());

		// ActionBarの設定
		Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buypanorama_toolbar);
		// タイトル表示
		if ("010".equals(mParam.shubetsu)) {
			// 新築, 中古マンション
			toolbar.setTitle(R.string.label_buy_panorama_title);
		} else {
			// 新築一戸建て, 中古一戸建て, 土地(保留中)
			toolbar.setTitle(R.string.label_buy_panorama_3d_view_title);
		}
		ToolbarHelper.setUpNavigation(toolbar, this);

		// 詳細画面共通のメニューを表示
		toolbar.inflateMenu(R.menu.menu_common_detail);
		// リスナー設定
		toolbar.setOnMenuItemClickListener(this);

        // Kept as a field because updateMylistIcon swaps its icon after later taps.
        mMylistMenuItem = toolbar.getMenu().findItem(R.id.menu_common_detail_mylist);
        // マイリストからの遷移の場合は、マイリストアイコンを表示しない
        if (!mParam.fromMylist) {
            // The initial icon shows whether a bookmark already exists for projectCd, with no
            // animation at startup.
            boolean isAdded = MylistUtil.findBookmark(getApplicationContext(), 2, mParam.projectCd) != null;
            updateMylistIcon(isAdded, false);
            mMylistMenuItem.setVisible(true);
        }
        toolbar.getMenu().findItem(R.id.menu_common_detail_share).setVisible(true);
		
		// パノラマ用Web View
		mWebView = (SuumoWebView) findViewById(R.id.buy_buypanorama_webview);
		// The web view is assigned before the network check, so onDestroy can release it even when
		// onCreate returns early.
		mWebView.setup();
		mWebView.setWhiteLists(getResources().getStringArray(R.array.white_list_for_buy_panorama));

		// ネットワークに接続できなければアラートを表示して終了
		if (!ApplicationUtil.isNetworkConnected(getApplicationContext())) {
		    DialogUtil.showAlertDialog(
		        getSupportFragmentManager(),
		        null,
		        "alertBack",
		        "",
		        getString(R.string.msg_common_network_error_dialog_body));
		    // Returning here skips both the page load and the view beacon. The "alertBack" tag
		    // makes onPositiveClick or onCancelled2 close the screen.
		    return;
		}

		// パノラマURLをWebViewへ設定
		mWebView.loadPage(mParam.panoramaUrl);
		
		BeaconData beaconData = new BeaconData(getClass());
		beaconData.replacePageIdSegment(beaconFlowData.pageType);

		// The krSnet parameter is always added here, unlike the bus screens, which skip the
		// default value.
		KrSnetParam krSnetParam = beaconFlowData.krSnetParam;
		beaconData.params.add(krSnetParam);
		BeaconTracker.trackView(this, beaconData, 0);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// WebViewを終了
		if (mWebView != null) {
			mWebView.release();
		}
	}

	@Override
	public final void onPositiveClick(String fragmentTag) {
		if ("alertBack".equals(fragmentTag)) {
			finish();
		}
	}

	@Override
	public final void onCancelled2(String fragmentTag) {
		// Cancelling a dialog tagged "progressBack" or "alertBack" closes the screen; other tags
		// are ignored.
		if ("progressBack".equals(fragmentTag) || "alertBack".equals(fragmentTag)) {
			finish();
		}
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_common_detail_mylist: {
				// マイリスト操作可否チェック
				if (MylistUtil.isActionAllowed(this)) {
					// マイリストアイコンタップ時の動作を実行
                    // パラメータからマイリスト登録用のDtoを生成する
				    PropertyListDetailResponseDto item1 = new PropertyListDetailResponseDto();
				    
				    // 物件共通項目
				    item1.bukkenCd        = mParam.bukkenCd;
				    // Fields from bukkenCd through chikugoNensu are copied one-to-one from the
				    // screen parameters; any field not listed keeps the dto's default.
				    item1.link            = mParam.link;
				    item1.madori          = mParam.madori;
				    item1.menseki         = mParam.menseki;
				    item1.kanigazoB       = mParam.kanigazoB;
				    item1.chikunen        = mParam.chikunen;
				    item1.kotsu           = mParam.kotsu;
				    item1.shubetsu        = mParam.shubetsu;
				    item1.bukkenNm        = mParam.bukkenNm;
				    item1.todofuken       = mParam.todofuken;
				    item1.shigunku        = mParam.shigunku;
				    item1.choson          = mParam.choson;
				    item1.kakaku          = mParam.kakaku;
				    item1.msIchiranKakakuDisp = mParam.msIchiranKakakuDisp;
				    item1.hanbaiki        = mParam.hanbaiki;
				    item1.tochiMenseki    = mParam.tochiMenseki;
                    item1.projectCd          = mParam.projectCd;
                    item1.sJoho          = mParam.sJoho;
                    item1.dogaRptCd        = mParam.dogaRptCd;
                    item1.raihouyoyakuDispFlg = mParam.raihouyoyakuDispFlg;
                    item1.dogaUrl = mParam.dogaUrl;
                    item1.kKubun  = mParam.kKubun;
                    item1.jukatsuSengenFlg = mParam.jukatsuSengenFlg;
                    item1.chikugoNensu = mParam.chikugoNensu;
					
				    // The result code picks the branch. 0 sends the AddMylist event, shows a toast
				    // and animates the icon to registered. 1 removes the bookmark for projectCd
				    // and shows the unregistered icon. 2 opens the cleaning dialog. Any other
				    // value changes nothing.
				    int result = MylistUtil.addBaibaiDetailBookmark(this, item1);
					if (result == 0) {
						// 登録成功
						BeaconData beaconData = new BeaconData(getClass());
						beaconData.replacePageIdSegment(beaconFlowData.pageType);
						KrSnetParam krSnetParam = beaconFlowData.krSnetParam;
						beaconData.params.add(krSnetParam);
						BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
						// アイコン差し替え
						SuumoViewUtil.showToast(this, 0, getString(R.string.msg_common_mylist_success_dialog_body));
						updateMylistIcon(true, true);
					} else if (result == 1) {
						// 削除済
						// アイコン差し替え
						MylistUtil.removeBaibaiBookmark(getApplicationContext(), mParam.projectCd);
						SuumoViewUtil.showToast(this, 0, getString(R.string.msg_common_mylist_delete_registered_dialog_body));
						updateMylistIcon(false, false);
					} else if (result == 2) {
						// クリーンニング中
						MylistUtil.showCleaningDialog(getSupportFragmentManager(), mParam.shubetsu, null);
					}
					
				}
				break;
			}
			case R.id.menu_common_detail_share: {
				// buildShareText returns an array whose first two entries become the two arguments
				// to shareText. The share event is sent after the share intent has been started.
				String shareText[] = SuumoStringUtil.buildShareText(mParam.headerBukkenNm, mParam.smpUrl);
				IntentUtil.shareText(this, shareText[0], shareText[1]);
				// Analytics送信
				BeaconData beaconData = new BeaconData(getClass());
		        beaconData.replacePageIdSegment(beaconFlowData.pageType);
		        BeaconTracker.trackEvent(this, "TapShareExtension", beaconData, 0);
			}
		}
		// Every item, including unknown ids, is reported as handled.
		return true;
	}

    @Override
    public final void onDialogPositive(String fragmentTag) {
        // Positive answers on a confirm dialog reuse onPositiveClick, so a positive answer on an
        // "alertBack" dialog also finishes the screen.
        onPositiveClick(fragmentTag);
    }

    @Override
    public final void onDialogNegative(String fragmentTag) {
        // なにもしない
    }

    @Override
    public final void onDialogCancel(String fragmentTag) {
        // なにもしない
    }
    
    /**
     * マイリスト登録・解除のアイコンを表示する<br>
     * 主に、マイリスト解除成功時^登録成功時のアイコンの切替えを行う
     * 
     * @param isAdded true:マイリスト登録済、false:マイリスト未登録
     * @param doAnimation true:アニメーションあり、false:アニメーションなし
     */
    public final void updateMylistIcon(boolean isAdded, boolean doAnimation) {
        
        int mylistIcon;
        
        // マイリストに登録済みか否かによってアイコンを分岐
        if (isAdded) {
            mylistIcon = R.drawable.btn_common_mylist_selected;
        } else {
            mylistIcon = R.drawable.ic_common_menu_mylist_normal;
        }
        
        mMylistMenuItem.setIcon(mylistIcon);

        // 登録する場合は、アニメーションをかける
        if (doAnimation && isAdded) {
            // アニメーション設定
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.common_list_mylist_scale);
            // アニメーション適用
            View menu = findViewById(R.id.menu_common_detail_mylist);
            
            menu.startAnimation(anim);
        }
    }
    
    @Override
    public final void onCleaningComplete(String fragmentTag) {
        // マイリスト一覧へ遷移
        Intent i = new Intent(this, MylistActivity.class);
        // The intent carries a new BeaconFlowData attached through putClearData, rather than this
        // screen's beaconFlowData.
        BeaconFlowManager.putClearData(i, new BeaconFlowData());
        startActivity(i);
    }
    
    @Override
    public final void onCleaningAction(int cleaningType) {
        // 何もしない
    }
    
}

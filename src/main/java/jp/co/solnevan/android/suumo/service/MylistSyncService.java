/*
 * Pushes locally changed favourites to the server's mylist, then rebuilds both local bookmark
 * tables from the server's copy. onHandleIntent runs six or eight steps in a fixed order: add rent
 * codes, add buy codes, delete rent codes, delete buy codes, fetch the server mylist, then fetch
 * details for rent and buy codes when the list has any. An error result or a cancel stops the
 * sequence at that point. Only a run that passes every step clears both stores and refills them
 * through saveBookmarks. A cancel broadcast sets the shared volatile cancelled flag, which is
 * checked after each successful step.
 */
package jp.co.solnevan.android.suumo.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import d7.BaibaiBookmarkStore;
import d7.ChintaiBookmarkStore;

import ha.ApiClient;
import ha.ApiRequest.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.ws.request.MylistListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MylistListResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;

import k1.LocalBroadcast;

import n9.AppInitializer;
import n9.ConnectionUtil;
import n9.MylistHelper;
import n9.PreferenceHelper;

/**
 * 「お気に入り」のマイリスト同期処理を実行するサービス。
 * 
 */
public class MylistSyncService extends IntentService {

	/**
	 * 同期処理の結果。整数値で受け取る。
	 */
	public static final String EXTRA_RESULT = MylistSyncService.class.getCanonicalName() + ".Result";
	
	/**
	 * 認証に失敗した場合のエラーメッセージ
	 */
	public static final String EXTRA_AUTH_ERROR_MESSAGE = MylistSyncService.class.getCanonicalName() + ".AuthErrorMessage";
	
	/**
	 * 同期処理キャンセル用のブロードキャスト受信
	 */
	public BroadcastReceiver syncReceiver;
	
	/**
	 * キャンセルフラグ
	 */
	public volatile boolean cancelled = false;

	/**
	 * 唯一のコンストラクタ
	 */
	public MylistSyncService() {
		// The canonical class name becomes the worker thread name. IntentService handles queued
		// start intents one at a time on that thread, so two runs of onHandleIntent never overlap.
		super(MylistSyncService.class.getCanonicalName());
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// AppInitializer.init runs on every start command before the superclass queues the intent,
		// so it has run before onHandleIntent handles that intent.
		AppInitializer.init(this);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		try {
			// The start time is stored before any network call, so it is recorded even when the
			// run later fails or is cancelled.
			PreferenceHelper.saveLong(this, "mylist_last_sync_time", System.currentTimeMillis());
			// The receiver only sets the flag and calls stopSelf. The request already in progress
			// on the worker thread still completes, and the flag is read only between steps.
			syncReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					cancelled = true;
					stopSelf();
				}
			};
			// Registration is inside the try, so the finally block unregisters the receiver on
			// every exit, including each early return.
			LocalBroadcast.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("jp.co.solnevan.android.suumo.SyncCancel"));

			Context context = getApplicationContext();
			// One access token from the current session is shared by the four mylist writes and
			// the mylist fetch.
			String accessToken = ConnectionUtil.getSession(context).accessToken;
			ChintaiBookmarkStore chintaiBookmarkStore = new ChintaiBookmarkStore(context);
			BaibaiBookmarkStore baibaiBookmarkStore = new BaibaiBookmarkStore(context);
			
			// マイリストへ登録するようリクエストを送る。
			int addRentResult;
			{
				ArrayList<String> addRentPropertyCds = new ArrayList<String>();
				// Codes of the bookmarks returned by load(1) are sent to the add call with type 1.
				// When load(1) returns nothing, the call is still made with an empty list.
				ArrayList<ChintaiBookmarkDto> rentBookmarks = chintaiBookmarkStore.load(1);
				for (ChintaiBookmarkDto bookmark : rentBookmarks) {
					addRentPropertyCds.add(bookmark.bukkenCd);
				}
				addRentResult = MylistAddService.addToMylist(context, accessToken, 1, addRentPropertyCds);
			}
			// Each write step ends the run on an error result. A result of -9999 returns without
			// any finish broadcast. Other error results go through handleError and reset, and then
			// a finish broadcast carries SYNC_FINISH_FAILED_WITH_AUTH and the message for that
			// code.
			if (ConnectionUtil.isError(addRentResult)) {
				// マイリスト登録に失敗した場合は処理を終了する。
				if (addRentResult == 0) {
					sendSyncFinish(SYNC_FINISH_SUCCESS, null);
				} else if (addRentResult != -9999) {
					if (ConnectionUtil.isError(addRentResult)) {
						ConnectionUtil.handleError(getApplicationContext(), addRentResult);
						ConnectionUtil.reset(getApplicationContext());
						sendSyncFinish(SYNC_FINISH_FAILED_WITH_AUTH, ConnectionUtil.getErrorMessage(getApplicationContext(),addRentResult));
					} else {
						sendSyncFinish(SYNC_FINISH_FAILED, null);
					}
				}
				return;
			}

			// マイリスト登録に成功した場合はキャンセルされていたらそれ以上なにもしない。
			if (cancelled) {
				// A cancel here returns without a finish broadcast, and the local tables stay as
				// they were because clear runs only at the end.
				return;
			}
			
			int addBuyResult;
			{
				ArrayList<String> addBuyProjectCds = new ArrayList<String>();
				// Buy bookmarks are keyed by projectCd rather than bukkenCd and are sent to the
				// add call with type 2.
				ArrayList<BaibaiBookmarkDto> buyBookmarks = baibaiBookmarkStore.load(1);
				for (BaibaiBookmarkDto bookmark : buyBookmarks) {
					addBuyProjectCds.add(bookmark.projectCd);
				}
				addBuyResult = MylistAddService.addToMylist(context, accessToken, 2, addBuyProjectCds);
			}
			if (ConnectionUtil.isError(addBuyResult)) {
				// マイリスト登録に失敗した場合は処理を終了する。
				if (addBuyResult == 0) {
					sendSyncFinish(SYNC_FINISH_SUCCESS, null);
				} else if (addBuyResult != -9999) {
					if (ConnectionUtil.isError(addBuyResult)) {
						ConnectionUtil.handleError(getApplicationContext(), addBuyResult);
						ConnectionUtil.reset(getApplicationContext());
						sendSyncFinish(SYNC_FINISH_FAILED_WITH_AUTH, ConnectionUtil.getErrorMessage(getApplicationContext(),addBuyResult));
					} else {
						sendSyncFinish(SYNC_FINISH_FAILED, null);
					}
				}
				return;
			}

			// マイリスト登録に成功した場合はキャンセルされていたらそれ以上なにもしない。
			if (cancelled) {
				return;
			}

			int deleteRentResult;
			{
				ArrayList<String> deleteRentPropertyCds = new ArrayList<String>();
				// Bookmarks returned by load(2) are the ones whose codes are sent to the delete
				// call for rent.
				ArrayList<ChintaiBookmarkDto> rentBookmarks = chintaiBookmarkStore.load(2);
				for (ChintaiBookmarkDto bookmark : rentBookmarks) {
					deleteRentPropertyCds.add(bookmark.bukkenCd);
				}
				deleteRentResult = MylistDeleteService.deleteFromMylist(context, accessToken, 1, deleteRentPropertyCds);
			}
			if (ConnectionUtil.isError(deleteRentResult)) {
				// マイリスト解除に失敗した場合は処理を終了する。
				if (deleteRentResult == 0) {
					sendSyncFinish(SYNC_FINISH_SUCCESS, null);
				} else if (deleteRentResult != -9999) {
					if (ConnectionUtil.isError(deleteRentResult)) {
						ConnectionUtil.handleError(getApplicationContext(), deleteRentResult);
						ConnectionUtil.reset(getApplicationContext());
						sendSyncFinish(SYNC_FINISH_FAILED_WITH_AUTH, ConnectionUtil.getErrorMessage(getApplicationContext(),deleteRentResult));
					} else {
						sendSyncFinish(SYNC_FINISH_FAILED, null);
					}
				}
				return;
			}

			// マイリスト解除に成功した場合はキャンセルされていたらそれ以上なにもしない。
			if (cancelled) {
				return;
			}

			int deleteBuyResult;
			{
				ArrayList<String> deleteBuyProjectCds = new ArrayList<String>();
				// The buy-side delete uses the projectCd values from load(2) with type 2.
				ArrayList<BaibaiBookmarkDto> buyBookmarks = baibaiBookmarkStore.load(2);
				for (BaibaiBookmarkDto bookmark : buyBookmarks) {
					deleteBuyProjectCds.add(bookmark.projectCd);
				}
				deleteBuyResult = MylistDeleteService.deleteFromMylist(context, accessToken, 2, deleteBuyProjectCds);
			}
			if (ConnectionUtil.isError(deleteBuyResult)) {
				// マイリスト解除に失敗した場合は処理を終了する。
				if (deleteBuyResult == 0) {
					sendSyncFinish(SYNC_FINISH_SUCCESS, null);
				} else if (deleteBuyResult != -9999) {
					if (ConnectionUtil.isError(deleteBuyResult)) {
						ConnectionUtil.handleError(getApplicationContext(), deleteBuyResult);
						ConnectionUtil.reset(getApplicationContext());
						sendSyncFinish(SYNC_FINISH_FAILED_WITH_AUTH, ConnectionUtil.getErrorMessage(getApplicationContext(),deleteBuyResult));
					} else {
						sendSyncFinish(SYNC_FINISH_FAILED, null);
					}
				}
				return;
			}

			// マイリスト解除に成功した場合はキャンセルされていたらそれ以上なにもしない。
			if (cancelled) {
				return;
			}

			int mylistResult;
			ApiResponse<MylistListResponseDto> mylistResponse;
			MylistListRequestDto request = new MylistListRequestDto();
			request.accessToken = accessToken;
			// The server list is fetched only after all four writes returned without error, so the
			// rebuild below starts from the state after those writes.
			mylistResponse = ApiClient.MylistListApi.fetch(context, request.toParam());
			mylistResult = mylistResponse.status;
			// Any status other than 0 ends the run here. -9999 again returns silently, and isError
			// decides between the auth-failure broadcast and SYNC_FINISH_FAILED.
			if (mylistResult != 0) {
				// サーバー側にあるお気に入りリストの取得に失敗した場合は処理を終了する。
				if (mylistResult == 0) {
					sendSyncFinish(SYNC_FINISH_SUCCESS, null);
				} else if (mylistResult != -9999) {
					if (ConnectionUtil.isError(mylistResult)) {
						ConnectionUtil.handleError(getApplicationContext(), mylistResult);
						ConnectionUtil.reset(getApplicationContext());
						sendSyncFinish(SYNC_FINISH_FAILED_WITH_AUTH, ConnectionUtil.getErrorMessage(getApplicationContext(),mylistResult));
					} else {
						sendSyncFinish(SYNC_FINISH_FAILED, null);
					}
				}
				return;
			}

			// サーバー側にあるお気に入りリストの取得に成功した場合はキャンセルされていたらそれ以上なにもしない。
			if (cancelled) {
				return;
			}

			int rentPropsResult;
			ApiResponse<PropertyListResponseDto> rentPropsResponse;
			// Details are requested only when the mylist holds rent codes. Otherwise a response
			// with an empty item list is built, so saveBookmarks can loop over it without a null
			// check. The status of that built response is never read.
			if (mylistResponse.body.getRentPropertyCds().size() > 0) {
				rentPropsResponse = fetchPropertyList(1, mylistResponse.body.getRentPropertyCds());
				rentPropsResult = rentPropsResponse.status;
				if (rentPropsResult != 0) {
					// サーバー側にある賃貸物件データの取得に失敗した場合は処理を終了する。
					if (rentPropsResult == 0) {
						sendSyncFinish(SYNC_FINISH_SUCCESS, null);
					} else if (rentPropsResult != -9999) {
						if (ConnectionUtil.isError(rentPropsResult)) {
							ConnectionUtil.handleError(getApplicationContext(), rentPropsResult);
							ConnectionUtil.reset(getApplicationContext());
							sendSyncFinish(SYNC_FINISH_FAILED_WITH_AUTH, ConnectionUtil.getErrorMessage(getApplicationContext(),rentPropsResult));
						} else {
							sendSyncFinish(SYNC_FINISH_FAILED, null);
						}
					}
					return;
				}
			} else {
				rentPropsResponse = new ApiResponse<PropertyListResponseDto>();
				rentPropsResponse.body = new PropertyListResponseDto();
				rentPropsResponse.body.item = new ArrayList<PropertyListResponseDto.Item>();
			}

			// サーバー側にある賃貸物件データの取得に成功した場合はキャンセルされていたらそれ以上なにもしない。
			if (cancelled) {
				return;
			}

			int buyPropsResult;
			ApiResponse<PropertyListResponseDto> buyPropsResponse;
			// The same rule applies to buy codes, which are requested with houshiki 2.
			if (mylistResponse.body.getBuyProjectCds().size() > 0) {
				buyPropsResponse = fetchPropertyList(2, mylistResponse.body.getBuyProjectCds());
				buyPropsResult = buyPropsResponse.status;
				if (buyPropsResult != 0) {
					// サーバー側にある売買物件プロジェクトデータの取得に失敗した場合は処理を終了する。
					if (buyPropsResult == 0) {
						sendSyncFinish(SYNC_FINISH_SUCCESS, null);
					} else if (buyPropsResult != -9999) {
						if (ConnectionUtil.isError(buyPropsResult)) {
							ConnectionUtil.handleError(getApplicationContext(), buyPropsResult);
							ConnectionUtil.reset(getApplicationContext());
							sendSyncFinish(SYNC_FINISH_FAILED_WITH_AUTH, ConnectionUtil.getErrorMessage(getApplicationContext(),buyPropsResult));
						} else {
							sendSyncFinish(SYNC_FINISH_FAILED, null);
						}
					}
					return;
				}
			} else {
				buyPropsResponse = new ApiResponse<PropertyListResponseDto>();
				buyPropsResponse.body = new PropertyListResponseDto();
				buyPropsResponse.body.item = new ArrayList<PropertyListResponseDto.Item>();
			}

			// サーバー側にある売買物件プロジェクトデータの取得に成功した場合はキャンセルされていたらそれ以上なにもしない。
			if (cancelled) {
				return;
			}

			// サーバー側からデータを取得し終わったのでテーブルは一度クリアして再構築する。
			chintaiBookmarkStore.clear();
			baibaiBookmarkStore.clear();
			// Both tables are emptied just above, and only after every fetch succeeded with no
			// cancel. They are then refilled solely from server data, so a local bookmark missing
			// from the server mylist is not kept.
			saveBookmarks(context, mylistResponse.body, rentPropsResponse.body, buyPropsResponse.body);

			// 正常完了通知をブロードキャストする。
			sendSyncFinish(SYNC_FINISH_SUCCESS, null);
		} finally {
			// syncReceiver is null only if the run ended before it was assigned; otherwise this
			// run's receiver is removed whatever the exit path.
			if (syncReceiver != null) {
				LocalBroadcast.getInstance(getApplicationContext()).unregisterReceiver(syncReceiver);
			}
		}
	}
	
	/**
	 * Result codes sent in EXTRA_RESULT: 1 for success, -1 for a plain failure, and -2 for a
	 * failure that carries an error message.
	 */
	private static final int SYNC_FINISH_SUCCESS = 1;
	private static final int SYNC_FINISH_FAILED = -1;
	private static final int SYNC_FINISH_FAILED_WITH_AUTH = -2;
	
	/**
	 * Sends a local broadcast with the result code. The message extra is null for every result
	 * except SYNC_FINISH_FAILED_WITH_AUTH.
	 */
	public final void sendSyncFinish(int result, String errorMessage) {
		Intent intent = new Intent("jp.co.solnevan.android.suumo.SyncFinish");
		intent.putExtra(EXTRA_RESULT, result);
		intent.putExtra(EXTRA_AUTH_ERROR_MESSAGE, errorMessage);
		LocalBroadcast.getInstance(getApplicationContext()).sendBroadcast(intent);
	}
	
	/**
	 * マイリスト検索の結果を使って、Bookmarkテーブルを最新化します。
	 * @param mylistResponseBody MylistListApiからのレスポンス
	 * @param rentPropertiesResponseBody PropertyListApiからのレスポンス
	 * @param buyPropertiesResponseBody PropertyListApiからのレスポンス
	 */
	public final void saveBookmarks(Context context, MylistListResponseDto mylistResponseBody, PropertyListResponseDto rentPropertiesResponseBody, PropertyListResponseDto buyPropertiesResponseBody) {
		// Details are indexed by bukkenCd for rent and by projectCd for buy, so each mylist entry
		// finds its item by one map lookup. If a code occurs twice, the later item wins.
		HashMap<String, PropertyListResponseDto.Item> rentPropertiesMap = new HashMap<String, PropertyListResponseDto.Item>();
		HashMap<String, PropertyListResponseDto.Item> buyPropertiesMap = new HashMap<String, PropertyListResponseDto.Item>();
		for (PropertyListResponseDto.Item item : rentPropertiesResponseBody.item) {
			rentPropertiesMap.put(item.bukkenCd, item);
		}
		for (PropertyListResponseDto.Item pLItem : buyPropertiesResponseBody.item) {
			buyPropertiesMap.put(pLItem.projectCd, pLItem);
		}
		
		ChintaiBookmarkStore chintaiStore = new ChintaiBookmarkStore(context);
		// Every rent mylist entry produces exactly one saved bookmark, whether or not details were
		// returned for its code.
		for (MylistListResponseDto.Items.Item rentItem : mylistResponseBody.getRentItems()) {
			ChintaiBookmarkDto bookmark = null;
			PropertyListResponseDto.Item property = rentPropertiesMap.get(rentItem.cinBukkenCd);
			// Without details, a minimal bookmark is built from mylist fields, with contractFlg
			// fixed at "1" and cinKotsuDisp as the name.
			if (property == null) {
				bookmark = new ChintaiBookmarkDto();
				bookmark.bukkenNm = rentItem.cinKotsuDisp;
				bookmark.contractFlg = "1";
				bookmark.bukkenCd = rentItem.cinBukkenCd;
			} else {
				bookmark = MylistHelper.toChintaiBookmark(property);
				// contractFlg is inverted from linkSeigyoFlg. "0" gives "1", "1" gives "0", and
				// null also gives "0" because "0".equals(null) is false.
				bookmark.contractFlg = "0".equals(rentItem.linkSeigyoFlg) ? "1" : "0";
			}
			// Both paths then share these fields. Each bookmark is marked as logged in with
			// syncStatus 0, and all three dates are parsed from the same cusRegDateDisp value.
			bookmark.isLogin = 1;
			bookmark.syncStatus = 0;
			bookmark.seqNo = rentItem.clipKihonSeqNo;
			bookmark.registDate = MylistHelper.parseDate(rentItem.cusRegDateDisp);
			bookmark.displayDate = MylistHelper.parseDate(rentItem.cusRegDateDisp);
			bookmark.updateDate = MylistHelper.parseDate(rentItem.cusRegDateDisp);
			chintaiStore.save(bookmark);
		}

		BaibaiBookmarkStore baibaiStore = new BaibaiBookmarkStore(context);
		for (MylistListResponseDto.Items.Item buyItem : mylistResponseBody.getBuyItems()) {
			BaibaiBookmarkDto bookmark = null;
			PropertyListResponseDto.Item property = buyPropertiesMap.get(buyItem.projectCd);
			if (property == null) {
				bookmark = new BaibaiBookmarkDto();
				// Buy entries without details get empty strings instead of null for the name and
				// address parts, and take shubetsu from the mylist type.
				bookmark.bukkenNm = buyItem.bukkenNm == null ? "" : buyItem.bukkenNm;
				bookmark.contractFlg = "1";
				bookmark.projectCd = buyItem.projectCd;
				bookmark.bukkenCd = "";
				bookmark.todofuken = "";
				bookmark.shigunku = "";
				bookmark.choson = "";
				bookmark.shubetsu = buyItem.type;
			} else {
				bookmark = MylistHelper.toBaibaiBookmark(property);
				// The same inversion applies: a buy entry whose linkSeigyoFlg is "0" is saved with
				// contractFlg "1".
				bookmark.contractFlg = "0".equals(buyItem.linkSeigyoFlg) ? "1" : "0";
			}
			bookmark.isLogin = 1;
			bookmark.syncStatus = 0;
			bookmark.seqNo = buyItem.clipKihonSeqNo;
			bookmark.registDate = MylistHelper.parseDate(buyItem.cusRegDateDisp);
			bookmark.displayDate = MylistHelper.parseDate(buyItem.cusRegDateDisp);
			bookmark.updateDate = MylistHelper.parseDate(buyItem.cusRegDateDisp);
			// Each buy mylist entry is saved once, just as each rent entry is in the loop above.
			baibaiStore.save(bookmark);
		}
	}

	/**
	 * マイリスト検索の結果から物件一覧検索を行います。
	 */
	public final ApiResponse<PropertyListResponseDto> fetchPropertyList(int houshiki, List<String> fetchPropertyCds) {
		// Callers pass only non-empty lists, so count is never "0". For example, 3 codes give
		// count "3" on page "1".
		PropertyListRequestDto request = new PropertyListRequestDto();
		// Page 1 is asked for with as many items as there are codes.
		request.count = String.valueOf(fetchPropertyCds.size());
		request.page = "1";
		request.type = new ArrayList<String>();
		// houshiki 1 sends the codes as propertyCd with nayoseKbn "0" and a single type value. Any
		// other houshiki sends them as projectCd with gik "1" and five type values.
		if (houshiki == 1) {
			request.nayoseKbn = "0";
			request.type.add("040");
			request.propertyCd = fetchPropertyCds;
		} else {
			request.gik = "1";
			request.type.add("010");
			request.type.add("011");
			request.type.add("020");
			request.type.add("021");
			request.type.add("030");
			request.projectCd = fetchPropertyCds;
		}
		// The response is returned as received, and the caller reads its status before using its
		// body.
		return ApiClient.PropertyListApi.fetch(getApplicationContext(), request.toParam());
	}

}

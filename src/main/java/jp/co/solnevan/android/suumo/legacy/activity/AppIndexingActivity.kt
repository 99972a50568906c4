/*
 * Turns an incoming web-link URI into a screen launch. It parses the path segments into a
 * prefecture code, a category code, city and station lists and a property code. From these it
 * picks one target: home, the prefecture choice, a category top, a property list or a property
 * detail. It builds that screen's parameter object and a fresh beacon flow record for it. Before
 * routing it starts AppsFlyer, Remote Config and, for a logged-in user, the member and mylist
 * services. After routing it deletes very recent queued beacon rows and starts the target in a
 * new, cleared task; onResume then closes this activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.constants.AppIndexingConstants
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconSendDataDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconSendDataDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.service.MemberService
import jp.co.solnevan.android.suumo.legacy.service.MylistSyncService
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.PusnaUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity
import calvizo.core.util.StringUtil

/**
 * App Indexing用Activity
 * Webのリンクからのアクセスに対応する。
 */
class AppIndexingActivity : BaseActivity() {
	/**
	 * All work happens here, and every routing branch below assigns the single `intent` that is
	 * launched at the end.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.appindexing)
		// The repository is built with the application context before its static getAppsFlyerLib()
		// is used; the instance itself is not kept.
		AppsFlyerRepository(applicationContext)
		AppsFlyerRepository.getAppsFlyerLib().start(this)
		val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
		// Remote Config fetches give up after 2 seconds.
		mFirebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(2).build())
		mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
		// A fetch with a 3600-second cache expiration reuses cached values younger than an hour.
		// Routing below does not wait for the fetch to finish.
		mFirebaseRemoteConfig.fetch(3600).addOnCompleteListener(com.google.firebase.remoteconfig.ActivateAfterFetchListener(mFirebaseRemoteConfig, 3)).addOnCompleteListener(androidx.work.FrameworkListener(27) as com.google.android.gms.tasks.OnCompleteListener<Void>)

		PusnaUtil.isRegistered(this)

		// A stored login without an access token is logged out instead of starting the member and
		// mylist services.
		if(RidUtil.isLoggedIn(applicationContext)) {
			if(!RidUtil.getLoginInfo(applicationContext).accessToken.isNullOrEmpty()) {
				ContextCompat.startForegroundService(this, Intent(this, MemberService::class.java))
				ContextCompat.startForegroundService(this, Intent(this, MylistSyncService::class.java))
			} else {
				RidUtil.logout(applicationContext)
			}
		}

		// Uriからパラメータの取得
		val uri = intent.data
		// The flag is set by the presence of the appindexingapi parameter, whatever its value. Any
		// value, including an empty one, gives 1.
		val appindexingFlag = if(uri!!.getQueryParameter("appindexingapi") != null) 1 else 0
		val vos = uri.getQueryParameter("vos")

		// For prefectCd, typeCd and projectCd the last matching path segment wins.
		var prefectCd: String? = null
		var typeCd: String? = null
		var projectCd: String? = null
		val cityList = arrayListOf<String>()
		val stationList = arrayListOf<String>()
		var isJuko = false

		// パラメータの解析
		val params = uri.pathSegments
		// Each segment is checked against every rule on its own, so one segment can feed several
		// values.
		for(param in params) {
			val prefecture = (Prefectures.prefectures as List<Prefectures.Prefecture>).firstOrNull { it.slug == param }
			if(prefecture != null) {
				prefectCd = prefecture.code
			}
			if(AppIndexingConstants.categoryCodes.containsKey(param)) {
				typeCd = AppIndexingConstants.categoryCodes[param] as String?
			}
			// The check uses contains, not a prefix test, and replace strips every "sc_" in the
			// segment. The city code is the prefecture found so far plus the remainder, so the
			// prefecture segment must come first. For example, prefecture "13" then "sc_101" gives
			// "13101".
			if(param.contains("sc_")) {
				cityList.add(prefectCd + param.replace("sc_", ""))
			}
			if(param.contains("ek_")) {
				val st = param.replace("ek_", "")
				// Only 9-character station remainders are kept and split 4+5. For example,
				// "ek_123456789" gives "1234:56789"; other lengths are dropped.
				if(st.length == 9) {
					stationList.add(st.substring(0, 4) + ":" + st.substring(4, 9))
				}
			}
			if(param.contains("bk_")) {
				projectCd = param.replace("bk_", "")
			}
			// Because "pj_" is checked after "bk_", it wins when both appear.
			if(param.contains("pj_")) {
				projectCd = param.replace("pj_", "")
			}
			// When the appindexingapi flag is set, the first segment already makes isJuko true.
			if(param.contains("jukotop") || 1 == appindexingFlag) {
				isJuko = true
			}
		}
		// params.contains matches a whole segment, so only a segment exactly equal to "chukai"
		// clears this.
		val isMsNotChukai = "010" == typeCd && !params.contains("chukai")
		// The TF query parameter, not the path prefecture, becomes the list request's
		// prefectureCd.
		val tf = uri.getQueryParameter("TF")
		var intent: Intent

		// 種目コードがnullの場合TOP画面へ
		if(typeCd == null) {
			// TOP画面へ遷移
			intent = Intent(applicationContext, HomeActivity::class.java)
			BeaconFlowManager.putClearData(intent, BeaconFlowData())
		} else {

			//デフォルト検索種別
			val defaultSearchType: Int = 6

			// 都道府県コードがnullの場合
			if(prefectCd == null) {
				// 都道府県選択画面へ遷移
				val flowTypeParam = FlowTypeParamDto()
				// An unknown category code maps to flow type 0.
				flowTypeParam.flowType = when(typeCd) {
					"010" -> 2
					"011" -> 3
					"020" -> 4
					"021" -> 5
					"030" -> 6
					"040" -> 1
					else  -> 0
				}

				intent = IntentUtil.createParcelableIntent(this, PrefectureActivity::class.java, flowTypeParam)
				// 種別コードに応じてBeaconデータを設定
				if("040" == typeCd) {
					// Rent gets an empty beacon record; other categories get their normalized
					// category as screenId.
					BeaconFlowManager.putClearData(intent, BeaconFlowData())
				} else {
					val data = BeaconFlowData()
					data.screenId = BeaconUtil.normalizeCategoryCode(typeCd)
					BeaconFlowManager.putClearData(intent, data)
				}
			} else {
				// A prefecture with no property, city or station leads to the category top.
				if(projectCd == null && cityList.size == 0 && stationList.size == 0) {
					// TOP画面へ遷移
					val flowTypeParam = FlowTypeParamDto()
					flowTypeParam.flowType = when(typeCd) {
						"010" -> 2
						"011" -> 3
						"020" -> 4
						"021" -> 5
						"030" -> 6
						"040" -> 1
						else  -> 0
					}

					// Any category other than "040" and "010", including unknown ones, opens the
					// Kr top.
					intent = if("040" == typeCd) {
						IntentUtil.createParcelableIntent(this, RentTopActivity::class.java, flowTypeParam)
					} else if("010" == typeCd) {
						IntentUtil.createParcelableIntent(this, MsTopActivity::class.java, flowTypeParam)
					} else {
						IntentUtil.createParcelableIntent(this, KrTopActivity::class.java, flowTypeParam)
					}

					if("040" == typeCd) {
						// As the prefecture choice hands it: the rent top reads the saved prefecture, the
						// screens after it the flow's prefectureCode.
						PreferenceUtil.putString(this, "prefecture_cd", prefectCd)
						val data = BeaconFlowData()
						data.sourceId = prefectCd
						data.searchType = prefectCd
						data.prefectureCode = prefectCd
						BeaconFlowManager.putClearData(intent, data)
					} else {
						val data = BeaconFlowData()
						data.sourceId = prefectCd
						// The Ms and Kr tops read the prefecture from prefectureCode.
						data.prefectureCode = prefectCd
						data.screenId = BeaconUtil.normalizeCategoryCode(typeCd)
						BeaconFlowManager.putClearData(intent, data)
					}
				} else if(cityList.size > 0 || stationList.size > 0) {
					if(StringUtil.isBlank(projectCd)) {
						// 一覧へ遷移
						if("040" == typeCd) {
							val propParam = PropertyListRequestDto()
							propParam.type.add(typeCd)
							propParam.city = cityList
							propParam.station = stationList
							propParam.touNayoseKbn = "1"
							propParam.prefectureCd = tf
							propParam.sort = "25"
							val param = RentListParamDto(if(cityList.size > 0) 2 else 1, propParam)
							val intentBld = IntentUtil.createParcelableIntent(this, RentPropertyListActivity::class.java, param)
							intent = intentBld
							val data = BeaconFlowData()
							data.sourceId = prefectCd
							data.searchType = prefectCd
							// The lists read the prefecture from prefectureCode.
							data.prefectureCode = prefectCd
							data.sessionId = BeaconUtil.searchSortCode(param.listType)
							BeaconFlowManager.putClearData(intent, data)
						} else {
							val buyParam = BuyListParamDto()
							buyParam.isBulkSearch = false
							buyParam.propertyListRequestDto = PropertyListRequestDto()
							buyParam.propertyListRequestDto.type.add(typeCd)
							buyParam.propertyListRequestDto.city = cityList
							buyParam.propertyListRequestDto.station = stationList
							buyParam.propertyListRequestDto.prefectureCd = tf

							// Land is included only for "020", and the price-undecided flags below
							// are set only for "010", "020" and "030".
							if("020" == typeCd) {
								buyParam.propertyListRequestDto.includeLand = true
							}
							if("010" == typeCd ||
									"020" == typeCd ||
									"030" == typeCd
							) {
								buyParam.propertyListRequestDto.hasPriceUndecided = true
								buyParam.propertyListRequestDto.priceUndecided = true
							}
							// 市区郡が指定されていれば市区郡で検索、それ以外はデフォルトの検索種別とする
							buyParam.searchType = if(cityList.size > 0) 7 else defaultSearchType
							buyParam.initialDisplayIsMs = false
							buyParam.initialDisplayProjectCd = null
							buyParam.initialDisplayType = typeCd
							// "010" uses the Ms list; every other buy category uses the Buy list.
							if("010" == typeCd) {
								val intentBld = IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, buyParam)
								intent = intentBld
							} else {
								val intentBld = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity::class.java, buyParam)
								intent = intentBld
							}
							val data = BeaconFlowData()
							data.sourceId = prefectCd
							// The lists read the prefecture from prefectureCode.
							data.prefectureCode = prefectCd
							data.screenId = BeaconUtil.normalizeCategoryCode(typeCd)
							BeaconFlowManager.putClearData(intent, data)
						}
					} else {
						// 物件詳細へ遷移
						if("040" == typeCd) {
							val rentDetailParam = RentDetailParamDto.fromPropertyCd(projectCd!!)
							// isJuko comes from the parsing loop: a "jukotop" segment or the
							// appindexingapi parameter.
							rentDetailParam.isJukoTop = isJuko
							rentDetailParam.vos = vos
							val intentBld = IntentUtil.createParcelableIntent(this, RentPropertyDetailActivity::class.java, rentDetailParam)
							intent = intentBld
							val data = BeaconFlowData()
							data.sourceId = prefectCd
							data.searchType = prefectCd
							BeaconFlowManager.putClearData(intent, data)
						} else {
							val buyDetailParam = BuyDetailParamDto()
							buyDetailParam.projectCd = projectCd
							buyDetailParam.type = typeCd
							buyDetailParam.vos = vos
							// "010" without a "chukai" segment opens the Ms detail with an
							// NcParam. "010" with "chukai" opens the Buy detail. Other categories
							// open the Kr detail.
							if(isMsNotChukai) {
								val intentBld = IntentUtil.createParcelableIntent(this, MsPropertyDetailActivity::class.java, buyDetailParam)
								intent = intentBld
								val data = BeaconFlowData()
								data.sourceId = prefectCd
								data.screenId = BeaconUtil.normalizeCategoryCode(typeCd)
								data.pageType = typeCd
								data.ncParam = NcParam(projectCd!!)
								BeaconFlowManager.putClearData(intent, data)
							} else if("010" == typeCd) {
								val intentBld = IntentUtil.createParcelableIntent(this, BuyPropertyDetailActivity::class.java, buyDetailParam)
								intent = intentBld
								val data = BeaconFlowData()
								data.sourceId = prefectCd
								data.screenId = BeaconUtil.normalizeCategoryCode(typeCd)
								data.pageType = typeCd
								BeaconFlowManager.putClearData(intent, data)
							} else {
								val intentBld = IntentUtil.createParcelableIntent(this, KrPropertyDetailActivity::class.java, buyDetailParam)
								intent = intentBld
								val data = BeaconFlowData()
								data.sourceId = prefectCd
								data.screenId = BeaconUtil.normalizeCategoryCode(typeCd)
								data.pageType = typeCd
								BeaconFlowManager.putClearData(intent, data)
							}
						}
					}
				} else {
					// TOP画面へ遷移
					intent = Intent(applicationContext, HomeActivity::class.java)
					// This branch also covers a prefecture plus property code with no city or
					// station.
					BeaconFlowManager.putClearData(intent, BeaconFlowData())
				}
			}
		}

		// 余分なビーコンデータを削除
		val beaconSendDataDao = BeaconSendDataDao(applicationContext)
		val beaconSendDataDaoParam = beaconSendDataDao.createQueryParam()
		// Rows stamped later than 500 ms before now, including any future stamps, are selected.
		// Each is deleted by send id before the target starts.
		beaconSendDataDaoParam.whereClause = "beacon_send_action_date > ?"
		beaconSendDataDaoParam.bindVariables = arrayOf((System.currentTimeMillis() - 500).toString())
		@Suppress("UNCHECKED_CAST")
		val beaconList = DaoUtil.queryList(beaconSendDataDaoParam) as ArrayList<BeaconSendDataDto>
		for(beaconData in beaconList) {
			beaconSendDataDao.deleteBySendId(beaconData.beaconSendId)
		}
		// These extras are added after routing, so every target receives them.
		intent.putExtra("fromAppIndexing", true)
		// マスタダウンロードチェックをスキップ
		intent.putExtra("skipMasterCheck", true)
		// 新しいタスクで起動し、既存のタスクをクリアする
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

		// With NEW_TASK and CLEAR_TASK the target becomes the root of a fresh task, and the
		// existing back stack is dropped.
		startActivity(intent)
	}

	/**
	 * The first onResume follows the onCreate that already started the target. So the activity
	 * finishes at once and shows its layout only briefly.
	 */
	override fun onResume() {
		super.onResume()
		finish()
	}

	companion object {

		const val defaultValue = 0 //デフォルト値
	}
}

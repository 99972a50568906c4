/*
 * Routes deep-link URIs to other screens. onCreate first runs launch bookkeeping and, when the
 * connection is enabled, starts the sync services or refreshes the connection. It then reads the
 * URI path segments into a property type code, a prefecture, city and station lists and a property
 * code. A chain of ordered conditions picks the destination: home, prefecture selection, a
 * category top, a rent or buy list, or a rent or buy detail screen. Each destination intent
 * carries beacon flow data built from the same values. Beacon send rows from the last 500 ms are
 * deleted, the intent starts as a fresh task, and onResume finishes this activity.
 */
package jp.co.solnevan.android.suumo.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.ActivityIntents

import com.appsflyer.AppsFlyerLib

import java.util.ArrayList

import e5.BeaconUserDataHelper

import g0.ColorCompat

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.activity.buy.MsTopActivity
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListActivity
import jp.co.solnevan.android.suumo.activity.rent.RentTopActivity
import jp.co.solnevan.android.suumo.dto.ds.beacon.BeaconSendDataDto
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.service.MemberService
import jp.co.solnevan.android.suumo.service.MylistSyncService

import m6.PrefectureMaster
import m6.PropertyTypeMaster

import n9.LaunchHelper
import n9.ConnectionUtil

import s6.SearchSettingsStore

import s7.BeaconFlowHelper
import s7.BeaconParamFactory

import u6.BeaconSendDataAdapter

import vb.StringUtils

open class AppIndexingActivity : BaseActivity() {

    /**
     * Maps a property type code to the flow type stored in FlowTypeParamDto; for example "021"
     * gives 5, and any code not listed gives 0.
     */
    fun getFlowType(type: String): Int = when (type) {
        "040" -> 1
        "010" -> 2
        "011" -> 3
        "020" -> 4
        "021" -> 5
        "030" -> 6
        else -> 0
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appindexing)
        AppsFlyerLib.getInstance().start(this)
        LaunchHelper.onLaunch(this)
        BeaconUserDataHelper.update(this)
        // マイリスト同期/ネットワーク接続開始 start ---
        if (ConnectionUtil.isEnabled(applicationContext)) {
            // For a member, both sync services start as foreground services; without a member,
            // only the connection state is refreshed.
            if (ConnectionUtil.getState(applicationContext).hasMember) {
                ColorCompat.startForegroundService(this, Intent(this, MemberService::class.java))
                ColorCompat.startForegroundService(this, Intent(this, MylistSyncService::class.java))
            } else {
                ConnectionUtil.refresh(applicationContext)
            }
        }
        // --- マイリスト同期/ネットワーク接続開始 end

        // IntentのURIを取得
        val data = intent.data!!
        // True whenever the appindexingapi parameter is present, whatever its value; it forces
        // jukoTopFlag in the loop below.
        val appIndexingApi = null != data.getQueryParameter("appindexingapi")
        val vosFlag = data.getQueryParameter("vos")

        // Later path segments overwrite earlier matches for code, pref and projectCode, so the
        // last matching segment wins.
        var code: String? = null
        var pref: String? = null
        var projectCode: String? = null
        var jukoTopFlag = false

        //検索条件・駅、沿線をセットするためのリスト
        val selectedCityList = java.util.ArrayList<String>()
        val nayoseStationList = java.util.ArrayList<String>()
        val pathList = data.getPathSegments()
        // PathListをループで回して、各パラメータの意味に応じて処理分岐する
        for (p in pathList) {
            val tmpPref = p
            // Stores the prefecture name from the master, not the raw segment.
            if (PrefectureMaster.find(tmpPref) != null) {
                pref = PrefectureMaster.find(tmpPref).prefectureName
            }
            // The prefecture and type lookups are independent, so a single segment could set both.
            if (PropertyTypeMaster.pathTypeMap.containsKey(tmpPref)) {
                code = PropertyTypeMaster.pathTypeMap[tmpPref]
            }
            //駅と地域について
            //sc_：市区町村
            //ek_：沿線コード(4桁)＋駅コード(5桁)
            if (p.contains("sc_")) {
                val cityName = p.replace("sc_", "")
                selectedCityList.add(pref + cityName)
            }
            if (p.contains("ek_")) {
                var stationName = p.replace("ek_", "")
                // 9桁の場合のみ「沿線コード:駅コード」の形式で追加する
                if (stationName.length == 9) {
                    // For example, ek_123456789 becomes "1234:56789"; station values of any other
                    // length are dropped.
                    stationName = stationName.substring(0, 4) + ":" + stationName.substring(4, 9)
                    nayoseStationList.add(stationName)
                }
            }
            //物件コード
            if (p.contains("bk_")) {
                projectCode = p.replace("bk_", "")
            }
            if (p.contains("pj_")) {
                projectCode = p.replace("pj_", "")
            }
            // Once set, the flag stays true. When appIndexingApi is true, it is set on the first
            // segment, provided the path has any segments.
            if (p.contains("jukotop") || appIndexingApi) {
                jukoTopFlag = true
            }
        }
        // 010 かつ chukai を含まない場合のフラグ
        val minnaFlag = "010" == code && !pathList.contains("chukai")
        val flowParam: Intent
        // Null when TF is absent; it becomes the prefecture code of the list requests.
        val tf = if (null != data.getQueryParameter("TF")) data.getQueryParameter("TF") else null
        // The branches are checked in order: type, prefecture, any filter, city or station, then
        // property code. For example, /040/<pref> with no other segments opens the category top. A
        // path with type, prefecture and bk_X but no city or station goes home, because a property
        // code alone does not reach a detail screen.
        if (code == null) {
            // 物件種別が存在しないものはトップ
            flowParam = Intent(applicationContext, HomeActivity::class.java)
            val beaconFlowData = BeaconFlowData()
            BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
        } else if (pref == null) {
            // pathSegment内に都道府県が存在しない場合は、都道府県選択画面
            val paramPrefectureSelect = FlowTypeParamDto()
            paramPrefectureSelect.flowType = getFlowType(code)
            flowParam = ActivityIntents.createIntent(this, PrefectureActivity::class.java, paramPrefectureSelect)
            // Rent flow data gets no flow id; every other type gets its id from
            // BeaconParamFactory.
            if ("040" == code) {
                val startFlag = BeaconFlowData()
                BeaconFlowHelper.putFlowData(flowParam, startFlag)
            } else {
                val startFlag = BeaconFlowData().apply {
                    flowId = BeaconParamFactory.getFlowId(code)
                }
                BeaconFlowHelper.putFlowData(flowParam, startFlag)
            }
        } else if (projectCode == null && selectedCityList.size == 0 && nayoseStationList.size == 0) {
            // 物件コード・市区町村・駅の指定がない場合はカテゴリー別のトップ
            val paramFlowType = FlowTypeParamDto()
            paramFlowType.flowType = getFlowType(code)
            // 040 opens the rent top, 010 the Ms top, and every other code the Kr top.
            flowParam = if ("040" == code) {
                ActivityIntents.createIntent(this, RentTopActivity::class.java, paramFlowType)
            } else if ("010" == code) {
                ActivityIntents.createIntent(this, MsTopActivity::class.java, paramFlowType)
            } else {
                ActivityIntents.createIntent(this, KrTopActivity::class.java, paramFlowType)
            }
            if ("040" == code) {
                val beaconFlowData = BeaconFlowData().apply {
                    flowStep = pref
                    flowSource = pref
                }
                BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
            } else {
                val beaconFlowData = BeaconFlowData().apply {
                    flowStep = pref
                    flowId = BeaconParamFactory.getFlowId(code)
                }
                BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
            }
        } else if (selectedCityList.size <= 0 && nayoseStationList.size <= 0) {
            // 市区町村・駅の指定がない場合はトップ画面へ遷移する
            flowParam = Intent(applicationContext, HomeActivity::class.java)
            val beaconFlowData = BeaconFlowData()
            BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
        } else if (StringUtils.isEmpty(projectCode)) {
            // カテゴリー別にリストに飛ばす
            // 賃貸の場合
            if ("040" == code) {
                val param = RentListParamDto()
                param.propertyListRequestDto = PropertyListRequestDto()
                param.propertyListRequestDto.type.add(code)
                param.propertyListRequestDto.city = selectedCityList
                param.propertyListRequestDto.station = nayoseStationList
                param.propertyListRequestDto.touNayoseKbn = "1"
                param.propertyListRequestDto.prefectureCd = tf

                // 2 when cities were given, otherwise 1 (stations only); the beacon flow extra
                // below is derived from this value.
                param.searchType = if (selectedCityList.size > 0) 2 else 1
                param.initialDisplayPropertyCd = null
                param.propertyListRequestDto.sort = "25"
                flowParam = ActivityIntents.createIntent(this, RentPropertyListActivity::class.java, param)
                val beaconFlowData = BeaconFlowData().apply {
                    flowStep = pref
                    flowSource = pref
                    flowExtra = BeaconParamFactory.getFlowExtra(param.searchType)
                }
                BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
                // 賃貸以外のカテゴリーの場合
            } else {
                // MsPropertyListActivityまたはBuyPropertyListActivityに飛ばす
                val buyParam = BuyListParamDto()
                buyParam.isBulkSearch = false
                buyParam.propertyListRequestDto = PropertyListRequestDto()
                buyParam.propertyListRequestDto.type.add(code)
                buyParam.propertyListRequestDto.city = selectedCityList
                buyParam.propertyListRequestDto.station = nayoseStationList
                buyParam.propertyListRequestDto.prefectureCd = tf
                // 020 also includes land, and 010, 020 and 030 include listings whose price is
                // undecided.
                if ("020" == code) {
                    buyParam.propertyListRequestDto.includeLand = true
                }
                if ("010" == code || "020" == code || "030" == code) {
                    buyParam.propertyListRequestDto.hasPriceUndecided = true
                    buyParam.propertyListRequestDto.priceUndecided = true
                }
                // 7 when cities were given, otherwise 6 (stations only).
                buyParam.searchType = if (selectedCityList.size > 0) 7 else 6
                buyParam.initialDisplayIsMs = false
                buyParam.initialDisplayProjectCd = null
                buyParam.initialDisplayType = code

                // 010 opens the Ms list; every other non-rent type opens the buy list.
                flowParam = // 010 の場合
                        if ("010" == code) {
                        ActivityIntents.createIntent(this, MsPropertyListActivity::class.java, buyParam)
                        // それ以外のカテゴリーの場合
                    } else {
                        ActivityIntents.createIntent(this, BuyPropertyListActivity::class.java, buyParam)
                    }
                val beaconFlowData = BeaconFlowData().apply {
                    flowStep = pref
                    flowId = BeaconParamFactory.getFlowId(code)
                }
                BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
            }
            // 詳細画面
        } else {
            // 賃貸の場合
            if ("040" == code) {
                // Reached only with a non-empty property code and at least one city or station.
                val param = RentDetailParamDto.of(projectCode).apply {
                    isJukoTop = jukoTopFlag
                    vos = vosFlag
                }
                flowParam = ActivityIntents.createIntent(this, RentPropertyDetailActivity::class.java, param)
                val beaconFlowData = BeaconFlowData().apply {
                    flowStep = pref
                    flowSource = pref
                }
                BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
                // 賃貸以外のカテゴリーの場合
            } else {
                val buyParam = BuyDetailParamDto()
                buyParam.projectCd = projectCode
                buyParam.type = code
                buyParam.vos = vosFlag
                // 010 かつ chukai を含まない場合
                if (minnaFlag) {
                    flowParam = ActivityIntents.createIntent(this, MsPropertyDetailActivity::class.java, buyParam)
                    val param = BeaconFlowData().apply {
                        flowStep = pref
                        flowId = BeaconParamFactory.getFlowId(code)
                        flowName = code
                        ncParam = NcParam(projectCode)
                    }
                    BeaconFlowHelper.putFlowData(flowParam, param)
                    // 010 の場合
                } else if ("010" == code) {
                    flowParam = ActivityIntents.createIntent(this, BuyPropertyDetailActivity::class.java, buyParam)
                    val beaconFlowData = BeaconFlowData().apply {
                        flowStep = pref
                        flowId = BeaconParamFactory.getFlowId(code)
                        flowName = code
                    }
                    BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
                    // それ以外のカテゴリーの場合
                } else {
                    flowParam = ActivityIntents.createIntent(this, KrPropertyDetailActivity::class.java, buyParam)
                    val beaconFlowData = BeaconFlowData().apply {
                        flowStep = pref
                        flowId = BeaconParamFactory.getFlowId(code)
                        flowName = code
                    }
                    BeaconFlowHelper.putFlowData(flowParam, beaconFlowData)
                }
            }
        }

        // 直近500ミリ秒以内に記録されたビーコン送信データは破棄
        val beaconLogAdapter = BeaconSendDataAdapter(applicationContext)
        val settingsStore = beaconLogAdapter.createQuery()
        // Deletes every beacon send row whose action date is later than now minus 500 ms; the
        // cutoff is passed as a string selection argument.
        settingsStore.selection = "beacon_send_action_date > ?"
        settingsStore.selectionArgs = arrayOf((System.currentTimeMillis() - 500L).toString())
        // The cast expects the store to return an ArrayList whose elements are BeaconSendDataDto.
        val beaconSendList: ArrayList<*> = SearchSettingsStore.query(settingsStore) as ArrayList<*>
        for (beaconSendData in beaconSendList) {
            beaconLogAdapter.delete(
                    (beaconSendData as BeaconSendDataDto).beaconSendId)
        }

        // Both extras are set on every destination, whichever branch chose it.
        flowParam.putExtra("fromAppIndexing", true)
        flowParam.putExtra("skipMasterCheck", true)

        // NEW_TASK with CLEAR_TASK replaces the whole task, so Back does not return to this
        // activity or to any screen that was open before.
        flowParam.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(flowParam)
    }


    /**
     * onCreate has already called startActivity, so finishing here removes this screen as soon as
     * it resumes.
     */
    public final override fun onResume() {
        super.onResume()
        finish()
    }

}

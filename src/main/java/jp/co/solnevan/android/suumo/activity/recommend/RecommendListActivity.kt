/*
 * Shows a list of recommended properties passed in from the previous screen and routes taps on its
 * rows to detail, gallery, visit, inquiry and mylist screens. onCreate reads a
 * RecommendListParamDto and takes the rent, KR and new-mansion modes from the type of the first
 * property entry. For new mansions it first looks up quick-visit URLs and requests the list only
 * after that lookup answers. The sorted list response is kept in items, and buildItemVariables
 * turns it into row objects for RecommendListAdapter on every resume and mylist change. Detail API
 * callbacks open a vertical photo gallery, and most actions send a beacon tagged with the screen
 * name and id.
 */
package jp.co.solnevan.android.suumo.activity.recommend

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.i_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.b_2
import common.DialogUtils
import compat.ColorCompat
import component.BindingComponent
import databinding.RecommendListBinding
import detail.KrDetailApi
import detail.MsDetailApi
import dialog.ActionDialogHost
import dialog.BusStopSelectListener
import formatter.BeaconUserDataHelper
import helper.DialogHelper
import helper.MylistUtil
import helper.NetworkUtil
import helper.PictsHelper
import helper.PreferenceHelper
import helper.RequestCanceller
import helper.ToastHelper
import helper.ToolbarHelper
import java.util.Collections
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.constants.PropertyType
import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.recommend.RecommendListParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MsDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.util.PriceTextUtil
import kubun.KbnType
import network.ApiClient
import network.ApiRequest
import quickvisit.QuickVisitInfoApi
import recommendlist.RecommendListAdapter
import repository.BalloonDataSource
import repository.InquiryHistoryRepository
import sort.RecommendListSort
import tab.TabHost
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import tracking.BeaconFlowHelper
import tracking.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

/**
 * おすすめ物件一覧画面
 */
class RecommendListActivity : BaseActivity(), RecommendListAdapter.ItemActionListener, ActionDialogHost.ActionDialogListener, BusStopSelectListener.ConfirmDialogListener, TabHost.OpenMylistListener {
    /**
     * Parameters from the previous screen. Its propertyMap maps each property code to its type
     * code; that map drives the mode flags, the request lists and the new-mansion count in the
     * title. When it is null, no request or view beacon is made.
     */
    private var recommendParam: RecommendListParamDto? = null
    private lateinit var binding: RecommendListBinding
    private lateinit var adapter: RecommendListAdapter
    /**
     * Each in-flight request is kept so onDestroy can cancel it. Its callback sets it back to null
     * on success, error or cancel.
     */
    private var listCall: ApiRequest<PropertyListResponseDto>? = null
    private var krDetailCall: ApiRequest<KrDetailResponseDto>? = null
    private var msDetailCall: ApiRequest<MsDetailResponseDto>? = null
    private var quickVisitCall: ApiRequest<QuickVisitInfoResponseDto>? = null
    /**
     * The mode flags are set once in onCreate from the first propertyMap entry and then decide the
     * screen name and id, which mylist and detail screens are used, and the beacon parameters.
     * They are not changed by the list response.
     */
    private var isRent = false
    private var isKrType = false
    private var isNewMansion = false
    /**
     * True until the first onResume finishes. While it is true, buildItemVariables does not append
     * the trailing MoreItemVariable.
     */
    private var isFirstResume = true
    private var dataBindingComponent: BindingComponent = BindingComponent()
    private lateinit var inquiryPresetRepository: BalloonDataSource
    private lateinit var inquiryHistoryRepository: InquiryHistoryRepository
    private val krDetailApi: KrDetailApi by lazy { KrDetailApi(this) }
    private val msDetailApi: MsDetailApi by lazy { MsDetailApi(this) }
    private val quickVisitInfoApi: QuickVisitInfoApi by lazy { QuickVisitInfoApi(this) }

    /**
     * Last list response, in the order RecommendListSort gives. Tap handlers look items up here by
     * bukkenCd or projectCd, and onResume rebuilds rows from it, so it stays empty until the list
     * request succeeds.
     */
    private var items: List<PropertyListResponseDto.Item> = listOf()
    /**
     * Codes that have already sent an ImpCassette beacon. The set lives only as long as this
     * activity instance, so each code is reported at most once per instance.
     */
    private val impressedCodes = mutableSetOf<String>()
    /**
     * Quick-visit URL per projectCd, filled by QuickVisitCallback. A key being present makes the
     * MS row show the visit balloon and makes openVisitPage and the MS gallery use the quick-visit
     * flow.
     */
    private var quickVisitUrls: MutableMap<String, String> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set with the shared BindingComponent so the adapter's rows bind through
        // the same component.
        binding = setContentViewWithTabX(R.layout.recommend_recommendlist, dataBindingComponent)

        // 前画面から渡されたパラメータ取得
        recommendParam = DialogUtils.getParamDto(intent, RecommendListParamDto::class.java)

        // 賃貸か賃貸以外か判定
        isRent = PropertyType.fromCode(recommendParam?.propertyMap?.values?.first()).isRent

        // KR向けか判定
        isKrType = listOf(PropertyType.UsedMansion, PropertyType.NewHouse, PropertyType.UsedHouse, PropertyType.Land).contains(PropertyType.fromCode(recommendParam?.propertyMap?.values?.first()))
        // The three flags all read the same first entry. For example, if it is PropertyType.Land,
        // isKrType is true and isRent and isNewMansion are false.
        isNewMansion = PropertyType.fromCode(recommendParam?.propertyMap?.values?.first()) == PropertyType.NewMansion

        inquiryPresetRepository = BalloonDataSource(applicationContext)
        inquiryHistoryRepository = InquiryHistoryRepository(applicationContext)

        // ヘッダ設定（件数は"-"）
        binding.toolbar.setTitle(getString(R.string.label_newarrival_newarrivalrecommendlist_header_title, "-"))
        ToolbarHelper.setup(binding.toolbar, this)

        // 一覧アダプタ初期化
        adapter = RecommendListAdapter(this, this, dataBindingComponent)
        binding.recyclerView.adapter = adapter
        // With no item animator, rows that change on submitList are redrawn in place, without
        // change animations.
        binding.recyclerView.itemAnimator = null

        // Retry runs only the list request, not the quick-visit lookup, so quickVisitUrls keeps
        // whatever the first lookup stored.
        binding.retryView.setOnClickListener { requestPropertyList() }
        // 検査用メニュー
        val inspectionView = binding.inspectionView
        // The inspection menu is shown only when NetworkUtil reports a non-production environment.
        // Its taps go to setupInspectionListener by position.
        if (!NetworkUtil.isProduction(this)) {
            with(inspectionView) {
                populateItems(getInspectionItems())
                DialogUtils.observeEvent(onTapItem, this@RecommendListActivity, this@RecommendListActivity::setupInspectionListener)
                visibility = View.VISIBLE
            }
        }


        // The order matters for new mansions: QuickVisitCallback calls requestPropertyList on
        // success and on error. That way quickVisitUrls is filled before buildItemVariables
        // chooses MS button types.
        if (isNewMansion) {
            // 新築マンションはクイック来場情報を取得してから一覧を取得する
            requestQuickVisitInfo()
        } else {
            // リスト取得API連携
            requestPropertyList()
        }

        // ビーコン
        val param = recommendParam
        // The view beacon is sent only when parameters exist. Rent screens add the bc parameter
        // set, and a vos value from the parameters is added only when it is not blank.
        if (param != null) {
            val beaconData = BeaconData(RecommendListActivity::class.java)
            beaconData.screenName = getScreenName()
            beaconData.screenId = getScreenId()
            // BC
            if (isRent) {
                beaconData.addParams(BeaconParamFactory.bcParams(null))
            }
            if (!param.vos.isNullOrBlank()) {
                beaconData.addParam(Param("vos", param.vos))
            }
            BeaconTracker.trackView(this, beaconData, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 動いているリクエストのキャンセル
        RequestCanceller.cancelAll(listCall, krDetailCall, msDetailCall, quickVisitCall)
    }

    override fun onResume() {
        super.onResume()

        // 表示を更新する
        val item = buildItemVariables(items)
        adapter.submitList(item)
        // Cleared after the first build, so every later build on a new-mansion screen gets the
        // trailing MoreItemVariable.
        isFirstResume = false
    }

    /**
     * The order of these labels fixes the positions that setupInspectionListener handles: 0, 1, 2
     * and 3.
     */
    private fun getInspectionItems(): List<String> {
        return listOf(
            getString(R.string.label_recommend_list_replace_no_image),
            getString(R.string.label_recommend_list_replace_land),
            getString(R.string.label_recommend_list_replace_ms_frk),
            getString(R.string.label_recommend_list_remove_menu)
        )
    }

    /**
     * Splits propertyMap into request lists by type. For example, {A:"040", B:"010", C:"010"}
     * gives propertyCd [A], projectCd [B, C] and type ["040", "010"] (assuming "040" maps to a
     * rent type), because each type code is added only once. Codes that match no PropertyType fall
     * back to PropertyType.None and are treated as non-rent.
     */
    private fun requestPropertyList() {
        val params = recommendParam ?: return

        // プログレス表示
        val fm: FragmentManager = supportFragmentManager
        DialogHelper.showProgress(fm, null, "progressBack")

        binding.retryView.visibility = View.GONE
        // The list stays hidden, behind the progress dialog, until PropertyListCallback shows it.
        binding.setIsListHidden(true)

        // APIコール
        val requestDto = PropertyListRequestDto()
        requestDto.gik = "1"    // GIKフラグ
        for ((code, propertyType) in params.propertyMap) {
            val type = PropertyType.values().firstOrNull { it.code == propertyType } ?: PropertyType.None
            if (type.isRent) {
                requestDto.propertyCd.add(code)
            } else {
                requestDto.projectCd.add(code)
            }
            if (!requestDto.type.contains(propertyType)) {
                requestDto.type.add(propertyType)
                // includeLand is set only when "020" first appears in the type list, so repeated
                // "020" entries set it once.
                if ("020" == propertyType) {
                    requestDto.includeLand = true
                }
            }
        }

        listCall = ApiClient.PropertyListApi.request(this, PropertyListCallback(), requestDto.toParam())
    }

    private fun requestQuickVisitInfo() {
        // Cleared before the null check so URLs from an earlier lookup never survive a new one,
        // even when this returns early.
        quickVisitUrls.clear()
        val params = recommendParam ?: return
        // 新築マンションの物件コード
        val projectCds = params.propertyMap
            ?.mapNotNull {
                if ("010" == it.value) it.key else null
            }

        // When no entry has type "010", no request is sent. The progress dialog is not shown and
        // the list request is not started here.
        if (projectCds.isNullOrEmpty()) return

        val fm: FragmentManager = supportFragmentManager
        DialogHelper.showProgress(fm, null, "progressBack")
        binding.retryView.visibility = View.GONE
        binding.setIsListHidden(true)

        val requestDto = QuickVisitInfoRequestDto(projectCds, "0", 1)

        quickVisitCall = quickVisitInfoApi.request(QuickVisitCallback(), requestDto.toParam())
    }

    /**
     * Builds one row object per response item, choosing the row class by shubetsu. "040" gives a
     * rent row, "010" an MS row, and any other value, including null, a KR row. Mylist bookmarks,
     * inquiry history and the preset setting are read fresh on each build, so a rebuild reflects
     * their current state.
     */
    private fun buildItemVariables(items: List<PropertyListResponseDto.Item>): List<ItemVariable> {
        val itemList = items.map { item ->
            // 住所
            val address = listOfNotNull(item.todofuken, item.shigunku, item.choson)
                .let { if (it.isEmpty()) null else it.joinToString("") }
            when {
                // 賃貸
                "040" == item.shubetsu -> {
                    // Rent row: a missing getsugaku or kanrihi shows as "-万円" or "-円". A shikikin
                    // or reikin of exactly "-" shows the free text in orange instead.
                    val propertyType = item.shubetsu
                    val typeName = PropertyType.values().firstOrNull { it.code == item.shubetsu }?.label ?: PropertyType.None.label
                    val propertyCd = item.bukkenCd
                    val propertyName = item.bukkenNm
                    val propertyImageUrl = item.kanigazoB
                    val rentAndManagementExpense = buildRentAndManagementExpense(
                        item.getsugaku ?: "-万円",
                        item.kanrihi ?: "-円"
                    )
                    val deposit = buildDepositText(
                        item.shikikin,
                        "敷金無料"
                    )
                    val keyMoney = buildDepositText(
                        item.reikin,
                        "礼金無料"
                    )
                    // The four parts are always present (null becomes blank) and are joined with "
                    // / ". Only the part of kaisoDisp before the first "/" is used, so "5/10"
                    // shows as "5".
                    val roomLayoutAndOccupiedArea = listOf(
                        DialogUtils.nullAsBlank(item.madori),
                        DialogUtils.toPyStringMeter(DialogUtils.nullAsBlank(item.menseki)),
                        DialogUtils.nullAsBlank(item.kaisoDisp?.split("/")?.firstOrNull()),
                        DialogUtils.nullAsBlank(item.chikugonensuDisp)
                    ).joinToString(" / ")
                    // 住所・交通（nullは除外）
                    val addressAccess = listOfNotNull(
                        address,
                        item.kotsu
                    ).joinToString(" / ")
                    // 特徴ピクト
                    val featurePicts = PictsHelper.createPicts(applicationContext, item)
                    // マイリスト
                    val cds = MylistUtil.getMylists(applicationContext, MylistUtil.TypeFlag.RENT).map { (it as ChintaiBookmarkDto).bukkenCd }
                    // The icon is active when the row's bukkenCd is among the rent bookmarks
                    // loaded just above.
                    val mylistResourceId = getMylistIconRes(cds.contains(item.bukkenCd))
                    // 賃貸施設コード取得
                    val kissCd = item.getKissCd()
                    // プリセット文言
                    val presetText = getString(if (inquiryPresetRepository.isInputUnnecessary()) R.string.label_preset_input_unnecessary else R.string.label_preset_one_minute)

                    RentPropertyItemVariable(
                        propertyType,
                        typeName,
                        propertyCd,
                        propertyName,
                        propertyImageUrl,
                        rentAndManagementExpense,
                        deposit,
                        keyMoney,
                        roomLayoutAndOccupiedArea,
                        addressAccess,
                        featurePicts,
                        mylistResourceId,
                        kissCd,
                        presetText
                    )
                }
                // MS
                "010" == item.shubetsu -> {
                    // An MS row uses projectCd as its code. Whether that code has a quick-visit
                    // URL decides both the balloon and the button type.
                    val hasQuickVisitUrl = quickVisitUrls.containsKey(item.projectCd)
                    val propertyType = item.shubetsu
                    val typeName = PropertyType.values().firstOrNull { it.code == item.shubetsu }?.label ?: PropertyType.None.label
                    val propertyCd = item.projectCd
                    val propertyName = DialogUtils.nullAsBlank(item.bukkenNm)
                    val propertyImageUrl = item.kanigazo
                    // The recommend text comes from the screen parameters' msRecommendMap, keyed
                    // by projectCd, not from the response.
                    val recommendText = recommendParam?.msRecommendMap?.get(item.projectCd)
                    val price = buildPriceText(item.kakaku)
                    val addressText = DialogUtils.nullAsBlank(address)
                    val access = item.kotsu
                    val salePeriod = DialogUtils.nullAsBlank(item.hanbaiki).trim()
                    val occupiedArea = DialogUtils.nullAsBlank(DialogUtils.toPyStringMeter(item.menseki))
                    val roomLayout = DialogUtils.nullAsBlank(item.madori)
                    val cds = MylistUtil.getMylists(applicationContext, MylistUtil.TypeFlag.NEW_MANSION).map { (it as BaibaiBookmarkDto).projectCd }
                    val mylistResourceId = getMylistIconRes(cds.contains(item.projectCd))
                    val isVisitBalloonGone = !hasQuickVisitUrl
                    // buttonType combines inquiry history with visit availability, where a visit
                    // is available if raihouyoyakuDispFlg is "1" or a quick-visit URL exists.
                    // Already inquired: 2 with a visit, 0 without. Not inquired: 3 with a visit, 1
                    // without. For example, an unknown project with a quick-visit URL gets 3.
                    val buttonType = if (inquiryHistoryRepository.loadAll().map { it.code }.contains(item.projectCd)) {
                        if (item.raihouyoyakuDispFlg == "1" || hasQuickVisitUrl) 2 else 0
                    } else {
                        if (item.raihouyoyakuDispFlg == "1" || hasQuickVisitUrl) 3 else 1
                    }
                    val kKubun = item.kKubun

                    MsPropertyItemVariable(
                        propertyType,
                        typeName,
                        propertyCd,
                        propertyName,
                        propertyImageUrl,
                        recommendText,
                        price,
                        addressText,
                        access,
                        salePeriod,
                        occupiedArea,
                        roomLayout,
                        mylistResourceId,
                        isVisitBalloonGone,
                        buttonType,
                        kKubun
                    )
                }
                // KR
                else -> {
                    // KR row: shubetsu fills both type and projectType, and an empty price, "未定"
                    // or "価格未定" is shown through buildPriceText.
                    val propertyType = item.shubetsu
                    val typeName = PropertyType.values().firstOrNull { it.code == item.shubetsu }?.label ?: PropertyType.None.label
                    val projectType = item.shubetsu
                    val isFrk = item.isFrk()
                    val projectCd = item.projectCd
                    val projectName = item.bukkenNm
                    val projectImageUrl = item.kanigazo
                    val price = buildPriceText(item.kakaku)
                    val addressAccess = listOfNotNull(
                        address,
                        item.kotsu
                    ).joinToString(" / ")
                    val occupiedArea = DialogUtils.toPyStringMeter(DialogUtils.nullAsBlank(item.menseki))
                    // The building age is added only when the type's ordinal is 1 or 3. Otherwise
                    // listOfNotNull drops the null, so no trailing " / " appears after madori.
                    val roomLayoutBuildingAge = listOfNotNull(
                        DialogUtils.nullAsBlank(item.madori),
                        when ((PropertyType.values().firstOrNull { it.code == item.shubetsu } ?: PropertyType.None).ordinal) {
                            1, 3 -> BeaconUserDataHelper.formatBuildingAge(item.chikunen)
                            else -> null
                        }
                    ).joinToString(" / ")
                    // An empty string stands in when toPyStringMeter returns null for the land
                    // area.
                    val landArea = DialogUtils.toPyStringMeter(item.tochiMenseki) ?: ""
                    // 特徴ピクト
                    val featurePicts = PictsHelper.createPicts(applicationContext, item)
                    // 条件付き土地
                    val isConditionalLand = (PropertyType.values().firstOrNull { it.code == item.shubetsu } ?: PropertyType.None) == PropertyType.Land && item.kenchikujokenFlg == "1"
                    // マイリスト
                    val cds = MylistUtil.getMylists(applicationContext, MylistUtil.TypeFlag.KR).map { (it as BaibaiBookmarkDto).projectCd }
                    val mylistResourceId = getMylistIconRes(cds.contains(item.projectCd))

                    KrPropertyItemVariable(
                        propertyType,
                        typeName,
                        projectType,
                        isFrk,
                        projectCd,
                        projectName,
                        projectImageUrl,
                        price,
                        addressAccess,
                        occupiedArea,
                        roomLayoutBuildingAge,
                        landArea,
                        featurePicts,
                        isConditionalLand,
                        mylistResourceId
                    )
                }
            }
        }.toMutableList<ItemVariable>()

        // 新築マンションかつ初回表示以外は末尾に項目を追加する
        if (!isFirstResume && isNewMansion) {
            // The trailing item goes after all property rows, so its position is always last.
            itemList.add(MoreItemVariable())
        }
        return itemList
    }

    override fun onAlertResult(tag: String) {
        // Only the alert tagged "alertBack", which the zero-result dialog in PropertyListCallback
        // uses, closes the screen.
        if ("alertBack" != tag) return
        finish()
    }

    override fun onDialogButton(tag: String) {
    }

    /**
     * The code is matched against both bukkenCd and projectCd, because rent rows pass bukkenCd and
     * the others pass projectCd. The screen-wide isRent, not the row, decides the rent or buy
     * mylist. An existing entry is deleted and the rows are rebuilt with no beacon. Otherwise the
     * add call's result goes to the when below.
     */
    override fun onMylistToggle(code: String) {
        // タップされたアイテムを取得
        val target = items.find { it.bukkenCd == code || it.projectCd == code } ?: return
        val result = when {
            // 賃貸
            isRent -> {
                if (MylistUtil.findMylist(applicationContext, 1, code) != null) {
                    // 削除実行
                    MylistUtil.deleteRentMylist(applicationContext, target.bukkenCd)
                    val item = buildItemVariables(items)
                    adapter.submitList(item)
                    return
                }
                // 登録実行
                MylistUtil.addRentMylist(applicationContext, target)
            }
            // 賃貸以外
            else -> {
                if (MylistUtil.findMylist(applicationContext, 2, code) != null) {
                    // 削除
                    MylistUtil.deleteBuyMylist(applicationContext, target.projectCd)
                    val item = buildItemVariables(items)
                    adapter.submitList(item)
                    return
                }
                // 登録実行
                MylistUtil.addBuyMylist(applicationContext, target)
            }
        }
        // Add results 0 and 1 send the AddMylist beacon and refresh the rows. Result 2 shows the
        // mylist-full dialog without a refresh. Any other value does nothing.
        when (result) {
            0, 1 -> {
                // マイリスト追加のビーコン送信
                val beaconData = BeaconData(RecommendListActivity::class.java)
                beaconData.screenName = getScreenName()
                beaconData.screenId = getScreenId()
                if (isRent) {
                    beaconData.params.addAll(BeaconParamFactory.bcParams(null))
                    beaconData.addParam(BeaconParamFactory.rentMylistParam(target))
                } else {
                    beaconData.addParam(BeaconParamFactory.buyMylistParam(target))
                }
                BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0)
                adapter.submitList(buildItemVariables(items)) // 表示更新
            }
            2 -> MylistUtil.showMylistFullDialog(supportFragmentManager, target.shubetsu, null)
        }
    }

    /**
     * Maps the delete dialog's button result to an event: 1 delete, 2 confirm, 3 cancel. Other
     * values send nothing.
     */
    override fun trackMylistDeleteAction(resultButton: Int) {
        when (resultButton) {
            1 -> {
                val beaconData = BeaconData(RecommendListActivity::class.java)
                beaconData.screenName = getScreenName()
                beaconData.screenId = getScreenId()
                BeaconTracker.trackEvent(this, "MylistDelete_delete", beaconData, 0)
            }
            2 -> {
                val beaconData = BeaconData(RecommendListActivity::class.java)
                beaconData.screenName = getScreenName()
                beaconData.screenId = getScreenId()
                BeaconTracker.trackEvent(this, "MylistDelete_confirm", beaconData, 0)
            }
            3 -> {
                val beaconData = BeaconData(RecommendListActivity::class.java)
                beaconData.screenName = getScreenName()
                beaconData.screenId = getScreenId()
                BeaconTracker.trackEvent(this, "MylistDelete_cancel", beaconData, 0)
            }
            else -> {}
        }
    }

    /**
     * The type argument is not used. The mylist screen always opens with an empty BeaconFlowData.
     */
    override fun openMylist(type: String) {
        val intent = Intent(this, MylistActivity::class.java)
        BeaconFlowHelper.putFlowData(intent, BeaconFlowData())
        startActivity(intent)
    }

    /**
     * With a known quick-visit URL, the quick-visit screen opens with that URL. Otherwise the
     * regular visit reservation opens with from = 8 and flow data carrying the type and an NcParam
     * for the code. The Kengaku beacon is sent in both cases.
     */
    override fun openVisitPage(code: String) {
        if (quickVisitUrls.containsKey(code)) {
            // クイック来場URLあり
            val dto = MsQuickVisitParamDto()
            dto.projectCd = code
            dto.url = quickVisitUrls[code]
            dto.type = "010"    // 新築マンション
            startActivity(i_2.C(this, MsQuickVisitActivity::class.java, dto))
        } else {
            // MS来場予約
            val dto = BuyVisitParamDto()
            dto.from = 8
            dto.projectCd = code
            dto.type = "010"    // 新築マンション
            val intent = i_2.C(this, BuyVisitActivity::class.java, dto)
            // ビーコンに送るデータの作成
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.flowName = dto.type
            beaconFlowData.ncParam = NcParam(code)
            BeaconFlowHelper.putFlowData(intent, beaconFlowData)
            startActivity(intent)
        }
        // ビーコン送信
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.screenName = getScreenName()
        beaconData.screenId = getScreenId()
        b_2.d("nc", code, beaconData)
        BeaconTracker.trackEvent(this, "Kengaku", beaconData, 0)
    }

    /**
     * Opens the rent inquiry for a single code, passing kissCd in the KissParam flow data and the
     * stored prefecture_cd as flowSource, then records a Hankyo beacon.
     */
    override fun openRentInquiry(code: String, kissCd: String) {
        val dto = RentInquiryInputParamDto()
        dto.propertyCds.add(code)
        dto.hankyoType = "hankyo_cassettein"
        val intent = i_2.C(this, RentInquiryInputActivity::class.java, dto)

        val kissParam = KissParam()
        val kissEntry = KissParam.KissEntry(code, kissCd)
        kissParam.add(kissEntry)
        val beaconFlowData = BeaconFlowData()
        beaconFlowData.kissParam = kissParam
        beaconFlowData.flowSource = PreferenceHelper.getPreference(this, "prefecture_cd")

        BeaconFlowHelper.putFlowData(intent, beaconFlowData)
        startActivity(intent)
        trackHankyo("hankyo_recommend_fr", code)
    }

    /**
     * The destination depends on the screen-wide isRent. For non-rent screens it also depends on
     * kissCd and the tapped item's shubetsu. An MS kubun goes to the MS detail with an NcParam.
     * Otherwise "010" goes to BuyPropertyDetailActivity and any other type, including null when no
     * item matches, goes to KrPropertyDetailActivity.
     */
    override fun openPropertyDetail(code: String, kissCd: String?) {
        val intent: Intent?
        if (!isRent) {
            val dto = BuyDetailParamDto()
            dto.projectCd = code
            dto.type = items.find { it.projectCd == code }?.shubetsu
            val beaconFlowData = BeaconFlowData()

            // 物件詳細へ遷移、ビーコンデータセット
            beaconFlowData.flowName = dto.type
            beaconFlowData.flowId = BeaconParamFactory.flowIdOf(beaconFlowData.flowName)
            if (isMsKubun(kissCd)) {
                beaconFlowData.ncParam = NcParam(dto.projectCd)
                intent = i_2.C(this, MsPropertyDetailActivity::class.java, dto)
            } else {
                intent = if ("010" == dto.type) {
                    i_2.C(this, BuyPropertyDetailActivity::class.java, dto)
                } else {
                    i_2.C(this, KrPropertyDetailActivity::class.java, dto)
                }
            }
            // After setIntent, getIntent() returns this same Intent. beaconFlowData is attached
            // to the intent that is started below, and this activity's own intent is
            // replaced by it.
            setIntent(intent)

            val landingData = BeaconFlowData()
            landingData.flowName = dto.type
            landingData.flowId = dto.type
            BeaconFlowHelper.putFlowData(intent, beaconFlowData)
        } else {
            intent = i_2.C(this, RentPropertyDetailActivity::class.java, RentDetailParamDto.of(code))
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.flowSource = PreferenceHelper.getPreference(this, "prefecture_cd")
            BeaconFlowHelper.putFlowData(intent, beaconFlowData)
        }
        // The TapCassette beacon is sent after the screen starts, for every branch.
        startActivity(intent)

        // ビーコン
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.screenName = getScreenName()
        beaconData.screenId = getScreenId()
        BeaconTracker.trackEvent(this, "TapCassette", beaconData, 0)
    }

    /**
     * Splits kissCd at commas and returns true when any piece is in MS_KUBUNS. Pieces are compared
     * as they are, with no trimming. For example, "X,Y" is true when "Y" is in the set, while null
     * or "" is false.
     */
    fun isMsKubun(kissCd: String?): Boolean {
        return if (kissCd.isNullOrEmpty()) {
            false
        } else {
            return kissCd.split(",").intersect(KbnType.Kubuns.MS_KUBUNS.toSet()).isNotEmpty()
        }
    }

    /**
     * An MS kubun opens RalvoVelInputActivity with fromCd 1 and records hankyo_recommend_ms. Any
     * other kubun opens the buy inquiry with a flowId from the item's shubetsu and records
     * hankyo_recommend_kr.
     */
    override fun openInquiry(code: String, kissCd: String?) {
        if (isMsKubun(kissCd)) {
            val ralvoVelInputParam = RalvoVelInputParamDto()
            ralvoVelInputParam.projectCds.add(code)
            ralvoVelInputParam.fromCd = 1
            startActivity(i_2.C(this, RalvoVelInputActivity::class.java, ralvoVelInputParam))
            trackHankyo("hankyo_recommend_ms", code)
        } else {
            val param = BuyInquiryInputParamDto()
            param.projectCds.add(code)

            val intent = i_2.C(this, BuyInquiryInputActivity::class.java, param)
            // ビーコン送信データセット
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.flowId = BeaconParamFactory.flowIdOf(items.find { it.projectCd == code }?.shubetsu)
            BeaconFlowHelper.putFlowData(intent, beaconFlowData)
            startActivity(intent)
            trackHankyo("hankyo_recommend_kr", code)
        }
    }

    /**
     * Fetches detail data for the gallery. A non-MS kubun calls the KR detail API with the item's
     * shubetsu as type; an MS kubun calls the MS detail API. The progress dialog shown here is
     * dismissed by whichever callback runs, success, error or cancel.
     */
    override fun requestDetail(projectCd: String, kissCd: String?) {
        val fm: FragmentManager = supportFragmentManager
        DialogHelper.showProgress(fm, null, "progressBack") // ProgressDialog is used.

        if (!isMsKubun(kissCd)) {
            // APIコール
            val requestDto = KrDetailRequestDto()
            requestDto.type = items.find { it.projectCd == projectCd }?.shubetsu
            requestDto.projectCd = projectCd
            krDetailCall = krDetailApi.request(KrDetailCallback(), requestDto.toParam())
        } else {
            // APIコール
            val requestDto = MsDetailRequestDto()
            requestDto.projectCd = projectCd
            msDetailCall = msDetailApi.request(MsDetailCallback(), requestDto.toParam())
        }
    }

    /**
     * Handles the list response. Null shows the retry view, an empty list shows a closing alert,
     * and a non-empty list is sorted, stored, tracked and displayed with its count in the title.
     */
    private inner class PropertyListCallback : ApiRequest.ApiCallback<PropertyListResponseDto?> {

        override fun onSuccess(dto: PropertyListResponseDto?) {
            listCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")

            if (dto == null) {
                ToastHelper.showToast(this@RecommendListActivity, getString(R.string.msg_common_network_error_dialog_body), 0)
                // エラー表示
                binding.retryView.visibility = View.VISIBLE
                binding.setIsListHidden(true)
            } else {
                // The alert's tag, "alertBack", makes onAlertResult finish the activity when the
                // dialog closes. The list stays hidden.
                if (dto.item.size == 0) {
                    // ０件の場合はダイアログを表示し、閉じたら画面を終了する
                    DialogHelper.showAlert(supportFragmentManager, null, "alertBack", "", getString(R.string.label_newarrival_newarrivalrecommendlist_publication_end))
                    return
                }
                val parameter = recommendParam
                if (parameter != null) {
                    // 新しく更新したアイテムリストを保持
                    items = dto.item
                    // These locals shadow the activity fields and come from the first response
                    // item. The beacon below uses the field isRent, qualified with
                    // this@RecommendListActivity.
                    val isRent = "040" == dto.item[0].shubetsu
                    val isNewMansion = "010" == dto.item[0].shubetsu
                    Collections.sort(dto.item, RecommendListSort(parameter, isRent))
                    val its = dto.item
                    // ビーコン
                    val beaconData = BeaconData(RecommendListActivity::class.java)
                    beaconData.screenName = getScreenName()
                    beaconData.screenId = getScreenId()
                    if (this@RecommendListActivity.isRent) {
                        // BC
                        beaconData.params.addAll(BeaconParamFactory.bcParams(null))
                        beaconData.addParam(BeaconParamFactory.rentListParam(its))
                    } else {
                        beaconData.addParam(BeaconParamFactory.buyListParam(its, false))
                    }
                    BeaconTracker.trackEvent(this@RecommendListActivity, "SarayomiProperty", beaconData, 0)
                    val item = buildItemVariables(dto.item)
                    adapter.submitList(item)
                    binding.setIsListHidden(false)

                    // 件数
                    val count = if (isNewMansion) {
                        parameter.propertyMap.size.toString()
                    } else {
                        dto.item.size.toString()
                    }
                    binding.toolbar.setTitle(
                        getString(R.string
                            .label_newarrival_newarrivalrecommendlist_header_title,
                            count)
                    )
                }
            }
        }

        /**
         * On error the retry view is shown, and its tap calls requestPropertyList again.
         */
        override fun onError(ApiResultCode: Int, errorFlags: Int) {
            listCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")

            // エラー通知
            ToastHelper.showToast(this@RecommendListActivity, getString(R.string.msg_common_network_error_dialog_body), 0)
            // エラー表示
            binding.retryView.visibility = View.VISIBLE
            binding.setIsListHidden(true)
        }

        override fun onCancel() {
            listCall = null
        }
    }

    /**
     * Turns a KR detail response into a gallery. The item is looked up by the response's
     * projectCd, and when no item matches it returns quietly after the progress dialog is
     * dismissed.
     */
    private inner class KrDetailCallback : ApiRequest.ApiCallback<KrDetailResponseDto?> {
        override fun onSuccess(dto: KrDetailResponseDto?) {
            krDetailCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")

            if (dto == null) {
                showNetworkError()
                return
            }

            val projectCd = dto.projectCd
            val item = items.find { it.projectCd == projectCd } ?: return
            if (projectCd.isNullOrEmpty()) {
                showNetworkError()
                return
            }
            // スペックパラメータ
            val specVariable = item.let { OdanGallerySpecView.SpecVariable(it) }

            // ギャラリーパラメータ
            val photoParam = VerticalPhotoParamDto(
                buttonType = 0,
                type = item.shubetsu ?: "",
                code = projectCd,
                gallery = dto.let { detail ->
                    listOfNotNull(
                        detail.layoutGazoList1,
                        detail.layoutGazoList2,
                        detail.layoutGazoList3,
                        detail.layoutGazoList4
                    ).flatten().mapNotNull { gazo ->
                        gazo?.let { PhotoDto(it.gazoUrl, it.gazoCaption, it.gazoCategory) }
                    }.toMutableList().apply {
                        detail.cmGazoUrl?.let { url -> if (0 < url.length) add(PhotoDto(detail.cmGazoUrl, detail.cmGazoCaption, detail.cmGazoCategory)) }
                    }
                },
                isNewMansion = false,
                specVariable = specVariable
            )

            // The TapGallery beacon is sent just before the gallery starts. The intent also
            // carries the stored prefecture_cd as its flowSource.
            trackGallery()
            startActivity(i_2.C(this@RecommendListActivity, VerticalPhotoActivity::class.java, photoParam).apply {
                val beaconFlowData = BeaconFlowData()
                beaconFlowData.flowSource = PreferenceHelper.getPreference(this@RecommendListActivity, "prefecture_cd")
                BeaconFlowHelper.putFlowData(this, beaconFlowData)
            })
        }

        override fun onError(ApiResultCode: Int, errorFlags: Int) {
            krDetailCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")

            showNetworkError()
        }

        override fun onCancel() {
            krDetailCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")
        }
    }

    /**
     * Turns an MS detail response into a gallery and passes the quick-visit URL for the project,
     * which is null when none is known.
     */
    private inner class MsDetailCallback : ApiRequest.ApiCallback<MsDetailResponseDto?> {
        override fun onSuccess(dto: MsDetailResponseDto?) {
            msDetailCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")

            if (dto == null) {
                showNetworkError()
                return
            }

            val projectCd = dto.projectCd
            val item = items.find { it.projectCd == projectCd } ?: return
            if (projectCd.isNullOrEmpty()) {
                showNetworkError()
                return
            }

            // スペックパラメータ
            val specVariable = item.let { OdanGallerySpecView.SpecVariable(it) }

            // ギャラリーパラメータ
            val photoParam = VerticalPhotoParamDto(
                buttonType = when {
                    // buttonType priority: a quick-visit URL gives 2, otherwise raijoYoyakuFlg "1"
                    // gives 1, otherwise 0.
                    quickVisitUrls.containsKey(projectCd) -> 2
                    "1" == dto.raijoYoyakuFlg -> 1
                    else -> 0
                },
                type = item.shubetsu ?: "",
                code = projectCd,
                gallery = when {
                    dto.sozaiData == null -> emptyList()
                    "0" != dto.basicSankakuKbn -> {
                        // Only categories listed here are kept, and each photo's category is
                        // replaced by the label mapped to its categoryCd, with "100" mapping to an
                        // empty label. Groups with a null or empty sozaiList are dropped, and the
                        // kept groups are flattened in their original order.
                        val categoryMap = mutableMapOf(
                            "100" to "",
                            "102" to "取材レポート",
                            "105" to "建物の特徴",
                            "106" to "室内の特徴",
                            "107" to "周辺環境の特徴"
                        )

                        dto.sozaiData.mainCarouselSozaiList.mapNotNull { sozai ->
                            val key = sozai.categoryCd
                            if (categoryMap.containsKey(key)) {
                                sozai.sozaiList?.takeIf { it.isNotEmpty() }
                                    ?.mapNotNull { sozaiItem ->
                                        sozaiItem?.let {
                                            PhotoDto(
                                                it.gazoUrl,
                                                it.gazoCaption,
                                                categoryMap[key]
                                            )
                                        }
                                    }
                            } else {
                                null
                            }
                        }.flatten()
                    }
                    else -> dto.sozaiData.bukkenTokuchoSozaiList?.mapNotNull { sozai ->
                        sozai?.let {
                            // When basicSankakuKbn is "0", the gallery uses bukkenTokuchoSozaiList
                            // with only the URL and caption. A null list gives an empty gallery.
                            PhotoDto(
                                url = it.gazoUrl,
                                comment = it.gazoCaption
                            )
                        }
                    }.orEmpty()
                },
                quickVisitUrl = quickVisitUrls[projectCd],
                isNewMansion = true,
                specVariable = specVariable
            )

            trackGallery()
            startActivity(i_2.C(this@RecommendListActivity, VerticalPhotoActivity::class.java, photoParam).apply {
                val beaconFlowData = BeaconFlowData()
                beaconFlowData.flowSource = PreferenceHelper.getPreference(this@RecommendListActivity, "prefecture_cd")
                BeaconFlowHelper.putFlowData(this, beaconFlowData)
            })
        }

        override fun onError(ApiResultCode: Int, errorFlags: Int) {
            msDetailCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")

            showNetworkError()
        }

        override fun onCancel() {
            msDetailCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")
        }
    }

    /**
     * Stores the quick-visit URLs, then starts the list request on both success and error, so the
     * list still loads if the lookup fails. On cancel the list is not requested.
     */
    private inner class QuickVisitCallback : ApiRequest.ApiCallback<QuickVisitInfoResponseDto?> {
        override fun onSuccess(dto: QuickVisitInfoResponseDto?) {
            quickVisitCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")

            dto?.let {
                // Pairs the first and third components of each result, which are used as projectCd
                // and URL, and drops any pair with a null. Repeated projectCds keep the last URL.
                it.resultList.map { it.component1() to it.component3() }.filter { it.component1() != null && it.component2() != null }.toMap().forEach { (projectCd, quickVisitUrl) -> quickVisitUrls.put(projectCd!!, quickVisitUrl!!) }
                quickVisitUrls = quickVisitUrls
            }

            // リスト取得へ
            requestPropertyList()
        }

        override fun onError(apiResultCode: Int, errorFlags: Int) {
            quickVisitCall = null

            // リスト取得へ
            requestPropertyList()
        }

        override fun onCancel() {
            quickVisitCall = null

            val fm: FragmentManager = supportFragmentManager
            DialogHelper.dismiss(fm, "progressBack")
        }
    }

    /**
     * Positions follow getInspectionItems. 0 shows the list and hides the menu. 1 shows the land
     * alert, hides the list and hides the menu. 3 only hides the menu. Position 2 and any other
     * value change nothing.
     */
    private fun setupInspectionListener(position: Int) {
        when (position) {
            // 画像なし
            0 -> {
                binding.setIsListHidden(false)
                binding.inspectionView.visibility = View.GONE
            }
            // 土地
            1 -> {
                val fm: FragmentManager = supportFragmentManager
                DialogHelper.showLandAlert(fm, null, "land")
                binding.setIsListHidden(true)
                binding.inspectionView.visibility = View.GONE
            }
            2 -> {
            }
            3 -> {
                // メニュー非表示
                binding.inspectionView.visibility = View.GONE
            }
        }
    }

    private fun showNetworkError() {
        ToastHelper.showToast(this, getString(R.string.msg_common_network_error_dialog_body), 0)
    }

    /**
     * Rent impressions carry preset "no_input" or "1minute" according to the stored preset
     * setting.
     */
    override fun trackCassetteImpression(code: String) {
        if (impressedCodes.contains(code)) return

        impressedCodes.add(code)
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.screenName = getScreenName()
        beaconData.screenId = getScreenId()
        if (isRent) {
            val preset = if (inquiryPresetRepository.isInputUnnecessary()) "no_input" else "1minute"
            beaconData.addParam(Param("preset", preset))
        }
        BeaconTracker.trackEvent(this, "ImpCassette", beaconData, 0)
    }

    private fun trackGallery() {
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.screenName = getScreenName()
        beaconData.screenId = getScreenId()
        BeaconTracker.trackEvent(this, "TapGallery", beaconData, 0)
    }

    /**
     * Builds the Hankyo beacon. Rent screens add preset "1" or "0" and the code as bc. Other
     * screens pass the code with the "nc" key to b_2.d. Note that the preset values here differ
     * from those used in trackCassetteImpression.
     */
    private fun trackHankyo(hankyoType: String?, propertyCd: String?) {
        val paramStrings = mutableListOf<String>()
        val beaconData = BeaconData(RecommendListActivity::class.java)
        beaconData.screenName = getScreenName()
        beaconData.screenId = getScreenId()

        val hankyoTypeParam = Param("hankyo_type", hankyoType)
        beaconData.addParam(hankyoTypeParam)
        paramStrings.add("hankyo_type=$hankyoType")

        if (isRent) {
            // 賃貸の反響
            val preset = if (inquiryPresetRepository.isInputUnnecessary()) "1" else "0"
            val presetParam = Param("preset", preset)
            beaconData.addParam(presetParam)
            paramStrings.add(presetParam.toParams())
            beaconData.addParam(Param("bc", propertyCd))
        } else {
            // 賃貸以外の反響
            b_2.d("nc", propertyCd, beaconData)
        }
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0)
    }

    /**
     * The rent is split into numeric and unit styles by appendPriceText. The management fee is put
     * into the label resource's format string and appended in the management-expense style.
     */
    private fun buildRentAndManagementExpense(rent: String?, managementExpense: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()

        appendPriceText(ssb, rent)

        val managementExpenseText = getString(R.string.label_common_rent_list_administrative_expense).format(managementExpense)
        ToastHelper.appendStyled(applicationContext, ssb, managementExpenseText, R.style.newarrival_newarrivalrecommendlist_rent_management_expense_textview)

        return ssb
    }

    private fun buildDepositText(priceText: String?, freeText: String?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()

        // Only the exact string "-" counts as free and is shown in orange. Null is shown as blank
        // in black.
        when (priceText == "-") {
            true -> ToastHelper.appendColored(ssb, freeText, ColorCompat.getColor(applicationContext, R.color.gl_orange4))
            else -> ToastHelper.appendColored(ssb, DialogUtils.nullAsBlank(priceText), ColorCompat.getColor(applicationContext, R.color.gl_black))
        }

        return ssb
    }

    private fun buildPriceText(price: String?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()

        // Null, blank, "未定" and "価格未定" are all shown as "価格未定" in gray. Any other value is split
        // into styled sections.
        if (price.isNullOrBlank() || price == "未定" || price == "価格未定") {
            ToastHelper.appendColored(ssb, "価格未定", ColorCompat.getColor(applicationContext, R.color.gl_gray7))
        } else {
            appendPriceText(ssb, DialogUtils.nullAsBlank(price))
        }

        return ssb
    }

    /**
     * Appends each token from tokenizePriceText in order. NUMERIC and WAVY_LINE tokens get the
     * number style; every other section type gets the unit style.
     */
    private fun appendPriceText(ssb: SpannableStringBuilder, price: String?) {
        PriceTextUtil.tokenizePriceText(price).forEach { section ->
            when (section.second) {
                // 数字と波線は同じフォントサイズ
                PriceTextUtil.SectionType.NUMERIC, PriceTextUtil.SectionType.WAVY_LINE ->
                    ToastHelper.appendStyled(applicationContext, ssb, section.first, R.style.ui_rent_management_expense_textview)

                // それ以外は単位とみなして、数字より小さいフォントサイズ
                else ->
                    ToastHelper.appendStyled(applicationContext, ssb, section.first, R.style.ui_historytopcardview_price_unit_textview)
            }
        }
    }

    /**
     * Rent takes priority over KR, and KR over MS, so every screen that is neither rent nor KR is
     * named MS. getScreenId follows the same order, and all beacons on this screen use both
     * values.
     */
    private fun getScreenName(): String = if (isRent) "賃貸おすすめ一覧" else if (isKrType) "KRおすすめ一覧" else "MSおすすめ一覧"

    private fun getScreenId(): String = if (isRent) "06-HON-000-LIST-0010" else if (isKrType) "06-HON-000-LIST-0011" else "06-HON-000-LIST-0012"

    @DrawableRes
    private fun getMylistIconRes(isActive: Boolean): Int {
        return if (isActive) R.drawable.btn_mylist_active else R.drawable.btn_mylist_inactive
    }

    // 一覧の各行の表示データ
    abstract class ItemVariable

    // 末尾に追加する項目
    class MoreItemVariable : ItemVariable()

    // 物件表示の項目をまとめて保持する
    data class KrPropertyItemVariable(
        var type: String,
        var typeName: String,
        var projectType: String,
        var isFrk: Boolean,
        var projectCd: String,
        var projectName: String,
        var projectImageUrl: String?,
        var price: SpannableStringBuilder,
        var addressAccess: String,
        var occupiedArea: String?,
        var roomLayoutBuildingAge: String?,
        var landArea: String?,
        val featurePicts : List<PictsView.PictEntry>?,
        var isConditionalLand: Boolean,
        var mylistResourceId: Int,
    ) : ItemVariable()

    /**
     * Row data for a "010" item. isVisitBalloonGone is true when no quick-visit URL exists, and
     * buttonType is the 0 to 3 value chosen in buildItemVariables.
     */
    data class MsPropertyItemVariable(
        var type: String,
        var typeName: String,
        var projectCd: String,
        var propertyName: String,
        var projectImageUrl: String?,
        var recommendText: String?,
        var price: SpannableStringBuilder,
        var address: String,
        var access: String?,
        var salePeriod: String,
        var occupiedArea: String,
        var roomLayout: String,
        var mylistResourceId: Int,
        var isVisitBalloonGone: Boolean,
        var buttonType: Int,
        var kKubun: String?,
    ) : ItemVariable()

    /**
     * Row data for a "040" item. propertyCd holds bukkenCd, which onMylistToggle and the rent
     * inquiry receive back as the row's code.
     */
    data class RentPropertyItemVariable(
        var type: String,
        var typeName: String,
        var propertyCd: String,
        var propertyName: String,
        var propertyImageUrl: String?,
        var rentAndManagementExpense: SpannableStringBuilder,
        var deposit: SpannableStringBuilder,
        var keyMoney: SpannableStringBuilder,
        var roomLayoutAndOccupiedArea: String,
        var addressAccess: String,
        val featurePicts : List<PictsView.PictEntry>?,
        var mylistResourceId: Int,
        var kissCd: String,
        var presetText: String
    ) : ItemVariable()

    companion object {
        const val DEFAULT_INT = 0
    }

}

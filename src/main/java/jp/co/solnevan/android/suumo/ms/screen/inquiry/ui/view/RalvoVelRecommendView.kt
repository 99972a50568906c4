/*
 * Shows a list of recommended properties with checkboxes and reports user actions and load
 * completion to an ActionListener. It has two entry points: setup renders a recommendation
 * response the caller already holds, and requestPropertyList chains three asynchronous calls. The
 * chain is the property list API, then a signed POST to the recommendation API, then, for CONFIRM
 * and FINISH, a detail API that fills companyInfoMap before the view is shown. Item views are
 * added in the same order as contents[0].bukkens, and the checkbox helpers pair child index i with
 * bukkens[i]. Pending tasks are cancelled when the view leaves the window.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendParser
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.util.RalvoVelUtil

import com.google.gson.GsonBuilder

/**
 * Inflates its layout in init, so binding exists before either entry point runs; recommendType,
 * recommendCount and actionListener are set by whichever entry point is called and are read later
 * by the asynchronous callbacks.
 */
class RalvoVelRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    // activeな案件一覧のレスポンス
    private var propertyListResponse: PropertyListResponseDto? = null

    // 案件レコメンドのレスポンス
    var recommendResponse: RalvoVelRecommendResponseDto? = null

    /**
     * Assigned once in init by casting the inflated ViewDataBinding, which only works while the
     * layout resource generates RalvoVelRecommendViewBinding.
     */
    val binding: RalvoVelRecommendViewBinding

    /**
     * May stay null; every call through it uses a safe call and is skipped in that case.
     */
    var actionListener: ActionListener? = null

    // 処理タイプ
    private var recommendType : RecommendType? = null

    // レコメンド取得上限件数
    private var recommendCount: Int = 0

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * The same component is passed to the root inflation and to every item inflation.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Each task field holds an in-flight request and is set back to null in every success, error
     * and cancel callback, so a non-null value means a request is still pending.
     */
    private var propertyListTask: ApiTask<*>? = null

    private var recommendTask: ApiTask<*>? = null

    private var msDetailTask: ApiTask<*>? = null

    /**
     * Keyed by project code and filled only by MsDetailTaskCallback; put overwrites an entry for a
     * repeated code, and nothing in this class clears the map.
     */
    val companyInfoMap : MutableMap<String?, String?> = mutableMapOf()

    // setup()から設定されたかどうか
    private var fromSetup = false

    init {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child
        // immediately.
        DataBindingUtil.inflate<ViewDataBinding>( layoutInflater, R.layout.ui_buy_msinquiryrecommendview, this, true, bindingComponent)
            .let { binding = it as RalvoVelRecommendViewBinding }
        // The root listener is built with 0, while each item's handler in renderRecommendItems is
        // built with 1; both point back to this view.
        binding.checkedChangeListener =  RalvoVelRecommendCheckedChangeListener(this, 0)
    }

    /**
     * onHelpClick and onTermsClick have empty default bodies, so implementers only have to
     * override the other five.
     */
    interface ActionListener {
        fun onHelpClick() {}
        fun onTermsClick() {}
        fun onBukkenDetailClick(bukkenNm: String, companyId: String)
        fun onBukkenClick(property: Property)
        fun onBukkenChecked(projectCd: String, bukkenNm: String, companyId: String)
        fun onBukkenUnchecked(projectCd: String)
        /**
         * Called with the current recommendResponse after rendering: from renderRecommendItems on
         * the request path for INPUT, or from MsDetailTaskCallback for CONFIRM and FINISH.
         */
        fun onRecommendLoaded(recommendResponseDto: RalvoVelRecommendResponseDto?)
    }

    /**
     * Returns the same value as the public recommendResponse property.
     */
    fun getRecommendResponseDto() = recommendResponse

    override fun onDetachedFromWindow() {
        // Cancels any pending property list, recommendation or company detail request so no
        // callback updates a detached view.
        super.onDetachedFromWindow()
        // タスクキャンセル
        TaskUtil.cancel(propertyListTask, recommendTask, msDetailTask)
    }

    /**
     * 取得済みのレスポンスを利用して設定する
     * ※レコメンドを表示しない場合はViewを隠す
     */
    fun setup(recommendResponseDto: RalvoVelRecommendResponseDto?,propertyList: List<Property>, recommendType: RecommendType?, recommendCount: Int, actionListener: ActionListener?) {

        // リコメンドレスポンスがnullまたはレコメンド取得件数が0の場合は対応するViewを表示しない
        if (recommendResponseDto == null || recommendCount == 0) {
            // Returns before fromSetup or any field is touched, so earlier state stays and nothing
            // is rendered.
            binding.root.visibility = View.GONE
            return
        }

        // Makes renderRecommendItems skip onRecommendLoaded for INPUT, because the caller already
        // holds the response; the CONFIRM and FINISH detail path still notifies.
        fromSetup = true

        this.recommendResponse = recommendResponseDto
        this.recommendType = recommendType
        this.recommendCount = recommendCount
        this.actionListener = actionListener
        // Must come before setUpCheckBox, which walks the item views this call adds.
        renderRecommendItems()
        setUpCheckBox(propertyList)
    }

    /**
     * 選択済みの案件リストを元にチェックをつける
     */
    private fun setUpCheckBox(propertyList: List<Property>) {
        // 選択済みの案件をchecked状態にする
        val recItems = recommendResponse?.contents?.get(0)
        // Earlier selections are matched by projectCd only.
        val cds = propertyList.map { it.projectCd }
        var checkCount = 0
        // Example: bukkens codes A, B, C and selected codes B, C check children 1 and 2, giving
        // checkCount 2; that is not 3, so the bulk box is left unchanged.
        for (index in 0..(binding.recommendListLayout.childCount - 1)) {
            // チェックボックスONOFF
            val checkBox = binding.recommendListLayout.getChildAt(index).findViewById<CheckBox>(R.id.checkBox)
            val projectCd = recItems?.bukkens?.get(index)?.projectCd
            if (projectCd != null && cds.contains(projectCd)) {
                checkBox.isChecked = true
                checkCount++
            }
        }
        // The bulk checkbox is only ever set to true here, never cleared.
        if (checkCount == binding.recommendListLayout.childCount) {
            binding.bulkCheckBox.isChecked = true
        }
    }

    /**
     * 案件一覧を取得する
     */
    fun requestPropertyList(projectCds: List<String>, recommendType: RecommendType?, recommendCount: Int, actionListener: ActionListener?) {
        // レコメンド取得件数が0の場合は対応するViewを表示しない
        if (recommendCount == 0) {
            // As in setup, a count of 0 hides the view and no request is made.
            binding.root.visibility = View.GONE
            return
        }
        this.recommendType = recommendType
        this.recommendCount = recommendCount
        this.actionListener = actionListener
        val context = context
        val listener = PropertyListTaskCallback()
        val req = PropertyListRequestDto().apply {
            this.projectCd.addAll(projectCds)
            this.type.add("010")
            this.page = "1"
            photo = "2"
            // 価格未定を含む案件も対象とする
            hasPriceUndecided = true
            priceUndecided = true
            // Count equals the number of codes, so page 1 can hold every requested property; for
            // example, 3 codes send count "3".
            count = projectCds.size.toString()
        }
        val params = req.toParam()
        // The returned task is kept so detach can cancel it; PropertyListTaskCallback continues
        // the chain.
        propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(context, listener, params)
    }

    /**
     * Touches every rendered item, including FINISH items whose checkbox is hidden.
     */
    fun setAllChecked (checked: Boolean) {
        for (index in 0..(binding.recommendListLayout.childCount - 1)) {
            // チェックボックスにONOFF
            binding.recommendListLayout.getChildAt(index).findViewById<CheckBox>(R.id.checkBox)
                .isChecked = checked
        }
    }

    /**
     * 案件レコメンドのレスポンスを元にレコメンド案件を表示
     */
    private fun renderRecommendItems () {
        // 先頭のレコメンド内容を取得
        val recommendContent = recommendResponse?.contents?.get(0)
        // レコメンド案件情報取得
        val recommendItems = recommendContent?.bukkens

        // View描画
        recommendItems?.forEach {
            // attachToRoot is false, and the view is added at the end of each iteration, so
            // children keep the order of bukkens.
            val itemView = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    R.layout.ui_buy_msinquiryrecommendview_item,
                    binding.recommendListLayout,
                    false,
                bindingComponent) as RalvoVelRecommendViewItemBinding
            // The bukken is stored as the tag so listeners can read the data from the view they
            // receive.
            itemView.checkBox.tag = it
            // タイプごとのレイアウト制御(完了時はチェックボックスを表示しない)
            if (recommendType != RecommendType.FINISH) {
                itemView.checkClickListener = ViewClickListener(itemView, 10)
                itemView.checkBox.visibility = View.VISIBLE
                itemView.itemHandler = RalvoVelRecommendCheckedChangeListener(this, 1)
                itemView.stationlayout.visibility = View.GONE
                itemView.titleView.visibility = View.GONE
                itemView.detailButton.visibility = View.GONE
            } else {
                itemView.checkBox.visibility = View.GONE
                // The button label has two lines: a styled agreement text, then a newline and the
                // quick-inquiry text in bold monospace.
                val message = SpannableStringBuilder().apply {
                    SuumoViewUtil.appendTextAppearance(context, this, context.getString(R.string.label_buy_detail_msinquiryconfirm_button_agree_upper), R.style.ui_msinquiryconfirm_consent_textview)
                    SuumoViewUtil.appendBoldMonospace(this, "\n" + context.getString(R.string.label_ui_buy_msinquiryrecommendview_quick_inquiry))
                }
                itemView.detailButton.text = message
                itemView.detailButton.visibility = View.VISIBLE
                itemView.stationlayout.visibility = View.VISIBLE
                itemView.titleView.visibility = View.VISIBLE
            }
            // 物件名
            val floorPlanName = it.bukkenNm
            itemView.floorPlanView.text = floorPlanName
            // ピクト
            val pictName = it.picts
            itemView.pictView.apply {
                // Only the first pict's name is shown; a null or empty list hides the view.
                if (pictName.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    text = it.picts[0].name
                    visibility = View.VISIBLE
                }
            }
            SuumoViewUtil.loadImage(itemView.saleImageView, it.kanigazo, R.drawable.ic_ui_buy_msinquiryrecommendview_no_image)
            // 価格／交通
            itemView.stationView.apply {
                // A null or blank kotsu hides the station text instead of showing an empty line.
                if (it.kotsu.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = it.kotsu
                }
            }
            // If the flag equals "1" or the display text equals the literal compared here, the
            // localized undecided-price string replaces the raw display text.
            val priceUndecided = it.kakakuMiteiFlg == "1" || it.msIchiranKakakuDisp == "未定"
            if (priceUndecided) {
                itemView.priceView.setText(R.string.label_common_buy_price_undecided)
            } else {
                itemView.priceView.text = it.msIchiranKakakuDisp
            }
            itemView.statusView.text = it.hanbaiki.orDash()

            // In "%1s" the 1 is a minimum width, not an argument index, so the arguments are used
            // in order and the result reads "madori / area".
            itemView.areaView.text =  String.format(Locale.JAPAN, "%1s / %2s",
                (it.madori.orDash()), (SuumoStringUtil.convertTsuboToSquareMeter(it.menseki).orDash()))

            // Null parts add nothing, and orDash is applied to the joined string as a whole.
            itemView.addressView.text = ("${it.todofuken ?: ""}${it.shigunku ?: ""}${it.choson ?: ""}").orDash()

            // The four click handlers are built with 0 to 3 and all point back to this view.
            itemView.stationHandler = RalvoVelRecommendClickListener(this, 0)
            itemView.areaHandler = RalvoVelRecommendClickListener(this, 1)

            // The title and detail button also carry the bukken as their tag for the click
            // listener.
            itemView.titleView.tag = it
            itemView.roomHandler = RalvoVelRecommendClickListener(this, 2)

            itemView.detailButton.tag = it
            itemView.detailClickListener = RalvoVelRecommendClickListener(this, 3)

            binding.recommendListLayout.addView(itemView.root)
        }

        // 完了時は一括チェックを表示しない
        if (recommendType == RecommendType.FINISH) {
            binding.finishLayout.visibility = View.VISIBLE
            binding.inputConfirmLayout.visibility = View.GONE
            binding.bulkcheckLayout.visibility = View.GONE
        } else {
            binding.inputConfirmLayout.visibility = View.VISIBLE
            binding.bulkcheckLayout.visibility = View.VISIBLE
            binding.finishLayout.visibility = View.GONE
        }

        // For CONFIRM and FINISH the root is not made visible here; that waits for the company
        // detail response.
        when(recommendType) {
            // 確認・完了時は会社情報を取得してから表示する
            RecommendType.CONFIRM, RecommendType.FINISH -> {
                // Codes are joined with "_": A, B, C becomes "A_B_C", sent as a single projectCd
                // value. A null bukkens list sends an empty string.
                val pcdSb = StringBuilder()
                recommendItems?.forEach { dto ->
                    if (pcdSb.isNotEmpty()) {
                        pcdSb.append("_")
                    }
                    pcdSb.append(dto.projectCd)
                }
                getMsDetailList(pcdSb.toString())
            }
            else -> {
                // For INPUT or a null type the view is shown at once, and only the request path
                // (fromSetup false) notifies the listener.
                binding.root.visibility = View.VISIBLE
                if (!fromSetup) {
                    actionListener?.onRecommendLoaded(recommendResponse)
                }
            }
        }
    }

    /**
     * 選択した案件リストを返す
     */
    fun getCheckedProperties() : List<Property> {
        val list = mutableListOf<Property>()
        // Child index is paired with bukkens[index]; unchecked rows and a null bukken are skipped.
        for (index in 0..(binding.recommendListLayout.childCount - 1)) {
            // チェックボックス取得
            val checkBox = binding.recommendListLayout.getChildAt(index).findViewById<CheckBox>(R.id.checkBox)
            val recItems = recommendResponse?.contents?.get(0)
            if (checkBox.isChecked && recItems != null) {
                val bukken = recItems.bukkens?.get(index)
                if (bukken != null) {
                    // レコメンド系列
                    val recommendType = recItems.contentsType
                    // 基本参考区分
                    val basicReferenceFlg = bukken.basicSankakuKbn
                    // contentsType is taken from the first content, which on the request path is
                    // always "rec" after filtering; basicSankakuKbn becomes baseKbn.
                    list.add(Property(
                        bukken.projectCd,
                        bukken.bukkenNm,
                        recommendResponse?.meta?.recommendId,
                        recommendType,
                        basicReferenceFlg
                    ))
                }
            }
        }
        return list
    }

    /**
     * 案件一覧APIのコールバック
     */
    inner class PropertyListTaskCallback: ApiTask.Callback<PropertyListResponseDto> {
        /**
         * Cancel and error only clear the task field; the view is not shown and the listener is
         * not told.
         */
        override fun onCancelled() {
            propertyListTask = null
        }

        override fun onError(code: Int, subCode: Int) {
            propertyListTask = null
        }

        /**
         * A null or empty item list ends the chain here without rendering or notifying.
         */
        override fun onSuccess(res: PropertyListResponseDto?) {
            propertyListTask = null
            propertyListResponse = res
            val response = propertyListResponse
            // 成功時は案件レコメンドAPIを叩く
            if  (!response?.item.isNullOrEmpty()) {
                val recommendRequestDto = RalvoVelRecommendRequestDto()
                // uuId is set only when beacon user data exists.
                BeaconManagerX.getUserData(getContext())?.let {
                    recommendRequestDto.query.uuId = it.beaconUserUuid
                }
                // ページID設定
                recommendRequestDto.query.pageId = BeaconData(getContext().javaClass).pageId
                // レコメンド案件数
                recommendRequestDto.query.countParameters.get(0).count = recommendCount.toString()
                // 物件追加
                propertyListResponse?.item?.forEach {
                    // Each listed property adds its project code and area code to the
                    // recommendation query.
                    recommendRequestDto.query.addProperty(it.projectCd, it.getAreaCd())
                }

                val context = context
                val listener = RecommendRalvoVelTaskCallback()
                // A null recommendType maps to the API's INPUT type.
                val type = when (recommendType) {
                    RecommendType.FINISH -> RentBuyApi.RecommendRalvoVel.RecommendType.FINISH
                    RecommendType.CONFIRM -> RentBuyApi.RecommendRalvoVel.RecommendType.CONFIRM
                    else -> RentBuyApi.RecommendRalvoVel.RecommendType.INPUT
                }

                // APIパラメータ生成
                val params: MutableList<ApiTask.Param> = mutableListOf()
                // UID APIキー生成に必要なUIDをリソースで保持
                val uidParam = ApiTask.Param("UID", context.resources.getString(R.string.ms_inquiry_recommend_uid))
                params.add(uidParam)
                // ATT APIキー APIキー生成に必要なキーをリソースで保持
                val currentTimeSec = APIKeyGenerateUtil.currentTimeSeconds()
                // The same seconds value feeds the key and the STMP parameter, so both describe
                // one moment.
                val attParam = ApiTask.Param("ATT", APIKeyGenerateUtil.createApiKey(currentTimeSec, context.resources.getString(R.string.ms_inquiry_recommend_key)))
                params.add(attParam)
                // STMP 生成時間(UnixTime)
                val stmtParam = ApiTask.Param("STMP", currentTimeSec.toString())
                params.add(stmtParam)
                // pretty 整形出力指定
                val prettyParam = ApiTask.Param("pretty", "true")
                params.add(prettyParam)
                // query 各種API固有のパラメータ Json形式に変換してセット
                val queryParam = ApiTask.Param("query", GsonBuilder().disableHtmlEscaping().create().toJson(recommendRequestDto.query))
                params.add(queryParam)

                // URL
                val url = when(type) {
                    RentBuyApi.RecommendRalvoVel.RecommendType.INPUT -> context.resources.getString(R.string.recommend_ms_inquiry_input_url)
                    RentBuyApi.RecommendRalvoVel.RecommendType.CONFIRM -> context.resources.getString(R.string.recommend_ms_inquiry_confirm_url)
                    RentBuyApi.RecommendRalvoVel.RecommendType.FINISH -> context.resources.getString(R.string.recommend_ms_inquiry_finish_url)
                }
                // http method は post 固定
                val task =  ApiTask("post", url, params, RalvoVelRecommendParser())
                task.enqueue(listener)
                // Stored after enqueue so detach can still cancel the running task.
                recommendTask = task
            }
        }
    }

    /**
     * 案件レコメンドAPIのコールバック
     */
    inner class RecommendRalvoVelTaskCallback: ApiTask.Callback<RalvoVelRecommendResponseDto> {

        override fun onCancelled() {
            recommendTask =  null
        }

        override fun onError(code: Int, subCode: Int) {
            recommendTask =  null
        }

        /**
         * Replaces recommendResponse only after checking that contents is non-empty; a failed
         * check keeps the previous response.
         */
        override fun onSuccess(res: RalvoVelRecommendResponseDto?) {
            recommendTask =  null
            if (res?.contents.isNullOrEmpty()) {
                return
            }
            // レコメンド更新
            recommendResponse = res
            // レコメンド系列以外は削除
            val removeTargets = mutableListOf<RalvoVelRecommendResponseDto.Content>()
            // removeAll edits the response's own list in place; for example, types [other, rec]
            // leave only [rec] at index 0.
            var recommendContents = recommendResponse?.contents
            recommendContents?.forEach {
                if ("rec" != it.contentsType) {
                    removeTargets.add(it)
                }
            }
            recommendContents?.removeAll(removeTargets)
            // recommendResponse is already replaced here, yet with no "rec" content or no bukkens
            // nothing is rendered and onRecommendLoaded is not called.
            if (recommendContents.isNullOrEmpty() || recommendContents[0].bukkens.isNullOrEmpty()) {
                return
            }
            // 画面描画
            renderRecommendItems()
        }
    }

    /**
     * Starts the detail request for the "_"-joined codes; MsDetailTaskCallback finishes the
     * CONFIRM and FINISH display.
     */
    private fun getMsDetailList(projectCd : String) {
        val context = context
        val listener = MsDetailTaskCallback()
        val req = MsDetailRequestDto().apply {
            this.projectCd = projectCd
        }
        val params = req.toParam()
        msDetailTask = RentBuyApi.MsDetail.createMsDetailListTask(context, listener, params)
    }

    inner class MsDetailTaskCallback: ApiTask.Callback<MsDetailResponseDto> {
        override fun onCancelled() {
            msDetailTask = null
        }

        /**
         * On cancel or error the view is neither shown nor reported, so CONFIRM and FINISH stay in
         * the visibility they had.
         */
        override fun onError(code: Int, subCode: Int) {
            msDetailTask = null
        }

        /**
         * Only results whose project code is among the rendered bukkens are joined into company
         * text and stored in companyInfoMap.
         */
        override fun onSuccess(res: MsDetailResponseDto?) {
            msDetailTask = null
            val bukkens = recommendResponse?.contents?.get(0)?.bukkens
            if (res != null && !bukkens.isNullOrEmpty()) {
                res.result.forEach { result ->
                    if (bukkens.any { it.projectCd == result.projectCd }) {
                        val companyInfo = RalvoVelUtil.joinCompanyInfo(result.kaishaJohoList)
                        this@RalvoVelRecommendView.companyInfoMap.put(result.projectCd, companyInfo)
                    }
                }
            }
            // Runs even when res is null, so the view is shown and the listener notified without
            // company info.
            binding.root.visibility = View.VISIBLE
            actionListener?.onRecommendLoaded(recommendResponse)
        }
    }

    /**
     * Selects the layout, the endpoint URL and whether items can be checked; anything other than
     * CONFIRM or FINISH is treated like INPUT.
     */
    enum class RecommendType {
        INPUT,
        CONFIRM,
        FINISH
    }

    /**
     * Equality compares all five fields, so two selections of the same project under different
     * recommendIds are not equal.
     */
    data class Property(
        val projectCd: String?,
        val propertyName: String?,
        val recommendId: String?,
        val recommendType: String?,
        val baseKbn: String?
    )
}

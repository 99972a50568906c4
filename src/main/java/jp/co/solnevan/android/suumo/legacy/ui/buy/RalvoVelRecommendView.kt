/*
 * Shows a list of recommended properties inside an inquiry flow, loaded either over the network or
 * from a saved response. The network path is a chain. requestPropertyList fetches the given
 * projects. Its callback posts a recommend query built from the results, and that callback keeps
 * only "rec" contents and builds one row per property. Rows either carry checkboxes (input mode)
 * or detail and quick-inquiry buttons (finish mode). In confirm and finish modes a detail call
 * fills company info before the view is shown. setup restores from an existing response without
 * these calls. Host code gets every user action and the load event through ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.displayText
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RecommendRalvoVelRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.RalvoVelUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.RecommendRalvoVelParser
import com.google.gson.GsonBuilder

/**
 * 【問い合わせ】レコメンド物件ViewController
 */
class RalvoVelRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Each task is kept only so onDetachedFromWindow can cancel it. The property-list and
     * recommend callbacks set their field back to null when they finish.
     */
    private var propertyListTask: ApiTask<*>? = null
    private var recommendInquiryTask: ApiTask<*>? = null
    private var msDetailTask: ApiTask<*>? = null

    private var propertyListResponse: PropertyListResponseDto? = null
    private var recommendResponse: RecommendRalvoVelResponseDto? = null
    private var actionListener: ActionListener? = null
    /**
     * A null type takes the input-mode branches: checkbox rows, the input URL, and showing the
     * view right after binding.
     */
    private var recommendType: RecommendType? = null
    /**
     * Set only by setup and never reset. While true, the input-mode branch of bindRecommendItems
     * does not fire onRecommendLoaded.
     */
    private var fromSetup = false
    /**
     * Sent as the requested result count in the recommend query.
     */
    private var recommendNum: Int = 0
    /**
     * Maps project code to the company text built from the detail response. It is read when the
     * quick-inquiry button is tapped and yields null for projects the detail call did not cover.
     */
    private val companyInfoByProject = mutableMapOf<String, String>()

    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    private val binding: RalvoVelRecommendViewBinding = DataBindingUtil.inflate<RalvoVelRecommendViewBinding>(
        layoutInflater,
        R.layout.ui_buy_msinquiryrecommendview,
        this,
        true,
        bindingComponent
    ).apply {
        // Clicking the all-select checkbox copies its new state onto every row. Setting isChecked
        // in code fires no click listener, so onPropertyChecked is not reported for rows changed
        // this way.
        setViewClickListener { view ->
            (view as? CheckBox)?.let { setAllChecked(it.isChecked) }
        }
    }

    /**
     * Starts the network chain. When num is 0 the view is hidden and nothing is stored or
     * requested, so the listener is never called.
     */
    fun requestPropertyList(projectCds: List<String>, recommendType: RecommendType?, num: Int, actionListener: ActionListener?) {
        if (num == 0) {
            binding.root.visibility = View.GONE
            return
        }
        this.recommendType = recommendType
        this.recommendNum = num
        this.actionListener = actionListener
        propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(
            context,
            PropertyListTaskCallback(),
            PropertyListRequestDto().apply {
                //物件一覧取得対象物件
                this.projectCd.addAll(projectCds)
                // パラメータ：物件種別を固定で設定
                this.type.add("010")
                // パラメータ：ページ番号
                this.page = "1"
                // パラメータ：写真の取得対象フラグを「有」にする
                this.photo = "2"
                this.hasPriceUndecided = true
                this.priceUndecided = true
                // Asks for as many items as project codes on page 1, so all requested projects
                // come back in one page.
                this.count = projectCds.size.toString()
            }.toParam()
        )
    }

    /**
     * Re-checks rows for properties that were already selected, matching by project code. Row
     * index i is assumed to be bukkens[i], which holds because bindRecommendItems adds rows in
     * bukkens order.
     */
    private fun setUpCheckBox(properties: List<Property>) {
        // `it` may be null here because this call uses plain let; the inner safe calls then leave
        // every row unchecked.
        recommendResponse?.contents?.get(0).let {
            val projectCds = properties.map { it.projectCd }
            var checkedNum = 0
            with(binding) {
                for (index in 0 until recommendList.childCount) {
                    val view = recommendList.getChildAt(index)
                    val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
                    it?.bukkens?.get(index)?.projectCd?.let { projectCd ->
                        if (projectCds.contains(projectCd)) {
                            checkBox.isChecked = true
                            checkedNum++
                        }
                    }
                }
                // The all-select box is only ever checked here, never unchecked. With no rows, 0
                // equals 0 and it is checked.
                if (checkedNum == recommendList.childCount) {
                    allCheckBox.isChecked = true
                }
            }
        }
    }

    /**
     * Only sets each row's state and reports nothing to the listener.
     */
    fun setAllChecked(isChecked: Boolean) {
        with(binding) {
            for (index in 0 until recommendList.childCount) {
                val view = recommendList.getChildAt(index)
                val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
                checkBox.isChecked = isChecked
            }
        }
    }

    /**
     * Inflates one row per bukken of the first content and adds it to recommendList. It appends to
     * existing rows without clearing them. It then switches titles by mode and either shows the
     * view or starts the detail request.
     */
    private fun bindRecommendItems() {
        val contents = recommendResponse?.contents?.get(0)
        with(binding) {
            contents?.bukkens?.forEach { property ->
                DataBindingUtil.inflate<RalvoVelRecommendViewItemBinding>(
                    layoutInflater,
                    R.layout.ui_buy_msinquiryrecommendview_item,
                    recommendList,
                    false,
                    bindingComponent
                ).apply {
                    // The click listeners read the property back from this tag and cast it to
                    // Bukken, so the tag must stay a Bukken.
                    checkBox.tag = property
                    if (this@RalvoVelRecommendView.recommendType != RecommendType.FINISH) {
                        // タイルのタップでチェックボックスを切り替える
                        setTileClickListener { checkBox.performClick() }
                        checkBox.visibility = View.VISIBLE
                        setCheckBoxClickListener { view ->
                            val selectedItem = view.tag as RecommendRalvoVelResponseDto.Content.Bukken
                            // Fires on every click whether the box became checked or unchecked.
                            // The new state is not passed, so the listener has to query it, for
                            // example through getCheckedProperties.
                            actionListener?.onPropertyChecked(
                                Property(
                                    selectedItem.projectCd,
                                    selectedItem.bukkenNm,
                                    recommendResponse?.meta?.recommendId,
                                    recommendResponse?.contents?.get(0)?.contentsType,
                                    selectedItem.basicSankakuKbn
                                )
                            )
                        }
                        buttonDivider.visibility = View.GONE
                        detailLink.visibility = View.GONE
                        quickInquiryButton.visibility = View.GONE
                    } else {
                        // Finish mode has no selection. Each row instead gets a detail link and a
                        // quick-inquiry button whose label joins a styled line and a plain line
                        // with a newline.
                        checkBox.visibility = View.GONE

                        val builder = SpannableStringBuilder()
                        SuumoViewUtil.appendTextAppearance(
                            context,
                            builder,
                            context.getString(R.string.label_buy_detail_msinquiryconfirm_button_agree_upper),
                            R.style.ui_msinquiryconfirm_consent_textview
                        )
                        SuumoViewUtil.appendText(
                            builder,
                            "\n${context.getString(R.string.label_ui_buy_msinquiryrecommendview_quick_inquiry)}"
                        )
                        quickInquiryButton.text = builder

                        quickInquiryButton.visibility = View.VISIBLE
                        buttonDivider.visibility = View.VISIBLE
                        detailLink.visibility = View.VISIBLE
                    }

                    propertyName.text = property.bukkenNm

                    if (!property.picts.isNullOrEmpty()) {
                        pictLabel.text = property.picts[0].name
                        pictLabel.visibility = View.VISIBLE
                    } else {
                        pictLabel.visibility = View.GONE
                    }

                    // 物件画像
                    SuumoViewUtil.loadImage(
                        propertyImage,
                        property.kanigazo,
                        R.drawable.ic_ui_buy_msinquiryrecommendview_no_image
                    )

                    // 価格または価格未定
                    val isPriceUndecided =
                        "1" == property.kakakuMiteiFlg || "未定" == property.msIchiranKakakuDisp
                    // Treated as undecided when the flag is "1" or when the list price text itself
                    // is "未定". Either case shows the shared undecided label instead of the raw
                    // text.
                    if (isPriceUndecided) {
                        price.setText(R.string.label_common_buy_price_undecided)
                    } else {
                        price.text = property.msIchiranKakakuDisp
                    }

                    // 発売時期
                    saleTime.text = property.hanbaiki.displayText()
                    // 間取 / 専有面積
                    val label = String.format(
                        Locale.JAPAN,
                        "%1s / %2s",
                        property.madori.displayText(),
                        SuumoStringUtil.formatMenseki(property.menseki).displayText()
                    )
                    // Produces "layout / area", for example a madori of 3LDK and a formatted area
                    // joined as "3LDK / <area>".
                    layoutArea.text = label

                    // 交通
                    if (property.kotsu.isNullOrBlank()) {
                        access.visibility = View.GONE
                    } else {
                        access.visibility = View.VISIBLE
                        access.text = property.kotsu
                    }

                    // 所在地
                    val displayLocation =
                        "${property.todofuken ?: ""}${property.shigunku ?: ""}${property.choson ?: ""}".displayText()
                    address.text = displayLocation


                    // Set on every row, so confirm and close are reported the same way whichever
                    // row is tapped.
                    setConfirmClickListener { actionListener?.onConfirmRequested() }
                    setCloseClickListener { actionListener?.onRecommendDismissed() }

                    detailLink.tag = property
                    setDetailClickListener { view ->
                        val selectedItem = view.tag as RecommendRalvoVelResponseDto.Content.Bukken
                        actionListener?.onProjectSelected(selectedItem.projectCd)
                    }
                    quickInquiryButton.tag = property
                    setInquiryClickListener { view ->
                        val selectedProperty = view.tag as RecommendRalvoVelResponseDto.Content.Bukken
                        // The projectCd is passed as serviceIdList, and the company name comes
                        // from companyInfoByProject. It is null until the detail call has stored
                        // it.
                        actionListener?.onInquiryRequested(
                            selectedProperty.bukkenNm,
                            selectedProperty.projectCd,
                            companyInfoByProject[selectedProperty.projectCd]
                        )
                    }

                    // `binding` here is the outer view's binding, so the row root joins the outer
                    // list.
                    binding.recommendList.addView(root)
                }
            }


            // Finish mode shows the finish title and hides the all-select row; every other mode,
            // including null, shows the input title and the all-select row.
            if (this@RalvoVelRecommendView.recommendType == RecommendType.FINISH) {
                finishTitle.visibility = View.VISIBLE
                inputTitle.visibility = View.GONE
                allCheckLayout.visibility = View.GONE
            } else {
                inputTitle.visibility = View.VISIBLE
                allCheckLayout.visibility = View.VISIBLE
                finishTitle.visibility = View.GONE
            }

            // Input mode is shown at once. Confirm and finish stay hidden until
            // MsDetailTaskCallback succeeds, so the company info is ready first.
            if (this@RalvoVelRecommendView.recommendType != RecommendType.CONFIRM && this@RalvoVelRecommendView.recommendType != RecommendType.FINISH) {
                root.visibility = View.VISIBLE
                if (!fromSetup) {
                    actionListener?.onRecommendLoaded(recommendResponse)
                }
            } else {
                //物件詳細情報取得
                val builder = StringBuilder()
                // Joins project codes with underscores, for example A, B and C become "A_B_C",
                // into a single detail request.
                contents?.bukkens?.forEach {
                    if (builder.isNotEmpty()) {
                        builder.append("_")
                    }
                    builder.append(it.projectCd)
                }
                msDetailTask = RentBuyApi.MsDetail.createMsDetailTask(
                    context,
                    MsDetailTaskCallback(),
                    MsDetailRequestDto().apply {
                        projectCd = builder.toString()
                    }.toParam()
                )
            }
        }
    }

    /**
     * Builds a Property for each checked row by pairing row index i with bukkens[i]. It returns an
     * empty list when there is no response or nothing is checked.
     */
    fun getCheckedProperties(): List<Property> {
        val checkedProperty = mutableListOf<Property>()
        with(binding) {
            for (index in 0 until recommendList.childCount) {
                val view = recommendList.getChildAt(index)
                val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
                recommendResponse?.contents?.get(0)?.run content@{
                    if (checkBox.isChecked) {
                        bukkens?.get(index)?.run {
                            checkedProperty.add(
                                Property(
                                    this.projectCd,
                                    this.bukkenNm,
                                    recommendResponse?.meta?.recommendId,
                                    this@content.contentsType,
                                    this.basicSankakuKbn
                                )
                            )
                        }
                    }
                }
            }
        }
        return checkedProperty
    }


    /**
     * Returns the response after non-"rec" contents were removed in place, the same object given
     * to onRecommendLoaded.
     */
    fun getRecommendResponseDto(): RecommendRalvoVelResponseDto? {
        return recommendResponse
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the stored tasks, so their callbacks do not run against a detached view.
        TaskUtil.cancel(propertyListTask, recommendInquiryTask, msDetailTask)
    }

    interface ActionListener {

        fun onRecommendLoaded(responseDto: RecommendRalvoVelResponseDto?)

        fun onPropertyChecked(selectedItem: Property)

        fun onConfirmRequested()

        fun onInquiryRequested(
            kiboNm: String?,
            serviceIdList: String?,
            companyName: String?
        )

        fun onDetailRequested(projectCd: String?, url: String?)

        fun onProjectSelected(projectCd: String?)

        fun onRecommendDismissed()

    }

    /**
     * recommendType holds the content's contentsType string, not the RecommendType enum. baseKbn
     * holds the bukken's basicSankakuKbn.
     */
    data class Property(
        val projectCd: String?,
        val propertyName: String?,
        val recommendId: String?,
        val recommendType: String?,
        val baseKbn: String?
    )

    inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
        /**
         * Clearing the field on every outcome stops a later detach from cancelling a finished
         * task. Errors change no views.
         */
        override fun onCancelled() {
            propertyListTask = null
        }

        override fun onError(errorCode: Int, statusCode: Int) {
            propertyListTask = null
        }

        /**
         * Second step of the chain. It turns the fetched property list into the recommend query
         * and posts it. An empty or null item list stops the chain here, and the view is not
         * shown.
         */
        override fun onSuccess(result: PropertyListResponseDto?) {
            propertyListTask = null
            propertyListResponse = result
            if (result?.item.isNullOrEmpty()) {
                return
            }

            val requestDto = RecommendRalvoVelRequestDto()
            val beaconUserDataDto = BeaconManagerX.getUserData(context)
            if (beaconUserDataDto != null) {
                // The user id is sent only when beacon user data exists; otherwise the query keeps
                // its default.
                requestDto.query.uuId = beaconUserDataDto.beaconUserUuid
            }
            // The page id is derived from the class of the context this view was created with.
            requestDto.query.pageId = BeaconData(context.javaClass).pageId

            // Requires the query's countParameters to already hold at least one entry.
            requestDto.query.countParameters[0].count = recommendNum.toString()

            propertyListResponse?.item?.apply {
                forEach {
                    // Each fetched item adds its project code and area code as a seed property for
                    // the recommendation.
                    requestDto.query.addProperty(it.projectCd, it.areaCd)
                }
            }

            // The URL resource is chosen by mode. Finish and confirm have their own URLs, and any
            // other value, including null, uses the input URL.
            recommendInquiryTask = RecommendRalvoVelParser().run {
                ApiTask(
                    "post",
                    context.resources.getString(
                        when (this@RalvoVelRecommendView.recommendType) {
                            RecommendType.FINISH -> R.string.recommend_ms_inquiry_finish_url
                            RecommendType.CONFIRM -> R.string.recommend_ms_inquiry_confirm_url
                            else -> R.string.recommend_ms_inquiry_input_url
                        }
                    ),
                    mutableListOf<ApiTask.Param>().apply {
                        // UID
                        add(
                            ApiTask.Param(
                                "UID",
                                context.resources.getString(R.string.ms_inquiry_recommend_uid)
                            )
                        )
                        // ATT
                        val currentTime = APIKeyGenerateUtil.createTimestamp()
                        // The same currentTime feeds both the ATT key and the STMP parameter, so
                        // the two always describe one timestamp.
                        add(
                            ApiTask.Param(
                                "ATT",
                                APIKeyGenerateUtil.createKey(
                                    currentTime,
                                    context.resources.getString(R.string.ms_inquiry_recommend_key)
                                )
                            )
                        )
                        // STMP タイムスタンプ
                        add(ApiTask.Param("STMP", currentTime.toString()))
                        add(ApiTask.Param("pretty", "true"))
                        val gsonBuilder = GsonBuilder()
                        gsonBuilder.i = false
                        // The query object is sent as one JSON string in the "query" parameter,
                        // serialized with the builder configured above.
                        add(ApiTask.Param("query", gsonBuilder.create().toJson(requestDto.query)))
                    },
                    this
                ).apply {
                    execute(RecommendRalvoVelTaskCallback())
                }
            }
        }
    }

    /**
     * Third step of the chain. It stores the response, filters it and binds rows when the first
     * remaining content has properties.
     */
    inner class RecommendRalvoVelTaskCallback : ApiTask.Callback<RecommendRalvoVelResponseDto> {
        override fun onCancelled() {
            recommendInquiryTask = null
        }

        override fun onError(errorCode: Int, statusCode: Int) {
            recommendInquiryTask = null
        }

        override fun onSuccess(result: RecommendRalvoVelResponseDto?) {
            recommendInquiryTask = null
            val cont = result?.contents
            // A null or empty contents list leaves the earlier response and view untouched.
            if (cont.isNullOrEmpty()) {
                return
            }
            recommendResponse = result

            // contentsType が rec のものだけを残す
            val removeContents = mutableListOf<RecommendRalvoVelResponseDto.Content>()
            recommendResponse?.contents?.apply {
                for (content in this) {
                    if ("rec" != content.contentsType) {
                        removeContents.add(content)
                    }
                }
                // Removal mutates the stored response's own list, so later get(0) calls see the
                // first "rec" content. If nothing remains, no rows are bound.
                removeAll(removeContents)
                if (this.isNotEmpty()) {
                    if (!this[0].bukkens.isNullOrEmpty()) {
                        bindRecommendItems()
                    }
                }
            }
        }
    }

    /**
     * Last step for confirm and finish modes. Only success shows the view and fires
     * onRecommendLoaded, whether the call came from the network chain or from setup. On error or
     * cancel the view stays hidden and the listener is never told.
     */
    inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
        override fun onCancelled() {
        }

        override fun onError(errorCode: Int, statusCode: Int) {
        }

        override fun onSuccess(result: MsDetailResponseDto?) {
            val contents = recommendResponse?.contents?.get(0)
            if (result != null) {
                if (!contents?.bukkens.isNullOrEmpty()) {
                    // Each detail entry whose project code matches a recommended bukken gets its
                    // company list condensed into one string keyed by that code. Unmatched entries
                    // are ignored.
                    result.result.forEach { dbkk ->
                        contents?.bukkens?.find { it.projectCd == dbkk.projectCd }?.run {
                            companyInfoByProject[dbkk.projectCd] =
                                RalvoVelUtil.getKaishaJoho(dbkk.kaishaJohoList)
                        }
                    }
                }
            }
            // Runs even when the result is null, so the view still appears, without company info.
            binding.root.visibility = View.VISIBLE
            actionListener?.onRecommendLoaded(recommendResponse)
        }

    }

    /**
     * Rebuilds the view from a response already obtained, with no property-list or recommend
     * calls. Confirm and finish still trigger the detail request from bindRecommendItems. A null
     * response or a count of 0 hides the view instead.
     */
    fun setup(
        responseDto: RecommendRalvoVelResponseDto?,
        properties: List<Property>,
        recommendType: RecommendType?,
        recommendNum: Int,
        actionListener: ActionListener?
    ) {
        if (responseDto == null || recommendNum == 0) {
            binding.root.visibility = View.GONE
            return
        }

        // Must be set before bindRecommendItems so the input-mode branch skips onRecommendLoaded.
        fromSetup = true
        recommendResponse = responseDto
        this.recommendType = recommendType
        this.recommendNum = recommendNum
        this.actionListener = actionListener
        bindRecommendItems()
        // Runs after binding because it needs the rows to exist.
        setUpCheckBox(properties)
    }

    enum class RecommendType {
        INPUT, CONFIRM, FINISH
    }


}

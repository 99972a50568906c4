/*
 * Shows a list of recommended properties for a set of project codes, in one of three modes: INPUT,
 * CONFIRM or FINISH. loadRecommend fetches the property list and then posts a signed
 * recommendation request. setup instead reuses a response the caller already has. In both paths
 * showRecommendItems inflates one row per bukken of contents[0] into recommendlistLayout. CONFIRM
 * and FINISH then wait for company info from MsDetailCallback before showing the view. Row index i
 * always matches bukkens[i], and the checkbox helpers rely on that. Detaching the view cancels the
 * pending list and recommendation requests.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import security.ApiSigner
import common.DialogUtils
import beacon.BeaconUserDataHelper
import api.ApiClient
import api.ApiRequest
import component.BindingComponent
import parser.RecommendResponseParser
import json.JsonMapper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.request.MsDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.RecommendRalvoVelRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.ws.RentBuyApi.RecommendRalvoVel.RecommendType as RentBuyRecommendType
import util.ArrayUtils
import util.RequestCanceller
import util.ToastHelper
import kaisha.KaishaJohoHelper
import databinding.MsInquiryRecommendBinding
import databinding.MsInquiryRecommendItemBinding
import page.PageIdMap
import java.util.Locale

/**
 * The root layout is inflated into this FrameLayout. Visibility is set to GONE when there is
 * nothing to show, and to VISIBLE only once the rows are ready.
 */
class RalvoVelRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Row handlers call onUrlSelected, onProjectSelected, onPropertyChecked and
     * onInquirySubmitted. onRecommendLoaded fires when the view becomes visible, except for an
     * INPUT-mode view restored through setup.
     */
    interface ActionListener {
        /**
         * レコメンドを表示した場合にコールされる。
         */
        fun onRecommendLoaded(response: RecommendRalvoVelResponseDto?)

        fun onRecommendDismissed()

        fun onUrlSelected(url: String, title: String)

        fun onProjectSelected(projectCd: String)

        fun onPropertyChecked(property: Property)

        fun onInquirySubmitted(projectCd: String, propertyName: String, kaishaJoho: String)

        fun onBackPressed2()
    }

    /** おすすめ物件選択データ */
    class Property(

            /** 物件コード */
            @JvmField var projectCd: String?,
            /** 物件名 */
            @JvmField var propertyName: String?,
            /**レコメンドid*/
            @JvmField var recommendId: String?,

            @JvmField
            var recommendType: String?,
            @JvmField
            var baseKbn: String?
    ) {

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("Property(")
            sb.append("projectCd=").append(projectCd)
            sb.append(", propertyName=").append(propertyName)
            sb.append(", recommendId=").append(recommendId)
            sb.append(", recommendType=").append(recommendType)
            sb.append(", baseKbn=").append(baseKbn)
            sb.append(")")
            return sb.toString()
        }

        /**
         * Compares all five fields with null-aware equality, so two entries with the same
         * projectCd but a different recommendId are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Property) return false

            if (projectCd != other.projectCd) return false
            if (propertyName != other.propertyName) return false
            if (recommendId != other.recommendId) return false
            if (recommendType != other.recommendType) return false
            if (baseKbn != other.baseKbn) return false

            return true
        }

        /**
         * Combines the same five fields as equals with the multiplier 31, treating null as 0, so
         * equal objects always hash alike.
         */
        override fun hashCode(): Int {
            var result = projectCd?.hashCode() ?: 0
            result = 31 * result + (propertyName?.hashCode() ?: 0)
            result = 31 * result + (recommendId?.hashCode() ?: 0)
            result = 31 * result + (recommendType?.hashCode() ?: 0)
            result = 31 * result + (baseKbn?.hashCode() ?: 0)
            return result
        }


    }

    /**
     * Kept only so onDetachedFromWindow can cancel it; each RecommendCallback outcome sets it back
     * to null.
     */
    private var recommendTask: ApiRequest<RecommendRalvoVelResponseDto?>? = null
    /**
     * After RecommendCallback filters it, contents holds only "rec" entries, and only contents[0]
     * is ever rendered or read back.
     */
    private var recommendResponse: RecommendRalvoVelResponseDto? = null
    private var propertyListTask: ApiRequest<PropertyListResponseDto?>? = null
    private var propertyListResponse: PropertyListResponseDto? = null

    private var actionListener: ActionListener? = null
    /**
     * Selects the row layout, the header or footer and the request URL; null acts like INPUT.
     */
    private var recommendType: RecommendType? = null
    /** setupでレコメンドが設定されていればtrue */
    private var hasResponse = false
    /** レコメンド件数 */
    private var recommendNum = 0
    /**
     * Null until RecommendCallback accepts a response or setup stores one.
     */
    val recommendResponseDto: RecommendRalvoVelResponseDto?
        get() = recommendResponse

    /**
     * Filled by MsDetailCallback with one entry per matched projectCd. onVisitClick reads it and
     * falls back to "" when a key is absent.
     */
    val kaishaJohoMap: MutableMap<String?, String?> = LinkedHashMap()

    val inflateComp = BindingComponent()
    val inflater = LayoutInflater.from(context)
    /**
     * attachToRoot is true, so the inflated layout becomes this view's child, and rows are later
     * added to its recommendlistLayout.
     */
    private val binding: MsInquiryRecommendBinding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msinquiryrecommendview, this, true, inflateComp)!!
    init {
        // Pushes the all-check box state onto every row checkbox; toggling single rows does not
        // update the all-check box here.
        binding.setOnAllCheckClick { setAllChecked(binding.allCheckBox.isChecked) }
    }

    /**
     * Second step of loadRecommend: it turns the property list into the recommendation request.
     */
    private inner class PropertyListCallback : ApiRequest.ApiCallback<PropertyListResponseDto?> {
        override fun onSuccess(responseObj: PropertyListResponseDto?) {
            propertyListTask = null
            propertyListResponse = responseObj
            val confirm = RentBuyRecommendType.CONFIRM
            val finish = RentBuyRecommendType.FINISH
            // A null or empty item list ends the flow here, with no recommendation request and no
            // change in visibility.
            if (responseObj != null && !responseObj.item.isNullOrEmpty()) {
                val recommendDto = RecommendRalvoVelRequestDto()
                val userData = BeaconUserDataHelper.load(context)
                if (userData != null) {
                    // The uuid is sent only when beacon user data has been stored for this
                    // context.
                    recommendDto.query.uuId = userData.beaconUserUuid
                }
                recommendDto.query.pageId = PageIdMap.getPageId(this@RalvoVelRecommendView.context::class.java)
                // Writes into the first countParameters entry, so the request DTO must start with
                // at least one.
                recommendDto.query.countParameters[0].count = recommendNum.toString()
                if (propertyListResponse != null) {
                    if (propertyListResponse!!.item != null) {
                        for (item in propertyListResponse!!.item) {
                            recommendDto.query.addProperty(item.projectCd, item.areaCd)
                        }
                    }
                }

                val callback: ApiRequest.ApiCallback<RecommendRalvoVelResponseDto?> = RecommendCallback()

                // For example, a null recommendType maps to INPUT, which also picks the input URL
                // below.
                val type: RentBuyRecommendType = when (recommendType) {
                    RecommendType.FINISH -> finish
                    RecommendType.CONFIRM -> confirm
                    else -> RentBuyRecommendType.INPUT
                }

                // 署名付きのリクエストパラメータ
                val timestamp = ApiSigner.currentTimestamp()
                // ATT is signed with the same timestamp that goes out as STMP, so both values
                // describe one instant.
                val params = ArrayList<ApiRequest.Parameter>()
                params.add(ApiRequest.Parameter("UID", context.resources.getString(R.string.ms_inquiry_recommend_uid)))
                params.add(ApiRequest.Parameter("ATT", ApiSigner.sign(timestamp, context.resources.getString(R.string.ms_inquiry_recommend_key))))
                params.add(ApiRequest.Parameter("STMP", timestamp.toString()))
                params.add(ApiRequest.Parameter("pretty", "true"))
                val jsonMapper = JsonMapper()
                jsonMapper.escapeHtml = false
                params.add(ApiRequest.Parameter("query", jsonMapper.create().toJson(recommendDto.query)))

                // FINISH uses the finish URL, CONFIRM the confirm URL, and anything else the input
                // URL.
                val url = if (type == finish) {
                    context.resources.getString(R.string.recommend_ms_inquiry_finish_url)
                } else {
                    context.resources.getString(if (type == confirm) R.string.recommend_ms_inquiry_confirm_url else R.string.recommend_ms_inquiry_input_url)
                }
                val request = ApiRequest<RecommendRalvoVelResponseDto?>("post", url, params, RecommendResponseParser())
                request.execute(callback)
                recommendTask = request
            }
        }

        override fun onCancelled() {
            propertyListTask = null
        }

        override fun onError(httpStatus: Int, errorCode: Int) {
            propertyListTask = null
        }
    }

    private inner class RecommendCallback : ApiRequest.ApiCallback<RecommendRalvoVelResponseDto?> {
        override fun onSuccess(responseObj: RecommendRalvoVelResponseDto?) {
            recommendTask = null
            // A null or empty response returns before it is stored, so any earlier
            // recommendResponse stays in place.
            if (responseObj == null || responseObj.contents.isNullOrEmpty()) {
                return
            }
            recommendResponse = responseObj
            val contentsItems = ArrayList<RecommendRalvoVelResponseDto.Content>()
            val contents = recommendResponse?.contents

            if (contents?.let { it } == null) {
                return  // コンテンツがない場合、ここで離脱
            }

            // The non-"rec" entries are collected first and removed after the loop, so the list is
            // not changed while it is being iterated. For example, [rec, ad, rec] becomes [rec,
            // rec].
            for (content in contents) {
                if ("rec" != content.contentsType) {
                    contentsItems.add(content)
                }
            }
            contents.removeAll(contentsItems)

            // 「おすすめ物件」が１件もない場合は表示しない
            if (contents.isEmpty() || contents[0].bukkens.isNullOrEmpty()) {
                return
            }

            showRecommendItems()
        }

        override fun onCancelled() {
            recommendTask = null
        }

        override fun onError(httpStatus: Int, errorCode: Int) {
            recommendTask = null
        }
    }

    /**
     * 物件リストを取得し、レコメンドを表示する。
     *
     * @param projectCds 物件コードのリスト
     * @param recommendType 表示種別
     * @param recommendNum レコメンド件数
     * @param actionListener リスナー
     */
    fun loadRecommend(projectCds: List<String>,
                      recommendType: RecommendType?,
                      recommendNum: Int,
                      actionListener: ActionListener?
    ) {
        // A count of 0 hides the view and makes no request; the stored type, count and listener
        // stay as they were.
        if (recommendNum == 0) {
            binding.root.visibility = View.GONE
            return
        }
        this.recommendType = recommendType
        this.recommendNum = recommendNum
        this.actionListener = actionListener
        val callback: ApiRequest.ApiCallback<PropertyListResponseDto?> = PropertyListCallback()
        val propertyListRequest = PropertyListRequestDto()
        // count equals the number of codes, so the single page "1" can carry every requested
        // property.
        propertyListRequest.projectCd.addAll(projectCds)
        propertyListRequest.type.add("010")
        propertyListRequest.page = "1"
        propertyListRequest.photo = "2"
        propertyListRequest.hasPriceUndecided = true
        propertyListRequest.priceUndecided = true
        propertyListRequest.count = projectCds.size.toString()
        // Kept so onDetachedFromWindow can cancel the request.
        propertyListTask = ApiClient.PropertyListApi.request(context, callback, propertyListRequest.toParam())
    }

    /**
     * レコメンドの物件リスト表示エリアを表示する。
     *
     * @param responseDto レコメンド結果
     * @param properties 選択済みの物件
     * @param recommendType 表示種別
     * @param recommendNum レコメンド件数
     * @param actionListener リスナー
     */
    fun setup(responseDto: RecommendRalvoVelResponseDto?,
              properties: List<Property>,
    recommendType: RecommendType?,
    recommendNum: Int,
    actionListener: ActionListener?
    ) {
        // This restore path sets hasResponse, which keeps INPUT mode from calling
        // onRecommendLoaded again.
        if (responseDto == null || recommendNum == 0) {
            binding.root.visibility = View.GONE
            return
        }
        hasResponse = true
        recommendResponse = responseDto
        this.recommendType = recommendType
        this.recommendNum = recommendNum
        this.actionListener = actionListener
        showRecommendItems()
        // setUpCheckBoxは必ず物件リスト表示より後
        setUpCheckBox(properties)
    }

    /**
     * Checks row i when bukkens[i].projectCd is among the given properties' codes. For example,
     * with 3 rows and codes matching rows 0 and 2, selectedNum is 2, so the all-check box stays
     * unchanged. It reads existing rows, so it must run after showRecommendItems.
     */
    private fun setUpCheckBox(properties: List<Property>) {
        val content = recommendResponse?.contents?.get(0)
        val checkedProperties: MutableList<String?> = ArrayList(properties.size)
        for (item in properties) {
            checkedProperties.add(item.projectCd)
        }

        val len = binding.recommendlistLayout.childCount
        var selectedNum = 0
        for (i in 0 until len) {
            val checkBox = binding.recommendlistLayout.getChildAt(i).findViewById<CheckBox>(R.id.checkBox)
            // Assumes bukkens has at least as many entries as there are rows; the index pairs each
            // checkbox with its bukken.
            val projectCd = content?.bukkens?.get(i)?.projectCd
            if (projectCd != null && projectCd in checkedProperties) {
                checkBox.isChecked = true
                selectedNum++
            }
        }
        if (selectedNum == len) {
            // 全部チェックが入っていればAll checkも
            binding.allCheckBox.isChecked = true
        }
    }

    /**
     * The handlers below act only when the clicked view carries a Bukken tag. Any other view
     * returns silently.
     */
    private fun onItemClick(v: View) {
        val bukken = v.tag as? RecommendRalvoVelResponseDto.Content.Bukken ?: return
        actionListener?.onUrlSelected(bukken.bukkenUrl!!, bukken.bukkenNm!!)
    }

    private fun onActionTextClick(v: View) {
        val bukken = v.tag as? RecommendRalvoVelResponseDto.Content.Bukken ?: return
        actionListener?.onProjectSelected(bukken.projectCd!!)
    }

    /**
     * recommendId comes from meta and the type from the first remaining content, which is a "rec"
     * entry after filtering.
     */
    private fun onQuickInquiryClick(v: View) {
        val bukken = v.tag as? RecommendRalvoVelResponseDto.Content.Bukken ?: return
        actionListener?.onPropertyChecked(Property(
                bukken.projectCd,
                bukken.bukkenNm,
                recommendResponse?.meta?.recommendId,
                recommendResponse?.contents?.get(0)?.contentsType,
                bukken.basicSankakuKbn
        ))
    }

    /**
     * Null code or name become "". Company info is "" until MsDetailCallback has stored an entry
     * for this projectCd.
     */
    private fun onVisitClick(v: View) {
        val bukken = v.tag as? RecommendRalvoVelResponseDto.Content.Bukken ?: return
        actionListener?.onInquirySubmitted(bukken.projectCd ?: "", bukken.bukkenNm ?: "", kaishaJohoMap[bukken.projectCd] ?: "")
    }

    /**
     * Sets every row checkbox but not the all-check box itself.
     */
    fun setAllChecked(checked: Boolean) {
        val len = binding.recommendlistLayout.childCount
        for (i in 0 until len) {
            binding.recommendlistLayout.getChildAt(i).findViewById<CheckBox>(R.id.checkBox).isChecked = checked
        }
    }

    /**
     * 画面表示
     */
    private fun showRecommendItems() {
        // Rows are appended to whatever recommendlistLayout already holds.
        val recommend = recommendResponse
        val bukkens = recommend?.contents?.get(0)?.bukkens
        if (bukkens != null) {
            for (bukken in bukkens) {
                // The parent is passed for layout parameters only; the row is attached by addView
                // at the end of the loop.
                val binding: MsInquiryRecommendItemBinding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msinquiryrecommendview_item, this.binding.recommendlistLayout, false, inflateComp)!!
                // Handlers and the checked-state helpers read the bukken back from this tag.
                binding.checkBox.tag = bukken

                // Outside FINISH a row is selectable: a row tap toggles its checkbox and the
                // inquiry buttons are hidden. FINISH hides the checkbox and shows the inquiry
                // buttons instead.
                if (this.recommendType != RecommendType.FINISH) {
                    binding.setOnRowClick { binding.checkBox.toggle() }
                    binding.checkBox.visibility = VISIBLE
                    binding.setOnItemClick { onItemClick(it) }
                    binding.visitButton.visibility = GONE
                    binding.inquiryButton.visibility = GONE
                    binding.quickInquiryButton.visibility = GONE
                } else {
                    binding.checkBox.visibility = GONE

                    // The quick-inquiry label is a styled first line, then a newline and plain
                    // text.
                    val spannableString = SpannableStringBuilder()
                    ToastHelper.appendStyledText(context, spannableString, context.getString(R.string.label_buy_detail_msinquiryconfirm_button_agree_upper), R.style.ui_msinquiryconfirm_consent_textview)
                    ToastHelper.appendText(spannableString, "\n" + context.getString(R.string.label_ui_buy_msinquiryrecommendview_quick_inquiry))

                    binding.quickInquiryButton.text = spannableString

                    binding.quickInquiryButton.visibility = VISIBLE
                    binding.visitButton.visibility = VISIBLE
                    binding.inquiryButton.visibility = VISIBLE
                }

                // 物件名
                binding.propertyName.setText(bukken.bukkenNm)

                if (!bukken.picts.isNullOrEmpty()) {
                    binding.photoCaption.text = bukken.picts.get(0).name
                    binding.photoCaption.visibility = VISIBLE
                } else {
                    binding.photoCaption.visibility = GONE
                }
                // 画像
                ToastHelper.loadImage(binding.thumbnail, bukken.kanigazo, R.drawable.ic_ui_buy_msinquiryrecommendview_no_image)

                // The undecided-price label is used when kakakuMiteiFlg is "1" or the display text
                // is the literal 未定; otherwise the display text is shown as is.
                if ("1" == bukken.kakakuMiteiFlg || bukken.msIchiranKakakuDisp == "未定") {
                    binding.price.setText(R.string.label_common_buy_price_undecided)
                } else {
                    binding.price.text = bukken.msIchiranKakakuDisp
                }
                binding.salePeriod.text = DialogUtils.toDisplayText(bukken.hanbaiki)
                // Builds the text "madori / formatted menseki", with each part passed through
                // toDisplayText first.
                binding.layoutArea.text = String.format(Locale.JAPAN, "%1s / %2s",
                        DialogUtils.toDisplayText(bukken.madori),
                        DialogUtils.toDisplayText(ArrayUtils.formatArea(bukken.menseki)))
                // 交通
                if (!bukken.kotsu.isNullOrBlank()) {
                    binding.access.visibility = VISIBLE
                    binding.access.text = bukken.kotsu
                } else {
                    binding.access.visibility = GONE
                }
                // 所在地
                binding.address.text = DialogUtils.toDisplayText((bukken.todofuken?:"") + (bukken.shigunku?:"")  + (bukken.choson?:""))

                binding.setOnDetailClick { onItemClick(it) }
                binding.setOnCompanyClick { onActionTextClick(it) }

                // Sets the Bukken tag on the buttons whose handlers read it.
                binding.inquiryButton.tag = bukken
                binding.setOnQuickInquiryClick { onQuickInquiryClick(it) }
                binding.quickInquiryButton.tag = bukken
                binding.setOnVisitClick { onVisitClick(it) }

                this.binding.recommendlistLayout.addView(binding.root)
            }
        }

        // 画面調整
        if (recommendType == RecommendType.FINISH) {
            this.binding.finishHeader.visibility = VISIBLE
            this.binding.selectHeader.visibility = GONE
            this.binding.selectFooter.visibility = GONE
        } else {
            this.binding.selectHeader.visibility = VISIBLE
            this.binding.selectFooter.visibility = VISIBLE
            this.binding.finishHeader.visibility = GONE
        }

        // CONFIRM・FINISHの場合はAPIで管理会社情報を取得する。
        if ((recommendType == RecommendType.CONFIRM || recommendType == RecommendType.FINISH) == false) {
            binding.root.visibility = VISIBLE
            // setupから表示した場合はここでコールしない
            if (!hasResponse) {
                actionListener?.onRecommendLoaded(recommendResponse)
            }
        } else {
            // 管理会社情報の取得
            var propertiesParam = ""
            // Joins the codes with "_", so codes A, B and C become "A_B_C".
            val paramBuilder = StringBuilder()

            if (bukkens != null) {
                for (bukken in bukkens) {
                    if (paramBuilder.isNotEmpty()) {
                        paramBuilder.append("_")
                    }
                    paramBuilder.append(bukken.projectCd)
                }
            }

            propertiesParam = paramBuilder.toString()


            val callback: ApiRequest.ApiCallback<MsDetailResponseDto?> = MsDetailCallback()
            val msDetailRequest = MsDetailRequestDto()
            msDetailRequest.projectCd = propertiesParam
            ApiClient.MsDetailApi.request(context, callback, msDetailRequest.toParam())

        }
    }

    /**
     * Its onSuccess shows the view and calls onRecommendLoaded even on the setup path, because
     * hasResponse is not checked here.
     */
    private inner class MsDetailCallback : ApiRequest.ApiCallback<MsDetailResponseDto?> {

        override fun onSuccess(responseObj: MsDetailResponseDto?) {

            val bukkens = recommendResponse?.contents?.get(0)?.bukkens
            if (responseObj != null && bukkens != null && bukkens.isNotEmpty()) {

                // Each result is stored under its projectCd only when some bukken has that code.
                // break stops at the first matching bukken, and a repeated result overwrites the
                // earlier entry.
                for (msDetailItem in responseObj.result) {
                    for (bukkensItem in bukkens) {
                        if (bukkensItem.projectCd == msDetailItem.projectCd) {
                            kaishaJohoMap[msDetailItem.projectCd] = KaishaJohoHelper.getKaishaJoho(msDetailItem.kaishaJohoList)
                            break
                        }
                    }

                }
            }
            // This runs even when responseObj is null. onError and onCancelled leave visibility
            // unchanged and never call onRecommendLoaded.
            binding.root.visibility = VISIBLE
            actionListener?.onRecommendLoaded(recommendResponse)
        }

        override fun onCancelled() {}

        override fun onError(httpStatus: Int, errorCode: Int) {}
    }

    enum class RecommendType {
        INPUT,
        CONFIRM,
        FINISH
    }
    /**
     * Walks the rows in order and pairs checkbox i with bukkens[i], so the result follows the
     * on-screen order of the checked rows.
     */
    fun getCheckedProperties(): MutableList<Property> {
        val selectedProperties = mutableListOf<Property>()
        val len = binding.recommendlistLayout.childCount
        for (i in 0 until len) {
            val checkBox = binding.recommendlistLayout.getChildAt(i).findViewById<CheckBox>(R.id.checkBox)
            val content = recommendResponse?.contents?.get(0)
            if (checkBox.isChecked && content != null) {
                val bukken = content.bukkens?.get(i)
                if (bukken != null) {
                    Property(
                            bukken.projectCd,
                            bukken.bukkenNm,
                            recommendResponse?.meta?.recommendId,
                            content.contentsType,
                            bukken.basicSankakuKbn
                    ).let(selectedProperties::add)
                }
            }
        }
        return selectedProperties
    }

    /**
     * Cancels the property list and recommendation requests; their callbacks set the task fields
     * back to null.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RequestCanceller.cancel(propertyListTask, recommendTask)
    }

    companion object {
        const val NO_POSITION = 0
    }
}

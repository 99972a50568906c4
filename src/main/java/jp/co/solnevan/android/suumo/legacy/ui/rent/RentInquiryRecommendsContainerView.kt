/*
 * Shows the rental-inquiry recommendation sections (my-list, history and recommend lists, plus
 * three single-item pickups) inside a LinearLayout and passes item events on to one outside
 * listener. RecommendSectionVariable turns RecommendData into RecommendVariable items once, in its
 * init, and works out each section's hidden flags from isRecommendFirst. setupContent binds that
 * object and fills each child list, passing this view as the children's callback, so check and
 * click events come back through onItemCheckedChange and onRecommendClick to the ActionListener.
 * Call setActionListener before setupContent, because the view only becomes VISIBLE and reports
 * onContentReady when a listener is already set.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsContainerViewBinding
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRecommendRepository.RecommendData
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsView.RecommendVariable
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsView.RecommendVariable.DisplayConfig

/**
 * Implements RentInquiryRecommendsView.ActionListener so that setupContent can hand this view to
 * every child list as its event callback.
 */
class RentInquiryRecommendsContainerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), RentInquiryRecommendsView.ActionListener {


    /**
     * Outward callbacks for the screen that hosts this view; every notification is dropped while
     * no listener has been set.
     */
    interface ActionListener {

        /**
         * レコメンドアイテムの選択変化
         *
         * @param item 選択/選択解除アイテム
         * @param checked 選択状態 true: 選択
         * @return なし
         */
        fun onRecommendItemChanged(item: RecommendVariable, checked: Boolean)

        /**
         * 物件CDに対する操作を通知する.
         *
         * @param property_cd 物件CD
         * @param status 状態
         * @return なし
         */
        fun onPropertyCdChanged(property_cd: String, status: Boolean)

        /**
         * 特定のタイプのレコメンドがビューに表示されたときに呼ばれる
         *
         * @param type 表示されたレコメンドのタイプ（例: RECOMMEND, PICKUP_RETENTION など）
         */
        fun onRecommendTypeVisible(type: RecommendType)

        /**
         * コンテンツが設定され、ビューが表示状態になったときに呼ばれる
         */
        fun onContentReady()
    }

    /**
     * Inflated with attachToParent true, so the layout's children are added directly under this
     * LinearLayout; SuumoBindingComponent is the DataBindingComponent used by the layout's binding
     * expressions.
     */
    private val binding: RentInquiryRecommendsContainerViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_rent_rentinquiryrecommendscontainerview,
        this,
        true,
        SuumoBindingComponent()
    )

    private var listener: ActionListener? = null

    /**
     * Its values are all fixed in init and never change, so the hidden flags read by the layout
     * match the isRecommendFirst given at construction.
     */
    class RecommendSectionVariable(
        context: Context,
        recommendData: RecommendData,
        val isRecommendFirst: Boolean,
        displayConfig: DisplayConfig
    ) {
        val mylist: List<RecommendVariable>?
        val history: List<RecommendVariable>?
        val recommend: List<RecommendVariable>?
        val pickupRetention: RecommendVariable?
        val pickupThreeVisit: RecommendVariable?
        val pickupMylist: RecommendVariable?
        val historyHidden: Boolean
        val mylistHidden: Boolean
        val recommendHidden: Boolean
        val pickupRetentionEmpty: Boolean
        val pickupThreeVisitEmpty: Boolean
        val pickupMylistHidden: Boolean
        val pickupRetentionHidden: Boolean
        val pickupThreeVisitHidden: Boolean
        val allItems: List<RecommendVariable>

        init {
            // Takes the first contents entry of type MYLIST and maps its bukkens; the result is
            // null when recommend, contents, a matching entry or its bukkens is missing. Every
            // item shares the same recommend meta ids.
            mylist = recommendData.recommend?.let { recommend ->
                recommend.contents
                    ?.firstOrNull { it.contentsType == RentRecommendInquiryApi.ContentsType.MYLIST }
                    ?.bukkens
                    ?.map {
                        RecommendVariable(
                            context,
                            it,
                            "mylist",
                            recommend.meta.recommendId,
                            recommend.meta.beaconName,
                            recommend.meta.beaconValue,
                            displayConfig
                        )
                    }
            }
            history = recommendData.recommend?.let { recommend ->
                recommend.contents
                    ?.firstOrNull { it.contentsType == RentRecommendInquiryApi.ContentsType.HISTORY }
                    ?.bukkens
                    ?.map {
                        RecommendVariable(
                            context,
                            it,
                            "hist",
                            recommend.meta.recommendId,
                            recommend.meta.beaconName,
                            recommend.meta.beaconValue,
                            displayConfig
                        )
                    }
            }
            recommend = recommendData.recommend?.let { recommend ->
                recommend.contents
                    ?.firstOrNull { it.contentsType == RentRecommendInquiryApi.ContentsType.RECOMMEND }
                    ?.bukkens
                    ?.map {
                        RecommendVariable(
                            context,
                            it,
                            "rec",
                            recommend.meta.recommendId,
                            recommend.meta.beaconName,
                            recommend.meta.beaconValue,
                            displayConfig
                        )
                    }
            }
            // Pickup items use the LabelType constructor and carry no recommend meta, unlike the
            // three list sections.
            pickupRetention = recommendData.pickupItems?.retentionItem?.let {
                RecommendVariable(
                    context,
                    it,
                    "retention",
                    RecommendVariable.LabelType.RETENTION,
                    displayConfig
                )
            }
            pickupMylist = recommendData.pickupItems?.mylistItem?.let {
                RecommendVariable(
                    context,
                    it,
                    "favorite",
                    RecommendVariable.LabelType.MYLIST,
                    displayConfig
                )
            }
            pickupThreeVisit = recommendData.pickupItems?.threeVisitItem?.let {
                RecommendVariable(
                    context,
                    it,
                    "three",
                    RecommendVariable.LabelType.THREE_VISIT,
                    displayConfig
                )
            }

            // The two orders exclude each other. With isRecommendFirst true, history is hidden and
            // my-list and recommend show if non-empty. With false, only history can show.
            historyHidden = history.isNullOrEmpty() || isRecommendFirst
            mylistHidden = mylist.isNullOrEmpty() || !isRecommendFirst
            recommendHidden = recommend.isNullOrEmpty() || !isRecommendFirst
            // These Empty flags ignore isRecommendFirst and only say whether the pickup exists,
            // unlike the Hidden flags below.
            pickupRetentionEmpty = pickupRetention == null
            pickupThreeVisitEmpty = pickupThreeVisit == null

            // ピックアップ物件
            pickupMylistHidden = (pickupMylist == null) || isRecommendFirst
            pickupRetentionHidden = (pickupRetention == null) || !isRecommendFirst
            pickupThreeVisitHidden = (pickupThreeVisit == null) || !isRecommendFirst

            // Order is my-list, history and recommend items, then the retention, my-list and
            // three-visit pickups. Lookups use find, so when one property code appears in several
            // sections, the earliest in this order wins. Hidden sections are included too.
            allItems = listOfNotNull(mylist, history, recommend).flatten() +
                listOfNotNull(pickupRetention, pickupMylist, pickupThreeVisit)
        }

        fun getSelectedItems(): ArrayList<RecommendVariable> {
            // Reads isChecked at call time, so the result reflects the current check state and is
            // a new list each call.
            return allItems.filterTo(ArrayList()) { it.isChecked }
        }

        /**
         * 物件CDから選択状態を取得するメソッド.
         *
         * @param propertyCd 物件CD
         * @return 選択状態（存在しない場合はfalseを返す）
         */
        fun isSelectedByPropertyCd(propertyCd: String): Boolean {
            // Uses the first match in allItems order, as findItemByPropertyCd does.
            return allItems.find { it.propertyCd == propertyCd }?.isChecked ?: false
        }

        /**
         * 物件CD一致のRecommendVariableオブジェクトを取得する.
         *
         * @param propertyCd 物件CD
         * @return 一致するオブジェクト（存在しない場合はnull）
         */
        fun findItemByPropertyCd(propertyCd: String): RecommendVariable? {
            return allItems.find { it.propertyCd == propertyCd }
        }

        /**
         * Compares only the six source values and isRecommendFirst; the flags and allItems are
         * derived from them, and the context and displayConfig are not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendSectionVariable) return false
            if (mylist != other.mylist) return false
            if (history != other.history) return false
            if (recommend != other.recommend) return false
            if (pickupRetention != other.pickupRetention) return false
            if (pickupThreeVisit != other.pickupThreeVisit) return false
            if (pickupMylist != other.pickupMylist) return false
            return isRecommendFirst == other.isRecommendFirst
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier over the same fields as equals, with 0 for null, so
            // equal objects hash alike.
            var result = mylist?.hashCode() ?: 0
            result = result * 31 + (history?.hashCode() ?: 0)
            result = result * 31 + (recommend?.hashCode() ?: 0)
            result = result * 31 + (pickupRetention?.hashCode() ?: 0)
            result = result * 31 + (pickupThreeVisit?.hashCode() ?: 0)
            result = result * 31 + (pickupMylist?.hashCode() ?: 0)
            return result * 31 + isRecommendFirst.hashCode()
        }

        override fun toString(): String {
            return "RecommendSectionVariable(mylist=$mylist, history=$history, recommend=$recommend, " +
                "pickupRetention=$pickupRetention, pickupThreeVisit=$pickupThreeVisit, " +
                "pickupMylist=$pickupMylist, isRecommendFirst=$isRecommendFirst)"
        }
    }

    /**
     * レコメンドタイプのenumクラス.
     */
    enum class RecommendType {
        /**
         * History, my-list and recommend list sections are all reported as RECOMMEND; only the
         * pickups have their own types.
         */
        RECOMMEND,
        PICKUP_RETENTION,
        PICKUP_MYLIST,
        PICKUP_THREEVISIT
    }

    /**
     * 物件アイテム選択状態変更イベント.
     * @param item 変更されたアイテム
     * @param checked 選択状態
     */
    override fun onItemCheckedChange(item: RecommendVariable, checked: Boolean) {
        // Relays a child's check change unchanged; nothing is stored here, so selection state
        // lives in the RecommendVariable items.
        listener?.onRecommendItemChanged(item, checked)
    }

    /**
     * 物件詳細レコメンドエリア押下.
     *
     * @param propertyCd 物件CD
     * @param status 状態
     */
    override fun onRecommendClick(propertyCd: String, status: Boolean) {
        // Relays a child's click with its property code and status to onPropertyCdChanged.
        listener?.onPropertyCdChanged(propertyCd, status)
    }

    /**
     * 各レコメンドセクションのvisibleを検出して通知する
     */
    fun notifyVisibleRecommends() {
        // Three list views map to RECOMMEND, so a single call may report RECOMMEND up to three
        // times; the listener receives duplicates.
        listOf(
            binding.pickupRetentionRecyclerView to RecommendType.PICKUP_RETENTION,
            binding.pickupThreeVisitRecyclerView to RecommendType.PICKUP_THREEVISIT,
            binding.pickupMylistRecyclerView to RecommendType.PICKUP_MYLIST,
            binding.historyRecyclerView to RecommendType.RECOMMEND,
            binding.mylistRecyclerView to RecommendType.RECOMMEND,
            binding.recommendRecyclerView to RecommendType.RECOMMEND
        ).forEach { (view, type) ->
            val rect = Rect()
            // getLocalVisibleRect returns true when some part of the view is currently visible;
            // the filled rect itself is not used.
            val isVisible = view.getLocalVisibleRect(rect)
            if (isVisible) {
                listener?.onRecommendTypeVisible(type)
            }
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * バインディングにコンテンツを設定
     */
    fun setupContent(variable: RecommendSectionVariable) {
        // A local list, separate from variable.allItems, used only to decide below whether to show
        // the view.
        val allItems = ArrayList<RecommendVariable>()
        // Set first so the layout's binding expressions can apply the hidden flags to the
        // sections.
        binding.variable = variable

        // ピックアップ物件設定
        variable.pickupRetention?.let {
            allItems.add(it)
            // Each pickup list gets a single-element list, with this view as the callback.
            binding.pickupRetentionRecyclerView.setItems(listOf(it), this)
        }
        variable.pickupThreeVisit?.let {
            allItems.add(it)
            binding.pickupThreeVisitRecyclerView.setItems(listOf(it), this)
        }
        variable.pickupMylist?.let {
            allItems.add(it)
            binding.pickupMylistRecyclerView.setItems(listOf(it), this)
        }

        // My-list and recommend items are only put into their lists when isRecommendFirst is true,
        // matching their hidden flags; history and pickups are set either way and rely on the
        // bound flags for hiding.
        val isFirst = variable.isRecommendFirst
        // マイリスト
        variable.mylist?.let {
            // Items are added to allItems even when their section is not filled or is hidden, so a
            // hidden non-empty section still makes the view visible.
            allItems.addAll(it)
            if (isFirst) {
                binding.mylistRecyclerView.setItems(it, this)
            }
        }
        // 閲覧履歴
        variable.history?.let {
            allItems.addAll(it)
            binding.historyRecyclerView.setItems(it, this)
        }
        // おすすめ
        variable.recommend?.let {
            allItems.addAll(it)
            if (isFirst) {
                binding.recommendRecyclerView.setItems(it, this)
            }
        }

        // Visibility is never set to GONE here: with no items or no listener it keeps its current
        // value, and each qualifying call fires onContentReady again.
        if (allItems.isNotEmpty() && listener != null) {
            visibility = View.VISIBLE
            listener?.onContentReady()
        }
    }
}

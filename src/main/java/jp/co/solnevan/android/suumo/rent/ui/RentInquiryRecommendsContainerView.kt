/*
 * Shows rental inquiry recommendations in one container: single-item pickup rows for retention,
 * three-visit and mylist properties, plus list sections for mylist, history and general
 * recommendations. RecommendSectionVariable turns a repository RecommendData into one
 * RecommendVariable list per section. setupContent hands each section that is present to its child
 * view, with this container as that view's listener. Child callbacks are passed on to the host's
 * ActionListener. The listener must be set before setupContent, because the container is made
 * visible and onContentReady fires only when a listener exists and at least one item was bound.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsContainerViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository

/**
 * レコメンド(物件一覧)をまとめて表示するView
 */
class RentInquiryRecommendsContainerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), RentInquiryRecommendsView.ActionListener {
    /**
     * Assigned once in init; the layout is inflated with attachToParent set to true, so its child
     * views become children of this LinearLayout.
     */
    private val binding: RentInquiryRecommendsContainerViewBinding

    init {
        binding = DataBindingUtil.inflate<RentInquiryRecommendsContainerViewBinding>(
            LayoutInflater.from(context), R.layout.ui_rentinquiryrecommendscontainerview, this, true, SuumoBindingComponent()
        )
    }

    /**
     * onItemToggled and onPropertyClicked are relayed directly from child
     * RentInquiryRecommendsView events; the other two are raised by this container itself.
     */
    interface ActionListener {
        fun onItemToggled(item: RentInquiryRecommendsView.RecommendVariable, checked: Boolean)

        fun onPropertyClicked(propertyCd: String)

        /**セクションのレコメンドの物件が表示されていたら*/
        fun onSectionVisible(type: RecommendType)

        /**物件情報が表示されたら*/
        fun onContentReady()
    }

    /**
     * [RentInquiryRecommendsView]と違い、
     * コンテナ(全部分)単位のレコメンド結果を保持する
     */
    class RecommendSectionVariable(
        context: Context,
        recommendData: RentInquiryRecommendRepository.RecommendData
    ) {
        /**
         * Built from the first MYLIST content block only. It is null when there is no response, no
         * such block, or a null bukkens list; an empty bukkens list gives an empty list. Each item
         * is tagged "mylist" and carries the response meta's recommend id and beacon name and
         * value.
         */
        val mylist: ArrayList<RentInquiryRecommendsView.RecommendVariable>? = recommendData.response?.let { resp ->
            resp.contents?.firstOrNull { it.contentsType == RentRecommendInquiryApi.ContentsType.MYLIST }?.bukkens?.let { items ->
                ArrayList<RentInquiryRecommendsView.RecommendVariable>().apply {
                    items.forEach {
                        this.add(RentInquiryRecommendsView.RecommendVariable(context, it, "mylist", resp.meta.recommendId, resp.meta.beaconName, resp.meta.beaconValue))
                    }
                }
            }
        }
        /**
         * Built the same way as mylist, but from the first HISTORY block, with each item tagged
         * "hist".
         */
        val history: ArrayList<RentInquiryRecommendsView.RecommendVariable>? = recommendData.response?.let { resp ->
            resp.contents?.firstOrNull { it.contentsType == RentRecommendInquiryApi.ContentsType.HISTORY }?.bukkens?.let { items ->
                ArrayList<RentInquiryRecommendsView.RecommendVariable>().apply {
                    items.forEach {
                        this.add(RentInquiryRecommendsView.RecommendVariable(context, it, "hist", resp.meta.recommendId, resp.meta.beaconName, resp.meta.beaconValue))
                    }
                }
            }
        }
        /**
         * Built the same way as mylist, but from the first RECOMMEND block, with each item tagged
         * "rec".
         */
        val recommend: ArrayList<RentInquiryRecommendsView.RecommendVariable>? = recommendData.response?.let { resp ->
            resp.contents?.firstOrNull { it.contentsType == RentRecommendInquiryApi.ContentsType.RECOMMEND }?.bukkens?.let { items ->
                ArrayList<RentInquiryRecommendsView.RecommendVariable>().apply {
                    items.forEach {
                        this.add(RentInquiryRecommendsView.RecommendVariable(context, it, "rec", resp.meta.recommendId, resp.meta.beaconName, resp.meta.beaconValue))
                    }
                }
            }
        }

        /**
         * Pickups use the label-type constructor and carry no recommend meta; each pickup is null
         * when pickupItems or its own field is null.
         */
        val pickupRetention = recommendData.pickupItems?.retention?.let { RentInquiryRecommendsView.RecommendVariable(context, it, "retention", RentInquiryRecommendsView.RecommendVariable.LabelType.RETENTION) }
        val pickupMylist = recommendData.pickupItems?.mylist?.let { RentInquiryRecommendsView.RecommendVariable(context, it, "favorite", RentInquiryRecommendsView.RecommendVariable.LabelType.MYLIST) }
        val pickupThreeVisit = recommendData.pickupItems?.threeVisit?.let { RentInquiryRecommendsView.RecommendVariable(context, it, "three", RentInquiryRecommendsView.RecommendVariable.LabelType.THREE_VISIT) }
        /**履歴セクションが表示されていなかったら*/
        val historyEmpty = history.isNullOrEmpty()
        /**マイリストセクションが表示されていなかったら*/
        val mylistEmpty = mylist.isNullOrEmpty()
        /**レコメンドセクションが表示されていなかったら*/
        val recommendEmpty = recommend.isNullOrEmpty()
        /**リテンションのピックアップセクションが表示されていなかったら*/
        val noPickupRetention = pickupRetention == null
        /**3回訪問のピックアップセクションが表示されていなかったら*/
        val noPickupThreeVisit = pickupThreeVisit == null
        /**マイリストのピックアップセクションが表示されていなかったら*/
        val noPickupMylist = pickupMylist == null

        /**全レコメンド(ピックアップ含む)を保持する*/
        val allVariables: List<RentInquiryRecommendsView.RecommendVariable> =
            listOfNotNull(mylist, history, recommend).flatten() + listOfNotNull(pickupRetention, pickupMylist, pickupThreeVisit)

        /**現在チェックされているアイテムを取得する*/
        fun getVisibleItems(): ArrayList<RentInquiryRecommendsView.RecommendVariable> {
            // Builds a new list of items whose isChecked is true right now. The order follows
            // allVariables: mylist, history and recommend items, then the retention, mylist and
            // three-visit pickups. allVariables itself is fixed at construction, so only the
            // checked state is read fresh.
            return allVariables.filterTo(ArrayList()) { it.isChecked }
        }

        /**propertyCodeから保持してるレコメンドアイテムを取得する*/
        fun findByPropertyCd(propertyCd: String): RentInquiryRecommendsView.RecommendVariable? {
            // The first match wins, so a property code that appears both in a section list and in
            // a pickup resolves to the section list item.
            return allVariables.firstOrNull { it.propertyCd == propertyCd }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendSectionVariable) return false
            // Only the six source values are compared; allVariables and the empty flags are
            // derived from them. Element comparison relies on RecommendVariable's own equals.
            return mylist == other.mylist && history == other.history && recommend == other.recommend &&
                pickupRetention == other.pickupRetention && pickupThreeVisit == other.pickupThreeVisit &&
                pickupMylist == other.pickupMylist
        }

        override fun hashCode(): Int {
            // Hashes the same six fields that equals compares, in a fixed order with multiplier
            // 31, and counts a null field as 0, so the hash stays consistent with equals.
            var result = mylist?.hashCode() ?: 0
            result = result * 31 + (history?.hashCode() ?: 0)
            result = result * 31 + (recommend?.hashCode() ?: 0)
            result = result * 31 + (pickupRetention?.hashCode() ?: 0)
            result = result * 31 + (pickupThreeVisit?.hashCode() ?: 0)
            result = result * 31 + (pickupMylist?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RecommendSectionVariable(mylist=$mylist, history=$history, recommend=$recommend, pickupRetention=" +
                "$pickupRetention, pickupThreeVisit=$pickupThreeVisit, pickupMylist=$pickupMylist)"
        }
    }

    /**各レコメンドのタイプ*/
    enum class RecommendType { RECOMMEND, PICKUP_RETENTION, PICKUP_MYLIST, PICKUP_THREEVISIT }

    /**
     * Stays null until setActionListener is called; every forwarding call is skipped while it is
     * null.
     */
    private var actionListener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    override fun onVariableChecked(item: RentInquiryRecommendsView.RecommendVariable, checked: Boolean) {
        actionListener?.onItemToggled(item, checked)
    }

    /**
     * The checked flag is dropped here; only the property code reaches onPropertyClicked.
     */
    override fun onCodeChecked(propertyCd: String, checked: Boolean) {
        actionListener?.onPropertyClicked(propertyCd)
    }

    /**
     * セクションのレコメンドアイテムが(一つでも)表示されていた場合に通知
     */
    fun reportVisibleSections() {
        // The callbacks fire in the order of these pairs. The history, mylist and recommend views
        // all map to RECOMMEND, so one call can report RECOMMEND up to three times.
        // getLocalVisibleRect is true when any part of the view is unclipped on screen; the Rect
        // it fills is not used.
        listOf(
            binding.pickupRetentionView to RecommendType.PICKUP_RETENTION,
            binding.pickupThreeVisitView to RecommendType.PICKUP_THREEVISIT,
            binding.pickupMylistView to RecommendType.PICKUP_MYLIST,
            binding.historyView to RecommendType.RECOMMEND,
            binding.mylistView to RecommendType.RECOMMEND,
            binding.recommendView to RecommendType.RECOMMEND,
        ).forEach { (view, type) ->
            if (view.getLocalVisibleRect(Rect())) actionListener?.onSectionVisible(type)
        }
    }

    /**
     * Fills every section view from one RecommendSectionVariable and collects all the bound items
     * in order to decide whether to show the container.
     */
    fun setupContent(variable: RecommendSectionVariable) = with(binding) {
        val all = ArrayList<RentInquiryRecommendsView.RecommendVariable>()
        // The whole section data is bound to the layout first, before the individual child views
        // receive their items.
        setRecommendContainer(variable)
        // Each pickup is wrapped as a single-item list. A null pickup or section skips its view
        // entirely, so that view's items are not updated by this call.
        variable.pickupRetention?.let {
            all.add(it)
            pickupRetentionView.setItems(listOf(it), this@RentInquiryRecommendsContainerView)
        }
        variable.pickupThreeVisit?.let {
            all.add(it)
            pickupThreeVisitView.setItems(listOf(it), this@RentInquiryRecommendsContainerView)
        }
        variable.pickupMylist?.let {
            all.add(it)
            pickupMylistView.setItems(listOf(it), this@RentInquiryRecommendsContainerView)
        }
        // A section list that is present but empty is still passed to its view, yet it adds
        // nothing to all.
        variable.mylist?.let {
            all.addAll(it)
            mylistView.setItems(it, this@RentInquiryRecommendsContainerView)
        }
        variable.history?.let {
            all.addAll(it)
            historyView.setItems(it, this@RentInquiryRecommendsContainerView)
        }
        variable.recommend?.let {
            all.addAll(it)
            recommendView.setItems(it, this@RentInquiryRecommendsContainerView)
        }
        // Visibility is only ever set to VISIBLE here; it is never hidden. For example, if all
        // three pickups are null and all three section lists are empty, all stays empty, so
        // visibility is left unchanged and onContentReady is not sent.
        if (all.isNotEmpty() && actionListener != null) {
            visibility = VISIBLE
            actionListener?.onContentReady()
        }
    }
}

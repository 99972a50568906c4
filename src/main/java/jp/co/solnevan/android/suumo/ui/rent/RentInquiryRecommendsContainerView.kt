/*
 * Shows post-inquiry rent property recommendations in up to eight section views and relays the
 * user's checks and section visibility to a host listener. RecommendSectionVariable turns
 * repository RecommendData into per-section RecommendVariable lists and three optional pickup
 * items, plus flags that depend on isRecommendFirst. setupContent passes each non-null section to
 * its view in the inflated binding and registers the container as every section's
 * RecommendListener. Checkbox events come back through onVariableChecked and onCdChecked and go
 * out through ActionListener. Set the listener before setupContent, because the view becomes
 * visible and reports onContentReady only while a listener is present.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import binding.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.api.service.rent.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.repository.rent.RentInquiryRecommendRepository
import databinding.RentInquiryRecommendsContainerViewBinding

class RentInquiryRecommendsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), RentInquiryRecommendsView.RecommendListener {

    @JvmField
    var actionListener: ActionListener? = null
    val binding: RentInquiryRecommendsContainerViewBinding

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout. The
        // BindingComponent instance is handed to the binding for this layout's binding adapters.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_rent_rentinquiryrecommendscontainerview,
            this,
            true,
            BindingComponent()
        )
    }

    // Reports the recommend type of every section view that is at least partly on screen
    fun notifyVisibleRecommendTypes() {
        // Each view is paired with the type it reports. Five views share RECOMMEND, so one call
        // can report RECOMMEND up to five times, and types are reported in this list order rather
        // than screen order.
        listOf(
            binding.pickupRetentionView to RecommendType.PICKUP_RETENTION,
            binding.pickupThreeVisitView to RecommendType.PICKUP_THREEVISIT,
            binding.pickupMylistView to RecommendType.PICKUP_MYLIST,
            binding.mylistView to RecommendType.RECOMMEND,
            binding.historyView to RecommendType.RECOMMEND,
            binding.recommendView to RecommendType.RECOMMEND,
            binding.mylistViewForRecommendFirst to RecommendType.RECOMMEND,
            binding.recommendViewForRecommendFirst to RecommendType.RECOMMEND
        ).forEach { (view, recommendType) ->
            if (view.getLocalVisibleRect(Rect())) {
                // getLocalVisibleRect returns false when no part of the view is visible, and a new
                // Rect is allocated for each check.
                actionListener?.onRecommendTypeVisible(recommendType)
            }
        }
    }

    /**
     * Sections whose data is null are skipped, so their views keep any items set by an earlier
     * call. This method can make the container visible but never hides it.
     */
    fun setupContent(variable: RecommendSectionVariable) {
        val currentVariables = mutableListOf<RentInquiryRecommendsView.RecommendVariable>()
        // The binding receives the whole section object before any items are pushed to the child
        // views.
        binding.setSectionVariable(variable)

        variable.pickupRetentionVariable?.let { item ->
            currentVariables.add(item)
            binding.pickupRetentionView.setItems(listOf(item), this@RentInquiryRecommendsContainerView)
        }

        variable.pickupThreeVisitVariable?.let { item ->
            currentVariables.add(item)
            binding.pickupThreeVisitView.setItems(listOf(item), this@RentInquiryRecommendsContainerView)
        }

        variable.pickupMylistVariable?.let { item ->
            currentVariables.add(item)
            binding.pickupMylistView.setItems(listOf(item), this@RentInquiryRecommendsContainerView)
        }

        variable.mylistVariables?.let { variables ->
            currentVariables.addAll(variables)
            // The flag picks which of the two mylist views is filled. For example, true fills
            // mylistViewForRecommendFirst and leaves mylistView untouched. Recommend items below
            // follow the same rule, while history always goes to historyView.
            if (variable.isRecommendFirst) {
                binding.mylistViewForRecommendFirst.setItems(variables, this@RentInquiryRecommendsContainerView)
            } else {
                binding.mylistView.setItems(variables, this@RentInquiryRecommendsContainerView)
            }
        }

        variable.historyVariables?.let { variables ->
            currentVariables.addAll(variables)
            binding.historyView.setItems(variables, this@RentInquiryRecommendsContainerView)
        }

        variable.recommendVariables?.let { variables ->
            currentVariables.addAll(variables)
            if (variable.isRecommendFirst) {
                binding.recommendViewForRecommendFirst.setItems(variables, this@RentInquiryRecommendsContainerView)
            } else {
                binding.recommendView.setItems(variables, this@RentInquiryRecommendsContainerView)
            }
        }

        // If all six sources are null or the lists are empty, currentVariables stays empty, so
        // visibility does not change and onContentReady is not called. The same happens when there
        // are items but no listener.
        if (currentVariables.isNotEmpty() && actionListener != null) {
            visibility = View.VISIBLE
            actionListener?.onContentReady()
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    /**
     * Child events are forwarded unchanged. Selection is later read from each variable's
     * isChecked.
     */
    override fun onVariableChecked(item: RentInquiryRecommendsView.RecommendVariable, isChecked: Boolean) {
        actionListener?.onItemSelected(item, isChecked)
    }

    override fun onCdChecked(propertyCd: String, isChecked: Boolean) {
        actionListener?.onPropertyChecked(propertyCd, isChecked)
    }

    interface ActionListener {
        fun onItemSelected(item: RentInquiryRecommendsView.RecommendVariable, isChecked: Boolean)
        fun onRecommendTypeVisible(type: RecommendType)
        fun onPropertyChecked(propertyCd: String, isChecked: Boolean)
        fun onContentReady()
    }

    /**
     * Only derived data is kept. context, recommendData and displayConfig are used during init and
     * are not stored as fields.
     */
    class RecommendSectionVariable(
        context: Context,
        recommendData: RentInquiryRecommendRepository.RecommendData,
        val isRecommendFirst: Boolean,
        displayConfig: RentInquiryRecommendsView.RecommendVariable.DisplayConfig
    ) {
        val mylistVariables: List<RentInquiryRecommendsView.RecommendVariable>?
        val historyVariables: List<RentInquiryRecommendsView.RecommendVariable>?
        val recommendVariables: List<RentInquiryRecommendsView.RecommendVariable>?

        val pickupRetentionVariable: RentInquiryRecommendsView.RecommendVariable?
        val pickupThreeVisitVariable: RentInquiryRecommendsView.RecommendVariable?
        val pickupMylistVariable: RentInquiryRecommendsView.RecommendVariable?

        val hasNoMylist: Boolean
        val hasNoHistory: Boolean
        val hasNoRecommend: Boolean
        val hasNoMylistWhenNotRecommendFirst: Boolean
        val hasNoRecommendWhenNotRecommendFirst: Boolean

        val isPickupRetentionMissing: Boolean
        val isPickupThreeVisitMissing: Boolean
        val isPickupMylistMissing: Boolean
        val isAllEmpty: Boolean

        /**
         * Set once in init, in this order: mylist, history and recommend items, then the
         * retention, mylist and three-visit pickups. The lookups below depend on this order.
         */
        var allVariables: List<RentInquiryRecommendsView.RecommendVariable>

        init {
            val recommend = recommendData.recommend
            // Each list is built from the first content of the matching type. It is null when
            // recommend, that content or its bukkens is null. All three lists share the same meta
            // recommendId and beacon values and differ only in the tag string passed.
            mylistVariables = recommend?.contents
                ?.find { it.contentsType == RentRecommendInquiryApi.ContentsType.MYLIST }
                ?.bukkens
                ?.map { bukken ->
                    RentInquiryRecommendsView.RecommendVariable(
                        context,
                        bukken!!,
                        "mylist",
                        recommend.meta.recommendId,
                        recommend.meta.beaconName,
                        recommend.meta.beaconValue,
                        displayConfig
                    )
                }
            historyVariables = recommend?.contents
                ?.find { it.contentsType == RentRecommendInquiryApi.ContentsType.HISTORY }
                ?.bukkens
                ?.map { bukken ->
                    RentInquiryRecommendsView.RecommendVariable(
                        context,
                        bukken!!,
                        "hist",
                        recommend.meta.recommendId,
                        recommend.meta.beaconName,
                        recommend.meta.beaconValue,
                        displayConfig
                    )
                }
            recommendVariables = recommend?.contents
                ?.find { it.contentsType == RentRecommendInquiryApi.ContentsType.RECOMMEND }
                ?.bukkens
                ?.map { bukken ->
                    RentInquiryRecommendsView.RecommendVariable(
                        context,
                        bukken!!,
                        "rec",
                        recommend.meta.recommendId,
                        recommend.meta.beaconName,
                        recommend.meta.beaconValue,
                        displayConfig
                    )
                }
            // Pickups use the LabelType constructor instead of the meta values. Each one is null
            // when pickupItems or its own item is null.
            pickupRetentionVariable = recommendData.pickupItems?.retentionItem?.let { item ->
                RentInquiryRecommendsView.RecommendVariable(
                    context,
                    item,
                    "retention",
                    RentInquiryRecommendsView.RecommendVariable.LabelType.RETENTION,
                    displayConfig
                )
            }
            pickupMylistVariable = recommendData.pickupItems?.mylistItem?.let { item ->
                RentInquiryRecommendsView.RecommendVariable(
                    context,
                    item,
                    "favorite",
                    RentInquiryRecommendsView.RecommendVariable.LabelType.MYLIST,
                    displayConfig
                )
            }
            pickupThreeVisitVariable = recommendData.pickupItems?.threeVisitItem?.let { item ->
                RentInquiryRecommendsView.RecommendVariable(
                    context,
                    item,
                    "three",
                    RentInquiryRecommendsView.RecommendVariable.LabelType.THREE_VISIT,
                    displayConfig
                )
            }
            // The hasNo flags are true in recommend-first mode whatever the data, and the
            // WhenNotRecommendFirst pair are true outside that mode. For example, two mylist items
            // with isRecommendFirst true give hasNoMylist true and
            // hasNoMylistWhenNotRecommendFirst false. This matches the mylist view that
            // setupContent fills.
            hasNoMylist = mylistVariables.isNullOrEmpty() || isRecommendFirst
            hasNoHistory = historyVariables.isNullOrEmpty() || isRecommendFirst
            hasNoRecommend = recommendVariables.isNullOrEmpty() || isRecommendFirst
            hasNoMylistWhenNotRecommendFirst = mylistVariables.isNullOrEmpty() || !isRecommendFirst
            hasNoRecommendWhenNotRecommendFirst =
                recommendVariables.isNullOrEmpty() || !isRecommendFirst
            isPickupRetentionMissing = pickupRetentionVariable == null
            isPickupThreeVisitMissing = pickupThreeVisitVariable == null
            isPickupMylistMissing = pickupMylistVariable == null
            isAllEmpty = (isPickupRetentionMissing && isPickupThreeVisitMissing && isPickupMylistMissing)
                    || !isRecommendFirst

            // listOfNotNull drops absent lists before flatten, and absent pickups before they are
            // appended.
            allVariables = listOfNotNull(mylistVariables, historyVariables, recommendVariables).flatten() + listOfNotNull(
                pickupRetentionVariable,
                pickupMylistVariable,
                pickupThreeVisitVariable
            )
        }

        /**
         * Despite the name, this collects every checked variable from all sections, pickups
         * included, in allVariables order. The list is rebuilt on every read.
         */
        val selectedMylistVariables: List<RentInquiryRecommendsView.RecommendVariable>
            get() {
                val selected = mutableListOf<RentInquiryRecommendsView.RecommendVariable>()
                for (variable in allVariables) {
                    if (variable.isChecked) {
                        selected.add(variable)
                    }
                }
                return selected
            }

        /**
         * The first match wins, so a list item hides a pickup that has the same propertyCd.
         */
        fun findVariableByPropertyCd(propertyCd: String): RentInquiryRecommendsView.RecommendVariable? {
            return allVariables.firstOrNull { it.propertyCd == propertyCd }
        }

        /**
         * Returns false both when no variable has this code and when the matching variable is
         * unchecked.
         */
        fun isSelectedByPropertyCd(propertyCd: String): Boolean {
            return findVariableByPropertyCd(propertyCd)?.isChecked ?: false
        }

        /**
         * Compares the six source fields and isRecommendFirst. The derived flags follow from
         * these, but allVariables is a var and is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendSectionVariable) return false

            if (mylistVariables != other.mylistVariables) return false
            if (historyVariables != other.historyVariables) return false
            if (recommendVariables != other.recommendVariables) return false
            if (pickupRetentionVariable != other.pickupRetentionVariable) return false
            if (pickupThreeVisitVariable != other.pickupThreeVisitVariable) return false
            if (pickupMylistVariable != other.pickupMylistVariable) return false
            return isRecommendFirst == other.isRecommendFirst
        }

        /**
         * Uses the same fields as equals, with null as 0, each step multiplied by 31 and the
         * boolean as 1 or 0, so equal objects get equal hashes.
         */
        override fun hashCode(): Int {
            var result = mylistVariables?.hashCode() ?: 0
            result = 31 * result + (historyVariables?.hashCode() ?: 0)
            result = 31 * result + (recommendVariables?.hashCode() ?: 0)
            result = 31 * result + (pickupRetentionVariable?.hashCode() ?: 0)
            result = 31 * result + (pickupThreeVisitVariable?.hashCode() ?: 0)
            result = 31 * result + (pickupMylistVariable?.hashCode() ?: 0)
            result = 31 * result + (if (isRecommendFirst) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "RecommendSectionVariable(mylist=$mylistVariables, history=$historyVariables, recommend=$recommendVariables, pickupRetention=$pickupRetentionVariable, pickupThreeVisit=$pickupThreeVisitVariable, pickupMylist=$pickupMylistVariable, isRecommendFirst=$isRecommendFirst)"
        }
    }

    /**
     * The three PICKUP values map one-to-one to the pickup views, and RECOMMEND covers the five
     * list views in notifyVisibleRecommendTypes.
     */
    enum class RecommendType {
        RECOMMEND,
        PICKUP_RETENTION,
        PICKUP_MYLIST,
        PICKUP_THREEVISIT
    }
}

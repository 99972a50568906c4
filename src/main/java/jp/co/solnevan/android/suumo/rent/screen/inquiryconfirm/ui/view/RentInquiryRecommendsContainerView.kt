/*
 * Shows up to six recommendation sections on the inquiry confirmation screen and forwards clicks
 * and check changes from them to an outer listener. It inflates a data-bound layout into itself.
 * setupContent passes one RecommendSectionVariable to the binding and each non-null list or pickup
 * item to its section view, with this container as that view's listener. The container is set
 * visible only when some item was passed and a listener is already attached, so setActionListener
 * has to be called before setupContent.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsContainerViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class RentInquiryRecommendsContainerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), RentInquiryRecommendsView.ActionListener {

    /**
     * The binding is inflated with attachToParent set to true, so the layout's views become
     * children of this LinearLayout.
     */
    private val binding = DataBindingUtil.inflate<RentInquiryRecommendsContainerViewBinding>(
        LayoutInflater.from(context), R.layout.ui_rentinquiryrecommendscontainerview, this, true,
        SuumoBindingComponent()
    )
    /**
     * While this is null, item callbacks are dropped and setupContent never makes the container
     * visible.
     */
    var listener: RentInquiryRecommendsContainerView.ActionListener? = null

    /** The section views, for the screen's in-view checks. */
    val viewBinding: RentInquiryRecommendsContainerViewBinding
        get() = binding

    enum class RecommendType {
        RECOMMEND,
        PICKUP_RETENTION,
        PICKUP_MYLIST,
        PICKUP_THREEVISIT
    }

    interface ActionListener {
        fun onPropertyClicked(propertyCd: String)
        fun onMylistToggled(propertyCd: String, checked: Boolean)
        fun onSectionMoreClicked(type: RecommendType)
    }

    /**
     * The derived flags and allItems are computed once, at construction, from the values passed
     * in.
     */
    data class RecommendSectionVariable(
        val mylist: ArrayList<RentInquiryRecommendsView.RecommendVariable>?,
        val history: ArrayList<RentInquiryRecommendsView.RecommendVariable>?,
        val recommend: ArrayList<RentInquiryRecommendsView.RecommendVariable>?,
        val pickupRetention: RentInquiryRecommendsView.RecommendVariable?,
        val pickupThreeVisit: RentInquiryRecommendsView.RecommendVariable?,
        val pickupMylist: RentInquiryRecommendsView.RecommendVariable?
    ) {
        /**
         * This is true for both a null list and an empty list.
         */
        val historyEmpty = history.isNullOrEmpty()
        val mylistEmpty = mylist.isNullOrEmpty()
        val recommendEmpty = recommend.isNullOrEmpty()
        val pickupRetentionAbsent = pickupRetention == null
        val pickupThreeVisitAbsent = pickupThreeVisit == null
        val pickupMylistAbsent = pickupMylist == null

        /**
         * The order is mylist, history, recommend, then retention, mylist pickup and three-visit
         * pickup. For example, two mylist items, a null history, one recommend item and only a
         * mylist pickup give four items.
         */
        val allItems = mutableListOf(mylist, history, recommend).filterNotNull().flatten() + mutableListOf(
            pickupRetention, pickupMylist, pickupThreeVisit
        ).filterNotNull()

        /**
         * Each read builds a new list by checking isChecked on every item at that moment.
         */
        val flagged: ArrayList<RentInquiryRecommendsView.RecommendVariable>
            get() {
                return ArrayList(allItems.filter { it.isChecked })
            }

        /**
         * This returns the first match in allItems order, so a code present in both mylist and
         * history resolves to the mylist item. It returns null when nothing matches.
         */
        fun findByPropertyCd(propertyCd: String): RentInquiryRecommendsView.RecommendVariable? {
            return allItems.find { it.propertyCd == propertyCd }
        }


    }

    override fun onItemDetailClick(propertyCd: String) {
        listener?.onPropertyClicked(propertyCd)
    }

    override fun onItemCheckChanged(propertyCd: String, checked: Boolean) {
        listener?.onMylistToggled(propertyCd, checked)
    }

    fun setActionListener(listener: RentInquiryRecommendsContainerView.ActionListener) {
        this.listener = listener

    }

    /**
     * Retention goes to the fifth view, three-visit to the sixth, the mylist pickup to the fourth,
     * mylist to the third, history to the second and recommend to the first. The local list is
     * only used for the emptiness check. A non-null empty list is still set on its view but adds
     * no items.
     */
    fun setupContent(variable: RecommendSectionVariable) {
        val allItems = ArrayList<RentInquiryRecommendsView.RecommendVariable>()
        return binding.run {
            setRecommendSectionVariable(variable)
            variable.pickupRetention?.let {
                allItems.add(it)
                fifthRecommendsView.setItems(items = listOf(it), listener = this@RentInquiryRecommendsContainerView)
            }
            variable.pickupThreeVisit?.let {
                allItems.add(it)
                sixthRecommendsView.setItems(items = listOf(it), listener = this@RentInquiryRecommendsContainerView)
            }
            variable.pickupMylist?.let {
                allItems.add(it)
                fourthRecommendsView.setItems(items = listOf(it), listener = this@RentInquiryRecommendsContainerView)
            }
            variable.mylist?.let {
                allItems.addAll(it)
                thirdRecommendsView.setItems(items = it, listener = this@RentInquiryRecommendsContainerView)
            }
            variable.history?.let {
                allItems.addAll(it)
                secondRecommendsView.setItems(items = it, listener = this@RentInquiryRecommendsContainerView)
            }
            variable.recommend?.let {
                allItems.addAll(it)
                firstRecommendsView.setItems(items = it, listener = this@RentInquiryRecommendsContainerView)
            }
            // Shown only when there is content and a listener to handle its actions
            if (allItems.isNotEmpty() && this@RentInquiryRecommendsContainerView.listener != null) {
                this@RentInquiryRecommendsContainerView.setVisibility(VISIBLE)
            }
        }
    }
}

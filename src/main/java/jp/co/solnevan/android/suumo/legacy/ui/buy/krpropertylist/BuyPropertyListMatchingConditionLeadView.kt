package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyPropertyListMatchingConditionLeadBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.BuyPropertyListAdapter

/**
 * The context must be a FragmentActivity, because the init block casts it. Both spinner selection
 * listeners are optional.
 */
class BuyPropertyListMatchingConditionLeadView(context: Context,
                                               val listener: ActionListener?,
                                               index: Int,
                                               firstSelectedListener: AdapterView.OnItemSelectedListener? = null,
                                               secondSelectedListener: AdapterView.OnItemSelectedListener? = null)
    : FrameLayout(context, null) {

    var dataBindingComponent: DataBindingComponent
    @VisibleForTesting
    var binding: BuyPropertyListMatchingConditionLeadBinding
    var isBottom: Boolean = false

    init {
        dataBindingComponent = SuumoBindingComponent()
        binding = DataBindingUtil.inflate<BuyPropertyListMatchingConditionLeadBinding>(LayoutInflater.from((context as FragmentActivity)),
                R.layout.buy_property_list_matching_condition_lead,
                this,
                true,
                dataBindingComponent)
                .apply {
                    // The `as Int` casts hold because both adapters below are built only from Int
                    // ranges and are never empty.
                    rowItem = View.OnClickListener {
                        listener?.onLeadFirstRangeSelected(index,
                                firstSpinner.selectedItem as Int,
                                secondSpinner.selectedItem as Int)
                    }
                    // fades the view out and reports the close when the animation ends
                    closeListener = View.OnClickListener {
                        this@BuyPropertyListMatchingConditionLeadView.animate()
                                .alpha(0f)
                                .setListener(LeadCloseAnimatorListener(this@BuyPropertyListMatchingConditionLeadView, index))
                    }
                    // Reports the same pair of spinner values as rowItem, but through the second
                    // callback.
                    appealText = View.OnClickListener {
                        listener?.onLeadSecondRangeSelected(index,
                                firstSpinner.selectedItem as Int,
                                secondSpinner.selectedItem as Int)
                    }

                    firstSpinner.let {
                        // Values are 1..10, so position p holds value p + 1. For example,
                        // setSelection(2) shows 3.
                        it.adapter = ArrayAdapter<Int>(context, android.R.layout.simple_spinner_dropdown_item, (1..10).toList())
                        // Removing the listener makes onLeadFirstSelected fire on the first touch
                        // only. Returning false lets the spinner still handle the touch and open.
                        it.setOnTouchListener {
                            _, _ ->
                            run {
                                listener?.onLeadFirstSelected(index)
                                //to get hint only on first touch
                                it.setOnTouchListener(null)
                                return@setOnTouchListener false
                            }
                        }
                        it.setOnItemSelectedListener(firstSelectedListener)
                    }

                    secondSpinner.let {
                        // Values are 0..10, so here position equals value, unlike the first
                        // spinner.
                        it.adapter = ArrayAdapter<Int>(context, android.R.layout.simple_spinner_dropdown_item, (0..10).toList())
                        // Same one-shot pattern as the first spinner. Returning false keeps the
                        // dropdown working.
                        it.setOnTouchListener {
                            _, _ ->
                            run {
                                listener?.onLeadSecondSelected(index)
                                //to get hint only on first touch
                                it.setOnTouchListener(null)
                                return@setOnTouchListener false
                            }
                        }
                        it.setOnItemSelectedListener(secondSelectedListener)
                    }
                }

        // Hidden until bindItem is called.
        visibility = View.INVISIBLE
    }

    /**
     * A null item only makes the view visible, and the previously bound values stay on screen.
     */
    fun bindItem(item: BuyPropertyListAdapter.MatchingConditionListItem?) {
        visibility = View.VISIBLE

        item?.let {
            binding.apply {
                headerItem = it.header.orDash()
                labelText = it.label.orDash()
                clickListener = it.clickListener
                // firstSelection and secondSelection are adapter positions, not values. See the
                // offset on the first spinner.
                firstSpinner.setSelection(it.firstSelection)
                secondSpinner.setSelection(it.secondSelection)
                descriptionText = it.description
            }
        }
    }

    interface ActionListener {
        fun onLeadFirstSelected(index: Int?)
        fun onLeadFirstRangeSelected(index: Int?, priceRangeLower: Int, priceRangeUpper: Int)
        fun onLeadSecondSelected(index: Int?)
        fun onLeadSecondRangeSelected(index: Int?, priceRangeLower: Int, priceRangeUpper: Int)
        fun onClosed(index: Int)
    }
}

/*
 * Builds a data-bound lead card with two spinners and reports its clicks, touches, selections and
 * close to an ActionListener, each tagged with the index given at construction. Construction
 * inflates the layout, attaches the row, header and multi-click listeners, fills otonaSpinner with
 * 1 to 10 and kodomoSpinner with 0 to 10, and hides the view. bindItem later shows the card and
 * copies title, subtitle, note and both spinner positions from a MatchingConditionListItem.
 * LeadCloseAnimatorListener forwards the end of a close animation to onClosed with the same index.
 * The context must be a FragmentActivity, or the cast in init throws.
 */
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
import app.listeners2.MultiClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyPropertyListMatchingConditionLeadBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.BuyPropertyListAdapter

class BuyPropertyListMatchingConditionLeadView(context: Context,
                                               @JvmField val listener: ActionListener?,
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
                    // The row reports the chosen adult/child counts as the first range (save the
                    // condition), the header as the second range (edit it on the condition
                    // screen); the close row shrinks the view and reports onClosed.
                    setRowItem(MatchingConditionLeadClickListener(this, this@BuyPropertyListMatchingConditionLeadView, index, 0))
                    setHeaderItem(MatchingConditionLeadClickListener(this, this@BuyPropertyListMatchingConditionLeadView, index, 1))
                    setClickListener(MultiClickListener(index, this@BuyPropertyListMatchingConditionLeadView, 5))

                    otonaSpinner.let {
                        // Position and value differ by one here: position 0 shows 1 and position 9
                        // shows 10, so the position passed from bindItem is one less than the
                        // count it displays.
                        it.adapter = ArrayAdapter<Int>(context, android.R.layout.simple_spinner_dropdown_item, (1..10).toList())
                        it.setOnTouchListener(MatchingConditionLeadTouchListener(this@BuyPropertyListMatchingConditionLeadView, index, 0))
                        // Selection callbacks go to the constructor's listeners, which default to
                        // null. A programmatic setSelection in bindItem that changes the position
                        // can fire them too.
                        it.onItemSelectedListener = firstSelectedListener
                    }

                    kodomoSpinner.let {
                        // Unlike otonaSpinner, this list starts at 0, so a position equals the
                        // value it shows: position 3 shows 3.
                        it.adapter = ArrayAdapter<Int>(context, android.R.layout.simple_spinner_dropdown_item, (0..10).toList())
                        it.setOnTouchListener(MatchingConditionLeadTouchListener(this@BuyPropertyListMatchingConditionLeadView, index, 1))
                        it.onItemSelectedListener = secondSelectedListener
                    }
                }

        visibility = View.INVISIBLE
    }

    fun bindItem(item: BuyPropertyListAdapter.MatchingConditionListItem?) {
        // Visibility is set before the null check, so a null item still shows the card with
        // whatever values the binding already holds.
        visibility = View.VISIBLE

        item?.let {
            binding.apply {
                setLabelText(it.title.orDash())
                setDescriptionText(it.subtitle.orDash())
                // An empty note hides the appeal line.
                setAppealText(it.note.orEmpty())
                setVisibleFlag(true)
                // selectedIndex and selectedSubIndex are spinner positions, not values. See the
                // offset on the adult spinner.
                otonaSpinner.setSelection(it.selectedIndex)
                kodomoSpinner.setSelection(it.selectedSubIndex)
                // Pushes the bound label, description, appeal and flag values onto the views now
                // instead of on the next frame, so the card is complete when it first appears.
                executePendingBindings()
            }
        }
    }

    companion object {
        /**
         * Default count read by the lead click and touch listeners (not otherwise used).
         */
        const val DEFAULT_VALUE = 0
    }

    interface ActionListener {
        fun onLeadFirstSelected(index: Int?)
        fun onLeadFirstRangeSelected(index: Int?, priceRangeLower: Int, priceRangeUpper: Int)
        fun onLeadSecondSelected(index: Int?)
        fun onLeadSecondRangeSelected(index: Int?, priceRangeLower: Int, priceRangeUpper: Int)
        fun onClosed(index: Int)
    }
}

package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionCityHeaderBinding
import jp.co.solnevan.android.suumo.databinding.MatchingConditionCityItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityHeader
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityItem

class MatchingConditionCityAdapter(
    private val context: Context,
    private val bindingComponent: SuumoBindingComponent,
    private val listener: ActionListener
) : RecyclerView.Adapter<BindingViewHolder<out ViewDataBinding>>() {

    interface ActionListener

    var cities: List<MatchingConditionCityItem> = listOf()

    private val inflater = LayoutInflater.from(context)
    private var recyclerView: RecyclerView? = null

    var headerEnabled = false

    override fun getItemCount(): Int = cities.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) {
            ViewType.HEADER.rawValue
        } else {
            ViewType.BODY.rawValue
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        when (val binding = holder.binding) {
            is MatchingConditionCityHeaderBinding -> {
                binding.header = MatchingConditionCityHeader(
                    this.cities.none { it.isChecked == true },
                    headerEnabled
                )
                binding.click = View.OnClickListener {
                }
                binding.checkedListener =
                    CompoundButton.OnCheckedChangeListener { compoundButton, checked ->
                        this.recyclerView?.isEnabled = false
                        if (checked) {
                            this.cities.filter {
                                it.isChecked == true
                            }.forEach {
                                it.onChecked.invoke(compoundButton as? CheckBox, false)
                            }
                        }
                        this.recyclerView?.isEnabled = true
                    }
            }
            is MatchingConditionCityItemBinding -> {
                binding.item = this.cities[position - 1]
                binding.click = View.OnClickListener {
                }
                binding.checkedListener =
                    CompoundButton.OnCheckedChangeListener { compoundButton, checked ->
                        this.recyclerView?.isEnabled = false
                        cities[position - 1].onChecked.invoke(compoundButton as? CheckBox, checked)
                        this.recyclerView?.isEnabled = true
                    }
                binding.citySeparatorView.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
                binding.layout.background = when (position) {
                    1 -> context.getDrawable(R.drawable.shape_odan_matching_condition_city_first_item_border_layout)
                    itemCount - 1 -> context.getDrawable(R.drawable.shape_odan_matching_condition_city_last_item_border_layout)
                    else -> context.getDrawable(R.drawable.shape_odan_matching_condition_city_item_border_layout)
                }
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> =
        when (viewType) {
            ViewType.HEADER.rawValue -> inflater.inflate(R.layout.matching_condition_city_header, parent, false).let {
                BindingViewHolder<ViewDataBinding>(it, bindingComponent)
            }
            ViewType.BODY.rawValue -> inflater.inflate(R.layout.matching_condition_city_listitem, parent, false).let {
                BindingViewHolder<ViewDataBinding>(it, bindingComponent)
            }
            else -> throw IllegalStateException()
        }

    companion object {}

    enum class ViewType(val rawValue: Int) {
        HEADER(1),
        BODY(2)
    }
}

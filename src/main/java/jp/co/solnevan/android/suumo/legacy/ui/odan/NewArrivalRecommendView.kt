/*
 * Turns a list of property items into adapter rows for a recommendation strip: each item becomes a
 * property row built by the view model, and one trailing "more" row is always appended before the
 * list is submitted. The hosting context must be a FragmentActivity, and viewModel must be
 * assigned before updateItems runs.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.databinding.NewArrivalRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.adapter.NewArrivalRecommendAdapter
import jp.co.solnevan.android.suumo.legacy.viewmodel.newarrival.NewArrivalRecommendViewModel

class NewArrivalRecommendView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The cast throws ClassCastException when the view is created with any other kind of context.
     */
    val activity: FragmentActivity = context as FragmentActivity
    lateinit var viewModel: NewArrivalRecommendViewModel

    private lateinit var recommendAdapter: NewArrivalRecommendAdapter

    @VisibleForTesting
    lateinit var binding: NewArrivalRecommendViewBinding

    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * When subTexts is non-empty it is indexed by item position, so it must hold at least as many
     * entries as items; a null or empty list gives every row a null subtext.
     */
    fun updateItems(subTexts: ArrayList<String>?, items: List<PropertyListResponseDto.Item>) {
        val displayList = items.mapIndexed { index, item ->
            if (subTexts.isNullOrEmpty()) {
                viewModel.createPropertyItemVariable(item, null)
            } else {
                viewModel.createPropertyItemVariable(item, subTexts[index])
            }
        }
        val itemList = displayList.toMutableList<ItemVariable>()
        // The more row always goes last, so three items yield four rows and an empty items list
        // still yields one row.
        itemList.add(MoreItemVariable())
        recommendAdapter.submitList(itemList)
    }

    abstract class ItemVariable

    data class PropertyItemVariable(
        val imageUrl: String?,
        val typeName: String,
        val priceText: SpannableStringBuilder,
        val roomLayoutAndOccupiedArea: String?,
        val subText: String?,
        val mylistResourceId: Int,
        val browseStatusResourceId: Int,
        val recommendText: String?
    ) : ItemVariable()

    data class MoreItemVariable(
        val isShow: Boolean = true
    ) : ItemVariable()

    interface ActionListener
}

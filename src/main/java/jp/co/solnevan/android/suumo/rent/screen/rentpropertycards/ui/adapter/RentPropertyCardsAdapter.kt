/*
 * Binds a list of rent property card items into RecyclerView rows through data binding and gives
 * each bound card its own touch listener. onCreateViewHolder inflates the card layout with one
 * binding component shared by every row. onBindViewHolder sets the row's item, applies the
 * bindings, then builds a fresh set of mutable holders and passes them to a CardSwipeTouchListener
 * together with this adapter and the row position. The item count always follows the size of the
 * public items list.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertycards.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyCardsCardBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.rentpropertycards.RentPropertyCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.rentpropertycards.data.RentPropertyCardsItemVariable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.a_2
import calvizo.core.util.DisplayUtil
import v2.CardClickListener
import w2.CardSwipeTouchListener

class RentPropertyCardsAdapter(
        context: RentPropertyCardsActivity,
        val onClickListener: CardClickListener,
        val onSwipeFinishListener: a_2
) : RecyclerView.Adapter<BindingViewHolder<out RentPropertyCardsCardBinding>>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val bindingComponent = SuumoBindingComponent()

    /**
     * The value is 1.2 times the display width, so a 1080 px wide display gives 1296f.
     */
    val cardWidth = DisplayUtil.getDisplaySize(context).width * 1.2f
    val swipeThreshold = 30.0f

    /**
     * The list starts empty, so getItemCount returns 0 until a list is assigned.
     */
    var items: List<RentPropertyCardsItemVariable> = listOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BindingViewHolder<out RentPropertyCardsCardBinding>, position: Int) {
       // The binding is nullable, so both calls are skipped when the holder has none;
       // executePendingBindings applies the new item now rather than on the next frame.
       holder.binding.apply {
           this?.setItem(items[position])
           this?.executePendingBindings()
       }

        // State shared with the swipe touch listener
        val startX = Ref.FloatRef()
        val startY = Ref.FloatRef()
        // Each bind makes new holders, so a recycled row starts again at 0f, false and null
        // instead of keeping the last row's values.
        val totalDiff = Ref.FloatRef()
        val isSwiped = Ref.BooleanRef()
        val isDraged = Ref.BooleanRef()

        val touchedView = Ref.ObjectRef<Any?>()
        // The listener is set again on every bind and receives the position as it was at bind
        // time.
        holder.binding?.card?.apply {
            setOnTouchListener(
                    CardSwipeTouchListener(
                            startX,
                            totalDiff,
                            startY,
                            isDraged,
                            this@RentPropertyCardsAdapter,
                            touchedView,
                            isSwiped,
                            position
                    )
            )
        }
    }

    /**
     * Passing false for attachToRoot leaves adding the row view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out RentPropertyCardsCardBinding> =
            BindingViewHolder(
                    layoutInflater.inflate(R.layout.rent_rentpropertycards_card, parent, false),
                    bindingComponent
            )
}

/*
 * Shows each property of the residence list as a cassette row and diffs rows by property code.
 * Each bind wraps the row's included binding in a new RentJukoCassetteViewHolder and hands it the
 * saved photo-list scroll state for that property. Its callbacks are routed to the activity's view
 * model or to the ActionListener. Callbacks capture the bind-time position and use it both to
 * index the view model's juko info list and for mylist toggles, so the adapter's list must stay in
 * the same order as that list.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist.ui.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentJukoListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

/**
 * 賃貸住居一覧画面
 * 住居一覧RecyclerViewアダプター
 */
class RentJukoListAdapter(
    private val context: RentJukoListActivity,
    private val bindingComponent: SuumoBindingComponent,
    private val listener: ActionListener
): ListAdapter<RentJukoCassetteViewHolder.JukoVariable, BindingViewHolder<out RentJukoListItemBinding>>(DiffCallback()) {

    /**
     * Created once from the activity and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // 物件コードごとの写真リストのスクロール状態
    private val scrollStates = mutableMapOf<String,Parcelable>()

    /**
     * The row is inflated without being attached to parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out RentJukoListItemBinding> {
        return BindingViewHolder<RentJukoListItemBinding>(
            inflater.inflate(R.layout.activityx_rentjukolist_listitem, parent, false),
            bindingComponent
        )
    }

    /**
     * The cassette helper is recreated on every bind, so state that must outlive recycling lives
     * in scrollStates, keyed by propertyCd rather than by position. That lookup yields null the
     * first time a property is shown. Nothing is bound if the row binding or its jukoItemBinding
     * is null.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<out RentJukoListItemBinding>, position: Int) {
        val jukoVariable = getItem(position)
        holder.binding?.jukoItemBinding?.let { cassetteBinding ->
            RentJukoCassetteViewHolder(context, cassetteBinding)
                .bind(jukoVariable!!, scrollStates[jukoVariable.propertyCd], null,
                    object : RentJukoCassetteViewHolder.ActionListener {

                        // Saves the latest photo-list scroll state so it can be restored when this
                        // property is bound again, possibly in a different recycled row.
                        override fun onScrollStateChanged(scrollState: Parcelable) {
                            scrollStates[jukoVariable.propertyCd] = scrollState
                        }

                        // Starts an inquiry for this row's juko with a last-photo context string
                        // and the given code/label pair.
                        override fun onVisitRequested() {
                            with(context.viewModel) {
                                startInquiry(
                                    paramDto.getJukoInfoList()[position],
                                    "hankyo_photo_list_last_photo",
                                    "02" to "写真をもっと見たい"
                                )
                            }
                        }

                        // Opens the detail screen by posting a one-shot Event that carries this
                        // row's bukkenCd.
                        override fun onPhotoAreaClick() {
                            context.viewModel.run {
                                val bukkenCd = paramDto.getJukoInfoList()[position].bukkenCd
                                detailTransitionEvent.value = Event(
                                    TransitionData(
                                        RentDetailParamDto(propertyCd = bukkenCd)
                                    )
                                )
                            }
                        }

                        // Makes the same inquiry call as onVisitRequested, but with a different
                        // context string and no label.
                        override fun onInfeedScrolled() {
                            with(context.viewModel) {
                                startInquiry(
                                    paramDto.getJukoInfoList()[position],
                                    "hankyo_photo_list_last_kushitsu",
                                    "01" to null
                                )
                            }
                        }

                        // Both detail callbacks toggle the mylist state of this position and
                        // differ only in the context string passed.
                        override fun onDetailClick() {
                            context.viewModel.toggleMylist(position, "photo_list_last")
                        }

                        override fun onPropertyDetailClick() {
                            context.viewModel.toggleMylist(position, "mylist_list")
                        }

                        // Forwards viewByCassette as isOpened and state as originHolderHeight,
                        // matching onItemExpand's parameter order.
                        override fun onItemStateChanged(state: Int, viewByCassette: Boolean) {
                            listener.onItemExpand(position, viewByCassette, state)
                        }

                        // The context string depends on checked: the balloon variant when true,
                        // the cassette variant otherwise.
                        override fun onCheckedChanged(checked: Boolean) {
                            with(context.viewModel) {
                                startInquiry(
                                    paramDto.getJukoInfoList()[position],
                                    if (checked) "hankyo_list_balloon" else "hankyo_list_cassette",
                                    "01" to null
                                )
                            }
                        }

                        // Looks up this row's photo data by bukkenCd and posts a photo transition
                        // starting at photoPosition. Nothing is posted when the lookup or its
                        // photo is null.
                        override fun onPhotoPositionChanged(photoPosition: Int) {
                            context.viewModel.run {
                                val bukkenCd = paramDto.getJukoInfoList()[position].bukkenCd
                                findJukoVariable(bukkenCd)?.photo?.let {
                                    photoTransitionEvent.value = Event(
                                        createPhotoTransition(it, photoPosition)
                                    )
                                }
                            }
                        }

                    }, null)
        }
    }

    interface ActionListener {
        /** A row's photo area was opened or closed; originHolderHeight is the row's height. */
        fun onItemExpand(position: Int, isOpened: Boolean, originHolderHeight: Int)
    }

    /**
     * Matching items by property code lets DiffUtil keep a row's identity when its content
     * changes. Contents are compared with equals to decide whether the row is rebound.
     */
    private class DiffCallback: DiffUtil.ItemCallback<RentJukoCassetteViewHolder.JukoVariable>() {
        override fun areItemsTheSame(oldItem: RentJukoCassetteViewHolder.JukoVariable, newItem: RentJukoCassetteViewHolder.JukoVariable): Boolean {
            return oldItem.propertyCd == newItem.propertyCd
        }

        override fun areContentsTheSame(oldItem: RentJukoCassetteViewHolder.JukoVariable, newItem: RentJukoCassetteViewHolder.JukoVariable): Boolean {
            return oldItem == newItem
        }
    }
}

/*
 * Shows a vertical list of recommended properties, ending in a "more" row, and lets the user add
 * or remove each property from their mylist. bindView must run before anything else, because it
 * sets the lateinit view model, adapter and binding that populateItems and the scroll listener
 * read. In bindView, the view model is fetched from the activity, the adapter is built and the
 * layout is inflated. The saved scroll state is then restored, the limit-dialog event is observed,
 * and the list is filled. A mylist tap goes to the chintai or the baibai bookmark repository by
 * the item's shubetsu, then rebuilds the whole list through populateItems. Whenever scrolling
 * stops, the scroll position is handed back to the host.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto.Item
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

import event.Event
import event.EventObserver

import databinding.NewArrivalRecommendBinding

import factory.ViewModelFactory

import adapter.RecommendAdapter

import viewmodel.NewArrivalViewModel

import component.BindingComponent

class NewArrivalRecommendView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The cast runs at construction, so inflating this view with a context that is not a
     * FragmentActivity throws ClassCastException.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    /**
     * Created once in init and passed both to the adapter and to the layout inflate, so rows and
     * the container use the same binding component.
     */
    var dataBindingComponent: DataBindingComponent
    /**
     * Assigned only in bindView, together with recommendAdapter and binding; calling populateItems
     * or scrolling before bindView throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NewArrivalViewModel
    private lateinit var recommendAdapter: RecommendAdapter
    lateinit var binding: NewArrivalRecommendBinding

    init {
        dataBindingComponent = BindingComponent()
    }

    /**
     * おすすめ物件リスト.
     */
    fun bindView(
        viewModelFactory: ViewModelFactory,
        items: List<Item>,
        listState: Parcelable?,
        listener: RecommendListener,
        validMylistCodes: List<String>?
    ) {
        // Scoped to the activity, so every bindView call in the same activity gets the same
        // NewArrivalViewModel instance.
        this.viewModel = ViewModelProvider(activity, viewModelFactory).get(NewArrivalViewModel::class.java)

        this.recommendAdapter = RecommendAdapter(activity, dataBindingComponent, object : RecommendAdapter.AdapterListener {

            /**
             * マイリストアイコン押下.
             */
            override fun onTapMylist(position: Int) {
                // position is used directly as an index into the items list captured when bindView
                // ran, so the adapter's row order must match that list.
                val tapItem = items[position]

                viewModel.apply {
                    // Maps the add result. 0 rebuilds the list with success, and 2 fires the limit
                    // event that bindView's observer turns into a dialog. Any other value leaves
                    // the list and listener untouched.
                    fun handleState(mylistAddState: Int, updateViews: (Boolean) -> Unit) {
                        when (mylistAddState) {
                            0 -> {
                                updateViews(true)
                            }
                            // マイリストが最大数に達した場合
                            2 -> {
                                mylistLimitAlertEvent.l(Event(Unit))
                            }
                        }
                    }

                    // Items with shubetsu "040" are matched by bukkenCd in the chintai repository,
                    // and all others by projectCd in the baibai repository.
                    if ("040" == tapItem.shubetsu) {
                        // 賃貸
                        val chintaiMylist = chintaiBookmarkRepository.getBookmarks(1)
                        val mylistCdList = chintaiMylist.map { (it as ChintaiBookmarkDto).bukkenCd }
                        // A tap toggles: a code not yet in the bookmarks is added, and one already
                        // present is removed.
                        val isMylisted = mylistCdList.contains(tapItem.bukkenCd)

                        // true is passed only after an add returns 0, so onMylistAdded never fires
                        // on removal. The list is rebuilt in both cases so the icon reflects the
                        // new state.
                        val updateViewsIf = { isSuccess: Boolean ->
                            if (isSuccess) {
                                listener.onMylistAdded(tapItem.shubetsu)
                            }
                            populateItems(items, validMylistCodes)
                        }

                        if (!isMylisted) {
                            val mylistAddState = chintaiBookmarkRepository.addBookmark(tapItem)
                            handleState(mylistAddState, updateViewsIf)
                            return

                        } else {
                            // The removal result is not inspected; the view is refreshed with
                            // false, so only populateItems runs.
                            chintaiBookmarkRepository.removeBookmark(tapItem.bukkenCd)
                            updateViewsIf(false)
                        }
                    } else {
                        // 売買
                        val buyMylist = baibaiBookmarkRepository.getBookmarks()
                        val mylistCdList = buyMylist.map { (it as BaibaiBookmarkDto).projectCd }
                        // Same toggle as the chintai branch, keyed by projectCd.
                        val isOnlyFavorite = mylistCdList.contains(tapItem.projectCd)

                        val updateViewsIfAdded = { isAdded: Boolean ->
                            if (isAdded) listener.onMylistAdded(tapItem.shubetsu)
                            populateItems(items, validMylistCodes)
                        }

                        if (!isOnlyFavorite) {
                            val mylistAddState = baibaiBookmarkRepository.addBookmark(tapItem)
                            handleState(mylistAddState, updateViewsIfAdded)
                            return
                        } else {
                            baibaiBookmarkRepository.removeBookmark(tapItem.projectCd)
                            updateViewsIfAdded(false)
                        }
                    }
                }
            }

            /**
             * マイリストのステータス依頼.
             */
            override fun onMylistStateRequested(position: Int) {
                val tapItem = items[position]

                viewModel.apply {
                    // Picks the code with the same shubetsu rule as onTapMylist.
                    val tapCode = if ("040" == tapItem.shubetsu) { tapItem.bukkenCd } else { tapItem.projectCd }
                    // Both code lists are searched together. For example, a chintai item whose
                    // bukkenCd appears in mylistBukkenCds gives isMylisted true, so the listener
                    // receives onMylistChanged(false, item).
                    val isMylisted = (mylistBukkenCds() + mylistProjectCds()).contains(tapCode)
                    listener.onMylistChanged(!isMylisted, tapItem)
                }
            }

            /**
             * さらにみるボタン押下.
             */
            override fun onShowMoreRequested() {
                listener.onShowMore()
            }
        })

        // バインド.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_newarrival_recommend, this, true, dataBindingComponent)

        val llm = LinearLayoutManager(activity)
        llm.u1(0)

        // Restoring on the new manager before it is attached lets the saved position apply at the
        // first layout; a null state skips restoring.
        listState?.let {
            fun setStateToContainer(it: Parcelable?) { llm.onRestoreInstanceState(it) }
            setStateToContainer(it)
        }
        binding.recyclerView.setLayoutManager(llm)

        binding.recyclerView.j(ScrollListener(listener))
        // With no item animator, rows redraw without animation when a mylist tap resubmits the
        // list.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.setAdapter(recommendAdapter)

        // マイリスト登録上限メッセージ表示.
        viewModel.mylistLimitAlertEvent.observe(activity, EventObserver {
            AlertDialogFragmentX.Manager(
                "alert",
                context.getString(R.string.label_common_mylist_limit_dialog_title),
                context.getString(R.string.label_common_mylist_limit_dialog_body),
                8
            ).show(activity)
        })

        // リストの再構築.
        populateItems(items, validMylistCodes)
    }

    /**
     * リストの再構築
     */
    fun populateItems(items: List<Item>, selectedShisetsuNameCodes: List<String>?) {
        // Builds one row per item plus a trailing more row; for example, 3 items yield 4 rows.
        val newRecommendItems = ArrayList<ListItem>()

        for (i in 0 until items.size) {
            // A null or empty code list pairs each item with null. Otherwise item i is paired with
            // code i, so a non-empty list must have at least as many entries as items. For
            // example, items [a, b] with codes ["x", "y"] give (a, "x") and (b, "y").
            selectedShisetsuNameCodes?.let {
                if (it.isEmpty()) {
                    val item = viewModel.createPropertyItem(items[i], null)
                    newRecommendItems.add(item)
                } else {
                    val item = viewModel.createPropertyItem(items[i], it[i])
                    newRecommendItems.add(item)
                }
            } ?: run {
                val item = viewModel.createPropertyItem(items[i], null)
                newRecommendItems.add(item)
            }
        }
        newRecommendItems.add(MoreItemVariable())
        recommendAdapter.submitList(newRecommendItems)
    }

    sealed class ListItem

    /**
     * As a data class, two rows with equal field values compare equal.
     */
    data class PropertyItemVariable(
            val imageUrl: String?,
            val typeName: String,
            val priceText: CharSequence,
            var roomLayoutAndOccupiedArea: String?,
            var subText: String?,
            var mylistResourceId: Int,
            var browseStatusResourceId: Int,
            val recommendText: String?
    ) : ListItem()

    /**
     * Added exactly once, at the end, by populateItems.
     */
    data class MoreItemVariable(val isShow: Boolean = true) : ListItem()

    /**
     * Host callbacks. onShowMore comes from the more row, and onSaveScrollState comes when
     * scrolling stops. onMylistChanged answers a state request, and onMylistAdded follows only a
     * successful add.
     */
    interface RecommendListener {
        fun onShowMore()
        fun onSaveScrollState(state: Parcelable?)
        fun onMylistChanged(isAdded: Boolean, item: Item)
        /**
         * マイリストに物件が追加された
         */
        fun onMylistAdded(type: String)
    }

    /**
     * Inner so it can read the outer binding. State is saved only when scrolling reaches
     * SCROLL_STATE_IDLE, not during drags or flings, and the host can pass it back as listState on
     * a later bindView.
     */
    inner class ScrollListener(private val listener: RecommendListener) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val state = binding.recyclerView.layoutManager?.onSaveInstanceState()
                // スクロールの状態を更新する
                listener.onSaveScrollState(state)
            }
        }
    }
}

/*
 * Shows a horizontal strip of rental properties with price, layout, access, mylist state and read
 * state, plus a trailing more row when there are over 20 properties. init must run first. It
 * fetches the activity-scoped ViewModel, inflates the binding into this view, creates the adapter
 * whose callbacks open details or toggle the mylist, sets the horizontal layout, restores the
 * saved scroll state and then calls updateItems. updateItems turns each item into a
 * PropertyItemVariable, looks up bookmarks and browse history from the ViewModel, and submits the
 * list. A save tap calls updateItems again with the stored items.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MyconditionMaedashiViewBinding
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.ui.adapter.MyconditionMaedashiAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.MyconditionMaedashiViewModel

class MyconditionMaedashiView(
  context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  interface ActionListener {
    fun onMoreSeeNewArrival()
  }

  /**
   * The constructing context must be a FragmentActivity; any other context fails this cast when
   * the view is created.
   */
  val activity: FragmentActivity = context as FragmentActivity
  /**
   * Read only in init, so it must be replaced before init to have any effect.
   */
  var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

  /**
   * viewModel, binding and maedashiAdapter are all set by init; calling updateItems before init
   * throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: MyconditionMaedashiViewModel
  @VisibleForTesting
  lateinit var binding: MyconditionMaedashiViewBinding
  private lateinit var maedashiAdapter: MyconditionMaedashiAdapter

  companion object {
    private const val initialCount = 0
  }

  /** The properties shown, with the total count that decides the "more" row. */
  private var shownItems: MutableList<PropertyListResponseDto.Item> = mutableListOf()
  private var shownCount = initialCount

  /**
   * Builds the horizontal list of [items] ([count] properties in all) and restores its scroll
   * position from [scrollState].
   */
  fun init(
    viewModelFactory: SuumoViewModelFactory,
    items: List<PropertyListResponseDto.Item>,
    count: Int,
    scrollState: Parcelable?,
    listener: ActionListener
  ) {
    // Scoped to the activity, so other callers in the same activity that ask for this class get
    // the same instance.
    viewModel = ViewModelProvider(activity, viewModelFactory)[MyconditionMaedashiViewModel::class.java]
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(activity), R.layout.ui_mycondition_maedashi, this, true, dataBindingComponent)
    maedashiAdapter = MyconditionMaedashiAdapter(activity, dataBindingComponent, object : MyconditionMaedashiAdapter.ActionListener {
      override fun onMoreSeeNewArrival() = listener.onMoreSeeNewArrival()

      // A tapped card opens that property's detail.
      override fun onItemImpressClicked(propertyCd: String) {
        activity.startActivity(
          IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, RentDetailParamDto(propertyCd)))
      }

      // The save button adds the property to the mylist, or removes it when it is there already;
      // a full mylist (2) shows the limit dialog.
      override fun onItemSaveClicked(propertyCd: String) {
        // A code that is not among the shown items ends here, with no change and no redraw.
        val item = shownItems.firstOrNull { it.bukkenCd == propertyCd } ?: return
        when (viewModel.mylistRepository.addChintaiItem(item)) {
          1 -> viewModel.mylistRepository.removeChintai(propertyCd)
          2 -> MyconditionMaedashiClickAction(this@MyconditionMaedashiView, 1).invoke(null)
        }
        // Redraws from the stored items and count so the mylist icon reflects the repository after
        // the add or remove.
        updateItems(shownCount, shownItems)
      }
    })
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
      adapter = maedashiAdapter
      // Restored right after the adapter is set and before updateItems submits the first list.
      layoutManager?.onRestoreInstanceState(scrollState)
    }
    // A copy, so the stored shownItems is this view's own list rather than the caller's.
    updateItems(count, items.toMutableList())
  }

  fun updateItems(
    count: Int,
    items: MutableList<PropertyListResponseDto.Item>
  ) {
    shownItems = items
    shownCount = count
    val variables = ArrayList<ItemVariable>()
    // Every mylist entry of kind 1 is cast to ChintaiBookmarkDto, and only the property codes are
    // kept for the icon check below.
    val bookmarks = viewModel.mylistRepository.listMylists(1)
      .map { (it as ChintaiBookmarkDto).bukkenCd }
    val historyCodes = viewModel.getChintaiHistoryBukkenCodes()

    for (item in items) {
      variables.add(
        PropertyItemVariable(
          propertyCd = item.bukkenCd,
          propertyName = item.chintaiBukkenNm,
          imageUrl = item.kanigazoB,
          type = item.shubetsu,
          priceText = SpannableStringBuilder().apply {
            // The rent is set in bold monospace, then the administrative expense label filled with
            // kanrihi follows after a space in its own style; both values pass through orDash
            // first.
            SuumoViewUtil.appendBoldMonospace(this, orDash(item.getsugaku))
            SuumoViewUtil.appendAfterSpace(
              viewModel.getApplication<Application>(),
              this,
              viewModel.getViewModelString(R.string.label_common_rent_list_administrative_expense)
                .format(orDash(item.kanrihi)),
              R.style.ui_personalizechangetypeview_listitem_management_expense_textview
            )
          },
          priceColor = ContextCompat.getColor(
            viewModel.getApplication<Application>(), R.color.color_red_1
          ),
          roomLayoutAndOccupiedArea = "${orDash(item.madori)} / ${
            orDash(
              item.menseki.shortenSquareMeters()
            )
          }",
          access = item.kotsu,
          mylistResourceId = if (bookmarks.contains(item.bukkenCd)) {
            // The filled mylist icon marks a property whose code is among the bookmarked codes.
            R.drawable.btn_ui_personalize_mylist_on
          } else {
            R.drawable.btn_ui_personalize_mylist_off
          },
          browseStatusResourceId = if (historyCodes.contains(item.bukkenCd)) {
            // Properties in the rental browse history get the read badge.
            R.drawable.odan_personalize_readed
          } else {
            R.drawable.odan_personalize_unread
          })
      )
    }
    // Uses the total count, not the list size: a count of 21 adds the more row even when fewer
    // items are shown, while 20 does not.
    if (count > 20) {
      variables.add(
        MoreItemVariable()
      )
    }

    maedashiAdapter.submitList(variables)
  }


  /**
   * Each row is one of two kinds: a property card or the single trailing more row.
   */
  sealed class ItemVariable

  data class MoreItemVariable(
    val isShow: Boolean = true,
  ) : ItemVariable()

  /**
   * Holds everything a card shows, already formatted; the two drawable fields pick the mylist icon
   * and the read icon.
   */
  data class PropertyItemVariable(
    val propertyCd: String,
    val propertyName: String,
    val imageUrl: String?,
    val type: String,
    val priceText: SpannableStringBuilder,
    val priceColor: Int,
    val roomLayoutAndOccupiedArea: String?,
    val access: String?,
    @DrawableRes val mylistResourceId: Int,
    @DrawableRes val browseStatusResourceId: Int,
  ) : ItemVariable()
}

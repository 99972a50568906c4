/*
 * Routes observer callbacks for several rent and Ms screens through one Function1. The kind fixed
 * at construction picks a branch. That branch takes its screen or view model from target and a
 * helper object from payload, while o carries the observed value. Branches update list adapters,
 * map markers, observable view-model data, the ViewPager setup and window state on the objects
 * passed in. The caller must therefore build each dispatcher with the target and payload types its
 * kind expects. Kind 9 and any unmatched kind run a dialog callback and then set that dialog's
 * data to null.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.dialog.AlertDialogViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.dialog.ProgressDialogViewModel
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.PagerActionListener
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.ui.adapter.MsPriceListGalleryPagerAdapter
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.RentPropertyListMapAdapter
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationLineVariable
import jp.co.solnevan.android.suumo.rent.screen.station.ui.adapter.RentStationAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil

// One callback implementation shared by several screens; [kind] selects which callback runs.
// Kinds 5 (a kotlin.sequences minus lambda) and 6 (kotlinx.coroutines HandlerContext's timeout
// removal) were copies of library internals that nothing here creates, and are left out. Kind 11,
// the Ms footer observer, is left out too: its body stands in MsPropertyDetailSubFooterView.bind.
class RentPropertyListDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts o, target and payload to the types its kind expects, and a mismatch throws
     * ClassCastException. Every branch returns Unit.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val list = o as List<*>
                val activity = target as RentPropertyListActivity
                val recyclerView = payload as RecyclerView
                // This is an unchecked cast: the elements are not checked against ItemVariable
                // until the adapter uses them.
                activity.adapter.submitList(list as List<RentPropertyListVariables.ItemVariable>)
                // The same visible positions feed both the beacon tracking and the other-pickup
                // impression tracking.
                val visibleItems = activity.getVisibleItemPositions(recyclerView)
                activity.trackOsutenBeacon(visibleItems)
                activity.trackOtherPickupImpressions(visibleItems)
                Unit
            }
            1 -> {
                val dto = o as RentRecommendListResponseDto?
                val viewModel = payload as RentPropertyListViewModel
                val requestedInfeed = target as RentPropertyListViewModel.Infeed?
                if (requestedInfeed === viewModel.infeed) {
                    val result = dto?.contents
                    val content = result?.firstOrNull()
                    val bukkenList = content?.bukkens
                    // A null anywhere along dto, contents, the first content or its bukkens clears
                    // the infeed instead of filling it.
                    if (dto != null && result != null && content != null && bukkenList != null) {
                        val excludes = mutableListOf<Any?>()
                        for (variable in viewModel.getPropertyItems()) {
                            // Only the first three jukos of each property item count as already
                            // shown, so a property's fourth juko is not excluded.
                            excludes.addAll(variable.jukos.take(3).map { it.propertyCd })
                        }
                        val items = viewModel.getPrItems()
                        val strings = items.map { variable -> variable.propertyCd }
                        // The exclusion list joins those juko codes with the property codes of the
                        // PR items.
                        val excludeCds = excludes + strings
                        val infeed = viewModel.infeed
                        if (infeed != null) {
                            // For example, bukkens A to G with B excluded filter down to six, and
                            // take(5) keeps A, C, D, E and F.
                            val list = bukkenList.filter { it.bukkenCd !in excludeCds }
                            infeed.items = list.take(5)
                        }
                        val infeed2 = viewModel.infeed
                        if (infeed2 != null) {
                            // The infeed is read again before ruleId is set, so ruleId is skipped
                            // if the infeed is null at that point.
                            infeed2.ruleId = dto.meta.recommendId
                        }
                    } else {
                        viewModel.infeed = null
                    }
                }
                Unit
            }
            2 -> {
                val response = o as Resource<*>?
                val jukoCd = payload as String
                val viewModel = target as RentPropertyListViewModel
                // The observer for this jukoCd is removed before the response is examined,
                // whatever the outcome.
                viewModel.observers.remove(jukoCd)
                val photoData = viewModel.recommendedData
                // Only SUCCESS counts as success. Any other status, or a null response, fires the
                // footer event and publishes a hidden photo with a null URL list.
                if (response != null && response.status == Resource.Status.SUCCESS) {
                    val data = response.data as PropertyDetailResponseDto.Result?
                    if (data?.gazoList != null && !RentJukoUtil.hasNoImageUrls(data.gazoList)) {
                        val photoUrlList = RentJukoUtil.getSortedPhoto(data.gazoList)
                        // isGone and isMylistGone default to false when no juko variable, or no
                        // photo on it, is found.
                        val isGone = viewModel.findJukoVariable(jukoCd)?.photo?.isGone ?: false
                        val isMylistGone = viewModel.findJukoVariable(jukoCd)?.isMylisted ?: false
                        photoData.setValue(
                            RentJukoCassetteViewHolder.PhotoVariable(
                                jukoCd,
                                isGone = isGone,
                                isMylistGone = isMylistGone,
                                photoUrlList = photoUrlList,
                                gazoList = data.gazoList,
                                jushoTotalDisp = data.jushoTotalDisp,
                            ),
                        )
                    } else {
                        // Unlike the failure case, this hidden photo keeps an empty URL list and
                        // the response's address text.
                        val photoVar = RentJukoCassetteViewHolder.PhotoVariable(
                            jukoCd,
                            isGone = true,
                            photoUrlList = emptyList(),
                            gazoList = null,
                            jushoTotalDisp = data?.jushoTotalDisp,
                        )
                        photoData.setValue(photoVar)
                        // A photo transition at index 0 is posted only if juko info exists for the
                        // code.
                        val info = viewModel.findJukoInfo(jukoCd)
                        if (info != null) {
                            viewModel.photoTransition.postValue(
                                Event(
                                    viewModel.createPhotoTransition(photoVar, info, 0),
                                ),
                            )
                        }
                    }
                } else {
                    // The footer event is set before the hidden photo is published.
                    viewModel.footer.setValue(Event(Unit))
                    photoData.setValue(RentJukoCassetteViewHolder.PhotoVariable(jukoCd, isGone = true, photoUrlList = null, gazoList = null))
                }
                Unit
            }
            3 -> {
                val items = o as List<*>
                val activity = target as RentPropertyListMapActivity
                val adapter = payload as RentPropertyListMapAdapter
                // The previous selection is saved before the clear so it can be restored by
                // propertyCd once the markers are rebuilt.
                val previousItem = activity.selectedItem
                for (next in activity.listItems) {
                    // Old markers are removed from the map before the item list is rebuilt.
                    next.marker?.remove()
                }
                activity.selectedItem = null
                activity.listItems.clear()
                val propertyItems = items.filterIsInstance<RentPropertyListMapVariables.PropertyItemVariable>()
                val listItems = ArrayList<RentPropertyListMapActivity.ListMapItem>(propertyItems.size)
                for (item in propertyItems) {
                    // The coordinates pass through strings to the parser. If parsing gives no
                    // position, or googleMap is null, the item is still added with a null marker,
                    // so listItems keeps one entry per property.
                    val position = GeoUtil.parseAndConvertLatLng(item.lt.toString(), item.lg.toString())
                    var marker: Marker? = null
                    if (position != null) {
                        marker = activity.googleMap?.addMarker(
                            MarkerOptions().position(position).anchor(0.5f, 0.5f).icon(activity.createMarkerIcon(item.rent, false, item.isBrowsed)),
                        )
                    }
                    listItems.add(RentPropertyListMapActivity.ListMapItem(marker, item))
                }
                activity.listItems = listItems.toMutableList()
                // The new selection is the first rebuilt item whose propertyCd equals the saved
                // selection's.
                val selectedItem = activity.listItems.firstOrNull {
                    it.building.propertyCd == previousItem?.building?.propertyCd
                }
                if (selectedItem != null) {
                    activity.selectMarker(selectedItem.marker)
                }
                // Only a fully empty input collapses the sheet; a list holding just a load-more
                // row leaves it as it was.
                if (items.isEmpty()) {
                    activity.setSheetExpanded(false)
                }
                // Property rows come first and any load-more rows follow, so a load-more row
                // always sits at the end.
                val propertyRows = items.filterIsInstance<RentPropertyListMapVariables.PropertyItemVariable>()
                    .map { RentPropertyListMapAdapter.Item.Property(it) }
                val loadMoreItem = items.filterIsInstance<RentPropertyListMapVariables.LoadMoreItemVariable>()
                    .map { RentPropertyListMapAdapter.Item.LoadMore(it.isProgress) }
                val layoutManager = activity.binding.listView.layoutManager
                // The snapped card's position (else the first visible one) is read before the new
                // items are submitted, and it is passed along with them; the first visible card is
                // the one before it, peeking at the list's start edge.
                val firstVisibleItemPosition = activity.snappedPosition ?: (layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
                val updatedItems = propertyRows + loadMoreItem
                // Once the new list is committed the list stays at the position it showed before.
                adapter.submitList(updatedItems) {
                    // If no position could be read, for example with no layout manager, the list
                    // scrolls to 0.
                    activity.binding.listView.scrollToPosition(firstVisibleItemPosition ?: 0)
                }
                Unit
            }
            4 -> {
                val list = o as List<RentStationLineVariable>
                val adapter = target as RentStationAdapter
                val activity = payload as RentStationActivity
                // The whole list is replaced and notifyDataSetChanged redraws every row, because
                // there is no diffing here.
                adapter.lineVariables = list
                adapter.notifyDataSetChanged()
                // Expand every line that already has a checked station.
                list.forEachIndexed { index, line ->
                    if (line.stations.any { it.isChecked }) {
                        // The group index is the line's index in the list, so this relies on the
                        // adapter's groups following lineVariables' order.
                        activity.binding.stationListView.expandGroup(index)
                    }
                }
                Unit
            }
            7 -> {
                val isOverlayVisible = o as Boolean
                val activity = target as RentInquiryCardsActivity
                val parent = payload as FrameLayout
                if (isOverlayVisible) {
                    // When the overlay shows, blur-behind is added and the window's own attributes
                    // are set again.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                    activity.getWindow().setAttributes(activity.getWindow().getAttributes())
                } else {
                    val color = ContextCompat.getColor(activity, R.color.rentswipecards_background)
                    // When it hides, the background takes the rentswipecards_background color with
                    // alpha forced to 255, so it is fully opaque whatever alpha the resource has.
                    parent.setBackgroundColor(
                        ColorUtils.setAlphaComponent(color, 255),
                    )
                }
                Unit
            }
            8 -> {
                val photos = o as List<MsPriceListGalleryActivity.PhotoItemVariable>
                val count = photos.size
                val activity = target as MsPriceListGalleryActivity
                val params = payload as MsPhotoParamDto
                // totalPages is the photo count, so it is 0 for an empty list.
                activity.totalPages = count
                val listener = PagerActionListener(activity)
                activity.adapter = MsPriceListGalleryPagerAdapter(activity, photos, listener)
                // Only a page selection refreshes the indicator.
                activity.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) = activity.updatePageIndicator()
                })
                activity.viewPager.setAdapter(
                    activity.adapter,
                )
                // The current item is set only after the adapter is attached, at the position
                // carried in the params.
                activity.viewPager.setCurrentItem(params.position)
                // The indicator is refreshed directly because no page-selected callback may fire
                // for the start page, for example when params.position is 0.
                activity.updatePageIndicator()
                Unit
            }
            9 -> {
                // target must be a Pair whose second value is the OK action; the first value is
                // not used here.
                val actionOk = (target as Pair<*, *>).component2() as Function0<*>
                actionOk.invoke()
                (payload as AlertDialogViewModel).messageData.setValue(null)
                Unit
            }
            else -> {
                // Any kind not matched above runs the progress dialog's cancel listener.
                val onCancel = (target as ProgressDialogFragmentX.Manager).cancelListener
                onCancel.invoke()
                (payload as ProgressDialogViewModel).progressData.setValue(null)
                Unit
            }
        }
    }
}

/*
 * Handles taps on the photo pager's mylist controls. mode selects one of three actions: toggling a
 * flag on the activity callback, reporting the last hankyo type to the view model, or adding or
 * removing the shown property in the mylist. Each action runs only when the adapter's
 * activityCallback is non-null. The mylist path uses the view model's repository, page and state
 * LiveData, and analytics, and it sends a RemoveMylist or AddMylist beacon.
 */
package p2

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.ui.adapter.RentListPhotoPagerAdapter

class RentListPhotoMylistClickListener(val adapter: RentListPhotoPagerAdapter, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> adapter.activityCallback?.toggleFlag()
            1 -> {
                adapter.activityCallback?.let {
                    // The callback value itself is unused; it only gates the call.
                    adapter.activity.viewModel.let { m ->
                        m.onHankyoTypeSelected((m.paramDto as RentListPhotoParamDto).logParams.lastHankyoType)
                    }
                }
            }
            else -> {
                adapter.activityCallback?.let {
                    val model = adapter.activity.viewModel
                    val repo = model.mylistRepository
                    // When the repository disallows the action, the tap is ignored.
                    if (repo.isActionAllowed()) {
                        // A non-null bookmark for this property code means the property is already
                        // listed, so the tap removes it; otherwise the tap adds it.
                        val existingBookmark = repo.findBookmark(1, (model.paramDto as RentListPhotoParamDto).propertyCd)
                        val liveData = model.pageLiveData
                        val analytics = model.analytics
                        if (existingBookmark != null) {
                            repo.removeChintai((model.paramDto as RentListPhotoParamDto).propertyCd)
                            // pageLiveData becomes false after a removal and true only after an
                            // add that returns code 0.
                            liveData.setValue(false)
                            val propertyCd = (model.paramDto as RentListPhotoParamDto).propertyCd
                            val mylistType = (model.paramDto as RentListPhotoParamDto).logParams.mylistType
                            val data = analytics.buildBeaconData()
                            data.params.add(Param("bc", propertyCd))
                            data.params.add(Param("mylist_type", mylistType))
                            analytics.bkRepository.trackEventBeacon("RemoveMylist", data)
                        } else {
                            // Both flows yield an int result code: TouNayose adds a single
                            // juko-to-building map entry, and Normal adds the flow's item
                            // directly.
                            val code = when (val flow = (model.paramDto as RentListPhotoParamDto).flow) {
                                is RentListPhotoParamDto.Flow.TouNayose -> {
                                    repo.addRents(mapOf(flow.juko to flow.building)).resultCode
                                }
                                is RentListPhotoParamDto.Flow.Normal -> {
                                    repo.addChintaiItem(flow.item)
                                }
                            }
                            when (code) {
                                0 -> {
                                    val mylistType = (model.paramDto as RentListPhotoParamDto).logParams.mylistType
                                    val data = analytics.buildBeaconData()
                                    data.params.add(analytics.kissParam)
                                    data.params.add(Param("mylist_type", mylistType))
                                    analytics.bkRepository.trackEventBeacon("AddMylist", data)
                                    liveData.setValue(true)
                                }
                                // the mylist is full
                                2 -> model.stateLiveData.setValue(Event(Unit))

                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

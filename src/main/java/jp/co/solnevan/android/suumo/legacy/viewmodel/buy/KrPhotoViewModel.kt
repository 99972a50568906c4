/*
 * Drives a full-screen photo pager for a property: it publishes the photo list, current category,
 * navigation availability and one-shot events to the view, and sends page-view and per-photo
 * impression beacons. onCreate must run first; when the parameters ask for resizing, it rewrites
 * each photo URL on a background AsyncTask and publishes the photo state only once
 * ResizeUrlCallback.onSuccess runs. After that the view reports page changes through
 * onPhotoSelected, which shares updateNavigation with the initial publish. An index equal to the
 * list size stands for an extra page after the last photo, where the inquiry state is published
 * instead of photo events.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application
import android.os.AsyncTask

import androidx.lifecycle.MutableLiveData

import java.util.UUID
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.task.AsyncTaskCallback
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

import calvizo.core.util.DisplayUtil

@OpenForTesting
open class KrPhotoViewModel(
        application: Application,
        val bkRepository: BkRepository,
        private val beaconRepository: BeaconRepository,
        val appsFlyerRepository: AppsFlyerRepository
) : BaseViewModel<KrPhotoParamDto>(application) {

    /**
     * First is the photo list, which may be null; second is the starting position from the
     * parameters.
     */
    val photosLiveData = MutableLiveData<Pair<List<PhotoDto>?, Int>>()

    val resizingLiveData = MutableLiveData<Boolean>()

    val liveData2 = MutableLiveData<Event<Unit>>()

    val liveData3 = MutableLiveData<Event<Unit>>()

    val categoryLiveData = MutableLiveData<Event<String>>()

    val photoEndLiveData = MutableLiveData<Event<Unit>>()

    val navigationLiveData = MutableLiveData<Event<Pair<Boolean, Boolean>>>()

    val enabledLiveData = MutableLiveData<Event<Boolean>>()

    val photoPageActiveLiveData = MutableLiveData<Event<Boolean>>()

    val indexLiveData = MutableLiveData<Event<Int>>()

    val liveData6 = MutableLiveData<Event<Pair<Int, Boolean>>>()

    val inquiryEnabledLiveData = MutableLiveData<Event<Boolean>>()

    val liveData7 = MutableLiveData<Event<Unit>>()

    val transitionLiveData = MutableLiveData<Event<TransitionData<*>>>()

    val urlErrorLiveData = MutableLiveData<Event<Unit>>()

    val reservationLiveData = MutableLiveData<Event<KrPropertyDetailReservationWebViewParamDto>>()


    /**
     * Set from paramDto.photoList in onCreate, so the resize task edits the URLs of the same photo
     * objects the parameters hold.
     */
    internal var photoList: List<PhotoDto>? = null

    /**
     * Becomes true after a resize completes, so a later onCreate on this instance skips resizing
     * and publishes at once.
     */
    var resized: Boolean = false

    /**
     * Cleared by every callback; onSuccess treats a null or cancelled task as abandoned and
     * publishes nothing.
     */
    var resizeTask: AsyncTask<*, *, *>? = null

    /**
     * Together with active, this gates navigation: if either is false, both directions are
     * reported unavailable.
     */
    internal var enabled = true

    /**
     * Reset to true on every onPhotoSelected.
     */
    internal var active = true

    /**
     * Indexes already reported, so each photo sends at most one impression per ViewModel instance.
     */
    private val impressedIndexes = ArrayList<Int>()

    /**
     * Generated on first use and shared by the page-view beacon and every impression, so all of
     * them carry one id.
     */
    private val bukkenPvId: String by lazy {
        UUID.randomUUID().toString()
    }

    inner class ResizeUrlTask(private val callback: ResizeUrlCallback) : AsyncTask<Void, Void, String>() {

        override fun doInBackground(vararg params: Void?): String? {

            // The screen width is the target width for resized URLs; the height argument passed is
            // 0.
            val width = DisplayUtil.getScreenWidth(getApplication())
            val photoList = photoList
            if (photoList != null) {
                for (photo in photoList) {

                    // Checked before each photo, so a cancel stops between URLs; a cancelled
                    // AsyncTask then calls onCancelled instead of onPostExecute.
                    if (isCancelled) {
                        return null
                    }

                    if (photo == null) {
                        continue
                    }
                    // Types 1 and 2 get the original-image URL, type 3 keeps its URL, and any
                    // other type is resized to the screen width.
                    when (photo.type) {
                        1, 2 -> photo.url = UrlUtil.findOriginalImageUrl(photo.url)
                        3 -> {
                        }
                        else -> photo.url = SuumoUrl.resizeImageUrl(getApplication(), width, 0, photo.url)
                    }
                }
            }
            return null
        }

        override fun onCancelled() {
            callback.onCancelled()
        }

        override fun onPostExecute(result: String?) {
            callback.onSuccess(result)
        }
    }

    inner class ResizeUrlCallback : AsyncTaskCallback<String> {

        override fun onSuccess(o: String?) {

            val resizeTask = resizeTask
            // A task cleared or cancelled in the meantime drops its result.
            if (resizeTask == null || resizeTask.isCancelled) {
                this@KrPhotoViewModel.resizeTask = null
                return
            }
            this@KrPhotoViewModel.resizeTask = null

            resized = true
            // The state is published only here, after the URLs are rewritten, so the view never
            // gets the unresized list.
            postPhotoState()
            resizingLiveData.setValue(false)
        }

        override fun onProgress(progress: Int) {
            resizeTask = null
        }

        override fun onCancelled() {
            resizeTask = null
        }
    }

    fun onCreate() {
        photoList = paramDto.photoList
        // Resizing runs at most once per instance; otherwise the state is published right away.
        if (paramDto.isResize && !resized) {
            resizingLiveData.setValue(true)
            resizeTask = ResizeUrlTask(ResizeUrlCallback()).execute()
        } else {
            postPhotoState()
        }
        // The page-view beacon is sent only when sort type, transition and page type are all
        // present, the same precondition sendPhotoImpression checks.
        if (flowData.sortType != null && flowData.transition != null && flowData.pageType != null) {
            val beaconData = createBeaconData()
            beaconData.params.add(Param("bukken_pv_id", bukkenPvId))
            // For the two transitions named by these string resources, the extra flow parameter is
            // left out.
            if (flowData.transition != getViewModelString(R.string.label_buy_krpropertydetail_pv_title_photo_decoration)
                    && flowData.transition != getViewModelString(R.string.label_buy_detail_krpremiumarticlereport_pv_title_photo)
            ) {
                beaconData.addParam(flowData.krSnetParam)
            }
            bkRepository.trackPvBeacon(beaconData)
        }
        // The page after the last photo sends no impression, as in onPhotoSelected.
        if (photoList?.size != paramDto.position) sendPhotoImpression(paramDto.position)
    }

    private fun sendPhotoImpression(index: Int) {

        if (flowData.sortType == null || flowData.transition == null || flowData.pageType == null) {
            return
        }

        if (impressedIndexes.contains(index)) {
            return
        }

        val beaconData = createBeaconData()
        // scroll_id is 1-based, so index 0 sends 1; max_gazo is the list size, or the text "null"
        // when there is no list.
        val params = listOf<Param>(
                Param("nc", paramDto.projectCd),
                Param("scroll_id", (index + 1).toString()),
                Param("max_gazo", photoList?.size.toString()),
                Param("bukken_pv_id", bukkenPvId),
                Param("gazo_id", photoList?.get(index)?.url),
                Param("keisai_area_cd", paramDto.keisaiAreaCd)
        )
        beaconData.params.addAll(params)
        bkRepository.trackEventBeacon("PhotoImpression", beaconData)
        impressedIndexes.add(index)
    }

    fun sendHankyoBeacon() {
        val beaconData = createBeaconData()
        beaconData.params.add(flowData.krSnetParam)
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    fun createBeaconData() : BeaconData {
        val beaconData = BeaconData(javaClass)
        beaconData.pageId = flowData.sortType
        beaconData.pageName = flowData.transition
        beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
        return beaconData
    }

    fun onInquiryClicked(krMailForm: Boolean) {
        // With the mail form, a mismatched inquiry URL posts the error event and stops before any
        // transition.
        if (krMailForm && !UrlCheckUtil.isInquiryUrlSame(getApplication())) {
            urlErrorLiveData.setValue(Event(Unit))
            return
        }
        // No transition is posted when the parameters carry no inquiry DTO.
        paramDto.inquiryPramDto?.also{
            transitionLiveData.setValue(Event(TransitionData(it, flowData)))
        }
    }

    fun onReservationClicked() {

        // A missing type, area or code becomes an empty string.
        val paramDto = KrPropertyDetailReservationWebViewParamDto(
                paramDto.type ?: "",
                paramDto.areaCd ?: "",
                paramDto.bukkenCd ?: "",
                null
        )

        reservationLiveData.setValue(Event(paramDto))
    }

    internal fun onPhotoSelected(index: Int) {

        active = true

        paramDto.photoList?.also {
            // An index equal to the list size is the page after the last photo: the inquiry state
            // comes from whether a bookmark exists for the project, and no impression is sent.
            // With 5 photos, index 5 is that page.
            if (it.size == index) {
                inquiryEnabledLiveData.setValue(Event(MylistUtil.findBookmark(getApplication(), 2, paramDto.property?.projectCd) != null))
            } else {
                photoEndLiveData.setValue(Event(Unit))
                sendPhotoImpression(index)
            }
        }

        // getOrNull keeps the extra page from throwing; it gets an empty category.
        categoryLiveData.setValue(Event(paramDto.photoList?.getOrNull(index)?.category ?: ""))

        updateNavigation(index)

        indexLiveData.setValue(Event(index))
    }

    private fun postPhotoState() {

        photosLiveData.setValue(Pair(photoList, paramDto.position))

        categoryLiveData.setValue(Event(paramDto.photoList?.getOrNull(paramDto.position)?.category ?: ""))

        // Applies the same extra-page rule as onPhotoSelected to the starting position.
        if (paramDto.photoList?.size == paramDto.position) {
            inquiryEnabledLiveData.setValue(Event(MylistUtil.findBookmark(getApplication(), 2, paramDto.property?.projectCd) != null))
        } else {
            photoEndLiveData.setValue(Event(Unit))
        }

        updateNavigation(paramDto.position)
    }

    fun updateNavigation(index: Int) {

        // Posted on every call, before the navigation pair, whatever the index.
        enabledLiveData.setValue(Event(enabled))

        // Pair of (can move forward, can move back)
        if (!enabled || !active) {
            navigationLiveData.setValue(Event(false to false))
        } else if (photoList != null) {
            // With the action button the extra page is reachable, so forward stays allowed up to
            // the last photo: 5 photos at index 4 gives (true, true) here but (false, true) in the
            // other branch.
            if (paramDto.isDispActionButton) {
                navigationLiveData.setValue(Event((index < photoList!!.size) to (index > 0)))
            } else {
                navigationLiveData.setValue(Event((index + 1 < photoList!!.size) to (index > 0)))
            }
        }

        // True only on a real photo page while navigation is enabled and active; a null list
        // counts as a photo page, since null never equals the index.
        photoPageActiveLiveData.setValue(Event((paramDto.photoList?.size != index && enabled && active)))
    }
}

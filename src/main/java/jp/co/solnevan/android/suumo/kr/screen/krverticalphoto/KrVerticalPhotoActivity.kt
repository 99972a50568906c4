/*
 * Shows a property's photos as a vertical list, with inquiry and reservation actions in a bottom
 * bar that slides away when the list footer shows. onCreate reads the parameters, injects
 * dependencies, sets up the view model and binding, and decides from the property type and flags
 * which buttons show and what each click does. A scroll listener sends one "PhotoImpression"
 * beacon per photo position that comes on screen. The view model's live data then drives the list
 * contents and screen events. The parameters are saved with the instance state so they can be
 * restored on recreation.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrVerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import calvizo.core.util.DisplayUtil
import java.io.File

class KrVerticalPhotoActivity : BaseActivity(), MylistCleaningFragment.ActionListener {
	/**
	 * Set by appComponent injection in onCreate; it must be set before the ViewModelProvider call,
	 * or reading it throws.
	 */
	lateinit var viewModelFactory: SuumoViewModelFactory
	lateinit var viewModel: KrVerticalPhotoViewModel
    val bindingComponent = SuumoBindingComponent()
    lateinit var binding: KrVerticalPhotoActivityBinding
    /**
     * Holds the adapter built in onCreate so code outside that method can reach it.
     */
    var adapter: KrVerticalPhotoAdapter? = null
    /**
     * Becomes true on the first scroll callback, which is only marked and does not log
     * impressions.
     */
    var initialScrollDone = false
	
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectKrVerticalPhotoActivity(this)

        // The bundle written by onSaveInstanceState is used when present; otherwise the parameters
        // come from the launching intent.
        val paramDto: KrVerticalPhotoParamDto = savedInstanceState?.getParcelableCompat<KrVerticalPhotoParamDto>(KrVerticalPhotoParamDto::class.java)
			?: intent.getParamDto(KrVerticalPhotoParamDto::class.java)
		val isNewHouse = PropertyType.fromValue(paramDto.type) == PropertyType.NewHouse
		
		viewModel = ViewModelProvider(this, viewModelFactory).get(KrVerticalPhotoViewModel::class.java)
        // The view model is given the parameters before any binding or observer is set up, because
        // the scroll listener and observers read its paramDto.
        viewModel.initialize(this, paramDto)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.openPull(this)
            androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.closePull(this)
        }
		binding = DataBindingUtil.setContentView(this@KrVerticalPhotoActivity, R.layout.activityx_krverticalphoto_krverticalphoto, bindingComponent)
        // Each ActionClickListener takes this activity and an integer that picks its action.
        binding.reservationListener = ActionClickListener(this, 4)
        binding.inquiryListener = ActionClickListener(this, 3)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        binding.toolbar.setNavigationIcon(R.drawable.kr_icon_normal_24px_close_gray)
		
		
        // KR: 매물 사진 상세 목록 어댑터 설정
        val adapter = KrVerticalPhotoAdapter(
            context = this,
            listener = object: KrVerticalPhotoAdapter.KrVerticalPhotoListener {
                override fun onFooterVisibilityChanged(visible: Boolean) {
                    if (visible) {
                        // When the footer becomes visible, the bottom bar slides down by its own
                        // height; the duration is a string resource parsed with toLong, so a
                        // non-numeric value throws.
                        binding.rootLayout.animate().translationY(binding.rootLayout.height.toFloat()).setDuration(resources.getString(R.string.common_list_footer_animation_duration).toLong()).start()
                    } else {
                        // When the footer is hidden, the bar slides back to its resting position.
                        binding.rootLayout.animate().translationY(0F).setDuration(resources.getString(R.string.common_list_footer_animation_duration).toLong()).start()
                    }
                }
            },
            bindingComponent = bindingComponent
		)
		this.adapter = adapter
        binding.recyclerView.setAdapter(adapter)

		
		// These reduce to: reservation visible unless a new house can inquire; busy for new houses
		// or reservable ones; loading for new houses or non-reservable ones. For example, a used
		// property with isReservation true gives visible true, busy true, loading false.
		val isReservationVisible = !isNewHouse || isNewHouse && !paramDto.canInquiry
        val isBusy = isNewHouse || !isNewHouse && paramDto.isReservation
		val isUdRoom = isNewHouse || !isNewHouse && !paramDto.isReservation
        
		binding.isReservationVisible = isReservationVisible
        binding.isBusy = isBusy
        binding.isLoading = isUdRoom
        // KR: 신축 -> 하단 문의 버튼 setup
        if (isNewHouse) {
            // New houses get a single inquiry button added to the buttons view, only when inquiry
            // is allowed.
            if (paramDto.canInquiry) {
                binding.buttonsView.addButtonFromResourceNoWeight(
                    R.string.label_ui_buy_buyembedactionview_inquiry_button,
                    5,
                    ButtonsView.Tag.inquiryTag,
                    ActionClickListener(this, 0)
                )
                // canInquiry is always true inside this branch, so the button is enabled.
                binding.buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, paramDto.canInquiry)
            }
        } else {
            // For other types, the inquiry button gets a click handler only when inquiry is
            // allowed and reservation is not offered.
            if (paramDto.canInquiry && !paramDto.isReservation) {
                binding.inquiryButtonBinding.root.setOnClickListener(ActionClickListener(this, 1))
            }

            if (paramDto.isReservation) {
                val body = binding.reservationButtonBinding
                body.root.setOnClickListener(ActionClickListener(this, 2))

                // The balloon and an 8 dp top margin appear only for immediate reservations;
                // otherwise the margin is 0.
                body.balloonImageView.visibility = if (paramDto.isReservationImmediate) View.VISIBLE else View.GONE

                val margin = DisplayUtil.dpToPx(if (paramDto.isReservationImmediate) 8 else 0, this)
                body.buttonTextView.setViewMargins(top = margin)
                body.buttonLayout.setViewMargins(top = margin)
			}
        }
		
		// The bar is hidden when a new house cannot inquire, or when another type offers neither
		// inquiry nor reservation.
		binding.rootLayout.visibility = if (if (isNewHouse) !paramDto.canInquiry else !paramDto.canInquiry && !paramDto.isReservation) View.GONE else View.VISIBLE

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstPosition = manager.findFirstVisibleItemPosition()
                // The last visible position is left out of the impression range.
                val lastPosition = manager.findLastVisibleItemPosition() - 1
                // the first callback is only marked, not logged
                if (dx <= 0 && !initialScrollDone) {
                    initialScrollDone = true
                    return
                }
                // Only positions that are bound, drawn on screen and not yet logged send a beacon.
                for (position in firstPosition..lastPosition) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
                    if (!holder.itemView.getGlobalVisibleRect(Rect())) continue
                    val model = viewModel
                    val loggedPositions = model.loggedPositions
                    // loggedPositions lives in the view model, so each position is logged once for
                    // as long as that view model lives.
                    if (loggedPositions.contains(position)) continue

                    val data = model.createBeaconData()
                    val url = model.paramDto.photos.getOrNull(position)?.url
                    // photo id is the 4-digit second part of the file name
                    var imageId = ""
                    if (url != null) {
                        // The image id is the second underscore-separated part of the file name,
                        // kept only if it is exactly four digits. For example, "a_1234_b.jpg"
                        // gives "1234", while "a.jpg" has no second part and leaves the id empty.
                        val segment = File(url).nameWithoutExtension.split("_").getOrElse(1) { "" }
                        if (Regex("^\\d{4}$").matches(segment)) {
                            imageId = segment
                        }
                    }
                    data.params.addAll(
                        listOf(
                            Param("nc", model.paramDto.projectCd),
                            Param("scroll_id", (position + 1).toString()),
                            Param("max_gazo", model.paramDto.photos.size.toString()),
                            Param("bukken_pv_id", model.propertyPvId.value),
                            Param("gazo_id", imageId),
                            Param("keisai_area_cd", model.paramDto.keisaiAreaCd)
                        )
                    )
                    BkRepository.trackEventBeacon(model.bkRepository, "PhotoImpression", data)
                    // The position is marked only after the beacon is sent, so a later scroll does
                    // not send it again.
                    loggedPositions.add(position)
                }
            }
        })
        // Adding the view model as a lifecycle observer lets it respond to this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        // A white status bar with dark icons, set through the insets controller.
        window.statusBarColor = Color.parseColor("#FFFFFF")
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true
        viewModel.photoItems.observeLiveData(this, PhotoListObserver(this, paramDto, 0))
        // Transitions are observed directly, while pending, photo, detail and error updates go
        // through EventObserver; the integer passed to each handler picks its case.
        viewModel.transitionLiveData.observeLiveData(this, KrVerticalPhotoEventHandler(this, 0))
        viewModel.pendingLiveData.observe(this, EventObserver(KrVerticalPhotoEventHandler(this, 1)))
        viewModel.photoLiveData.observe(this, EventObserver(KrVerticalPhotoEventHandler(this, 2)))
        viewModel.detailLiveData.observe(this, EventObserver(KrVerticalPhotoEventHandler(this, 3)))
        viewModel.reservationLiveData.observeLiveData(this, PhotoListObserver(this, paramDto, 1))
        viewModel.errorLiveData.observe(this, EventObserver(KrVerticalPhotoEventHandler(this, 4)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's current parameters, which onCreate reads back on recreation.
        outState.putParcelable(KrVerticalPhotoParamDto::class.java.canonicalName, viewModel.paramDto)
    }

    override fun onCleaningAction(action: Int) {
        
    }

    /**
     * After cleaning completes, MylistActivity is opened with a fresh BeaconFlowData put as the
     * clear data on its intent.
     */
    override fun onCleaningComplete(code: String?) {
        // MyListに移動するためにBeaconDataを追加
        val intent = Intent(this@KrVerticalPhotoActivity, MylistActivity::class.java)
        BeaconFlowManager.putClearData(intent, BeaconFlowData())
        startActivity(intent)
    }

    /**
     * Common supertype of the two row data classes below.
     */
    abstract class ItemVariable

    /**
     * Row state for the action area: the text, which buttons are gone, and whether the my-list
     * button was added.
     */
    data class ActionItemVariable(
        var actionText: Spanned?,
        var inquiryButtonGone: Boolean,
        var visitButtonGone: Boolean,
        var reservationBalloonGone: Boolean,
        var myListButtonAdded: Boolean
    ) : ItemVariable()

    /**
     * Row state for one photo: its image URL, category, caption, and whether the corporate
     * advertising part is hidden.
     */
    data class PhotoItemVariable(
        var propertyImageUrl: String?,
        var category: String,
        var caption: String,
        var isCorporateAdvertisingGone: Boolean
    ) : ItemVariable()
}

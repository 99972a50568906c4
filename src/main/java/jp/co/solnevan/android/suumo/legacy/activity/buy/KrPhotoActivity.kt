/*
 * Shows a property's photos in a full-screen pager, with a footer for inquiry and quick-visit
 * buttons. onCreate injects dependencies, binds the layout, and initializes a KrPhotoViewModel
 * from a KrPhotoParamDto. It then builds the footer, registers a handler on each view-model
 * LiveData, and calls viewModel.onCreate only after every observer is in place. Page changes,
 * configuration changes and the child fragments' ParentView callbacks feed the current position
 * and the swipe and overlay flags back into the view model, which recomputes navigation.
 * KrPhotoPagerAdapter supplies one fragment per photo plus an optional trailing action page, and
 * onSaveInstanceState writes the mutated paramDto back for the next instance.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPhotoActivityBinding
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationButtonViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.KrPhotoItemFragment
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment
import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.KrPhotoActionItemFragment
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPhotoViewModel
import calvizo.core.util.DisplayUtil

/**
 * Implements the callback interfaces of the photo item fragment, the trailing action fragment and
 * the mylist cleaning dialog, so those children report clicks and swipe/overlay changes here.
 */
class KrPhotoActivity : BaseActivity(),
    KrPhotoItemFragment.ParentView,
    KrPhotoActionItemFragment.ParentView,
    MylistCleaningFragment.ActionListener {

    /**
     * Expected to be filled by the injection call in onCreate; if appComponent is null it stays
     * unset and reading it in ViewModelProvider throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: KrPhotoViewModel
    lateinit var binding: KrPhotoActivityBinding
    /**
     * The same component is passed to setContentView and to the reservation button inflate, so
     * both bindings use the same adapters.
     */
    val bindingComponent = SuumoBindingComponent()

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DI
        (application as SuumoApplication).appComponent?.injectKrPhotoActivity(this)
        // DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_buy_krphoto, bindingComponent)
        // ViewModel
        viewModel = ViewModelProvider(this, viewModelFactory)[KrPhotoViewModel::class.java]
        // ParamDto
        val dto = savedInstanceState?.getParcelableCompat(KrPhotoParamDto::class.java)
            ?: intent.getParamDto(KrPhotoParamDto::class.java)
        // The DTO comes from the saved state when present and from the intent otherwise, so a
        // recreated activity resumes from the position and photo list written in
        // onSaveInstanceState.
        viewModel.initialize(this, dto)
        // SystemUIを書き換え
        window.statusBarColor = Color.parseColor("#FFFFFF")
        // APPEARANCE_LIGHT_STATUS_BARS gives dark status icons on the white bar set above;
        // @SuppressLint("NewApi") on onCreate silences the API-level lint check for this call, and
        // ?. skips it when the window returns no controller.
        window.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
        // ツールバーセットアップ
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        // Runs after setUpNavigation so this close drawable is the icon that ends up on the
        // toolbar.
        binding.toolbar.setNavigationIcon(R.drawable.btn_buy_krphoto_close)
        // 問い合わせボタンセットアップ
        val inquiryButtonsView = binding.inquiryButtonsView
        // 問い合わせボタン表示有無
        val isVisibleInquiryView = if ((!dto.isFromDecoration && !dto.isDispActionButton) ||
            (dto.inquiryPramDto == null && !dto.isReservation)
        ) {
            // Hidden when the screen is neither from decoration nor asked to show action buttons,
            // or when there is neither an inquiry param nor a reservation; e.g.
            // isDispActionButton=true, inquiryPramDto=null, isReservation=false gives GONE through
            // the second clause.
            View.GONE
        } else {
            View.VISIBLE
        }
        inquiryButtonsView.visibility = isVisibleInquiryView
        // 問い合わせボタン
        if (dto.inquiryPramDto != null) {
            // Only added when inquiry parameters exist, so a reservation-only footer holds just
            // the quick-visit button.
            inquiryButtonsView.addButtonFromResourceNoWeight(
                R.string.label_ui_buy_buyembedactionview_inquiry_button,
                5,
                ButtonsView.Tag.inquiryTag,
                KrPhotoClickListener(this, 0)
            )
        }
        // クイック見学ボタン
        if (dto.isReservation) {
            val inflater = LayoutInflater.from(this)
            @SuppressLint("InflateParams")
            val rbindingButton =
                DataBindingUtil.inflate<KrPropertyDetailReservationButtonViewBinding>(
                    inflater,
                    R.layout.ui_buy_krpropertydetail_reservationbuttonview,
                    binding.inquiryButtonsView,
                    false,
                    bindingComponent
                )

            // Overrides the rule above: with isFromDecoration=false, isDispActionButton=false and
            // isReservation=true the first clause chose GONE, but the footer is shown anyway for
            // the reservation button.
            inquiryButtonsView.visibility = View.VISIBLE
            rbindingButton.balloonImage.visibility = if (dto.isShowReservationBalloon) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The button's top margin follows the balloon: 8dp when the balloon image is visible,
            // 0 when it is gone.
            rbindingButton.button.setViewMargins(
                top = DisplayUtil.dpToPx(
                    if (dto.isShowReservationBalloon) {
                        8
                    } else {
                        0
                    },
                    this
                )
            )
            // The view was inflated with the footer as parent but attachToRoot=false, so it gets
            // the footer's layout params and is attached only here through addViewGroup.
            inquiryButtonsView.addViewGroup(
                rbindingButton.root as ViewGroup,
                ButtonsView.Tag.quickVisitTag,
                KrPhotoClickListener(this, 2)
            )
        }
        inquiryButtonsView.gravity = Gravity.BOTTOM
        // Checked after both button blocks so it sees the final visibility; only a hidden footer
        // has the bottom margin of footerLinearLayout cleared.
        if (binding.inquiryButtonsView.visibility == View.GONE) {
            binding.footerLinearLayout.setViewMargins(bottom = 0)
        }
        // LiveData
        viewModel.photosLiveData.observeLiveData(this, KrPhotoEventHandler(this, dto, 0))
        // Each stream gets a handler built with this activity and an index; the Event-typed
        // streams are wrapped in EventObserver, while plain ones use observeLiveData.
        viewModel.resizingLiveData.observeLiveData(this, KrPhotoActivityHandler(this, 3))
        viewModel.liveData2.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 4))
        )
        viewModel.liveData3.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 5))
        )
        viewModel.categoryLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 6))
        )
        viewModel.photoEndLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 7))
        )
        // The page counter sits 4dp above the footer when the reservation balloon is showing and
        // 12dp otherwise; paramDto is read from the view model, which initialize has already
        // filled.
        binding.pageCountLinearLayout.setViewMargins(
            bottom = DisplayUtil.dpToPx(
                if (viewModel.paramDto.isReservation && dto.isShowReservationBalloon) {
                    4
                } else {
                    12
                },
                this
            )
        )
        viewModel.navigationLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 8))
        )
        viewModel.enabledLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 9))
        )
        viewModel.photoPageActiveLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 10))
        )
        viewModel.indexLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 0))
        )
        viewModel.liveData6.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 1))
        )
        viewModel.inquiryEnabledLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 2))
        )
        viewModel.liveData7.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 11))
        )
        viewModel.transitionLiveData.observe(
            this,
            EventObserver(KrPhotoActivityHandler(this, 12))
        )
        viewModel.urlErrorLiveData.observeLiveData(
            this,
            KrPhotoActivityHandler(this, 13)
        )
        // Reservation results go to the event handler that also receives the original DTO, not the
        // view model's copy.
        viewModel.reservationLiveData.observeLiveData(
            this,
            KrPhotoEventHandler(this, dto, 1)
        )
        // ページャーリスナー
        binding.photoViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // 未使用
            }

            override fun onPageSelected(position: Int) {
                // Every page change reports the pager's current item to the view model, which
                // drives the counter and arrows from it.
                viewModel.onPhotoSelected(binding.photoViewPager.currentItem)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 未使用
            }
        })
        // 画像送り前ボタンクリックリスナー
        binding.previousArrowImageView.setOnClickListener(
            KrPhotoClickListener(
                this,
                1
            )
        )
        // 画像送り次ボタンクリックリスナー
        binding.nextArrowImageView.setOnClickListener(
            KrPhotoClickListener(
                this,
                3
            )
        )
        // ViewModelのOnCreateを呼ぶ
        viewModel.onCreate()
    }

    /**
     * After a resize, the resized photo list is copied into the saved DTO and isResize is cleared,
     * so the restored instance starts from the already-resized list.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        if (viewModel.resized) {
            val dto: KrPhotoParamDto = viewModel.paramDto
            dto.photoList = viewModel.photoList
            dto.isResize = false
        }

        val dto: KrPhotoParamDto = viewModel.paramDto
        // The current page is written into the DTO on every save; the same object that the view
        // model holds is mutated and then parcelled under the class's canonical name.
        dto.position = binding.photoViewPager.currentItem
        outState.putParcelable(KrPhotoParamDto::class.java.canonicalName, viewModel.paramDto)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called only for changes the activity handles itself without being recreated, so the current
     * page is re-reported to keep the view model's navigation state in line with the pager.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onPhotoSelected(binding.photoViewPager.currentItem)
    }

    /**
     * Reservation clicks from the action page are delegated straight to the view model.
     */
    override fun onReservationClicked() {
        viewModel.onReservationClicked()
    }

    override fun onBalloonDismissed() {
        val beaconData = viewModel.createBeaconData()
        beaconData.addParam(viewModel.flowData.krSnetParam)
        // The beacon records "1" when the screen is in reservation mode and "2" otherwise.
        val yoyaku_kbn = if (viewModel.paramDto.isReservation) "1" else "2"
        beaconData.addParam(Param("yoyaku_kbn", yoyaku_kbn))
        BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuPhotoLastPageInquiry", beaconData)
        // After the last-page beacon, dismissing the balloon takes the same path as a reservation
        // click.
        viewModel.onReservationClicked()
    }

    /**
     * Sends the last-page inquiry event beacon and the view model's own beacon, then opens the
     * inquiry with a true flag.
     */
    override fun onRecommendClicked() {
        val beaconData = viewModel.createBeaconData()
        beaconData.addParam(viewModel.flowData.krSnetParam)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "HankyoPhotoLastPageInquiry", beaconData)
        viewModel.sendHankyoBeacon()
        viewModel.onInquiryClicked(true)
    }

    override fun onMylistClicked() {
        val dto: KrPhotoParamDto = viewModel.paramDto
        // Nothing happens when mylist actions are not allowed or the DTO carries no property.
        if (MylistUtil.isActionAllowed(viewModel.getApplication<Application>()) && dto.property != null) {
            val paramPropertyDto = dto.property
            // 物件データ作成
            val propertyDto = PropertyListDetailResponseDto().apply {
                this.bukkenCd = paramPropertyDto?.bukkenCd
                this.link = paramPropertyDto?.link
                this.madori = paramPropertyDto?.madori
                this.menseki = paramPropertyDto?.menseki
                this.kanigazoB = paramPropertyDto?.kanigazoB
                this.chikunen = paramPropertyDto?.chikunen
                this.kotsu = paramPropertyDto?.kotsu
                this.shubetsu = paramPropertyDto?.shubetsu
                this.bukkenNm = paramPropertyDto?.bukkenNm
                this.todofuken = paramPropertyDto?.todofuken
                this.shigunku = paramPropertyDto?.shigunku
                this.choson = paramPropertyDto?.choson
                this.kakaku = paramPropertyDto?.kakaku
                this.msIchiranKakakuDisp = paramPropertyDto?.msIchiranKakakuDisp
                this.hanbaiki = paramPropertyDto?.hanbaiki
                this.tochiMenseki = paramPropertyDto?.tochiMenseki
                this.projectCd = paramPropertyDto?.projectCd
                this.sJoho = paramPropertyDto?.sJoho
                this.dogaRptCd = paramPropertyDto?.dogaRptCd
                this.raihouyoyakuDispFlg = paramPropertyDto?.raihouyoyakuDispFlg
                this.dogaUrl = paramPropertyDto?.dogaUrl
                this.kKubun = paramPropertyDto?.kKubun
                this.jukatsuSengenFlg = paramPropertyDto?.jukatsuSengenFlg
                this.chikugoNensu = paramPropertyDto?.chikugoNensu
            }
            val result = MylistUtil.addBaibaiDetailBookmark(
                viewModel.getApplication<Application>(),
                propertyDto
            )
            // This stream receives Event(true) after a bookmark is added and Event(false) after
            // one is removed.
            val liveData = viewModel.inquiryEnabledLiveData
            // The result is 0 when the bookmark was added and 1 when it was already registered, in
            // which case it is removed, so this acts as a toggle. A result of 2 (mylist full) opens
            // the cleaning dialog, and any other value changes nothing.
            when (result) {
                0 -> {
                    // 登録成功
                    val beaconData = viewModel.createBeaconData()
                    beaconData.addParam(viewModel.flowData.krSnetParam)
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "AddMylistPhotoLastPage", beaconData)
                    val type = dto.type
                    // The AppsFlyer wishlist event is logged only when the DTO carries a type; the
                    // beacon and toast are sent either way.
                    if (type != null) {
                        viewModel.appsFlyerRepository.logAddToWishlist(type, propertyDto)
                    }
                    // マイリスト登録時のトースト
                    SuumoViewUtil.showToast(
                        viewModel.getApplication<Application>(),
                        Toast.LENGTH_SHORT,
                        viewModel.getViewModelString(R.string.msg_common_mylist_success_dialog_body)
                    )
                    liveData.value = Event(true)
                }
                1 -> {
                    // 登録されていたのを解除
                    MylistUtil.removeBaibaiBookmark(
                        viewModel.getApplication<Application>(),
                        propertyDto.projectCd
                    )
                    // マイリスト解除時のトースト
                    SuumoViewUtil.showToast(
                        viewModel.getApplication<Application>(),
                        Toast.LENGTH_SHORT,
                        viewModel.getViewModelString(R.string.msg_common_mylist_delete_registered_dialog_body)
                    )
                    liveData.value = Event(false)
                }
                2 -> {
                    // Observed by the handler built with index 11; no toast or beacon is sent in
                    // this case.
                    viewModel.liveData7.value = Event(Unit)
                }
            }
        }
    }

    /**
     * Intentionally empty; only completion of the cleaning dialog triggers navigation.
     */
    override fun onCleaningAction(action: Int) {
        // 未使用
    }

    /**
     * Opens the mylist screen with an empty BeaconFlowData attached as clear data, so that screen
     * starts without this screen's flow parameters.
     */
    override fun onCleaningComplete(workId: String?) {
        // マイリスト一覧に遷移する
        val intent = Intent(this, MylistActivity::class.java)
        BeaconFlowManager.putClearData(intent, BeaconFlowData())
        startActivity(intent)
    }

    /**
     * Pages are the photos in order plus, when hasActionItem is true, one action page at the end;
     * e.g. 5 photos with an action item give 6 pages, with the action fragment at position 5.
     */
    class KrPhotoPagerAdapter(
        fragmentManager: FragmentManager,
        private val photos: List<PhotoDto>?,
        private val hasActionItem: Boolean,
        private val canInquiry: Boolean,
        private val isReservation: Boolean,
        private val showReservationBalloon: Boolean
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {

            // Only the position equal to the photo count, which exists only when hasActionItem
            // adds the extra page, becomes the action fragment.
            return if (hasActionItem && photos != null && photos.size == position) {
                val chatFragment = KrPhotoActionItemFragment()
                chatFragment.arguments = Bundle().apply {
                    // The three flags are handed to the action fragment as arguments under these
                    // string keys, which the fragment must read back with the same names.
                    putBoolean("PHOTO_ACTION_ITEM_CAN_INQUIRY", canInquiry)
                    putBoolean("PHOTO_ACTION_ITEM_IS_RESERVATION", isReservation)
                    putBoolean(
                        "PHOTO_ACTION_ITEM_IS_SHOW_RESERVATION_BALLOON",
                        showReservationBalloon
                    )
                }
                chatFragment
            } else {
                // 写真アイテム
                val fragment = KrPhotoItemFragment()
                fragment.arguments = Bundle().apply {
                    // Each photo goes to its fragment as a Parcelable keyed by PhotoDto's
                    // canonical name.
                    putParcelable(PhotoDto::class.java.canonicalName, photos?.get(position))
                }
                fragment
            }
        }

        override fun getCount(): Int {
            // A null or empty list yields 0 pages, so the action page never appears without at
            // least one photo.
            return if ((photos == null) || photos.isEmpty())
                0
            else
                photos.size + (if (hasActionItem) 1 else 0)
        }

    }

    // ------------------------------------------------------------------
    // static fields
    // ------------------------------------------------------------------

    companion object {

        const val defaultPosition = 0
    }

    /**
     * Flips the view model's enabled flag and publishes the photo count with the new flag on
     * liveData6; nothing changes when the photo list is null.
     */
    fun togglePagerSwipeEnabled() {
        val photoList = viewModel.paramDto.photoList
        if (photoList != null) {
            viewModel.enabled = !viewModel.enabled
            viewModel.updateNavigation(photoList.size)
            viewModel.liveData6.value =
                Event(Pair(photoList.size, viewModel.enabled))
        }
    }

    /**
     * Unlike the toggle, this sets the flag explicitly and publishes the pager's current position
     * rather than the photo count.
     */
    override fun setPagerSwipeEnabled(enabled: Boolean) {
        val position = binding.photoViewPager.currentItem
        viewModel.enabled = enabled
        viewModel.updateNavigation(position)
        viewModel.liveData6.value =
            Event(Pair(position, enabled))
    }

    /**
     * The answer comes from the toolbar's visibility, not from viewModel.enabled, so it follows
     * whatever last showed or hid the toolbar.
     */
    override fun isPagerSwipeEnabled(): Boolean {
        return binding.toolbar.visibility == View.VISIBLE
    }

    /**
     * Only the active flag and the navigation are updated; unlike the swipe setters, nothing is
     * posted to liveData6.
     */
    override fun setOverlayVisible(visible: Boolean) {
        val position = binding.photoViewPager.currentItem
        viewModel.active = visible
        viewModel.updateNavigation(position)
    }

    override fun onDestroy() {
        // Cancels the resize task so it does not keep working for an activity that is going away.
        TaskUtil.cancel(viewModel.resizeTask)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 戻るボタンが押されたときは、登録されているバックグラウンドタスクをキャンセル
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The cancel runs before the default handling, which may finish the activity, so a
            // pending resize is stopped first.
            TaskUtil.cancel(viewModel.resizeTask)
        }
        return super.onKeyDown(keyCode, event)
    }
}

/*
 * Shows one list of rental units taken from the screen's start parameter, one cassette per unit,
 * and turns taps on those cassettes into view-model calls. onCreate builds the view model and
 * subscribes the activity to its events for login, navigation and network-error toasts. It then
 * creates the adapter whose callbacks change cassette and carousel state through the view model.
 * onResume fills the cassette list from the parameter on the first pass; on later passes it only
 * refreshes the mylist, inquired and frequently-viewed flags, so carousel state survives.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.app.Application
import android.os.Bundle
import android.widget.Toast
import adapters.RentJukoAdapter
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import component.BindingComponent
import databinding.ActivityxRentjukolistBinding
import dialog.ActionDialogHost
import extension.observeValue
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentJukoListParamDto
import jp.co.solnevan.android.suumo.ui.rent.RentJukoCassetteViewHolder
import login.LoginLauncher
import observer.CassetteObserver
import tracking.BeaconFlowHelper
import transition.TransitionData
import util.Event
import util.EventObserver
import util.ToastHelper
import viewmodel.RentJukoListViewModel

/**
 * Its ActionDialogHost callbacks are left empty, so dialog landing and permission results have no
 * effect on this screen.
 */
class RentJukoListActivity : BaseActivity(), ActionDialogHost.ActionDialogListener {

    //*****************************************************************************
    // 宣言
    //*****************************************************************************
    lateinit var binding: ActivityxRentjukolistBinding

    /**
     * One BindingComponent instance is given both to the layout binding and to the adapter, so
     * both resolve binding adapters through the same object.
     */
    private var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * Must be set before the ViewModelProvider call in onCreate. It is assigned only when
     * dataManager is non-null, and reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: RentJukoListViewModel

    lateinit var adapter: RentJukoAdapter


    //*****************************************************************************
    // 定数
    //*****************************************************************************
    companion object {
        const val DEFAULT_FLAG = 0

    }


    //*****************************************************************************
    // ライフサイクル
    //*****************************************************************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelFactoryのインジェクション
        val appComponent = (application as SuumoApplication).dataManager
        appComponent?.let {
            viewModelFactory = appComponent.viewModelFactory()
        }

        // View
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_rentjukolist, dataBindingComponent)
        // The `as` cast throws ClassCastException if the result is not a RentJukoListParamDto. Its
        // jukos list is indexed by adapter position in every callback below, so list order and
        // cassette order must match.
        val param = i_2.k(this, RentJukoListParamDto::class.java) as RentJukoListParamDto

        // ViewModel
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentJukoListViewModel::class.java).apply {
            initialize(this@RentJukoListActivity, param)

            // LiveData delivers values only once the lifecycle is at least STARTED, so the
            // adapter, assigned later in onCreate, exists before this first runs.
            cassettes.observeValue(this@RentJukoListActivity) {
                adapter.submitList(it)
            }

            showLoginEvent.observe(this@RentJukoListActivity, EventObserver {
                LoginLauncher.launch(this@RentJukoListActivity)
            })

            detailTransitionEvent.observe(this@RentJukoListActivity, EventObserver {
                // 物件詳細遷移
                startActivity(
                    i_2.C(this@RentJukoListActivity, RentPropertyDetailActivity::class.java, it.data)
                )
            })

            photoTransitionEvent.observe(this@RentJukoListActivity, EventObserver {
                // 写真ギャラリー遷移
                startActivity(
                    i_2.C(this@RentJukoListActivity, RentListPhotoActivity::class.java, it.data).apply {
                        // The intent carries the event's trace parameter for the photo gallery
                        // screen; the inquiry transition below does the same.
                        BeaconFlowHelper.putTraceParam(this, it.traceParam)
                    }
                )
            })

            inquiryTransitionEvent.observe(this@RentJukoListActivity, EventObserver {
                // お問い合わせ遷移
                startActivity(
                    i_2.C(this@RentJukoListActivity, RentInquiryInputActivity::class.java, it.data).apply {
                        BeaconFlowHelper.putTraceParam(this, it.traceParam)
                    }
                )
            })

            // A network failure only shows a short toast; the list stays as it is.
            networkErrorEvent.observe(this@RentJukoListActivity, EventObserver {
                ToastHelper.show(
                    this@RentJukoListActivity,
                    getString(R.string.msg_common_network_error_dialog_body),
                    Toast.LENGTH_SHORT)
            })
        }

        // View設定
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation button closes the screen.
            finish()
        }
        adapter = RentJukoAdapter(
            context = this,
            component = dataBindingComponent,
            jukoListener = object : RentJukoAdapter.JukoListener {

                // The string names where the inquiry was started; each inquiry callback passes a
                // different one.
                override fun onVacancyInquiryClick(position: Int) {
                    viewModel.requestInquiry(
                        (viewModel.param as RentJukoListParamDto).jukos[position],
                        "hankyo_photo_list_last_kushitsu"
                    )
                }

                // Expanding first scrolls the list if needed, then chooses one of three outcomes:
                // flip the carousel, load the property detail, or jump to photo page 0.
                override fun onExpandToggle(position: Int, isExpand: Boolean, balloonTop: Int) {
                    if (isExpand) {
                        // 展開したカルーセルがリストの下端からはみ出す分だけスクロールする
                        val additionalHeight =
                            resources.getDimensionPixelSize(R.dimen.rent_rentjukosview_carousel_expect_height) + balloonTop
                        // Window coordinates of the list. Example: carousel height 600 and
                        // balloonTop 900 give 1500; a list at y 200 with height 1200 ends at 1400,
                        // so needScroll is 100 and the list scrolls by 100.
                        val listLocation = IntArray(2)
                        binding.recyclerView.getLocationInWindow(listLocation)
                        val listPos = listLocation[1]
                        val needScroll = additionalHeight - (binding.recyclerView.height + listPos)
                        if (needScroll > 0) {
                            binding.recyclerView.n0(0, needScroll, false)
                        }
                    }

                    // A code with no matching cassette makes the toggle do nothing beyond the
                    // scroll above.
                    val bukkenCd = param.jukos[position].bukkenCd
                    val cassette = viewModel.findCassette(bukkenCd)
                    if (cassette != null) {
                        // While this property's detail is still loading, a tap only flips the
                        // collapsed flag and starts no second fetch.
                        if (viewModel.loadingPropertyCds.contains(bukkenCd)) {
                            val carousel = cassette.carousel
                            viewModel.photoState.j(carousel.copy(isCollapsed = !carousel.isCollapsed))
                        } else {
                            val carousel = cassette.carousel
                            if (carousel.isCollapsed) {
                                val gazoList = carousel.gazoList
                                // A null gazoList means images were never fetched. The carousel
                                // state is published, the code is added to loadingPropertyCds so
                                // repeat taps take the branch above, and the detail fetch is
                                // observed by CassetteObserver.
                                if (gazoList == null) {
                                    // 画像が未取得のため物件詳細を読み込む
                                    viewModel.photoState.j(RentJukoCassetteViewHolder.CarouselState(bukkenCd, false))
                                    viewModel.loadingPropertyCds.add(bukkenCd)
                                    viewModel.propertyRepository.fetchDetail(bukkenCd)
                                        .observeForever(CassetteObserver(viewModel, bukkenCd, 2))
                                    return
                                }
                                // If images exist but none has a URL, page 0 is selected instead
                                // of toggling, and the method returns.
                                if (gazoList.mapNotNull { it.imageUrl }.isEmpty()) {
                                    viewModel.selectPhotoPage(bukkenCd, 0)
                                    return
                                }
                            }
                            // The normal case flips collapsed and copies the cassette's current
                            // isInquired into the carousel state.
                            val currentCarousel = cassette.carousel
                            viewModel.photoState.j(
                                currentCarousel.copy(
                                    isCollapsed = !currentCarousel.isCollapsed,
                                    isInquired = cassette.isInquired
                                )
                            )
                        }
                    }
                }

                // Unlike the inquiry callbacks, this passes the position, not the unit; the label
                // tells the source of the tap.
                override fun onMylistClick(position: Int) {
                    viewModel.toggleMylist(
                        position,
                        "mylist_list"
                    )
                }


                override fun onPhotoListLastMylistClick(position: Int) {
                    viewModel.toggleMylist(
                        position,
                        "photo_list_last"
                    )
                }

                // Besides the source label, this inquiry passes a code and text pair for the "more
                // photos" request.
                override fun onMorePhotosInquiryClick(position: Int) {
                    viewModel.requestInquiry(
                        (viewModel.param as RentJukoListParamDto).jukos[position],
                        "hankyo_photo_list_last_photo",
                        "02" to "写真をもっと見たい"
                    )
                }

                // Records the carousel scroll position and offset only on the cassette whose
                // propertyCd matches; all others keep their carousel. If cassettes has no value,
                // the map yields null.
                override fun onCarouselScrolled(position: Int, itemPos: Int, itemOffset: Int) {
                    val bukkenCd = param.jukos[position].bukkenCd
                    val cassettes = viewModel.cassettes.value?.map {
                        it.copy(
                            carousel = if (bukkenCd == it.propertyCd) {
                                it.carousel.copy(scrollPosition = itemPos, scrollOffset = itemOffset)
                            } else {
                                it.carousel
                            }
                        )
                    }
                    viewModel.cassettes.l(cassettes)
                }

                // The source label shows whether the inquiry came from the expanded balloon or
                // from the cassette itself.
                override fun onInquiryClick(position: Int, isExpand: Boolean) {
                    viewModel.requestInquiry(
                        (viewModel.param as RentJukoListParamDto).jukos[position],
                        if (isExpand) "hankyo_list_balloon" else "hankyo_list_cassette"
                    )
                }

                override fun onPhotoPageChanged(position: Int, page: Int) {
                    viewModel.selectPhotoPage(
                        param.jukos[position].bukkenCd,
                        page
                    )
                }

                // Posts to the same event observed in onCreate, which opens the detail screen with
                // isFromJukoList set to true.
                override fun onCassetteClick(position: Int) {
                    val bukkenCd = (viewModel.param as RentJukoListParamDto).jukos[position].bukkenCd
                    viewModel.detailTransitionEvent.l(
                        Event(TransitionData(RentDetailParamDto(bukkenCd, isFromJukoList = true)))
                    )
                }

            }
        )
        binding.recyclerView.adapter = adapter

        // アニメーションを抑制
        val animator = binding.recyclerView.itemAnimator
        // Change animations are turned off so cassette updates, such as saved scroll offsets or
        // flag refreshes, redraw in place with no cross-fade.
        val animatorAsSimpleItemAnimator = if (animator is SimpleItemAnimator) animator else null
        animatorAsSimpleItemAnimator?.let {
            it.supportsChangeAnimations = false
        }

        // バインディング
        binding.setPropertyName(param.propertyName)
        // The count label is formatted from the number of units in the parameter, not from the
        // cassette list.
        binding.setJukoCount(
            getString(
                R.string.label_ui_rent_rentjukosview_juko_count,
                param.jukos.size
            )
        )
    }

    /**
     * Runs on every return to the screen, so mylist, inquiry and viewing history changes made
     * elsewhere show up here.
     */
    override fun onResume() {
        super.onResume()

        // マイリスト・問い合わせ・閲覧履歴の状態をカセットに反映する
        val mylistPropertyCds = viewModel.mylistRepository.getPropertyCds()
        val inquiredPropertyCds = viewModel.getInquiredPropertyCds()
        // Property codes on this list are left out of the frequently-viewed set below.
        val excludedPropertyCds = viewModel.propertyCodeRepository.getPropertyCds("040")
        // 3回以上閲覧した物件（除外対象を除く）
        val frequentlyViewedPropertyCds = viewModel.historyRepository.getHistories(1)
            .map { it as ChintaiHistoryDto }
            .filter { it.visitCountSum >= 3 }
            .filter { !excludedPropertyCds.contains(it.bukkenCd) }
            .map { it.bukkenCd }

        // First pass, or an empty list: one cassette is built per unit in parameter order, so
        // positions match the jukos indexes used above.
        if (viewModel.cassettes.value.isNullOrEmpty()) {
            viewModel.cassettes.l(
                (viewModel.param as RentJukoListParamDto).jukos.map {
                    RentJukoCassetteViewHolder.CassetteVariable(
                        viewModel.getApplication<Application>(),
                        it,
                        mylistPropertyCds.contains(it.bukkenCd),
                        inquiredPropertyCds.contains(it.bukkenCd),
                        frequentlyViewedPropertyCds.contains(it.bukkenCd)
                    )
                }
            )
        } else {
            // Later passes copy each existing cassette and change only the three flags, which
            // keeps carousel expansion and scroll state.
            viewModel.cassettes.l(
                viewModel.cassettes.value?.map {
                    it.copy(
                        isMylist = mylistPropertyCds.contains(it.propertyCd),
                        isInquired = inquiredPropertyCds.contains(it.propertyCd),
                        isFrequentlyViewed = frequentlyViewedPropertyCds.contains(it.propertyCd)
                    )
                }
            )
        }
    }


    //*****************************************************************************
    // ActionDialogHost.ActionDialogListener
    //*****************************************************************************
    override fun onLanding(landingRequestCode: String?) {
        // nop
    }

    /**
     * Nothing is done with permission request results on this screen.
     */
    override fun onPermissionRequest(permissionRequestCode: String?) {
        // nop
    }


}

/*
 * Builds the shop detail screen in onCreate. It injects the view model factory, passes the
 * CalsaDexParamDto extra to the view model before the layout is inflated, and then wires clicks,
 * scrolling and LiveData observers. Every click and observer is routed to a CalsaDexClickListener
 * or CalsaDexActionHandler, each built with this activity and an integer code. Vertical scrolling
 * hides the floating property view, and it reappears when scrolling ends. Horizontal scrolling of
 * the published property list sends a beacon and loads the next page near the list's end.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.SpacerItemDecoration
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PublishedPropertySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.CalsaDexParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexPublishedPropertyAdapter
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexThumbnailAdapter
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexContentsLinkView
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexFeaturePictsView
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPhotoSlideView
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPropertyView
import jp.co.solnevan.android.suumo.rent.ui.RentEventScrollView
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

/**
 * 店舗詳細画面
 */
open class CalsaDexActivity : BaseActivity() {
    /**
     * DialogFragment に付与するタグ
     */
    class DialogTag

    /**
     * DataBinding コンポーネントクラス
     */
    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    /**
     * Assigned in onCreate, so reading it earlier, including through isPublishedPropertyVisible,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CalsaDexActivityBinding

    /**
     * Filled by injectCalsaDexActivity. If appComponent is null, injection is skipped and the
     * first viewModel access throws because this is still uninitialized.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Created on first access, which is the onParamsLoaded call after injection. ViewModelProvider
     * hands back the same instance for this activity's ViewModelStore across configuration
     * changes.
     */
    val viewModel: CalsaDexViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CalsaDexViewModel::class.java)
    }

    /**
     * 店舗写真
     */
    var photoSlideView: CalsaDexPhotoSlideView? = null

    /**
     * 特徴タグ
     */
    var featurePictsView: CalsaDexFeaturePictsView? = null

    /**
     * 物件詳細
     */
    var propertyView: CalsaDexPropertyView? = null

    /**
     * サムネイルのadapter
     */
    var thumbnailAdapter: CalsaDexThumbnailAdapter? = null

    /**
     * 掲載物件リストのadapter
     */
    lateinit var publishedPropertyAdapter: CalsaDexPublishedPropertyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // appComponent is nullable, and the safe call skips injection when it is null.
        val component = (application as SuumoApplication).appComponent
        component?.injectCalsaDexActivity(this)

        // This is null when the intent has no extras or no CalsaDexParamDto, and is passed
        // on unchanged.
        val requestId = intent.extras?.getParcelableCompat(CalsaDexParamDto::class.java)

        // Runs before the binding exists and before any observer is registered, so the params
        // reach the view model first.
        viewModel.onParamsLoaded(activity = this, newParamDto = requestId)
        // Passing bindingComponent makes the layout's binding adapters resolve through
        // SuumoBindingComponent.
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_calsadex, bindingComponent)
        // Without a lifecycle owner, DataBinding does not observe LiveData used in layout
        // expressions, so the bound views would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The elvis operator keeps a view that is already assigned and falls back to the bound one
        // only when the field is null.
        photoSlideView = photoSlideView ?: binding.photoSlideView
        featurePictsView = featurePictsView ?: binding.featurePictsView
        propertyView = propertyView ?: binding.propertyView

        // Both lists get the same spacer of 8. They differ only in the final boolean argument:
        // true here and false for propertyList.
        binding.photoList.addItemDecoration(
            SpacerItemDecoration(8, this, 0, true)
        )
        binding.propertyList.addItemDecoration(
            SpacerItemDecoration(8, this, 0, false)
        )



        // Navigation taps go to the click listener with code 5, the same class used for the cards
        // and buttons below.
        binding.toolbar.apply {
            setNavigationOnClickListener(
                CalsaDexClickListener(this@CalsaDexActivity, 5)
            )
            setTitle(R.string.label_activityx_calsadex_shop)

        }

        // スクロールに応じて追従部分の物件詳細を表示/非表示する
        binding.eventScrollView.setOnScrollEventListener(object : RentEventScrollView.ScrollEventListener {

            // The visible flag guards against restarting the show animation on each scroll end
            // while the view is already shown.
            override fun onScrollEnd() {
                binding.propertyView.apply {
                    if (visible) {
                        return@apply
                    }
                    visible = true
                    startAnimation(showAnimation)
                    visibility = View.VISIBLE

                }
            }

            // The view is hidden only when it is shown. If it is still animating, it is set to
            // GONE at once instead of starting hideAnimation over the running animation. The
            // beacon check runs on every downward scroll event, whatever the view's state.
            override fun onScrollDown() {
                binding.propertyView.apply {
                    if (visible) {
                        visible = false
                        if (!animating) {
                            startAnimation(hideAnimation)
                        } else {
                            visibility = View.GONE
                        }
                    }
                    if (isPublishedPropertyVisible(this@CalsaDexActivity)) {
                        viewModel.sendPublishedPropertyBeacon()
                    }
                }
            }

            // Same steps as onScrollDown, so scrolling in either direction hides the floating view
            // and may send the beacon.
            override fun onScrollUp() {
                binding.propertyView.apply {
                    if (visible) {
                        visible = false
                        if (!animating) {
                            startAnimation(hideAnimation)
                        } else {
                            visibility = View.GONE
                        }
                    }
                    if (isPublishedPropertyVisible(this@CalsaDexActivity)) {
                        viewModel.sendPublishedPropertyBeacon()
                    }
                }
            }

        })

        binding.reviewCard.setOnClickListener(
            CalsaDexClickListener(this, 4)
        )

        // The anonymous listener overrides nothing, so every ActionListener default applies.
        binding.contentsLinkView.binding.listener = object : CalsaDexContentsLinkView.ActionListener {}

        binding.propertyCountText.setOnClickListener(
            CalsaDexClickListener(this, 0)
        )
        publishedPropertyAdapter = CalsaDexPublishedPropertyAdapter(this, bindingComponent, object : CalsaDexPublishedPropertyAdapter.ActionListener {
            // A tapped card opens that property's detail screen (handler 0), keyed by its codes.
            override fun onPropertyClick(propertyCd: String, kissCd: String) {
                // stateLiveData is observed through EventObserver with handler code 0, which
                // receives this transition.
                viewModel.stateLiveData.value = Event(
                    TransitionData(
                        RentDetailParamDto(propertyCd),
                        BeaconFlowData().apply { kissParam = KissParam(propertyCd, kissCd) }
                    )
                )
            }
        })
        binding.propertyList.apply {
            adapter = publishedPropertyAdapter
        }

        // 掲載物件リストのスクロールで次ページを読み込む
        binding.propertyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only horizontal movement sends the beacon, and only until viewModel.beaconSent
                // is set. Layout passes can call onScrolled with dx and dy both 0, and these do
                // not send it.
                if(dx != 0 && !viewModel.beaconSent){
                    viewModel.sendPublishedPropertyBeacon()
                }
                // The cast assumes the list uses a LinearLayoutManager; any other manager throws
                // ClassCastException here.
                val lastVisibleItemPosition = (recyclerView.layoutManager
                        as LinearLayoutManager).findLastVisibleItemPosition()
                val canScrollHorizontally = recyclerView.canScrollHorizontally(1)
                // With 30 items the threshold is 19, so position 20, with 9 items left after it,
                // triggers a load while position 19 does not. With fewer than 11 items the
                // threshold is negative, and even the -1 returned for an empty list passes it.
                if (lastVisibleItemPosition > publishedPropertyAdapter.itemCount - 11) {
                    val publishedProperty = viewModel.publishedPropertyLiveData
                    val state = publishedProperty.value?.state
                    // True only in the SUCCESS state, with a response whose lasthit has reached
                    // totalhits, e.g. 30 of 30. Any other state counts as not the last page.
                    val isLastPage = (publishedProperty.value?.state as? PublishedPropertySectionVariable.State.SUCCESS)
                        ?.response?.let { it.lasthit >= it.totalhits } ?: false
                    val isLoading = state == PublishedPropertySectionVariable.State.LOADING
                    // After an error, a load is retried only once the list can no longer scroll
                    // right, that is, when the user has reached its end.
                    val isErrorWithScrollable =
                        state == PublishedPropertySectionVariable.State.ERROR && canScrollHorizontally
                    if (isLastPage || isLoading || isErrorWithScrollable) {
                        return
                    }
                    // With no current page nothing is loaded; otherwise page n requests n + 1.
                    val currentPage = publishedProperty.value?.currentPage ?: return
                    val nextPage = currentPage + 1
                    // The state is set to LOADING before the request, so further onScrolled calls
                    // during it return early through isLoading instead of requesting the same page
                    // again.
                    viewModel.updatePublishedProperties(PublishedPropertySectionVariable.State.LOADING)
                    viewModel.loadPublishedProperty(canScrollHorizontally, nextPage)
                }
            }
        })

        binding.bottomButtonLayout.setOnClickListener(
            CalsaDexClickListener(this, 1)
        )
        binding.infoLayout.setOnClickListener(
            CalsaDexClickListener(this, 2)
        )
        binding.contentsCard.setOnClickListener(
            CalsaDexClickListener(this, 3)
        )

        // Streams carrying one-off Events are observed through EventObserver, and the others
        // through observeLiveData. Each is paired with a CalsaDexActionHandler code.
        viewModel.topSectionLiveData.observeLiveData(this, CalsaDexActionHandler(this, 2))
        viewModel.pageLiveData.observeLiveData(this, CalsaDexActionHandler(this, 3))

        // Posting queues the check on the view's message queue, so it runs after the title has
        // been laid out and its text measured.
        binding.titleText.post(ShopNameEllipsisChecker(this))

        viewModel.appealPointLiveData.observeLiveData(this, CalsaDexActionHandler(this, 4))
        viewModel.publishedPropertyLiveData.observeLiveData(this, CalsaDexActionHandler(this, 5))
        viewModel.shopInfoLiveData.observeLiveData(this, CalsaDexActionHandler(this, 6))
        viewModel.telDialogLiveData.observe(this, EventObserver(CalsaDexActionHandler(this, 7)))
        viewModel.propertyInfoLiveData.observeLiveData(this, CalsaDexActionHandler(this, 8))
        viewModel.telButtonStateLiveData.observeLiveData(this, CalsaDexActionHandler(this, 9))
        viewModel.errorEventLiveData.observe(this, EventObserver(CalsaDexActionHandler(this, 10)))

        viewModel.mapEventLiveData.observe(this, EventObserver(CalsaDexActionHandler(this, 11)))

        viewModel.consultEventLiveData.observe(this, EventObserver(CalsaDexActionHandler(this, 12)))
        viewModel.inquiryEventLiveData.observe(this, EventObserver(CalsaDexActionHandler(this, 13)))
        viewModel.stateLiveData.observe(this, EventObserver(CalsaDexActionHandler(this, 0)))
        viewModel.extraLiveData.observe(this, EventObserver(CalsaDexActionHandler(this, 1)))

        // Registered at the end of every onCreate, so a recreated activity sets its own
        // CalsaDexTelDialogListener.
        RentTelDialogFragment.setDialogListener(activity = this, dialogListener = CalsaDexTelDialogListener(activity = this))
    }


    companion object {
        /** Read by the Java listeners of this screen into an unused local; no other use. */
        const val initialPosition = 0

        /**
         * 掲載物件リストエリアが表示されている場合にtrueを返し、それ以外はfalseを返す
         */
        private fun isPublishedPropertyVisible(activity: CalsaDexActivity): Boolean {

            // The list area counts as shown when its top or bottom edge lies between just below
            // the toolbar and the top of featureLayout.
            val activityBinding: CalsaDexActivityBinding = activity.binding
            if (activityBinding.propertyLayout.visibility === View.VISIBLE) {
                val frame = Rect()
                // The frame is the window's visible display area; its top and bottom bound the
                // band checked below.
                activityBinding.propertyLayout.getWindowVisibleDisplayFrame(frame)
                val topPx: Int = frame.top + activityBinding.toolbar.height + 1 // toolbarの下（+1px）から

                // ボトムエリアの上の位置まで
                val bottomPx: Int = frame.bottom - activityBinding.featureLayout.getHeight()

                // 掲載物件リストエリアのTop、Bottomのいずれかが画面内に含まれていれば"表示されている"と判定する
                val propertyLayoutLocation = IntArray(2)
                activityBinding.propertyLayout.getLocationInWindow(propertyLayoutLocation)
                val propertyLayoutTop: Int = propertyLayoutLocation[1]
                val propertyLayoutBottom: Int = propertyLayoutTop + activityBinding.propertyLayout.height
                // With frame.top 63, toolbar 147 and frame.bottom 2000, and with featureLayout
                // 200, the band is 211 to 1800. A layout from 1700 to 2300 returns true, while one
                // from 100 to 2300 covers the whole band but has neither edge inside it, so it
                // returns false.
                if (topPx <= propertyLayoutTop && propertyLayoutTop <= bottomPx
                    || topPx <= propertyLayoutBottom && propertyLayoutBottom <= bottomPx
                ) {
                    return true
                }
            }
            return false
        }

    }

}

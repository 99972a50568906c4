/*
 * Runs a paged gallery for one property. onCreate reads a MsPropertyListGalleryParamDto, from the
 * saved state first and otherwise from the intent, inflates the data-binding layout, and wires
 * click listeners and LiveData observers that are told apart by small integer kinds. It then asks
 * the view model to load the property and observes the results. After each page change,
 * updatePageIndicator and updateActionFooterVisibility read the pager's current item against the
 * adapter's item count. The footer is shown or hidden by changing the view model's
 * actionFooterData. The nested data classes hold the values bound into pages, footer and summary.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery

import android.animation.LayoutTransition
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.data.param.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.ui.adapter.MsPropertyListGalleryAdapter

class MsPropertyListGalleryActivity : BaseActivity() {

    /**
     * Filled by the inject call in onCreate; reading it before that throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var adapter: MsPropertyListGalleryAdapter
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: MsPropertyListGalleryViewModel

    lateinit var binding: MsPropertyListGalleryActivityBinding

    /**
     * Only read here, as the total in the page indicator text; it stays 0 until something assigns
     * it.
     */
    var pageCount: Int = 0

    /**
     * Lazy so that binding, which is lateinit, is first read only after setContentView has
     * assigned it.
     */
    val footerBindingLazy = lazy { binding.actionFooterBinding }
    /**
     * Each view is looked up once, on first access, and then cached, so the first access must come
     * after setContentView.
     */
    val prevButtonContainer = lazy { findViewById<FrameLayout>(R.id.prevButtonContainer) }
    val nextButtonContainer = lazy { findViewById<FrameLayout>(R.id.nextButtonContainer) }
    val balloonCard = lazy { findViewById<CardView>(R.id.balloonCard) }
    val pageIndicatorText = lazy { findViewById<TextView>(R.id.pageIndicatorText) }

    val bindingComponent = SuumoBindingComponent()

    /**
     * Only the hide branch of updateActionFooterVisibility checks this; while it is false, the
     * footer is never hidden on the last page.
     */
    var canShowFooter = false
    var isFirstLoad = true
    
    var startPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectMsPropertyListGalleryActivity(this)

        // 保存済みの状態があればそこから、なければIntentからパラメータを取得
        val paramDto = savedInstanceState?.getParcelableCompat(MsPropertyListGalleryParamDto::class.java)
                ?: intent.getParcelableExtraCompat(MsPropertyListGalleryParamDto::class.java)
        // Throws if neither the saved state nor the intent carries the DTO.
        startPosition = paramDto!!.startPosition

        // The binding component is passed so that the layout's binding adapters can be resolved.
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activityx_buy_mspropertylistgallery, bindingComponent
        )
        // Only CHANGING is enabled, so size and position changes inside leftLayout animate, while
        // children that are added or removed appear and vanish at once.
        binding.leftLayout.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            disableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
        }
        // The summary opens the detail; the summary and footer areas page back and forward.
        binding.setPageClickListener(MsPropertyListGalleryClickListener(this, 2))
        binding.setFooterClickListener(MsPropertyListGalleryPageClickListener(binding, 1))
        binding.setItemClickListener(MsPropertyListGalleryPageClickListener(binding, 0))
        // The navigation (its Close) goes back to the list.
        binding.rightLayout.setOnClickListener(MsPropertyListGalleryClickListener(this, 0))

        with(binding.actionFooterBinding) {
            setSecondClickListener(MsPropertyListGalleryClickListener(this@MsPropertyListGalleryActivity, 3))
            setThirdClickListener(MsPropertyListGalleryClickListener(this@MsPropertyListGalleryActivity, 1))
            setFirstClickListener(MsPropertyListGalleryClickListener(this@MsPropertyListGalleryActivity, 2))
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyListGalleryViewModel::class.java)

        viewModel.loadProperty(this, paramDto)

        // Observing after loadProperty is safe, because LiveData delivers its latest value to an
        // observer when that observer becomes active.
        with(viewModel) {
            summaryData.observeLiveData(this@MsPropertyListGalleryActivity, MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 0))
            actionFooterData.observeLiveData(this@MsPropertyListGalleryActivity, MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 1))
            itemsData.observeLiveData(this@MsPropertyListGalleryActivity, MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 2))
            // The property summary belongs to the photo mode; the room-layout mode hides it.
            photoVisibilityEvent.observe(this@MsPropertyListGalleryActivity, EventObserver<Boolean> { visible ->
                binding.summaryLayout.visibility = if (visible) View.VISIBLE else View.GONE
            })
            // These one-shot streams are wrapped in EventObserver, unlike the three
            // observeLiveData registrations above.
            loadingData.observe(this@MsPropertyListGalleryActivity, EventObserver(MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 3)))
            errorData.observe(this@MsPropertyListGalleryActivity, EventObserver(MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 4)))
            inquiryTransition.observe(this@MsPropertyListGalleryActivity, EventObserver(MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 6)))
            visitTransition.observe(this@MsPropertyListGalleryActivity, EventObserver(MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 7)))
            quickVisitTransition.observe(this@MsPropertyListGalleryActivity, EventObserver(MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 8)))
            detailTransition.observe(this@MsPropertyListGalleryActivity, EventObserver(MsPropertyListGalleryObserver(this@MsPropertyListGalleryActivity, 9)))
        }
        // Registered last, so the view model gets lifecycle callbacks only after every observer is
        // in place.
        lifecycle.addObserver(viewModel)
    }

    /**
     * On the last page, if canShowFooter is true and the footer is visible, the footer is hidden.
     * If the footer is gone, on any page, it is shown again. An INVISIBLE footer matches neither
     * case and is left alone.
     */
    fun updateActionFooterVisibility() {
        with(footerBindingLazy.value.root) {
            when {
                // 最終ページに到着時は非表示
                isLastPage() && canShowFooter && isVisible -> {
                    // If the LiveData holds no value, nothing is hidden, but the margin below
                    // still moves.
                    viewModel.actionFooterData.value?.let {
                        it.isShow = false
                        // The same instance is set back so that its observers run again.
                        viewModel.actionFooterData.value = it
                    }
                    // Here height is the footer root's height, because the code is inside with.
                    // For example, a 120 px footer moves the previous-button container up by 60
                    // px.
                    prevButtonContainer.value.setViewMargins(top = (-height / 2))
                }
                // 非表示中なら再表示
                isGone -> {
                    viewModel.actionFooterData.value?.let {
                        it.isShow = true
                        viewModel.actionFooterData.value = it
                    }
                    // Undoes the negative top margin set when the footer was hidden.
                    prevButtonContainer.value.setViewMargins(top = 0)
                }
            }
        }
    }

    /**
     * All four views are reset to VISIBLE, then only the first matching case hides some of them.
     * With one item, both arrows hide but the balloon and text stay, even though that page is also
     * the last. With five items, page 0 hides only the previous arrow, and page 4 hides the next
     * arrow, the balloon and the text.
     */
    fun updatePageIndicator() {
        // 矢印と吹き出しとテキストの更新
        prevButtonContainer.value.visibility = View.VISIBLE
        nextButtonContainer.value.visibility = View.VISIBLE
        balloonCard.value.visibility = View.VISIBLE
        pageIndicatorText.value.visibility = View.VISIBLE

        when {
            adapter.itemVariables.size == 1 -> {
                prevButtonContainer.value.visibility = View.GONE
                nextButtonContainer.value.visibility = View.GONE
            }
            binding.viewPager.currentItem == 0 -> prevButtonContainer.value.visibility = View.GONE
            isLastPage() -> {
                nextButtonContainer.value.visibility = View.GONE
                balloonCard.value.visibility = View.GONE
                pageIndicatorText.value.visibility = View.GONE
            }
        }
        // The text is set even when it is hidden. The total comes from pageCount, not from the
        // adapter size.
        pageIndicatorText.value.text = getString(R.string.label_buy_mspropertylistgallery_page_textview, (binding.viewPager.currentItem + 1).toString(), pageCount.toString())
    }

    /**
     * With an empty adapter, size - 1 is -1, so current item 0 is not the last page.
     */
    fun isLastPage() : Boolean {
        return (binding.viewPager.currentItem == adapter.itemVariables.size - 1)
    }

    /**
     * Sealed base for the adapter's page items, so a when over them can cover every subtype.
     */
    sealed class ItemVariable

    data class ActionItemVariable(
            val projectCd: String,
            val canInquiry: Boolean,
            val inquiryBalloonResourceId: Int,
            val canVisit: Boolean,
            val canQuickVisit: Boolean,
            val quickVisitBalloonResourceId: Int,
            val mylistText: String,
            @DrawableRes val mylistDrawable: Int
    ) : ItemVariable()

    /**
     * Every field has a default, and enableExpansion is a mutable nullable field, so it can change
     * after construction.
     */
    data class PhotoItemVariable(
            val imageUrl : String? = "",
            val category : String? = "",
            val caption : String? = "",
            val corporateAdvertisingFlag : Boolean = false,
            var enableExpansion : Boolean? = null
    ) : ItemVariable()

    /**
     * actionFooterデーターバインディング用のDataclass
     */
    data class ActionFooterVariable(
            var isShow: Boolean = false,
            var canInquiry : Boolean = false,
            var inquiryBalloonResourceId : Int? = null,
            var canVisit : Boolean = false,
            var canQuickVisit : Boolean = false,
            var quickVisitBalloonResourceId : Int = 0
    )

    /**
     * サマリーデータのDataclass
     */
    data class SummaryVariable(
            val imageUrl : String?,
            val propertyName : String?,
            val price : SpannableStringBuilder,
            val subText : String
    ) {
        /**
         * Both flags are computed once, at construction, from the values passed in.
         */
        val isPropertyNameEmpty : Boolean = propertyName.isNullOrEmpty()
        val isSubTextEmpty : Boolean = subText.isEmpty()
    }

}

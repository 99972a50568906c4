/*
 * Shows a property's photos in a pager, built from a parcelable parameter object in the launching
 * intent and a view model that loads the property and publishes its state through live data.
 * onCreate injects dependencies, binds the layout, wires observers and click handlers, then sets
 * up the pager adapter and selects the starting page. Every page change goes through
 * updatePageControls, which recomputes the binding flags for arrows, footer, subtitle, caption and
 * badge. Photo taps fade the content and photo frames, and share the panelVisible flag with
 * updatePageControls.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.IxmeNexActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.adapter.IxmeNexPagerAdapter
import ixmenex.IxmeNexActions
import ixmenex.IxmeNexClickHandler

class IxmeNexActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: IxmeNexViewModel

    lateinit var binding: IxmeNexActivityBinding

    lateinit var pagerAdapter: IxmeNexPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectIxmeNexActivity(this)
        binding = DataBindingUtil.setContentView(this,R.layout.rent_detail_photo,SuumoBindingComponent())

        // The key is the DTO's canonical class name, the same key onSaveInstanceState writes.
        val dto = intent.getParcelableExtra<IxmeNexParamDto>(IxmeNexParamDto::class.java.canonicalName)
        viewModel = ViewModelProvider(this,viewModelFactory).get(IxmeNexViewModel::class.java)
        viewModel.loadPropertyDetail(this,dto)

        viewModel.propertyLiveData.observeLiveData(this,IxmeNexActions(this, 0))
        viewModel.loadingLiveData.observeLiveData(this,IxmeNexActions(this, 1))
        viewModel.errorLiveData.observe(this,EventObserver(IxmeNexActions(this, 2)))
        viewModel.photoListLiveData.observe(this,EventObserver(IxmeNexActions(this, 3)))
        viewModel.transitionLiveData.observe(this,EventObserver(IxmeNexActions(this, 4)))
        viewModel.messageLiveData.observe(this,EventObserver(IxmeNexActions(this, 5)))

        // Placeholder text; updatePageControls replaces it once a non-action page is shown.
        binding.subtitle = getString(R.string.label_rent_rentlistphoto_page_textview, "-", "-")
        binding.leftClickListener = IxmeNexClickHandler(this, 2)
        binding.rightClickListener = IxmeNexClickHandler(this, 3)

        // The !! throws if the intent lacks the extra, and later dto uses rely on this check.
        // canAction picks both the background colour and whether the footer is shown.
        binding.mainFrame.setBackgroundColor(ContextCompat.getColor(this,if(dto!!.canAction) R.color.activity_ixmenex_background else R.color.activity_ixmenex_background_no_action_page))
        binding.footerItems.visibility = if(dto.canAction) View.VISIBLE else View.GONE
        // Only size changes of footer children animate; children that are added or removed appear
        // without a transition.
        binding.footerItems.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            disableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
        }
        binding.bottomButtonListener = IxmeNexClickHandler(this, 4)
        binding.topButtonListener = IxmeNexClickHandler(this, 0)
        binding.leftButtonListener = IxmeNexClickHandler(this, 1)
        pagerAdapter = IxmeNexPagerAdapter(this,dto.canAction,dto.photoList,viewModel.isInMylist)
        pagerAdapter.actionListener = object : IxmeNexPagerAdapter.ActionListener{
            // Fades the overlay panels in or out on each photo tap
            override fun onClickPhoto() {
                // A null flag counts as hidden. The value is captured once, so the end listener
                // stores the negation of the state before the tap, even though the branch below
                // may already have set the flag false.
                val panelVisible = binding.panelVisible ?:false
                if(panelVisible) {
                    binding.contentFrame.alpha = 0F
                    binding.photoFrame.alpha = 0F
                    binding.panelVisible = false
                }
                binding.contentFrame.animate().alpha(if(panelVisible) 1F else 0F).setDuration(700L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.panelVisible = !panelVisible
                        }
                    }).start()
                // Uses the same 700 ms duration but has no listener; only the content frame's
                // animation updates the flag.
                binding.photoFrame.animate().alpha(if(panelVisible) 1F else 0F).setDuration(700L).start()
            }
        }

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updatePageControls(position)
            }
        })

        // dto.position is an index that the adapter maps to a pager position.
        val position = pagerAdapter.getPositionForIndex(dto.position)
        binding.viewPager.currentItem = position
        // Setting currentItem to the page already shown does not fire onPageSelected, so the
        // controls are set up directly.
        updatePageControls(position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val key = IxmeNexParamDto::class.java.canonicalName
        val dto = viewModel.paramDto
        outState.putParcelable(key,dto)
        super.onSaveInstanceState(outState)
    }

    fun updatePageControls(position: Int) {
        // Movie pages force both frames fully opaque and clear the flag, undoing any fade left
        // from a photo tap.
        if(pagerAdapter.isMoviePage(position)){
            binding.panelVisible = false
            binding.contentFrame.alpha = 1F
            binding.photoFrame.alpha = 1F
        }

        val current = position
        val last = pagerAdapter.count - 1
        val actionPage = pagerAdapter.isActionPage(position)

        // Example: with five pages last is 4, so position 0 shows the arrow and position 4 shows
        // the icon; with a single page both show.
        binding.arrowVisible = current == 0
        binding.iconVisible = current == last

        binding.footerVisible = actionPage
        // The subtitle is visible only on pages that are not action pages.
        binding.subtitleVisible = !actionPage

        if(!actionPage) {
            val page = pagerAdapter.getPageNumberText(position)
            // The total shown is photoList.size, not pagerAdapter.count.
            binding.subtitle = getString(R.string.label_rent_rentlistphoto_page_textview, page, "${pagerAdapter.photoList.size}")
        }

        val title = pagerAdapter.getCaption(position)
        binding.itemTitle = title
        // The badge shows only when the caption is empty.
        binding.badgeVisible = title.isEmpty()
    }
}

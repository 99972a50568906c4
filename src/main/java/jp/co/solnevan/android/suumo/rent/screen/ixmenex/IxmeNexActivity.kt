/*
 * Shows a property's photos in a swipeable pager, driven by IxmeNexViewModel. onCreate restores
 * the screen parameters and passes them to the view model. It then attaches observers that update
 * the favorite button, show dialogs, start activities and show toasts. It builds the pager adapter
 * from the photo list and from whether a property code is present. Each page change calls
 * updatePageIndicator, which sets the prev/next buttons, the guide views and the page label.
 * onSaveInstanceState writes the view model's save parameters under the same key that onCreate
 * reads first, so a recreated screen resumes from that state.
 */
package jp.co.solnevan.android.suumo.rent.screen.ixmenex

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.IxmeNexActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.ixmenex.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.screen.ixmenex.ui.adapter.IxmeNexPagerAdapter

/**
 * Receives pager adapter callbacks as its ActionListener, since the adapter is given this activity
 * as its listener.
 */
class IxmeNexActivity : BaseActivity(), IxmeNexPagerAdapter.ActionListener {

    @Inject
    internal lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var binding: IxmeNexActivityBinding
    lateinit var viewModel: IxmeNexViewModel
    lateinit var pagerAdapter: IxmeNexPagerAdapter

    /**
     * Public Static Const
     */
    companion object {
        const val defaultPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.inject(this)

        // Inflates rent_detail_photo with SuumoBindingComponent, so binding adapters from that
        // component apply to every view used below.
        binding =
            DataBindingUtil.setContentView(this, R.layout.rent_detail_photo, SuumoBindingComponent())
        // Sets the "prefecture_photo_flg" preference to true every time this screen is created.
        PreferenceUtil.putBoolean(applicationContext, "prefecture_photo_flg", true)
        // Saved state is checked before the intent, so after recreation the parameters saved in
        // onSaveInstanceState win over the ones the screen was launched with.
        val params =
            savedInstanceState?.getParcelable<IxmeNexParamDto>(IxmeNexParamDto::class.java.canonicalName)
                ?: intent.getParcelableExtra<IxmeNexParamDto>(IxmeNexParamDto::class.java.canonicalName)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(IxmeNexViewModel::class.java)
        // Runs before any observer is attached and before viewModel.hasMylist is read for the
        // adapter.
        viewModel.setup(this, params)

        // Any change to the property data re-evaluates every binding expression instead of
        // updating single views.
        viewModel.propertyVariableData.observeData(this) { binding.invalidateAll() }
        // Disables the action area while loading so its buttons cannot be tapped during a request.
        viewModel.loadingState.observeData(this) { isLoading: Boolean ->
            binding.actionLayout.isEnabled = !isLoading
        }
        viewModel.favoriteState.observe(this, EventObserver { isFavorite: Boolean ->
            binding.favoriteButton.isSelected = isFavorite
        })
        viewModel.dialogEvent.observe(this, EventObserver { dialog: DialogFragment ->
            dialog.show(supportFragmentManager, null)
        })
        viewModel.transitionEvent.observe(this, EventObserver { intent: Intent ->
            startActivity(intent)
        })
        viewModel.messageEvent.observe(this, EventObserver { message: String ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        })

        // ページ番号
        binding.pageTextView.text = getString(
            R.string.label_rent_rentlistphoto_page_textview,
            "-",
            "-"
        )
        // 前ボタン
        binding.prevButton.setOnClickListener {
            // arrowScroll moves one page in the given direction, the same as a swipe.
            binding.viewPager.arrowScroll(View.FOCUS_LEFT)
        }
        // 次ボタン
        binding.nextButton.setOnClickListener {
            binding.viewPager.arrowScroll(View.FOCUS_RIGHT)
        }

        var isMapAvailable = true
        // A null, empty or whitespace-only propertyCd turns off the action area, and the adapter
        // is told that no map is available.
        if (params.propertyCd.isNullOrBlank()) {
            isMapAvailable = false
        }
        binding.actionLayout.visibility = if (isMapAvailable) View.VISIBLE else View.GONE
        // Only CHANGING is animated, so the layout animates size changes while children appear or
        // disappear at once.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.disableTransitionType(LayoutTransition.APPEARING)
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.actionLayout.layoutTransition = transition

        // お気に入りボタン
        binding.favoriteButton.setOnClickListener { viewModel.onFavoriteSelected() }
        // マイリストボタン
        binding.mylistButton.setOnClickListener { viewModel.onMyListSelected() }

        // adapter生成
        pagerAdapter = IxmeNexPagerAdapter(
            this,
            isMapAvailable,
            params.photoList,
            viewModel.hasMylist
        )
        pagerAdapter.actionListener = this

        binding.viewPager.adapter = pagerAdapter
        // The default swipe-close finishes the screen; enableSwipeClose can replace or remove this
        // listener later.
        binding.viewPager.setOnSwipeCloseListener { finishWithTransition() }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // ページ移動時のIndicatorの更新
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // params.position is mapped to an adapter position. The indicator is then set directly,
        // because no page-change callback may fire for the first page, for example when the start
        // position is 0.
        val initPosition = pagerAdapter.getPositionForId(params.position)
        binding.viewPager.currentItem = initPosition
        updatePageIndicator(initPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the canonical class name as the key, matching the lookup in onCreate.
        outState.putParcelable(
            IxmeNexParamDto::class.java.canonicalName,
            viewModel.createSaveParam()
        )
        super.onSaveInstanceState(outState)
    }

    fun enableSwipeClose(enable: Boolean) {
        // Passing null detaches the listener, so a swipe no longer closes the screen.
        val listener: (() -> Unit)? = if (enable) { { finishWithTransition() } } else null
        binding.viewPager.setOnSwipeCloseListener(listener)
    }

    /**
     * ページインジケータ更新処理
     *
     * @param position ページ番号
     */
    fun updatePageIndicator(position: Int) {
        // 前後ボタンの表示・非表示
        binding.prevButton.visibility =
            if (pagerAdapter.isControlsVisible) View.VISIBLE else View.GONE
        binding.nextButton.visibility =
            if (pagerAdapter.isControlsVisible) View.VISIBLE else View.GONE
        binding.guideView.visibility = if (pagerAdapter.isControlsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // actionGuideView is only ever made visible here; the branches below are what hide it.
        if (pagerAdapter.hasActionPage) {
            binding.actionGuideView.visibility = View.VISIBLE // アクションページがある場合は表示
        }
        // These position rules override the visibility set above. With count 5: position 0 hides
        // prev, and position 4 hides next. At position 4, if an action page exists, the guide and
        // action guide are also hidden. With count 1, both buttons are hidden.
        if (pagerAdapter.count == 1) {
            binding.prevButton.visibility = View.GONE
            binding.nextButton.visibility = View.GONE
        } else if (position == 0) {
            binding.prevButton.visibility = View.GONE
        } else if (position == pagerAdapter.count - 1) {
            binding.nextButton.visibility = View.GONE
            if (pagerAdapter.hasActionPage) {
                binding.guideView.visibility = View.GONE
                binding.guideView.clearAnimation()
                binding.actionGuideView.visibility = View.GONE // アクションページがある場合は非表示
            }
        } else if (pagerAdapter.isActionPage(position) && position != pagerAdapter.count - 1) {
            binding.actionGuideView.visibility = View.GONE
        }

        // On an action page the label is left unchanged, so it keeps the last photo page's text.
        // The total comes from photoDtoList size rather than the adapter count.
        if (!pagerAdapter.isActionPage(position)) {
            binding.pageTextView.text = getString(
                R.string.label_rent_rentlistphoto_page_textview,
                pagerAdapter.getPageNumber(position),
                pagerAdapter.photoDtoList.size.toString()
            )
        }
    }

    /**
     * true builds a fade-in from alpha 0 to 1, and false a fade-out from 1 to 0.
     */
    fun createAlphaAnimation(enable: Boolean): AlphaAnimation {
        val animation: AlphaAnimation
        if (enable) {
            animation = AlphaAnimation(0f, 1f)
        } else {
            animation = AlphaAnimation(1f, 0f)
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The adapter is refreshed when the fade starts, so the pages rebind while the
                // fade runs.
                pagerAdapter.notifyDataSetChanged()
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        return animation
    }
}

/*
 * Builds the asking-price matching condition screen in edit mode, as opened from the SelnoLio
 * screen. onCreate injects dependencies, obtains and sets up MatchingConditionPriceViewModel, and
 * then inflates the data-bound layout. It then wires the toolbar, observers and back handling, and
 * styles the system bars for edge-to-edge drawing. The ViewModel has to be ready before the
 * observers and the up-button handler use it. A separate method hides the soft keyboard on touch
 * and always reports the touch as handled.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPriceBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import app.matchingcondition.price.PriceConditionHandler

class MatchingConditionPriceActivity : BaseActivity() {

    companion object {
        /**
         * Page position passed to onPageChanged on the close icon; unlike the people screen's
         * constant, this one is public.
         */
        const val DEFAULT_PAGE_INDEX = 0
    }

    lateinit var binding: MatchingConditionPriceBinding
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Assigned in the init block, so it is ready when onCreate passes it to DataBindingUtil.
     */
    @Suppress("JoinDeclarationAndAssignment")
    private val bindingComponent: SuumoBindingComponent

    lateinit var viewModel: MatchingConditionPriceViewModel

    var isFirst = true

    init {
        bindingComponent = SuumoBindingComponent()
    }

    /**
     * The suppression covers the whole of onCreate, including the appComponent read.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectMatchingConditionPriceActivity(this)
        // The provider keeps one instance across configuration changes, while setup below runs on
        // each onCreate, so its referrer beacon is sent again after recreation.
        viewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory
        )[MatchingConditionPriceViewModel::class.java]
        viewModel.setup(
            activity = this,
            paramDto = MatchingConditionParamDto(
                answerStatus = MatchingConditionParamDto.AnswerStatus.Edit,
                fromScreenName = MatchingConditionParamDto.FromScreenName.SelnoLio
            )
        )

        // This local hides the binding field until it is stored below; the content view must be
        // set before findViewById, or the !! on the root layout throws.
        val binding = DataBindingUtil.setContentView<MatchingConditionPriceBinding>(
            /* activity = */ this,
            /* layoutResId = */ R.layout.matchingconditionprice,
            /* bindingComponent = */ bindingComponent
        )
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(/* showHomeAsUp = */ true)
            setDisplayShowTitleEnabled(/* showTitle = */ false)
            setHomeAsUpIndicator(/* resId = */ R.drawable.odan_icon_normal_24px_gray_close)
        }
        // Same InquiryConfirmClickListener class as the people screen, built with a different
        // integer.
        binding.setClickListener(InquiryConfirmClickListener(this, 20))

        // The submit button starts disabled, and nothing in this method enables it.
        binding.submitButton.isEnabled = false
        this.binding = binding

        // Observers are registered in the reverse order of the people screen: answerStatusData
        // gets handler 0 and dtoData handler 1, each inside an EventObserver tied to this
        // activity's lifecycle.
        viewModel.answerStatusData.observe(
            /* owner = */ this,
            /* observer = */ EventObserver(PriceConditionHandler(this, 0)
            )
        )
        viewModel.dtoData.observe(
            /*  owner = */ this,
            /*  observer = */  EventObserver(PriceConditionHandler(this, 1)
            )
        )

        // ステータスバー
        enableEdgeToEdge()
        // Edge-to-edge drawing sends the root view's insets to this listener, which is given this
        // activity; the !! throws if the layout has no view with that id.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.matching_condition_price_layout)!!,
            ForwardingListener(this, 13)
        )

        // アイコンをダークテーマに変更(ステータスバー)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // True requests dark status bar icons for a light background.
        windowInsetsController.isAppearanceLightStatusBars = true

        // アイコンをダークテーマに変更(ナビゲーションバー)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightNavigationBars = true
        // Turns off the system contrast scrim behind the navigation bar; the back callback
        // registered next has no lifecycle owner and is enabled, so it replaces the default back
        // behaviour.
        window.isNavigationBarContrastEnforced = false

        // 戻るボタン
        this.onBackPressedDispatcher.addCallback(
            onBackPressed = PriceConditionHandler(this, 2)
        )
    }

    /**
     * Touch on the root layout while the keyboard is open (the insets listener sets it): hides the
     * keyboard and consumes the touch, as the matching condition screen's KeyboardHider does.
     */
    fun onTouchWhileKeyboardOpen(view: View, event: MotionEvent): Boolean {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // True is returned even when no InputMethodManager is found; HIDE_NOT_ALWAYS leaves a
        // keyboard shown with SHOW_FORCED on screen.
        return true
    }

    /**
     * 戻るボタン処理
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The close icon reports position 0 with AskingPrice as the current page; the
                // return value comes from super, so this branch does not mark the item consumed.
                viewModel.onPageChanged(
                    position = DEFAULT_PAGE_INDEX,
                    currentPageType = MatchingConditionPageType.AskingPrice
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

}

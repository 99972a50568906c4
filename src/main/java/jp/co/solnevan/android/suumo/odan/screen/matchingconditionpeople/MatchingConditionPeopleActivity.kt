/*
 * Builds the people matching condition screen in edit mode, as opened from the SelnoLio screen.
 * onCreate injects dependencies and gets MatchingConditionPeopleViewModel from the injected
 * factory, then runs its setup. It then inflates the data-bound layout, wires the toolbar, the two
 * LiveData observers and back handling, and styles the system bars for edge-to-edge drawing. The
 * ViewModel must exist before the observers and the up-button handler, because both use viewModel.
 * The binding and viewModel fields are lateinit, so reading them before onCreate assigns them
 * throws.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPeopleBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import app.matchingcondition.people.PeopleConditionHandler

class MatchingConditionPeopleActivity : BaseActivity() {

    companion object {
        /**
         * Page position sent to onPageChanged when the toolbar's close icon is pressed; visible
         * only inside this activity.
         */
        private const val DEFAULT_PAGE_INDEX = 0
    }

    lateinit var binding: MatchingConditionPeopleBinding
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Assigned once in the init block, so the component exists before onCreate hands it to
     * DataBindingUtil.
     */
    @Suppress("JoinDeclarationAndAssignment")
    private val bindingComponent: SuumoBindingComponent

    lateinit var viewModel: MatchingConditionPeopleViewModel

    init {
        bindingComponent = SuumoBindingComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must finish before viewModelFactory is read below. If appComponent
        // is null, injection is skipped and reading the lateinit factory throws.
        @Suppress("DEPRECATION")
        (application as SuumoApplication).appComponent?.injectMatchingConditionPeopleActivity(this)
        // ViewModelProvider returns the same instance after a configuration change, but setup
        // below runs on every onCreate, so a recreated activity repeats setup and its referrer
        // beacon.
        viewModel = ViewModelProvider(
            owner = this,
            factory = viewModelFactory,
        )[MatchingConditionPeopleViewModel::class.java]
        viewModel.setup(
            activity = this,
            paramDto = MatchingConditionParamDto(
                answerStatus = MatchingConditionParamDto.AnswerStatus.Edit,
                fromScreenName = MatchingConditionParamDto.FromScreenName.SelnoLio
            )
        )

        // This local shadows the binding field until it is stored below; setContentView must run
        // before findViewById further down, or the root layout is not found and the !! throws.
        val binding = DataBindingUtil.setContentView<MatchingConditionPeopleBinding>(
            /* activity = */ this,
            /* layoutResId = */ R.layout.matchingconditionpeople,
            /* bindingComponent = */ bindingComponent
        )
        setSupportActionBar(binding.toolbarPeople)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(/* showHomeAsUp = */ true)
            setDisplayShowTitleEnabled(/* showTitle = */ false)
            setHomeAsUpIndicator(/* resId = */ R.drawable.odan_icon_normal_24px_gray_close)
        }

        binding.setClickListener(InquiryConfirmClickListener(this, 19))

        // The button starts disabled, and nothing in this method turns it back on.
        binding.okButton.isEnabled = false

        this.binding = binding

        // Both LiveData sources get an EventObserver around the same handler class, built with 0
        // here and 1 for answerStatusData; with this activity as owner, delivery stops once it is
        // destroyed.
        viewModel.dtoData
            .observe(
                /* owner = */ this,
                /* observer = */ EventObserver(PeopleConditionHandler(this, 0)
                )
            )

        viewModel.answerStatusData
            .observe(
                /*  owner = */ this,
                /*  observer = */ EventObserver(PeopleConditionHandler(this, 1)
                )
            )

        // ステータスバー
        enableEdgeToEdge()
        // enableEdgeToEdge lets content draw under the system bars, so the root view's insets
        // reach this listener; the !! throws if the layout has no view with that id.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.matching_condition_people_layout)!!,
            MultiCallbackListener(23)
        )
        // アイコンをダークテーマに変更(ステータスバー)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // True asks for dark status bar icons, suited to a light background.
        windowInsetsController.isAppearanceLightStatusBars = true
        // アイコンをダークテーマに変更(ナビゲーションバー)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightNavigationBars = true
        // Stops the system drawing a contrast scrim behind the transparent navigation bar; the
        // back callback registered next has no lifecycle owner and is enabled, so it takes the
        // system back press in place of the default finish.
        window.isNavigationBarContrastEnforced = false

        // 戻るボタン
        this.onBackPressedDispatcher.addCallback(
            onBackPressed = PeopleConditionHandler(this, 2)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow, drawn as a close icon, reports position 0 with PlanToLive as the
                // current page; the result of super is still returned, so this branch does not
                // itself mark the item consumed.
                viewModel.onPageChanged(
                    position = DEFAULT_PAGE_INDEX,
                    currentPageType = MatchingConditionPageType.PlanToLive
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

}

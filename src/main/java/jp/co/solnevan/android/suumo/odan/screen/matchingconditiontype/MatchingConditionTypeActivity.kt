/*
 * Hosts the property-type selection screen: it injects dependencies, creates the ViewModel and
 * sets it up with an edit-mode parameter, then inflates the layout and toolbar. Events from the
 * ViewModel's dtoData and answerStatusData streams, and back presses, each go to a newly built
 * MatchingConditionTypeHandler. The home icon reports a page change to the ViewModel before the
 * default menu handling runs. Injection must come before the ViewModel is requested, and setup
 * must run before the observers are attached.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionTypeBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import miravo.MatchingConditionTypeHandler
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener

/**
 * 希望条件タイプ選択Activity
 */
class MatchingConditionTypeActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: MatchingConditionTypeViewModel

    private val bindingComponent = SuumoBindingComponent()

    lateinit var binding: MatchingConditionTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (application as SuumoApplication).appComponent
        // viewModelFactory is only filled here; if appComponent is null the call is skipped and
        // reading the lateinit field below throws.
        appComponent?.injectMatchingConditionTypeActivity(this)

        // ViewModelの作成と初期化
        viewModel = ViewModelProvider(this, viewModelFactory).get(MatchingConditionTypeViewModel::class.java)
        // Setup runs before any observer is attached, with Edit status, SelnoLio origin and
        // position defaultIndex (0).
        viewModel.setup(this, MatchingConditionParamDto(
            MatchingConditionParamDto.AnswerStatus.Edit,
            MatchingConditionParamDto.FromScreenName.SelnoLio,
            position = defaultIndex)
        )

        // DataBinding初期化
        val binding: MatchingConditionTypeBinding = DataBindingUtil.setContentView(this, R.layout.matchingconditiontype, bindingComponent)
        // ツールバー設定
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also { actionBar ->
            with(actionBar) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
                // The up indicator is replaced with a close icon, so the home button reads as
                // closing the screen.
                setHomeAsUpIndicator(R.drawable.odan_icon_normal_24px_gray_close)
            }
        }

        binding.setDialogListener(InquiryConfirmClickListener(this, 23))
        // The button starts disabled; nothing in this file enables it.
        binding.button.isEnabled = false
        // Keeps the locally inflated binding so other members can reach it.
        this.binding = binding

        //LiveDataを HandlerをラッピングしたEventObserverで受け取る
        viewModel.dtoData.observe(this, EventObserver {
            // Null event content is ignored.
            it?.let { matchingConditionType ->
                MatchingConditionTypeHandler(this, 0).invoke(matchingConditionType)
            }
        })
        viewModel.answerStatusData.observe(this, EventObserver{
            MatchingConditionTypeHandler(this, 1).invoke(it)
        })

        // エッジ to エッジ対応
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.matching_condition_type_layout), MultiCallbackListener())
        // コントロール色の変更
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightNavigationBars = true
        }
        // Turns off the system contrast scrim behind the navigation bar so edge-to-edge content
        // shows through it.
        window.isNavigationBarContrastEnforced = false

        // 戻るボタン制御
        onBackPressedDispatcher.addCallback {
            // Because this callback is registered enabled, the default back action does not run;
            // the handler receives the callback itself.
            MatchingConditionTypeHandler(this@MatchingConditionTypeActivity, 2).invoke(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            // Reports a change to page 0 of PropertyType, then returns whatever the base handling
            // returns.
            viewModel.onPageChanged(0, MatchingConditionPageType.PropertyType)
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * デフォルトのインデックス
         */
        const val defaultIndex = 0
    }
}

/*
 * Shows the home tutorial. onCreate gets a TutorialViewModel from the factory held by the
 * application's data manager, records the initial step's page through the view model's repository,
 * and gives the view model an activity-result launcher. It then binds the tutorial layout and
 * passes each currentStep value to the binding, so the displayed page follows the view model.
 */
package jp.co.solnevan.android.suumo.activity.home

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import d.RequestContract
import g5.ActionClickListener
import h6.BindingComponent
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import n9.EventObserver
import p6.HomeTutorialBinding
import p9.ViewModelFactory
import v9.TutorialViewModel

class TutorialActivity : BaseActivity() {
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: TutorialViewModel
    lateinit var binding: HomeTutorialBinding
    val dataBindingComponent = BindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // TutorialViewModelの初期化
        val dataManager = (application as SuumoApplication).dataManager
        if (dataManager != null) {
            viewModelFactory = dataManager.viewModelFactory()
        }
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(TutorialViewModel::class.java)

        val tutorialViewModel = viewModel
        val initialStep = tutorialViewModel.initialStep
        tutorialViewModel.repository.track(tutorialViewModel.pageFor(initialStep))
        // 結果ランチャーをViewModelに設定
        tutorialViewModel.resultLauncher =
            registerForActivityResult(
                RequestContract(),
                com.google.firebase.messaging.a_2(tutorialViewModel, this)
            )
        binding = DataBindingUtil.setContentView(
            this,
            jp.co.solnevan.android.suumo.R.layout.activity_home_tutorial,
            dataBindingComponent
        )
        // Bindingに渡すActionを設定
        binding.setActionListener(ActionClickListener(this, 5))

        // currentStepに応じて、画面表示Indexを変更する
        viewModel.currentStep.observe(
            this,
            EventObserver<Int> { step ->
                binding.setCurrentStep(step)
            }
        )
    }

    companion object {
        const val defaultValue = 0
    }
}

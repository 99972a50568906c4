/*
 * Sets up the welcome screen in a fixed order. It injects dependencies, builds WelcomeViewModel
 * through the injected factory and initializes it with this activity. It then reads the
 * new-install flag from preferences and sends the welcome page-view log through the view model's
 * analytics. Only after that does it inflate the data-bound layout and register the back callback.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.WelcomeBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

class WelcomeActivity : BaseActivity() {

    /**
     * Filled by the inject call in onCreate and used right after it to create the view model.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: WelcomeViewModel

    private val bindingComponent = SuumoBindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DI利用の準備
        val app = application as SuumoApplication
        // Must run before the ViewModelProvider call below, because viewModelFactory is lateinit
        // and reading it while unset throws.
        app.appComponent?.inject(this)

        // 画面固有のViewModelを作成
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[WelcomeViewModel::class.java]
        // Passing this activity lets the view model build its router, and the parameter is left
        // null.
        viewModel.initialize(this, null)

        // アニメーション無効フラグ付きで起動された場合 (API34以上のみ)
        if ((intent.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Zero enter and exit resources clear the default transitions for both opening and
                // closing this activity.
                overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
            }
        }

        // 新規インストールユーザーかどうかを判定する
        val isNewInstallUser = PreferenceUtil.getBoolean(viewModel.useCase.context, "new_install_user_flg", false)

        // アナリティクスログ送信
        viewModel.analytics.sendLogWelcome(isNewInstallUser)

        // レイアウト生成
        val dataBinding: WelcomeBinding = DataBindingUtil.setContentView(
            this,
            R.layout.welcome,
            bindingComponent
        )

        // クリック時の処理
        dataBinding.firstClickListener = View.OnClickListener { }
        dataBinding.secondClickListener = View.OnClickListener { }

        // 戻ボタンの処理
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    // 何もしない
                }
            }
        )
    }
}

/*
 * Hosts a four-page tutorial in a ViewPager2. The view model drives page changes, not swipes.
 * onCreate injects the factory, obtains TutorialViewModel, hands it this activity and registers
 * its activity-result launcher, then inflates the layout. After that it applies window insets to
 * the background and content layouts and sets the system bar appearance. The pager's adapter
 * creates one fragment per position, and each stepEvent moves the pager to the emitted page index.
 */
package jp.co.solnevan.android.suumo.legacy.activity.home

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialLocationFragment
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialLoginFragment
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialNotificationFragment
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialWelcomeFragment
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel

/**
 * チュートリアル画面
 */
class TutorialActivity: BaseActivity() {

    /**
     * Filled by injectTutorialActivity in onCreate, so it is read only after that call.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: TutorialViewModel
    lateinit var viewPager: ViewPager2

    companion object {
        const val startPage: Int = 0
    }

    /**
     * アクティビティ初期化
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe call skips injection when appComponent is null.
        val component = (application as SuumoApplication).appComponent
        component?.injectTutorialActivity(this)

        // ビューモデル取得
        viewModel = ViewModelProvider(this, viewModelFactory).get(TutorialViewModel::class.java)
        // アクティビティ設定
        viewModel.activity = this
        // ActivityResultの登録
        viewModel.registerStartForResult(this)
        setContentView(R.layout.activity_home_tutorial)

        // EdgeToEdgeの設定
        enableEdgeToEdge()
        // 背景レイアウトのインセット設定
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tutorial_background_layout), MultiCallbackListener(1))
        // コンテンツレイアウトのインセット設定
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.tutorial_layout), MultiCallbackListener(2))

        // システムバーの外観設定
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(false)
        // Passing false asks for light status bar icons and passing true asks for dark navigation
        // bar icons, matching the tutorial background under each bar.
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightNavigationBars(true)

        // ナビゲーションバーのコントラスト強制を無効化する
        window.isNavigationBarContrastEnforced = false

        // コンテントフラグメント画面
        viewPager = findViewById<View>(R.id.tutorial_pager) as ViewPager2
        // The adapter takes this activity, so the page fragments belong to the activity's
        // FragmentManager and follow its lifecycle.
        viewPager.adapter = TutorialPagerAdapter(this)
        // With swiping off, pages change through the stepEvent observer below.
        viewPager.isUserInputEnabled = false // スワイプでページ切替させない

        // ステップイベントを監視して画面表示の切替
        viewModel.stepEvent.observe(this, EventObserver { step ->
            // 画面をスライドで切替
            viewPager.currentItem = step
        })
    }

    /**
     * チュートリアル画面の4ページ分のViewPagerアダプター
     */
    inner class TutorialPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * The count of 4 must match the positions handled in createFragment; a new page needs both
         * changed.
         */
        override fun getItemCount(): Int {
            return 4
        }
        /**
         * FragmentStateAdapter asks only for positions 0 to 3 here, so the else branch serves
         * position 3.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> TutorialWelcomeFragment()
                1 -> TutorialNotificationFragment()
                2 -> TutorialLocationFragment()
                else -> TutorialLoginFragment()
            }
        }
    }
}

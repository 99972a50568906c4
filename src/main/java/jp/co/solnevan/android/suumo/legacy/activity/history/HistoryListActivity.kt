/*
 * Shows three history tabs (browsing, search and inquiry history) in a ViewPager with custom tab
 * views, and picks the starting tab from the "selectHistoryTab" intent extra. A page listener logs
 * a beacon for each tab change, and the tabSwiped flag tells a drag apart from a tap: the drag
 * sets it and the next selection reads it and clears it. onCreate also lays a coach-mark layout
 * and a hidden, touch-blocking progress overlay over the content. showCoachMark animates the coach
 * mark, and closeMylistTutorial removes it and logs the close. onNewIntent reuses the same pager
 * to switch tabs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import androidx.viewpager.widget.ViewPager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.ActivityxHistoryListBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment
import jp.co.solnevan.android.suumo.legacy.fragment.history.SearchHistoryFragment
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.odan.HistoryListTabItemView
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryListViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

class HistoryListActivity : BaseActivity() {

   companion object {
      /**
       * Tab used when the intent has no "selectHistoryTab" extra.
       */
      const val DEFAULT_TAB = 0
   }

   lateinit var binding: ActivityxHistoryListBinding

   @Inject

   lateinit var viewModelFactory: SuumoViewModelFactory

   lateinit var viewModel: HistoryListViewModel
   var coachMarkView: View? = null
   var tutorialView: View? = null

   /**
    * タブのスワイプが行われたか
    */
   var tabSwiped = false

   /**
    * Full-screen overlay added in onCreate and kept GONE; nothing here makes it visible.
    */
   var progressView: View? = null
   var bindingComponent = SuumoBindingComponent()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      (application as SuumoApplication).appComponent?.injectHistoryListActivity(this)
      binding = inflateTabBinding(R.layout.activityx_history_list, bindingComponent)
      // viewModelFactory is only injected when appComponent is non-null. Otherwise reading the
      // lateinit here throws UninitializedPropertyAccessException.
      viewModel = ViewModelProvider(this, viewModelFactory).get(HistoryListViewModel::class.java)
      viewModel.initialize(this, null)

      binding.historyListToolbar.setTitle(R.string.label_history_title)
      // This order fixes both the position-to-HistoryType mapping in onPageSelected and the label
      // order below.
      val fragments = listOf(HistoryTopFragment(), SearchHistoryFragment(), InquiryHistoryFragment())
      binding.historyListViewpager.adapter = FragmentTabAdapter(supportFragmentManager, fragments)
      binding.historyListTablayout.setupWithViewPager(binding.historyListViewpager)

      // Labels are matched to tabs by index; getTabAt returns null past the tab count, so extra
      // labels are skipped.
      listOf("閲覧履歴", "検索履歴", "お問い合わせ履歴").forEachIndexed { index, label ->
         binding.historyListTablayout.getTabAt(index)?.setCustomView(HistoryListTabItemView(this, label))
      }

      // 指定タブをチェック。指定がない場合は0番目のタブ
      val item = intent?.getIntExtra("selectHistoryTab", DEFAULT_TAB)
      // A null intent leaves the pager on page 0. The page is set before the listener is added, so
      // the starting tab logs no beacon.
      item?.let { binding.historyListViewpager.currentItem = it }
      binding.historyListViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
         override fun onPageScrollStateChanged(state: Int) {
            // ドラッグが始まった場合はスワイプによるタブ切替とみなす
            val SCROLL_STATE_DRAGGING = 1
            if (SCROLL_STATE_DRAGGING == state) {
               tabSwiped = true
            }
         }

         override fun onPageSelected(position: Int) {
            // Any position other than 0 or 1 maps to INQUIRY.
            val type = when(position) {
                0 -> HistoryListViewModel.HistoryType.HISTORY
                1 -> HistoryListViewModel.HistoryType.SEARCH
                else -> HistoryListViewModel.HistoryType.INQUIRY
            }
            val model = viewModel
            val data = BeaconData(HistoryListViewModel::class.java)
            // A selection made by tapping a tab, or by onNewIntent, has no drag before it, so it
            // logs "imp_tap".
            data.addParam(Param("action_type", if (tabSwiped) "imp_swipe" else "imp_tap"))
            when (type) {
               HistoryListViewModel.HistoryType.HISTORY -> BkRepository.trackEventBeacon(model.bkRepository, "ImpHistoryTab", data)
               HistoryListViewModel.HistoryType.SEARCH -> BkRepository.trackEventBeacon(model.bkRepository, "ImpSearchHistoryTab", data)
               else -> BkRepository.trackEventBeacon(model.bkRepository, "ImpInquiryHistoryTab", data)
            }
            // Cleared so the next selection counts as a tap unless a new drag starts.
            tabSwiped = false
         }
      })

      // Activityのレイアウトにコーチマーク表示レイアウトを追加
      addContentView(layoutInflater.inflate(R.layout.history_top_mylist_coach_mark, null).also { coachMarkView = it },
         ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

      progressView = layoutInflater.inflate(R.layout.fragment_dialog_progressdialog, null)?.apply {
         this.setBackgroundColor(getColor(R.color.color_blank_transparent_2))
         // Returning true consumes every touch, so views underneath get no input while the overlay
         // is visible.
         this.setOnTouchListener { v, event -> true }
         this.visibility = View.GONE
         addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
      }
   }

   override fun onNewIntent(intent: Intent) {
      super.onNewIntent(intent)
      intent?.apply {
         // A new intent without the extra returns to tab 0; if the page changes, onPageSelected
         // logs it as a tap.
         binding.historyListViewpager.currentItem = this.getIntExtra("selectHistoryTab", DEFAULT_TAB)
      }
   }

   /**
    * コーチマークを表示
    */
   fun showCoachMark() {
      // Once removeCoachMark has run, the lookup finds nothing and no animation starts.
      findViewById<View>(R.id.history_top_myList_coach_mark_layout)?.let {
         // Timeline: from 0 to 400ms it fades in and rises 20px, from 400 to 2400ms it holds at
         // full opacity, and from 2400 to 2700ms it fades out.
         val fadeInAnimation: Animation = AlphaAnimation(0f, 1.0f)
         fadeInAnimation.duration = 400
         val slideUpAnimation: Animation = TranslateAnimation(0f, 0f, 20f, 0f)
         slideUpAnimation.duration = 400
         val displayAnimation: Animation = AlphaAnimation(1.0f, 1.0f)
         displayAnimation.duration = 2000
         displayAnimation.startOffset = 400
         val fadeOutAnimation: Animation = AlphaAnimation(1.0f, 0f)
         fadeOutAnimation.duration = 300
         fadeOutAnimation.startOffset = 2400

         // 複数のアニメーションを開始
         val animationSet = AnimationSet(true)
         animationSet.addAnimation(fadeInAnimation)
         animationSet.addAnimation(slideUpAnimation)
         animationSet.addAnimation(displayAnimation)
         animationSet.addAnimation(fadeOutAnimation)
         it.startAnimation(animationSet)
      }
   }

   /**
    * コーチマークを削除
    */
   fun removeCoachMark() {
      (coachMarkView?.parent as? ViewGroup)?.removeView(coachMarkView)
      coachMarkView = null
   }

   /**
    * Taps on the coach mark's areas (HistoryListClickListener) close it.
    */
   fun handleActionClick() {
      closeMylistTutorial()
   }

   /**
    * コーチマーククローズ時の処理
    */
   fun closeMylistTutorial() {
      removeCoachMark()
      // The close event is logged on every call, even if the coach mark was already removed.
      viewModel.bkRepository.trackEvent(
         "CloseMylistTutorial",
         BeaconData(HistoryListViewModel::class.java),
         BkRepository.Target.BEACON)
   }

   // 1: 表示中のFragmentのみRESUMEDにする
   class FragmentTabAdapter(fm: FragmentManager, val fragments: List<Fragment>): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      override fun getItem(position: Int): Fragment = fragments[position]
      override fun getCount(): Int = fragments.size
   }
}

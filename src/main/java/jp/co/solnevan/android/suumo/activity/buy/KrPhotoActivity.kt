/*
 * Shows a property's photos in a swipeable pager, optionally followed by an inquiry page, and
 * hands page, toolbar, mylist and inquiry actions to a KrPhotoViewModel. onCreate builds the view
 * model and reads the parameter DTO from saved state or from launch data. It then registers
 * LiveData observers that drive the pager, the top and bottom bar animations, dialogs and screen
 * changes. User input goes back to the view model through click listeners, the page-change
 * listener and the fragment listener callbacks. Shared state (paramDto, photos, toggleVisible,
 * isPhotoFlag, loadTask) lives in the view model, and onSaveInstanceState writes paramDto back so
 * a recreated activity reopens on the same page.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsetsController
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView

import h6.BindingComponent
import h7.PhotoFragment2
import o7.TabHost
import p6.KrPhotoBinding
import p9.ViewModelFactory
import q9.KrPhotoViewModel
import s7.BeaconFlowHelper
import d5.fromBundle
import d5.observeValue
import d5.stringOf
import n9.Event
import n9.EventObserver
import n9.MylistHelper
import n9.RequestCanceller
import n9.ToastHelper
import n9.ToolbarHelper
import y8.InquiryPageFragment

/**
 * 写真表示アクティビティ
 */
class KrPhotoActivity : BaseActivity(), PhotoFragment2.PhotoListener, InquiryPageFragment.Listener, TabHost.OpenMylistListener {

  /**
   * Set in onCreate only when the application's dataManager is non-null; it must be set before the
   * ViewModelProvider call, because reading an unset lateinit throws.
   */
  internal lateinit var viewModelFactory: ViewModelFactory
  lateinit var viewModel: KrPhotoViewModel
  lateinit var binding: KrPhotoBinding

  /**
   * Passed to DataBindingUtil.setContentView, so the layout's binding expressions run through this
   * component.
   */
  val dataBindingComponent: BindingComponent = BindingComponent()

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val app = application as SuumoApplication
    app.dataManager?.let {
      viewModelFactory = it.viewModelFactory
    }
    binding = DataBindingUtil.setContentView(this, R.layout.activityx_buy_krphoto,
        dataBindingComponent)
    viewModel = ViewModelProvider(this, viewModelFactory).get(KrPhotoViewModel::class.java)
    // Saved state wins over launch data: after recreation the DTO stored by onSaveInstanceState is
    // used, with its updated position and photo list; otherwise the DTO comes from i_2.k.
    val paramDto: KrPhotoParamDto = savedInstanceState
        ?.fromBundle(KrPhotoParamDto::class.java)
        ?: i_2.k(this, KrPhotoParamDto::class.java) as KrPhotoParamDto
    // Must run before the observers and the loading step, which read viewModel.paramDto and
    // viewModel.flowData.
    viewModel.initialize(this, paramDto)


    // A white status bar needs dark icons: API 30 and above use WindowInsetsController, older
    // versions OR the light flag into the existing flags so other flags are kept.
    with(window) {
      // ステータスバー背景色を白
      statusBarColor = Color.parseColor("#FFFFFF")
      // ステータスバーのテキストカラーを暗
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        insetsController?.setSystemBarsAppearance(
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
      } else {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      }
    }

    ToolbarHelper.setUp(binding.toolbar, this)
    binding.toolbar.setNavigationIcon(R.drawable.btn_buy_krphoto_close)

    // 問い合わせ用ボタン
    binding.actionButtons.run {
      // The inquiry bar needs an inquiry parameter plus either flag; for example
      // isDispActionButton true with a null inquiryPramDto still gives GONE.
      visibility = if ((paramDto.isFromDecoration || paramDto.isDispActionButton)
          && paramDto.inquiryPramDto != null) View.VISIBLE else View.GONE
      addButtonFromResourceWithDefaultWeight(R.string.label_ui_buy_buyembedactionview_inquiry_button, 5, ButtonsView.ButtonType.INQUIRY) {
        viewModel.onInquiryButtonClick()
      }
    }

    // viewModel bindings

    // 写真リスト
    viewModel.photoList.observeValue(this) { photoList ->
      val (list, pos) = photoList
      // Every emission installs a new adapter and then jumps to the emitted position, so the pager
      // is rebuilt rather than updated.
      binding.viewPager.run {
        adapter = PhotoPagerAdapter(supportFragmentManager, list, paramDto.isDispActionButton, paramDto.inquiryPramDto != null)
        currentItem = pos.toInt()
      }
      // Counts photos only; with 8 photos and the action button the adapter has 9 pages but this
      // shows 8.
      binding.totalCount.text = list?.size.toString()
    }

    // プログレスバー
    viewModel.isLoading.observeValue(this) { b ->
      binding.progressView.visibility = if (b) View.VISIBLE else View.GONE
    }

    // ページ番号移動
    viewModel.nextPage.observe(this, EventObserver {
      // Next and previous only shift currentItem by one, and the resulting page change reaches the
      // view model through the page-change listener.
      binding.viewPager.run { currentItem++ }
    })

    // ページ番号移動
    viewModel.prevPage.observe(this, EventObserver {
      binding.viewPager.run { currentItem-- }
    })

    // ボタン文言
    viewModel.buttonText.observe(this, EventObserver { s ->
      binding.buttonLabel.text = s
    })

    // ページ番号表示
    viewModel.pageChanged.observe(this, EventObserver {
      // Shows a 1-based number: currentItem 0 is displayed as 1.
      binding.pageNumber.text = (binding.viewPager.currentItem + 1).toString()
    })

    // ボタン表示
    viewModel.buttonVisibility.observe(this, EventObserver { (isDispToolbar, isDispKenpinButton) ->
      binding.imageButton.visibility = if (isDispToolbar) View.VISIBLE else View.GONE
      binding.kenpinButton.visibility = if (isDispKenpinButton) View.VISIBLE else View.GONE
    })

    // 上部アプリバー表示アニメーション
    viewModel.toolbarVisible.observe(this, EventObserver { isDispToolbar ->
      val visibility = if (isDispToolbar) View.VISIBLE else View.GONE
      // Compares against the current visibility so that repeated events with the same value do not
      // replay the fade.
      if (binding.toolbar.getVisibility() != visibility) {
        binding.toolbar.setVisibility(visibility)

        val animation: Animation = if (isDispToolbar) {
          AlphaAnimation(0f, 1f)
        } else {
          AlphaAnimation(1f, 0f)
        }
        animation.duration = 700L
        animation.repeatMode = Animation.RESTART
        animation.repeatCount = 0
        binding.toolbar.startAnimation(animation)
      }
    })

    // 下部アプリバー表示アニメーション
    viewModel.bottomBarVisible.observe(this, EventObserver { isDispToolbar ->
      val visibility = if (isDispToolbar) View.VISIBLE else View.GONE
      if (binding.bottomBar.getVisibility() != visibility) {
        // Showing slides up from the bar's own height to 0 and hiding slides from 0 down; with a
        // 120px bar, showing animates the offset 120 to 0.
        val top = if (isDispToolbar) binding.bottomBar.getHeight().toFloat() else 0f
        val bottom = if (isDispToolbar) 0f else binding.bottomBar.getHeight().toFloat()
        val animation: Animation = TranslateAnimation(0f, 0f, top, bottom)
        animation.duration = 700L
        binding.bottomBar.startAnimation(animation)
        // Set after the animation starts; the translation still starts from the height read before
        // the change.
        binding.bottomBar.visibility = visibility
      }
    })

    // 拡大率リセット
    viewModel.resetScale.observe(this, EventObserver { pos ->
      val adapter = binding.viewPager.adapter as? PhotoPagerAdapter
      (adapter?.instantiateItem(binding.viewPager, pos.toInt()) as? PhotoFragment2)?.binding?.photoView?.setScale(1f)
    })

    // 反転
    viewModel.toggleState.observe(this, EventObserver { pair ->
      val (pos, isReverse) = pair
      // Only the neighbouring pages pos-1 and pos+1 receive the state, each bounds-checked against
      // count; instantiateItem returns the fragment the FragmentManager already holds for that
      // page, or creates one through getItem.
      val adapter = binding.viewPager.adapter as? PhotoPagerAdapter
      adapter?.run {
        // 前ページ
        if (pos >= 1) (instantiateItem(binding.viewPager, pos - 1) as? PhotoFragment2)?.setReverse(isReverse)
        // 次ページ
        if (pos + 1 < count) (instantiateItem(binding.viewPager, pos + 1) as? PhotoFragment2)?.setReverse(isReverse)
      }
    })

    // 最終ページ反転
    viewModel.mylistRegistered.observe(this, EventObserver { isReverse ->
      val adapter = binding.viewPager.adapter as? PhotoPagerAdapter
      // count-1 is the inquiry page only when the adapter added one; otherwise the safe cast
      // yields null and nothing changes.
      adapter?.run {
        // 最終ページ
        (instantiateItem(binding.viewPager, count - 1) as? InquiryPageFragment)?.run {
          this.isReverse = isReverse
          this.binding?.mylistButton?.setReverse(isReverse)
        }
      }
    })

    // マイリストダイアログ表示
    viewModel.showMylistLimitDialog.observe(this, EventObserver {
      // The limit dialog is given the property's shubetsu, which may be null when the DTO has no
      // property.
      MylistHelper.showLimitDialog(
          supportFragmentManager,
          viewModel.paramDto.property?.shubetsu,
          null
      )
    })

    // 問い合わせ遷移
    viewModel.inquiryTransition.observe(this, EventObserver {
      // The event's param, this activity and the target class go to i_2.C, and the result is
      // started.
      startActivity(i_2.C(this, BuyInquiryInputActivity::class.java, it.param))
    })

    // 検品ボタン押下
    viewModel.kenpinConfirm.observeValue(this) {
      val title = getString(R.string.label_common_kenpin_shiryo_seikyu_title)
      val msg = getString(R.string.msg_common_kenpin_shiryo_seikyu)
      // The OK button calls requestInquiry(false), while the last-page inquiry path passes true.
      val manager = AlertDialogFragmentX.Manager("inquiryKenpinConfirm", title, msg, true)
      val lbl = getString(R.string.label_common_ok_button)
      manager.setPositiveButton(lbl) {
        viewModel.requestInquiry(false)
      }
      manager.show(this)
    }

    // ページ切り替え
    binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      // Reads currentItem rather than the callback's position; both match once a page is selected.
      override fun onPageSelected(position: Int) {
        viewModel.updatePage(binding.viewPager.currentItem)
      }
    })

    binding.kenpinButton.setOnClickListener {
      viewModel.onKenpinButtonClick()
    }

    binding.imageButton.setOnClickListener {
      viewModel.onImageButtonClick()
    }


    // Seeds the view model's photos from the parameters before deciding whether to load or show
    // them.
    viewModel.photos = viewModel.paramDto.photoList

    // Resizing runs only once: the handle is kept in loadTask so onDestroy and the back key can
    // hand it to RequestCanceller, and a resized state saved by onSaveInstanceState clears
    // isResize, so a restored activity takes the showPhotos branch.
    if (viewModel.paramDto.isResize && !viewModel.isResized) {
      viewModel.isLoading.value = true
      val loader = viewModel.PhotoLoader()
      viewModel.loadTask = viewModel.PhotoLoaderTask(loader).execute()
    } else {
      viewModel.showPhotos()
    }
    val beaconData = viewModel.createBeaconData()
    // krSnet is added to the page-view beacon except when the PV title matches either of the two
    // photo titles compared here.
    if (viewModel.flowData.pvTitle != viewModel.stringOf(R.string.label_buy_krpropertydetail_pv_title_photo_decoration)
        && viewModel.flowData.pvTitle != viewModel.stringOf(R.string.label_buy_detail_krpremiumarticlereport_pv_title_photo)) {
      beaconData.addParam(viewModel.flowData.krSnet)
    }
    // Runs on every onCreate, so a recreated activity tracks a page view again.
    viewModel.bkRepository.trackPageView(beaconData)
  }

  override fun onDestroy() {
    // Cancelled before super.onDestroy so the load does not go on after the screen is gone.
    RequestCanceller.cancel(viewModel.loadTask)
    super.onDestroy()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The back key also cancels the load, then falls through to the default key handling.
      RequestCanceller.cancel(viewModel.loadTask)
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // After a resize, the resized photos replace the original list and isResize is cleared, so the
    // restored activity does not load again.
    if (viewModel.isResized) {
      (viewModel.paramDto as KrPhotoParamDto).photoList = viewModel.photos
      (viewModel.paramDto as KrPhotoParamDto).isResize = false
    }
    (viewModel.paramDto as KrPhotoParamDto).position = binding.viewPager.getCurrentItem()
    // Stored under the DTO's canonical class name, the same class that onCreate passes to
    // fromBundle.
    outState.putParcelable(KrPhotoParamDto::class.java.getCanonicalName(), viewModel.paramDto)
    super.onSaveInstanceState(outState)
  }

  override fun onItemSelected(position: Int) {

  }

  override fun onMylistButtonClick() {
    // Proceeds only when MylistHelper.canAdd allows it and a property exists; the needed property
    // fields are copied into a PropertyListDetailResponseDto for MylistHelper.
    if (MylistHelper.canAdd(viewModel.context) && viewModel.paramDto.property != null) {
      val property = viewModel.paramDto.property
      val dto = PropertyListDetailResponseDto()
      dto.bukkenCd = property?.bukkenCd
      dto.link = property?.link
      dto.madori = property?.madori
      dto.menseki = property?.menseki
      dto.kanigazoB = property?.kanigazoB
      dto.chikunen = property?.chikunen
      dto.kotsu = property?.kotsu
      dto.shubetsu = property?.shubetsu
      dto.bukkenNm = property?.bukkenNm
      dto.todofuken = property?.todofuken
      dto.shigunku = property?.shigunku
      dto.choson = property?.choson
      dto.kakaku = property?.kakaku
      dto.msIchiranKakakuDisp = property?.msIchiranKakakuDisp
      dto.hanbaiki = property?.hanbaiki
      dto.tochiMenseki = property?.tochiMenseki
      dto.projectCd = property?.projectCd
      dto.sJoho = property?.sJoho
      dto.dogaRptCd = property?.dogaRptCd
      dto.raihouyoyakuDispFlg = property?.raihouyoyakuDispFlg
      dto.dogaUrl = property?.dogaUrl
      dto.kKubun = property?.kKubun
      dto.jukatsuSengenFlg = property?.jukatsuSengenFlg
      dto.chikugoNensu = property?.chikugoNensu
      // 0 means newly added, 1 means already listed and is deleted by projectCd, and 2 opens the
      // limit dialog; any other result does nothing.
      when (MylistHelper.add(viewModel.context, dto)) {
        // 登録成功
        0 -> {
          viewModel.bkRepository.trackEvent(
              "AddMylistPhotoLastPage",
              viewModel.createBeaconData().addParam(viewModel.flowData.krSnet),
              BkRepository.Target.BEACON
          )
          // The repository registration happens only when the parameters carry a type.
          viewModel.paramDto.type?.let {
            viewModel.mylistRepository.register(it, dto)
          }
          ToastHelper.show(viewModel.context, viewModel.stringOf(R.string.msg_common_mylist_success_dialog_body), 0)
          // Flips the last page's mylist button through the mylistRegistered observer.
          viewModel.mylistRegistered.value = Event(true)
        }
        // 登録済みのため削除
        1 -> {
          MylistHelper.delete(viewModel.context, dto.projectCd)
          ToastHelper.show(viewModel.context, viewModel.stringOf(R.string.msg_common_mylist_delete_registered_dialog_body), 0)
          viewModel.mylistRegistered.value = Event(false)
        }
        2 -> viewModel.showMylistLimitDialog.value = Event(Unit)
      }
    }
  }

  /**
   * The last-page inquiry is tracked, then prepared, then requested with true, unlike the
   * confirmation dialog, which passes false.
   */
  override fun trackLastPageInquiry() {
    viewModel.bkRepository.trackEvent(
        "HankyoPhotoLastPageInquiry",
        viewModel.createBeaconData().addParam(viewModel.flowData.krSnet),
        BkRepository.Target.BEACON
    )
    viewModel.prepareInquiry()
    viewModel.requestInquiry(true)
  }

  override fun setPhotoFlag(isPhotoFlag: Boolean) {
    val position = binding.viewPager.currentItem
    // The flag is stored before updateButtons, which runs for the current page.
    viewModel.isPhotoFlag = isPhotoFlag
    viewModel.updateButtons(position)
  }

  override fun isBottomBarVisible(): Boolean {
    return binding.toolbar.visibility == View.VISIBLE
  }

  override fun openMylist(mylistSysParam: String) {
    val intent = Intent(this, MylistActivity::class.java)
    BeaconFlowHelper.putFlowData(intent, BeaconFlowData())
    startActivity(intent)
  }

  /**
   * Stores the toggle, refreshes the buttons, then emits the current position so both neighbouring
   * pages get the same state.
   */
  override fun onToggleChanged(isVisibility: Boolean) {
    val position = binding.viewPager.currentItem
    viewModel.toggleVisible = isVisibility
    viewModel.updateButtons(position)
    viewModel.toggleState.value = Event(Pair(position, isVisibility))
  }

  /**
   * Uses the photo count as the position, which is the inquiry page index; with 8 photos the
   * position is 8, so only page 7 is updated when the adapter has 9 pages. Nothing happens when
   * photoList is null.
   */
  override fun onFlagToggle() {
    val paramDto = viewModel.paramDto as KrPhotoParamDto
    paramDto.photoList?.run {
      viewModel.toggleVisible = !viewModel.toggleVisible
      viewModel.updateButtons(size)
      viewModel.toggleState.value = Event(Pair(size, viewModel.toggleVisible))
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Refreshes the page state after a rotation or other configuration change, without recreating
    // the activity.
    viewModel.updatePage(binding.viewPager.currentItem)
  }

  /**
   * Pages 0 to size-1 are PhotoFragment2 pages, each given one PhotoDto; when showActionButton is
   * true, one more page at index size is an InquiryPageFragment carrying hasInquiryPage. Only the
   * current fragment is resumed.
   */
  class PhotoPagerAdapter(
      fragmentManager: FragmentManager,
      private val photos: List<PhotoDto>?,
      private val showActionButton: Boolean,
      private val hasInquiryPage: Boolean
  ) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
      // Builds a photo page unless the action button is on and the position is exactly the photo
      // count.
      return if (!showActionButton || photos?.size != position) {
        PhotoFragment2().also { fragment ->
          val bundle = Bundle().apply {
            putParcelable(PhotoDto::class.java.canonicalName, photos?.get(position))
          }
          fragment.arguments = bundle
        }
      } else {
        InquiryPageFragment().also { it ->
          it.arguments = Bundle().apply {
            putBoolean(InquiryPageFragment::class.java.canonicalName, hasInquiryPage)
          }
        }
      }
    }

    override fun getCount(): Int {
      // An empty or null list gives 0 pages even with the action button, so no inquiry page
      // appears without photos; 5 photos with the button give 6.
      return if (photos == null || photos.size == 0) 0 else (photos.size + if (showActionButton) 1 else 0)
    }
  }

  companion object {
    const val defaultPosition = 0
  }

}

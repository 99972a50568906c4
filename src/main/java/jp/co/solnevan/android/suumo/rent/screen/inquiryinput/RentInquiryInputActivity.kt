/*
 * Runs a two-page rent inquiry input screen, with a name page and a contact page that share one
 * header, one middle layout and two form views. onCreate reads the parameter DTO from the intent,
 * injects the factory, builds two activity-scoped view models and binds the layout. It then wires
 * LiveData streams and clicks to RentInquiryInputHandler and RentInquiryInputClickHandler
 * instances, each given this activity. Page changes go through handleBackNavigation and the two
 * transition methods, which reach setupNamePage or setupContactPage either at once or after an
 * animation. Closing the screen goes through finishWithResult, including calls to finish().
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.activity.addCallback
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryInputActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormViewModel

class RentInquiryInputActivity : BaseActivity() {

  companion object {
    const val DEFAULT_STATE = 0

    /**
     * Sets the header and the first button for the name page. The next button is enabled from a
     * snapshot of isNameValid taken at call time, and this method does not re-check it when the
     * name changes. The page is marked not required and the progress indicator is shown.
     */
    @JvmStatic
    fun setupNamePage(activity: RentInquiryInputActivity) {
      activity.binding.setMessage(activity.applicationContext.getString(
          R.string.label_rentinquiryinput_form_title_name))
      activity.binding.firstButton.setOnClickListener(
          RentInquiryInputClickHandler(
              activity, RentInquiryInputClickHandler.ClickEventType.CLICK_NEXT
          )
      )
      activity.binding.firstButton.isEnabled =
          activity.inquiryFormViewModel.isNameValid()
      activity.binding.setRequired(false)
      activity.binding.setShowProgress(true)
    }

    /**
     * Wires the back and submit buttons for the contact page. Submit is enabled only when
     * requiredInputValidLive holds exactly true, so a null value leaves it disabled. The page is
     * marked required and progress is hidden, the reverse of the name page.
     */
    @JvmStatic
    fun setupContactPage(activity: RentInquiryInputActivity) {
      activity.binding.setMessage(activity.applicationContext.getString(
          R.string.label_rentinquiryinput_form_title_contact))
      activity.binding.secondButton.setOnClickListener(
          RentInquiryInputClickHandler(
              activity, RentInquiryInputClickHandler.ClickEventType.CLICK_BACK
          )
      )
      activity.binding.submitButton.setOnClickListener(
          RentInquiryInputClickHandler(
              activity,
              RentInquiryInputClickHandler.ClickEventType.CLICK_SUBMIT
          )
      )
      activity.binding.submitButton.isEnabled =
          activity.binding.secondInquiryForm.requiredInputValidLive.value == true
      activity.binding.setRequired(true)
      activity.binding.setShowProgress(false)
    }
  }

  /**
   * Assigned in onCreate; the handlers and the static setup methods read it, so they must not run
   * before onCreate.
   */
  lateinit var binding: RentInquiryInputActivityBinding
  lateinit var inquiryFormViewModel: RentInquiryFormViewModel
  lateinit var inquiryInputViewModel: RentInquiryInputViewModel
  @Inject
  lateinit var viewModelFactory: SuumoViewModelFactory
  /**
   * Stays null when the intent carries no DTO extra, and every later use of it checks for null.
   */
  var paramDto: RentInquiryInputParamDto? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    paramDto = intent.getParcelableExtraCompat(RentInquiryInputParamDto::class.java)
    //依存性注入
    val component = (application as SuumoApplication).appComponent
    // Precondition: appComponent must be non-null here, or viewModelFactory stays uninitialized
    // and the ViewModelProvider call below throws.
    component?.injectRentInquiryInputActivity(this)
    // Both view models come from providers scoped to this activity, so they survive recreation and
    // keep the same instances.
    inquiryFormViewModel = ViewModelProvider(this, viewModelFactory).get(
        RentInquiryFormViewModel::class.java)
    inquiryInputViewModel = ViewModelProvider(this, viewModelFactory).get(
        RentInquiryInputViewModel::class.java)
    // A non-null saved state means the activity was recreated, and the input view model is told so
    // before any other setup.
    if (savedInstanceState != null) {
      inquiryInputViewModel.inputSkipped = true
    }
    //UI処理
    binding = DataBindingUtil.setContentView(
        this, R.layout.rent_inquiryinput, SuumoBindingComponent()
    )
    // The back callback reads this visibility to choose between page navigation and closing the
    // screen, so the starting value matters.
    binding.middleLayout.visibility = View.INVISIBLE
    //TouchViewのイベント制御
    // A touch outside the form closes the soft keyboard; the touch itself goes on.
    binding.overlayLayout.setOnTouchListener { v, _ ->
      (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
          .hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
      false
    }
    //名前入力
    binding.inquiryFormView.initView(this, viewModelFactory)
    // The name form turns on sections first through sixth; any flag not set keeps the default from
    // VisibilityVariable.
    binding.inquiryFormView.binding.setVisibility(
        RentInquiryFormView.VisibilityVariable().apply {
          firstVisible = true
          secondVisible = true
          thirdVisible = true
          fourthVisible = true
          fifthVisible = true
          sixthVisible = true
        }
    )
    binding.inquiryFormView.requiredNameInputValidLive.observeLiveData(this, RentInquiryInputHandler(
            this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_NAME_INPUT_VALID_LIVE
        )
    )
    //連絡先入力
    binding.secondInquiryForm.initView(this, viewModelFactory)
    // The contact form shows the first, sixth and seventh sections and hides the fourth, fifth and
    // eighth.
    binding.secondInquiryForm.binding.setVisibility(
        RentInquiryFormView.VisibilityVariable().apply {
          firstVisible = true
          seventhVisible = true
          fourthVisible = false
          fifthVisible = false
          sixthVisible = true
          eighthVisible = false
        }
    )
    binding.secondInquiryForm.requiredInputValidLive.observeLiveData(this, RentInquiryInputHandler(
            this,
            RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_CONTACT_INPUT_VALID_LIVE
        )
    )
    binding.secondInquiryForm.remainderStepLive.observeLiveData(this, RentInquiryInputHandler(
            this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_REMAINDER_STEP_LIVE
        )
    )
    // The spinner and the other-request text are filled only when both the DTO and the field are
    // non-null.
    paramDto?.contentKey?.let {
      val contentKey = it
      binding.secondInquiryForm.setSpinner(contentKey)
    }
    paramDto?.otherRequest?.let {
      val otherRequest = it
      binding.secondInquiryForm.setOtherRequest(otherRequest)
    }
    // Starting header state; setupNamePage and setupContactPage override both flags later.
    binding.setRequired(true)
    binding.setShowProgress(true)
    //一括問合ボタンの制御。全項目未入力の場合は一括問合だけ利用可能
    val nameVariable = inquiryFormViewModel.nameVariableLiveData.value
    //氏名の入力がある場合は一括問合を無効にする。
    val enabled = (nameVariable as RentInquiryFormView.NameVariable?)?.text.isNullOrEmpty()
    // The bulk inquiry button is enabled only when name, mail and tel are each null or empty. For
    // example, an empty name, a null mail and a tel text of "1" reach the inner branch, where
    // enabled3 is false, so the button is disabled. The casts allow null but throw if the LiveData
    // holds another type.
    if (enabled) {
      //メールの入力がある場合は一括問合を無効化
      val mailVariable = inquiryFormViewModel.mailVariableLiveData.value
      val enabled2 = (mailVariable as RentInquiryFormView.MailVariable?)?.text.isNullOrEmpty()
      if (enabled2) {
        //電話番号の入力がある場合は一括問合を無効化
        val telVariable = inquiryFormViewModel.telVariableLiveData.value
        val enabled3 = (telVariable as RentInquiryFormView.TelVariable?)?.text.isNullOrEmpty()
        binding.setEnabled(enabled3)
      } else {
        binding.setEnabled(false)
      }
    } else {
      binding.setEnabled(false)
    }
    // Assigned before initInquiry is called, from the form state the view model holds at this
    // point.
    inquiryInputViewModel.isInputSkip =
        (inquiryFormViewModel.isAllValid())
    inquiryInputViewModel.initInquiry(this, paramDto)
    //イベントハンドラ設定
    inquiryInputViewModel.loadingState.observe(this, EventObserver(
            RentInquiryInputHandler(
                this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_LOADING_STATE_EVENT
            )
        ))
    inquiryInputViewModel.propertyListState.observeLiveData(this, RentInquiryInputHandler(
            this,
            RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_PROPERTY_LIST_STATE
        ))
    inquiryInputViewModel.emptyEvent.observeLiveData(this, RentInquiryInputHandler(
            this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_EMPTY_EVENT
        ))
    inquiryInputViewModel.loadingFlag.observeLiveData(this, RentInquiryInputHandler(
            this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_LOADING_FLAG
        ))
    inquiryInputViewModel.telDialogEvent.observe(this, EventObserver(
            RentInquiryInputHandler(
                this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_TEL_DIALOG_EVENT
            )
        ))
    //一括問合せボタン
    binding.bottomLayout.setOnClickListener(
        RentInquiryInputClickHandler(
            this, RentInquiryInputClickHandler.ClickEventType.CLICK_ALL_INQUIRY
        )
    )
    // handleBackNavigation calls updateErrorCount on the same view model, so its result can arrive
    // through this observer.
    inquiryFormViewModel.errorCount.observeLiveData(this, RentInquiryInputHandler(
        this,
        RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_ERROR_COUNT
    ))
    inquiryInputViewModel.transitionEvent.observeLiveData(this, RentInquiryInputHandler(
        this,
        RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_TRANSITION_EVENT
    ))
    inquiryInputViewModel.formState.observeLiveData(this, RentInquiryInputHandler(
        this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_FORM_STATE
    ))
    inquiryInputViewModel.telSuggestEvent.observe(this, EventObserver(
            RentInquiryInputHandler(
                this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_TEL_SUGGEST_EVENT
            )
        ))
    //TouchEventのイベントを横取りする
    val contactView = binding.scrollView
    // Any scroll on the scroll view marks mail validity true on the contact form's view model,
    // skipped when that view model is null. The base onScroll returns false, so this listener does
    // not report the scroll as handled.
    val detector = GestureDetectorCompat(
        contactView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float, distanceY: Float
            ): Boolean {
                binding.secondInquiryForm.formViewModel?.updateMailValidity(true)
                return (e1 != null && e2 != null
                        && super.onScroll(e1, e2, distanceX, distanceY))
            }
        }
    )
    contactView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    // Valid unless showPropertyInfo is true; a null DTO or a null flag both give true.
    binding.setValid(!(paramDto?.showPropertyInfo ?: false))
    inquiryInputViewModel.itemVariableEvent.observeLiveData(this, RentInquiryInputHandler(
            this,
            RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_ITEM_VARIABLE_EVENT
        ))
    binding.iconImage.setOnClickListener(
        RentInquiryInputClickHandler(
            this, RentInquiryInputClickHandler.ClickEventType.CLICK_TSUMIKI
        )
    )
    inquiryInputViewModel.errorState.observeLiveData(this, RentInquiryInputHandler(
            this, RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_ERROR_STATE
        ))
    // The title view is shown only when UrlCheckUtil reports the inquiry URL differs; otherwise it
    // keeps its layout visibility.
    if (!UrlCheckUtil.isInquiryUrlSame(this)) {
      binding.titleView.visibility = View.VISIBLE
    }
    // onDestroy also removes this activity's observers from this shared finish event.
    RentInquiryFinishBroadcast.finishEvent.observeOnce(
        this,
        RentInquiryInputHandler(
            this,
            RentInquiryInputHandler.OwnerLiveData.ON_CHANGE_RENT_INQUIRY_FINISH
        )
    )
    // With the middle layout visible, back hides it through handleBackNavigation(true); otherwise
    // it closes the screen through the finish override.
    onBackPressedDispatcher.addCallback {
      if (binding.middleLayout.visibility == View.VISIBLE) {
        handleBackNavigation(isNamePage = true)
      } else {
        finish()
      }
    }

    // onTel and onFinish both reset telSuggestEvent to Event(false), after a close beacon or a
    // "TelOK" beacon. onCancel also records that the suggestion was shown. onContinue only sends
    // the close beacon.
    RentTelSuggestDialogFragment.registerResultListeners(this, object : RentTelSuggestDialogFragment.DialogListener {
      override fun onTel() {
        inquiryInputViewModel.analytics.sendCloseTelSuggest()
        inquiryInputViewModel.telSuggestEvent.value = Event(false)
      }

      override fun onFinish() {
        inquiryInputViewModel.analytics.apply {
          // The apply block runs in the analytics object's scope, so bkRepository and
          // createBeaconData belong to it.
          bkRepository.trackEventBeacon("TelOK", createBeaconData().also { it.addParam(Param("hankyo_type", "telOk_suggest")) })
        }
        inquiryInputViewModel.telSuggestEvent.value = Event(false)
      }

      override fun onContinue() {
        inquiryInputViewModel.analytics.sendCloseTelSuggest()
      }

      override fun onCancel() {
        inquiryInputViewModel.analytics.sendCloseTelSuggest()
        inquiryInputViewModel.telSuggestShown = true
      }
    })
  }

  /**
   * With true, this only hides the middle layout and updates the error count. With false, it shows
   * the middle layout, logs an impression beacon, and opens the contact page if the name is valid,
   * or else the name page, without animation in either case.
   */
  fun handleBackNavigation(isNamePage: Boolean) {
    binding.middleLayout.visibility = if (isNamePage) View.INVISIBLE else View.VISIBLE
    inquiryFormViewModel.updateErrorCount()
    if (!isNamePage) {
        if (inquiryFormViewModel.isNameValid()) {
          inquiryInputViewModel.analytics.apply {
            BkRepository.trackEventBeacon(bkRepository, "ImpInputModalContactPage", createBeaconData())
          }
          transitionToContactPage(false)
        } else {
          inquiryInputViewModel.analytics.apply {
            BkRepository.trackEventBeacon(bkRepository, "ImpInputModalNamePage", createBeaconData())
          }
          transitionToNamePage(false)
        }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    RentInquiryFinishBroadcast.finishEvent.removeObservers(this)
  }

  /**
   * Every finish, including the back callback, returns RESULT_OK with no property code.
   */
  override fun finish() {
      finishWithResult(false)
  }

  /**
   * An intent is built only when the flag is set, the DTO exists and propertyCds is non-empty, and
   * it carries only the first code; propertyCds [x, y] returns x. In every other case RESULT_OK
   * goes back with a null intent. super.finish is required because calling finish() here would
   * recurse into this method.
   */
  fun finishWithResult(finishAfterShowPropertyCd: Boolean) {
    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
      .hideSoftInputFromWindow(binding.middleLayout.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS)

    var resultIntent: Intent? = null
    if (finishAfterShowPropertyCd && paramDto != null) {
      val propertyCds = paramDto!!.propertyCds
      if (propertyCds != null && propertyCds.isNotEmpty()) {
        resultIntent = Intent().apply {
          putExtra(ActivityResultKey.ACTIVITY_RESULT_KEY_SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD,
            propertyCds[0])
        }
      }
    }

    setResult(Activity.RESULT_OK, resultIntent)
    super.finish()
  }

  /**
   * focusMailField runs on the name view before either branch. Without isBack, the name page is
   * set up at once. With it, the contact view animates out and the callback, given the name view
   * and 1, runs when the animation ends.
   */
  fun transitionToNamePage(isBack: Boolean) {
    val contactView = binding.secondInquiryForm
    val nameView = binding.inquiryFormView

    nameView.focusMailField()

    if (!isBack) {
      setupNamePage(this)
      return
    }
    startAnimation(contactView, R.anim.uix_rentinquiryinputview_back_out_translate, RentInquiryInputTransitionCallback(this, nameView, 1))
  }

  /**
   * Without isForward, the contact page is set up at once and the name form loses focus 500 ms
   * later on the main looper. With it, the name view animates out first.
   */
  fun transitionToContactPage(isForward: Boolean) {
    val nameView = binding.inquiryFormView
    val contactView = binding.secondInquiryForm

    if (!isForward) {
      setupContactPage(this)

      Handler(Looper.getMainLooper()).postDelayed({
        binding.inquiryFormView.clearFocus()
      }, 500L)
      return
    }
    startAnimation(nameView, R.anim.uix_rentinquiryinputview_forward_out_translate, RentInquiryInputTransitionCallback(this, contactView, 0))
  }

  /**
   * The animation resource is loaded fresh on each call, and the callback runs only from
   * onAnimationEnd; start and repeat do nothing.
   */
  fun startAnimation(view: View, animResId: Int, animCallback: () -> Unit) {
    val animation = AnimationUtils.loadAnimation(
      applicationContext,
      animResId
    )
    val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation?) {}
      override fun onAnimationEnd(animation: Animation?) {
        animCallback.invoke()
      }

      override fun onAnimationRepeat(animation: Animation?) {}
    }
    animation.setAnimationListener(animationListener)
    view.startAnimation(animation)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the spinner request code is handled. CONFIRM closes the screen with the first property
    // code, FINAL_CONFIRM returns to page navigation with the middle layout shown, and any other
    // result code is ignored.
    when (requestCode) {
      ActivityRequestCode.REQUEST_RENT_INQUIRY_FORM_SPINNER_ITEM -> when (resultCode) {
        ActivityResultCode.RESULT_CODE_CONFIRM -> finishWithResult(finishAfterShowPropertyCd = true)
        ActivityResultCode.RESULT_CODE_FINAL_CONFIRM -> handleBackNavigation(isNamePage = false)
      }
    }
  }

  object ActivityRequestCode {
    const val REQUEST_RENT_INQUIRY_FORM_SPINNER_ITEM = 12
  }

  object ActivityResultCode {
    const val RESULT_CODE_CONFIRM = 100
    const val RESULT_CODE_FINAL_CONFIRM = 101
  }

  /**
   * Key of the extra that carries the single property code set by finishWithResult.
   */
  object ActivityResultKey {
    const val ACTIVITY_RESULT_KEY_SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD = "SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD"
  }
}

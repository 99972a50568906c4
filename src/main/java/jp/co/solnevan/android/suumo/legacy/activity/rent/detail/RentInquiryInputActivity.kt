/*
 * Runs a two-step rental inquiry screen: a name step and a contact step, each a
 * RentInquiryFormView, with one step shown at a time. onCreate reads the param DTO from the
 * intent, injects the factory and gets both view models, binds the layout, then wires up the forms
 * and observers. After that it shows the tel-suggest dialog and sends an impression beacon.
 * transitionData picks the first step, and later moves go through
 * transitionToName/transitionToContact, which animate or not and end in
 * setupNameForm/setupContactForm. Every exit passes through finishWithResult, which hides the
 * keyboard and, on success, returns the first property CD.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail

import android.content.Context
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
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryInputActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.getParamExtra
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeBroadcast
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryFormView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.RentInquiryInputViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui.RentInquiryFormViewModel
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment
import calvizo.core.util.ApplicationUtil

/**
 * 賃貸 - 問い合わせ入力画面
 */
class RentInquiryInputActivity : BaseActivity() {

    /**
     * The helpers take the activity explicitly and run when a transition ends. They set the title,
     * the button listeners and the two mode flags that onBackPressed reads.
     */
    companion object {
        // 連絡先入力フォームの表示状態にする
        private fun setupContactForm(activity: RentInquiryInputActivity) {
            activity.binding.setFormTitle(activity.applicationContext.getString(R.string.label_rentinquiryinput_form_title_contact))
            activity.binding.contactBackButton.setOnClickListener {
                activity.transitionToName(true)
            }
            activity.binding.contactSubmitButton.setOnClickListener {
                activity.inquiryInputViewModel.submit(activity)
            }
            // Reads the current validity directly so the button is right at the moment of
            // switching. If requiredInputValidLive has no value yet, null falls back to false and
            // the button stays disabled.
            activity.binding.contactSubmitButton.isEnabled =
                    activity.binding.contactInquiryFormView.requiredInputValidLive.value ?: false
            // Contact mode on and name mode off is the pair that onBackPressed treats as the
            // contact step (nameMode == false).
            activity.binding.setContactMode(true)
            activity.binding.setNameMode(false)
        }

        // お名前入力フォームの表示状態にする
        private fun setupNameForm(activity: RentInquiryInputActivity) {
            activity.binding.setFormTitle(activity.applicationContext.getString(R.string.label_rentinquiryinput_form_title_name))
            activity.binding.nameCompleteButton.setOnClickListener {
                activity.transitionToContact(true)
            }
            // Sets the button from isSubmittable at switch time. Later changes come from the
            // requiredNameInputValidLive observer in setupLayouts.
            activity.binding.nameCompleteButton.isEnabled = activity.inquiryFormViewModel.isSubmittable
            activity.binding.setContactMode(false)
            activity.binding.setNameMode(true)
        }
    }

    /**
     * リクエストコード
     */
    class ActivityRequestCode {
        companion object {
            /**
             * Passed to both form views in setupLayouts; onActivityResult only reacts to results
             * carrying this request code.
             */
            const val OUTSIDE_RESULT_CODE = 12
        }
    }

    /**
     * レスポンスコード
     */
    class ActivityResultCode {
        companion object {
            /**
             * Result codes expected back under OUTSIDE_RESULT_CODE: KEY_REQUEST_APP_TOP finishes
             * with success, and KEY_RESULT_CLOSE resets to the input form.
             */
            const val KEY_REQUEST_APP_TOP = 100
            const val KEY_RESULT_CLOSE = 101
        }
    }

    /**
     * リザルトキー
     */
    class ActivityResultKey {
        companion object {
            /**
             * 閉じた後に詳細を表示する物件CD
             */
            const val SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD = "SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD"
        }
    }

    /**
     * Filled by appComponent.inject in onCreate. It must be set before the ViewModelProvider calls
     * and setupLayouts use it.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Both view models come from this activity's ViewModelProvider, so they outlive a
     * configuration change; isRestored tells the input view model when that happened.
     */
    private lateinit var inquiryFormViewModel: RentInquiryFormViewModel
    private lateinit var inquiryInputViewModel: RentInquiryInputViewModel

    /**
     * Assigned in onCreate before setupLayouts and setupObservers, which both dereference it.
     */
    lateinit var binding: RentInquiryInputActivityBinding

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Null when the intent carries no param extra. Property info then stays hidden, no spinner or
     * other request is preset, and finishWithResult returns no data.
     */
    private var paramDto: RentInquiryInputParamDto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first because setupLayouts (contentKey, otherRequest) and finishWithResult
        // (propertyCds) depend on it.
        paramDto = intent.getParamExtra(RentInquiryInputParamDto::class.java)

        val appComponent = (application as SuumoApplication).appComponent
        appComponent?.inject(this)

        inquiryFormViewModel = ViewModelProvider(this, viewModelFactory).get(RentInquiryFormViewModel::class.java)

        inquiryInputViewModel = ViewModelProvider(this, viewModelFactory).get(RentInquiryInputViewModel::class.java)
        // savedInstanceState is non-null only when the activity is being recreated.
        if (savedInstanceState != null) {
            // Activityが再生成された場合のフラグ
            inquiryInputViewModel.isRestored = true
        }

        binding = DataBindingUtil.setContentView<RentInquiryInputActivityBinding>(
                this,
                R.layout.rent_inquiryinput,
                bindingComponent
        )

        setupLayouts()
        setupObservers()

        // Builds a gesture detector on gestureArea. onScroll marks the contact form's scroll as in
        // progress before the null check, so even scrolls with a null event set it. The touch
        // listener returns the detector's result.
        binding.gestureArea.context.let { context ->
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                    binding.contactInquiryFormView.viewModel?.setScrollInProgress(true)
                    if (e1 == null || e2 == null) return false
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            }.let {
                GestureDetectorCompat(context, it)
            }
        }.also {
            binding.gestureArea.setOnTouchListener { _, motionEvent ->
                it.onTouchEvent(motionEvent)
            }
        }

        // Property info shows only when showPropertyInfo is exactly true; a null DTO or a null
        // flag hides it.
        binding.setPropertyInfoHidden(paramDto?.showPropertyInfo != true)

        // UI に関わる変数セットイベント
        inquiryInputViewModel.variableEvent.observeNonNull(this) {
            binding.variables = it
        }

        // finish() is overridden to call finishWithResult(false), which calls setResult again with
        // RESULT_OK and no data.
        binding.closeButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // The success flag decides whether finishWithResult attaches the first property CD.
        inquiryInputViewModel.resultEvent.observeNonNull(this) {
            finishWithResult(it.isSuccess)
        }

        // Connectivity is checked once at creation; nothing here hides the error view again.
        if (!ApplicationUtil.isNetworkConnected(this)) {
            binding.networkErrorView.visibility = View.VISIBLE
        }

        // 問い合わせ完了のBroadcastを受信する
        RentInquiryFinishBroadcast.instance.observeBroadcast(this) {
            setResult(it)
            finish()
        }

        // Dismissed and confirmed both post Event(false), which the telSuggestEvent observer
        // ignores because only true opens the dialog. Cancel marks the suggestion as already shown
        // without posting, and closed only logs.
        RentTelSuggestDialogFragment.show(this, object : RentTelSuggestDialogFragment.DialogListener {
            override fun onTelSuggestDismissed() {
                inquiryInputViewModel.logCloseTelSuggest()
                inquiryInputViewModel.telSuggestEvent.value = Event(false) // false for dismiss
            }

            override fun onTelSuggestConfirmed() {
                // A confirmation sends a TelOK event whose beacon carries hankyo_type =
                // telOk_suggest.
                val data = inquiryInputViewModel.createBeaconData(1)
                data.params.add(Param("hankyo_type", "telOk_suggest"))
                inquiryInputViewModel.bkRepository.sendEvent("TelOK", data)
                inquiryInputViewModel.telSuggestEvent.value = Event(false) // false for dismiss
            }

            override fun onTelSuggestClosed() {
                inquiryInputViewModel.logCloseTelSuggest()
            }

            override fun onCancel() {
                inquiryInputViewModel.logCloseTelSuggest()
                inquiryInputViewModel.telSuggestShown = true
            }
        })

        // The impression beacon records whether the form was already complete on open (inputSkip).
        // hankyo_type is added only when the param has one.
        val inputSkip = inquiryFormViewModel.isComplete
        val data = inquiryInputViewModel.createBeaconData(1)
        if (inquiryInputViewModel.requireParam().hankyoType != null) {
            data.addParam(Param("hankyo_type", inquiryInputViewModel.requireParam().hankyoType))
        }
        data.addParam(Param("inputSkip", inputSkip.toString()))
        inquiryInputViewModel.bkRepository.send(data, BkRepository.Target.BEACON_KINESIS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the broadcast observer registered in onCreate.
        RentInquiryFinishBroadcast.instance.unregister(this)
    }

    /**
     * Every plain finish() call, from the close button, the broadcast or the name back button,
     * ends as a non-success result; only explicit success paths return a property CD.
     */
    override fun finish() {
        finishWithResult(false)
    }

    private fun finishWithResult(isSuccess: Boolean) {
        ((getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)).hideSoftInputFromWindow(
                binding.overlay.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
        )
        // Example: success with propertyCds [A, B] returns an Intent holding A. A failure, a null
        // DTO or an empty list gives null data. RESULT_OK is set in every case.
        val result = paramDto?.propertyCds
                ?.takeIf { isSuccess && it.isNotEmpty() }
                ?.let { propertyCds ->
                    Intent().putExtra(ActivityResultKey.SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD, propertyCds[0])
                }
        setResult(RESULT_OK, result)
        // Calls super.finish directly, because the overridden finish would call back into this
        // method.
        super.finish()
    }

    private fun setupLayouts() {
        // The overlay starts invisible. The top and bottom touch areas consume every touch, so
        // nothing beneath them receives it.
        binding.overlay.visibility = View.INVISIBLE
        binding.topTouchArea.setOnTouchListener { _, _ -> true }
        binding.bottomTouchArea.setOnTouchListener { _, _ -> true }

        // お名前入力フォーム
        binding.nameInquiryFormView.let {
            // Both forms get the same request code, so results from activities they open come back
            // to onActivityResult here.
            RentInquiryFormView.initWithDefaults(it, this, viewModelFactory, ActivityRequestCode.OUTSIDE_RESULT_CODE)
            // On the name step, name, tel and other are visible, and name, mail and tel are
            // editable.
            it.binding.visibilityVariable = RentInquiryFormView.VisibilityVariable().apply {
                nameVisible = true
                telVisible = true
                otherVisible = true
                nameEnabled = true
                mailEnabled = true
                telEnabled = true
            }

            // Keeps the name complete button in step with name validity after the first setup.
            it.requiredNameInputValidLive.observeNonNull(this) { valid ->
                binding.nameCompleteButton.isEnabled = valid
            }

        }

        // 連絡先入力フォーム
        binding.contactInquiryFormView.let {
            RentInquiryFormView.initWithDefaults(it, this, viewModelFactory, ActivityRequestCode.OUTSIDE_RESULT_CODE)
            // On the contact step, name and mail are shown but locked, and only tel is editable.
            it.binding.visibilityVariable = RentInquiryFormView.VisibilityVariable().apply {
                nameVisible = true
                mailVisible = true
                nameEnabled = false
                mailEnabled = false
                telEnabled = true
                otherEnabled = false
            }

            it.requiredInputValidLive.observeNonNull(this) { valid ->
                binding.contactSubmitButton.isEnabled = valid
            }

            // A remainder step of 1 uses the "with remainder" submit label; any other value uses
            // the plain label.
            it.remainderStepLive.observeNonNull(this) { step ->
                when (step) {
                    1 -> {
                        binding.contactSubmitButton.text = getString(R.string.label_rentinquiryinput_form_submit_with_remainder)
                    }
                    else -> {
                        binding.contactSubmitButton.text = getString(R.string.label_rentinquiryinput_form_submit)
                    }
                }
            }

        }

        paramDto?.contentKey?.let {
            binding.contactInquiryFormView.setSpinner(it)
        }

        paramDto?.otherRequest?.also {
            binding.contactInquiryFormView.setOtherRequest(it)
        }

        // Both modes start true; the transitionData observer later switches to a single step.
        binding.setContactMode(true)
        binding.setNameMode(true)
        // allEmpty is true only when the name, mail and tel values are all null or empty.
        // setupObservers recomputes it on each validityLive change.
        binding.setAllEmpty(with(inquiryFormViewModel) {
            val name = nameInputLive.value?.value.isNullOrEmpty()
            val mail = mailInputLive.value?.value.isNullOrEmpty()
            val tel = telInputLive.value?.value.isNullOrEmpty()
            name && mail && tel
        })
        with(inquiryInputViewModel) {
            // isFormReady is copied before loading properties starts. A later showLoadingEvent
            // submits the form.
            isFormReady = inquiryFormViewModel.isComplete
            loadInquiryProperties(this@RentInquiryInputActivity, paramDto)
            showLoadingEvent.observe(this@RentInquiryInputActivity, EventObserver {
                submit(this@RentInquiryInputActivity)
            })
        }


    }

    private fun setupObservers() {
        // Shows the event's string in a plain OK dialog.
        inquiryInputViewModel.dialogEvent.observeNonNull(this) {
            AlertDialog.Builder(this)
                    .setMessage(it.value)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
        }

        inquiryInputViewModel.finishEvent.observeNonNull(this) {
            // Reuses the view model's stored result to decide success.
            finishWithResult(inquiryInputViewModel.result.isSuccess)
        }

        inquiryInputViewModel.isLoading.observeNonNull(this) {
            // The indicator is visible only for true; any other value hides it.
            binding.loadingIndicator.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // Logs, then clicks the contact submit button programmatically. That relies on the
        // listener set by setupContactForm, which only exists after the contact step has been set
        // up.
        inquiryInputViewModel.telSuggestSkipEvent.observe(this, EventObserver {
            inquiryInputViewModel.logInquiryToEmail()
            binding.contactSubmitButton.performClick()
        })

        // Leaves through finish(), so the result is non-success.
        binding.nameBackButton.setOnClickListener {
            finish()
        }

        inquiryFormViewModel.validityLive.observeNonNull(this) {
            binding.setAllEmpty(with(inquiryFormViewModel) {
                val name = nameInputLive.value?.value.isNullOrEmpty()
                val mail = mailInputLive.value?.value.isNullOrEmpty()
                val tel = telInputLive.value?.value.isNullOrEmpty()
                name && mail && tel
            })
        }

        // Once data arrives, a complete form opens straight on the contact step without animation;
        // otherwise it opens on the name step.
        inquiryInputViewModel.transitionData.observeNonNull(this) {
            if (it != null) {
                if (inquiryFormViewModel.isComplete) {
                    transitionToContact(false)
                } else {
                    transitionToName(false)
                }
            }
        }

        // UI に表示したいメッセージがある場合のイベント
        inquiryInputViewModel.messageEvent.observeNonNull(this) {
            val resId = it
            AlertDialog.Builder(this)
                    .setMessage(resId)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
        }

        // Only true opens the dialog. The pet flag is true only when bkraResult exists and its
        // petFlg is true.
        inquiryInputViewModel.telSuggestEvent.observe(this, EventObserver {
            if (it) {
                RentTelSuggestDialogFragment.start(this, inquiryInputViewModel.bkraResult?.petFlg == true)
                inquiryInputViewModel.logImpTelSuggest()
            }
        })
    }

    /**
     * Focuses the name form's overlay and asks for the keyboard implicitly; if the service is not
     * an InputMethodManager, the safe cast skips it. With animation, the contact form slides out,
     * then the name form slides in, and setupNameForm runs when the second animation ends.
     */
    fun transitionToName(animate: Boolean) {
        val contact = binding.contactInquiryFormView
        val name = binding.nameInquiryFormView
        name.binding.overlay.let {
            it.requestFocus()
            val imm = name.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE)
            imm as? InputMethodManager
        }?.also { imm ->
            imm.showSoftInput(name.binding.overlay, InputMethodManager.SHOW_IMPLICIT)
        }
        if (!animate) {
            setupNameForm(this)
        } else {
            startAnimation(contact, R.anim.uix_rentinquiryinputview_back_out_translate) {
                val animation1 = AnimationUtils.loadAnimation(applicationContext, R.anim.uix_rentinquiryinputview_back_in_translate)
                animation1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        setupNameForm(this@RentInquiryInputActivity)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                name.startAnimation(animation1)
            }
        }
    }

    /**
     * Without animation, the contact form is set up at once. With animation, the name form slides
     * out and the contact form slides in first. Either way, focus moves to the contact form 500 ms
     * after setup.
     */
    fun transitionToContact(animate: Boolean) {
        val contact = binding.contactInquiryFormView
        val name = binding.nameInquiryFormView
        if (!animate) {
            setupContactForm(this)
            Handler(Looper.getMainLooper()).postDelayed({ binding.contactInquiryFormView.requestFocus() }, 500)
        } else {
            startAnimation(name, R.anim.uix_rentinquiryinputview_forward_out_translate) {
                val animation1 = AnimationUtils.loadAnimation(applicationContext, R.anim.uix_rentinquiryinputview_forward_in_translate)
                animation1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        setupContactForm(this@RentInquiryInputActivity)
                        Handler(Looper.getMainLooper()).postDelayed({ binding.contactInquiryFormView.requestFocus() }, 500)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })

                contact.startAnimation(animation1)
            }
        }
    }

    /**
     * Loads the animation, starts it on the view, and runs onEnd only when it finishes, which lets
     * transitions chain an out-animation before an in-animation.
     */
    private fun startAnimation(view: View, animationId: Int, onEnd: () -> Unit) {
        val animation0 = AnimationUtils.loadAnimation(applicationContext, animationId)
        animation0.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.startAnimation(animation0)
    }

    /**
     * When animate is true, this only hides the overlay and resets the form. When false, it shows
     * the overlay, sends a page impression beacon and switches step without animation.
     */
    private fun resetToInputForm(animate: Boolean) {
        binding.overlay.visibility = if (animate) View.INVISIBLE else View.VISIBLE

        inquiryFormViewModel.reset()

        if (!animate) {
            // お名前入力済みなら連絡先入力から表示する
            if (inquiryFormViewModel.isSubmittable) {
                val data = inquiryInputViewModel.createBeaconData(2)
                inquiryInputViewModel.bkRepository.sendEvent("ImpInputModalContactPage", data)
                transitionToContact(false)
            } else {
                val data = inquiryInputViewModel.createBeaconData(2)
                inquiryInputViewModel.bkRepository.sendEvent("ImpInputModalNamePage", data)
                transitionToName(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes, and other result codes under OUTSIDE_RESULT_CODE, are ignored apart
        // from the super call.
        when (requestCode) {
            ActivityRequestCode.OUTSIDE_RESULT_CODE -> {
                when (resultCode) {
                    ActivityResultCode.KEY_REQUEST_APP_TOP -> {
                        finishWithResult(true)
                    }
                    ActivityResultCode.KEY_RESULT_CLOSE -> {
                        resetToInputForm(false)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // 連絡先入力かお名前入力によって処理を変更する
        val isContact = binding.nameMode == false

        if (isContact) {
            transitionToName(true)
        } else {
            inquiryInputViewModel.close()
        }
    }

}

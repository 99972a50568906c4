/*
 * Runs a two-step rent inquiry form, with a name step followed by a contact step, and hands the
 * finished input to the confirmation screen. onCreate reads a RentInquiryInputParamDto from the
 * intent, gets two view models from the application's factory, inflates the binding and subscribes
 * to form and view-model streams that enable buttons, move the progress bar, show dialogs and
 * start the confirm activity. onInputStepChanged picks which step to show, showNameView and
 * showContactView chain slide animations through startAnimation, and initNameForm and
 * initContactForm then set the title, buttons and step flags. Most exits, including finish()
 * itself, go through closeWithResult, which hides the keyboard, sets RESULT_OK with an optional
 * property code and then calls super.finish. Actions from the tel suggest dialog send beacon logs
 * and close the screen.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.gson.GsonBuilder

import component.BindingComponent

import extensions.DialogUtils

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.rent.RentInquiryFormView
import jp.co.solnevan.android.suumo.viewmodel.rent.ui.RentInquiryFormViewModel

import k1.a_2

import util.DialogHelper
import util.Event
import util.EventObserver
import util.MylistHelper
import util.NetworkUtil
import util.ToastHelper

import databinding.RentDetailRentinquiryinputBinding

import factory.ViewModelFactory

import login.LoginHelper

import s0.e_2

import beacon.BeaconFlowHelper

import transition.TransitionData

import touch.GestureTouchListener
import touch.NoOpTouchListener

import inquiry.InquiryInputViewModel

/**
 * Implements RentTelSuggestDialogFragment.ActionListener so that the dialog shown under the tag
 * "telSuggest" reports its mylist, call, cancel and close actions here. Each callback ignores any
 * other tag.
 */
class RentInquiryInputActivity : BaseActivity(), RentTelSuggestDialogFragment.ActionListener {
    /**
     * Assigned in onCreate only when the application's dataManager is non-null; otherwise the
     * first ViewModelProvider call reads it uninitialised and throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: RentDetailRentinquiryinputBinding

    lateinit var inquiryFormViewModel: RentInquiryFormViewModel

    lateinit var inquiryInputViewModel: InquiryInputViewModel
    /**
     * Parsed from the launching intent and may stay null, so every read below checks it first.
     */
    var inputParamDto: RentInquiryInputParamDto? = null

    val dataBindingComponent = BindingComponent()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // インテント解析
        inputParamDto = DialogUtils.getExtraDto(
            intent,
            RentInquiryInputParamDto::class.java
        )

        (application as SuumoApplication).dataManager?.let { viewModelFactory = it.viewModelFactory }
        inquiryFormViewModel =
            ViewModelProvider(this, viewModelFactory)[RentInquiryFormViewModel::class.java]
        inquiryInputViewModel =
            ViewModelProvider(this, viewModelFactory)[InquiryInputViewModel::class.java]
        // A non-null saved state means the activity was recreated, and the input view model is
        // told so through isRestored.
        if (savedInstanceState != null) {
            inquiryInputViewModel!!.isRestored = true
        }

        // 画面構成
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.rent_detail_rentinquiryinput,
            dataBindingComponent
        )!!
        // Content starts hidden until onInputStepChanged(false) reveals it; while it is hidden,
        // updateProgress skips its animation.
        binding!!.contentLayout.setVisibility(View.INVISIBLE)
        // Both header and footer get NoOpTouchListener.
        binding!!.footerView.setOnTouchListener(NoOpTouchListener)
        binding!!.headerView.setOnTouchListener(NoOpTouchListener)

        // 入力フォーム
        binding!!.nameInquiryFormView.bindViewModel(viewModelFactory!!, false)
        // The name form turns on every mail-domain option, unlike the contact form below, which
        // hides the current and other domains and the caret.
        binding!!.nameInquiryFormView.updateMailState(
            RentInquiryFormView.MailDomainState().apply {
                enableSuggest = true
                showDomainHint = true
                showTailButton = true
                showCurrentDomain = true
                showOtherDomain = true
                allowSuggest = true
            }
        )
        // The next button follows the name form's required-input validity each time that value
        // changes.
        DialogUtils.observe(
            binding!!.nameInquiryFormView.requiredNameInputValidLive,
            this
        ) { aBoolean: Boolean -> binding!!.nextButton.setEnabled(aBoolean!!) }
        binding!!.contactInquiryFormView.bindViewModel(viewModelFactory!!, false)
        binding!!.contactInquiryFormView.updateMailState(
            RentInquiryFormView.MailDomainState().apply {
                enableSuggest = true
                showEmptyHint = true
                showCurrentDomain = false
                showOtherDomain = false
                allowSuggest = true
                showCaret = false
            }
        )
        DialogUtils.observe(
            binding!!.contactInquiryFormView.requiredInputValidLive,
            this
        ) { aBoolean: Boolean ->
            binding!!.confirmButton.setEnabled(aBoolean)
        }
        // Each remaining-step count updates the binding and animates the progress bar through
        // updateProgress.
        DialogUtils.observe(
            binding!!.contactInquiryFormView.remainderStepLive,
            this
        ) { integer: Int ->
            binding!!.setRemainderStep(integer)
            updateProgress(
                integer
            )
        }
        // Spinner content and other-request text are prefilled only when the parameter DTO carries
        // them.
        if (inputParamDto != null && inputParamDto!!.contentKey != null) {
            binding!!.contactInquiryFormView.setSpinner(inputParamDto!!.contentKey)
        }
        if (inputParamDto != null && inputParamDto!!.otherRequest != null) {
            binding!!.contactInquiryFormView.setOtherRequest(inputParamDto!!.otherRequest)
        }
        // Both step flags start true; initNameForm or initContactForm later leaves exactly one of
        // them set.
        binding!!.setIsContactStep(true)
        binding!!.setIsNameStep(true)
        // The form counts as empty only when name, mail and tel are all null or empty. For
        // example, a name of "A" with mail and tel null gives false.
        val nameText = inquiryFormViewModel!!.nameInput.d()?.value
        val mailText = inquiryFormViewModel!!.mailInput.d()?.value
        val telText = inquiryFormViewModel!!.telInput.d()?.value
        val empty =
            nameText.isNullOrEmpty() && mailText.isNullOrEmpty() && telText.isNullOrEmpty()
        binding!!.setIsInputEmpty(empty)
        // Copies the form view model's validity into the input view model before that one is
        // initialised.
        inquiryInputViewModel!!.isFormValid = inquiryFormViewModel!!.isFormValid

        // ViewModel
        inquiryInputViewModel!!.initialize(this, inputParamDto)
        // The loading view is toggled only while the activity is not destroyed, because the event
        // can arrive late.
        inquiryInputViewModel!!.loadingState.f(
            this,
            EventObserver<Boolean> { aBoolean: Boolean ->
                if (!isDestroyed) binding!!.loadingView.setVisibility(
                    if (aBoolean!!) View.VISIBLE else View.INVISIBLE
                )
            }
        )
        // Both OK and dismiss close the screen with false, so no property code extra is returned.
        DialogUtils.observe(
            inquiryInputViewModel!!.networkErrorEvent,
            this
        ) { aVoid: Event ->
            val manager = AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                getString(R.string.msg_common_network_error_dialog_body),
                8
            )
            // Dismissing without pressing OK still closes the screen.
            manager.dismissListener = { closeWithResult(false) }
            manager.setPositiveButton("OK") { closeWithResult(false) }
            manager.show(this)
        }
        // Same dialog shape as the network error, with the printing-end message.
        DialogUtils.observe(
            inquiryInputViewModel!!.printEndEvent,
            this
        ) { aVoid: Event ->
            val manager = AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                getString(R.string.msg_common_printing_end_property_dialog_body),
                8
            )
            manager.dismissListener = { closeWithResult(false) }
            manager.setPositiveButton("OK") { closeWithResult(false) }
            manager.show(this)
        }
        DialogUtils.observe(
            inquiryInputViewModel!!.inputStepEvent,
            this
        ) { isContactStep: Boolean -> onInputStepChanged(isContactStep) }
        // ShowTelSuggest opens the dialog under the "telSuggest" tag that the listener callbacks
        // check; FinishWithResult closes the screen with true.
        DialogUtils.observe(
            inquiryInputViewModel!!.telSuggestEvent,
            this
        ) { model: InquiryInputViewModel.TelSuggestEvent ->
            when (model) {
                is InquiryInputViewModel.TelSuggestEvent.ShowTelSuggest -> {
                    DialogHelper.show(supportFragmentManager, RentTelSuggestDialogFragment.newInstance(
                        model.telInfo,
                        model.mylistEnabled
                    ), "telSuggest")
                }
                is InquiryInputViewModel.TelSuggestEvent.FinishWithResult -> {
                    // Passing true lets closeWithResult add the first property code to the result.
                    closeWithResult(true)
                }
            }
        }

        // The close button shares onBackPressed, so on the contact step it steps back to the name
        // step instead of closing.
        binding!!.closeButton.setOnClickListener { v: View? -> onBackPressed() }

        // 入力エラー件数
        DialogUtils.observe(
            inquiryFormViewModel!!.errorCount,
            this
        ) { errorCount: Int? ->
            // 現状の入力内容を保存する
            inquiryFormViewModel!!.saveInput()
        }

        // 遷移イベント
        DialogUtils.observe(
            inquiryInputViewModel!!.transitionEvent,
            this
        ) { transitionData: TransitionData ->
            val intent = i_2.C(
                this,
                RentInquiryConfirmActivity::class.java,
                transitionData.intent
            )

            // BeaconLog
            val data = BeaconFlowData()
            // The flow data sent to the confirm screen carries no referrer.
            data.referrer = null
            BeaconFlowHelper.attachFlowData(intent, data)
            // Request code 12 is the value that onActivityResult checks.
            startActivityForResult(intent, 12)
        }

        // 送信イベント
        DialogUtils.observe(
            inquiryInputViewModel!!.submitEvent,
            this
        ) { aVoid: Event ->
            inquiryInputViewModel!!.submitInput(
                true,
                binding!!.nameInquiryFormView.formData
            )
        }

        // Scrolling the form closes the contact form's mail dropdown on each scroll callback.
        binding!!.scrollView.setOnTouchListener(
            GestureTouchListener(
                e_2(
                    binding!!.scrollView.context,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onScroll(
                            e1: MotionEvent?, e2: MotionEvent?,
                            distanceX: Float, distanceY: Float
                        ): Boolean {
                            // メールドロップダウンを消す
                            binding!!.contactInquiryFormView.viewModel?.onMailFocusChanged(true)

                            // Returns false when either motion event is null, because the
                            // superclass method takes non-null events.
                            return if (e1 == null || e2 == null) false else super.onScroll(
                                e1,
                                e2,
                                distanceX,
                                distanceY
                            )
                        }
                    }
                )
            )
        )

        // 送信ボタン
        binding!!.submitButton.setOnClickListener { v: View? -> submitInput() }

        // 前回入力内容削除イベント
        DialogUtils.observe(
            inquiryInputViewModel!!.deletePresetEvent,
            this
        ) { aVoid: Event ->
            inquiryFormViewModel!!.loadPresetFields()
            // After presets are reloaded the form is marked empty and a short toast confirms it.
            binding!!.setIsInputEmpty(true)
            ToastHelper.show(
                this,
                getString(R.string.msg_rent_rentinquiryinput_delete_preset_body),
                Toast.LENGTH_SHORT
            )
        }
        // Connectivity is checked only once, here; the offline view is not hidden again if the
        // network comes back.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // オフライン表示
            binding!!.offlineView.setVisibility(View.VISIBLE)
        }
        // On receiving, the screen closes with false.
        closeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                closeWithResult(false)
            }
        }
        // closeReceiver is passed with a filter on RentInquiryFinishActivity.CLOSE and passed
        // again in onDestroy.
        a_2.a(applicationContext)
            .b(closeReceiver!!, IntentFilter(RentInquiryFinishActivity.CLOSE))

        // The value is simply the form view model's isFormValid; the let receiver is not used.
        val isContactSkip = inquiryInputViewModel!!.let { inquiryFormViewModel!!.isFormValid }

        val beaconData = inquiryInputViewModel!!.createBeaconData(withPropertyInfo = true)
        // hankyo_type is added only when the parameter DTO sets it.
        if ((inquiryInputViewModel!!.inputParam() as RentInquiryInputParamDto).hankyoType != null) {
            beaconData.addParam(
                Param(
                    "hankyo_type",
                    (inquiryInputViewModel!!.inputParam() as RentInquiryInputParamDto).hankyoType
                )
            )
        }
        // Logged as the string "true" or "false".
        beaconData.addParam(Param("inputSkip", isContactSkip.toString()))
        inquiryInputViewModel!!.bkRepository.sendPageView(beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Handles the confirm screen's result for request code 12.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 確認画面からの戻り
        if (requestCode == 12) {
            // Result 100 closes with true, and 101 returns to input through
            // onInputStepChanged(false); any other code leaves the screen as it is.
            if (resultCode == 100) {
                closeWithResult(true)
            } else if (resultCode == 101) {
                onInputStepChanged(false)
            }
        }
    }

    /**
     * On the contact step, back slides to the name step; on the name step, the input view model
     * decides what happens.
     */
    override fun onBackPressed() {
        if (binding!!.isNameStep == false) {
            showNameView(true)
        } else {
            inquiryInputViewModel!!.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because closeReceiver is assigned only partway through onCreate.
        if (closeReceiver != null) {
            a_2.a(applicationContext).d(closeReceiver!!)
        }
    }

    var closeReceiver: BroadcastReceiver? = null

    /**
     * Any finish() call, from here or elsewhere, goes through closeWithResult(false). That method
     * calls super.finish, so this does not recurse.
     */
    override fun finish() {
        closeWithResult(false)
    }

    /**
     * Configures the name step on the given activity; every call here passes this.
     */
    fun initNameForm(inquiryInputActivity: RentInquiryInputActivity) {
        inquiryInputActivity.binding!!.setTitle(
            inquiryInputActivity.getApplicationContext()
                .getString(R.string.label_rentinquiryinput_form_title_name)
        )
        inquiryInputActivity.binding!!.nextButton.setOnClickListener { it: View? ->
            inquiryInputActivity.showContactView(
                true
            )
        }
        // Sets the initial enabled state from isNameValid; later changes come from the observer
        // set up in onCreate.
        inquiryInputActivity.binding!!.nextButton.setEnabled(inquiryInputActivity.inquiryFormViewModel!!.isNameValid)
        inquiryInputActivity.binding!!.setIsContactStep(false)
        inquiryInputActivity.binding!!.setIsNameStep(true)
    }

    fun initContactForm(inquiryInputActivity: RentInquiryInputActivity) {
        inquiryInputActivity.binding!!.setTitle(
            inquiryInputActivity.getApplicationContext()
                .getString(R.string.label_rentinquiryinput_form_title_contact)
        )
        inquiryInputActivity.binding!!.backButton.setOnClickListener { it: View? ->
            inquiryInputActivity.showNameView(
                true
            )
        }
        // Confirm on the contact step goes to the same submitInput as the submit button.
        inquiryInputActivity.binding!!.confirmButton.setOnClickListener { it: View? -> inquiryInputActivity.submitInput() }
        // Enabled only when the LiveData value is exactly TRUE, so a null value leaves the button
        // disabled.
        inquiryInputActivity.binding!!.confirmButton.setEnabled(
            java.lang.Boolean.TRUE == inquiryInputActivity.binding!!.contactInquiryFormView.requiredInputValidLive.d()
        )
        inquiryInputActivity.binding!!.setIsContactStep(true)
        inquiryInputActivity.binding!!.setIsNameStep(false)
    }

    private fun submitInput() {
        // Passes only the name form's data; the view model handles the contact fields.
        inquiryInputViewModel!!.onSubmit(binding!!.nameInquiryFormView.formData)
    }

    /**
     * A contact-step event hides the content. A non-contact event shows it, refreshes the error
     * count and chooses a step.
     */
    fun onInputStepChanged(isContactStep: Boolean) {
        binding!!.contentLayout.setVisibility(if (isContactStep) View.INVISIBLE else View.VISIBLE)
        inquiryFormViewModel!!.updateErrorCount()

        // ビューの切り替え
        if (!isContactStep) {
            // A valid name skips straight to the contact step and logs ImpInputModalContactPage;
            // otherwise the name step is shown and ImpInputModalNamePage is logged.
            if (inquiryFormViewModel!!.isNameValid) {
                inquiryInputViewModel!!.bkRepository.sendImpression(
                    "ImpInputModalContactPage",
                    inquiryInputViewModel!!.createBeaconData(false)
                )
                showContactView(false)
            } else {
                inquiryInputViewModel!!.bkRepository.sendImpression(
                    "ImpInputModalNamePage",
                    inquiryInputViewModel!!.createBeaconData(false)
                )
                showNameView(false)
            }
        }
    }

    /**
     * Returns true only when the property was added to the mylist (result 0). Results 1 and 2, a
     * missing login, a different tag or a null or blank DTO JSON all return false.
     */
    override fun isInMylist(tag: String): Boolean {
        if ("telSuggest" == tag) {
            if (!MylistHelper.isLoggedIn(this)) return false
            val dto: PropertyListDetailResponseDto? = if (inputParamDto != null
                && !inputParamDto!!.propertyListDetailResponseDtoString
                    .isNullOrBlank()
            ) {
                // The property detail arrives as a JSON string in the parameter DTO and is parsed
                // with Gson.
                GsonBuilder().create().fromJson(
                    inputParamDto?.propertyListDetailResponseDtoString,
                    PropertyListDetailResponseDto::class.java
                )
            } else {
                null
            }

            if (dto == null) return false
            when (MylistHelper.addMylist(this, dto)) {
                // Success logs AddMylist with mylist_type set to tel_suggest.
                0 -> {
                    // 電話サジェストからの追加パラメータ
                    val beaconData = inquiryInputViewModel!!.createBeaconData(withPropertyInfo = true)
                    beaconData.params.add(Param("mylist_type", "tel_suggest"))
                    inquiryInputViewModel!!.bkRepository.send("AddMylist", beaconData, BkRepository.Target.BEACON)
                    return true
                }
                // Result 1 opens the tel suggest call URL, if there is one; result 2 starts login.
                1 -> {
                    val callPublishUrl = inputParamDto?.telSuggestInfo?.callPublishUrl
                    if (callPublishUrl != null)
                        MylistHelper.openUrl(this, callPublishUrl)
                }
                2 -> LoginHelper.start(this)
            }
        }
        return false
    }

    /**
     * Cancelling the call logs CloseTelSuggest, like onCloseRequested, and closes without a
     * property code.
     */
    override fun onCallCancelled(tag: String) {
        if ("telSuggest" == tag) {
            inquiryInputViewModel!!.bkRepository.send(
                "CloseTelSuggest",
                inquiryInputViewModel!!.createBeaconData(),
                BkRepository.Target.BEACON
            )
            closeWithResult(false)
        }
    }

    /**
     * A placed call is logged as TelOK with hankyo_type telOk_suggest before the screen closes.
     */
    override fun onTelCalled(tag: String) {
        if ("telSuggest" == tag) {
            val beaconData = inquiryInputViewModel!!.createBeaconData(withPropertyInfo = true)
            beaconData.params.add(Param("hankyo_type", "telOk_suggest"))
            inquiryInputViewModel!!.bkRepository.send("TelOK", beaconData, BkRepository.Target.BEACON)
            closeWithResult(false)
        }
    }

    override fun onCloseRequested(tag: String) {
        if ("telSuggest" == tag) {
            inquiryInputViewModel!!.bkRepository.send(
                "CloseTelSuggest",
                inquiryInputViewModel!!.createBeaconData(),
                BkRepository.Target.BEACON
            )
            closeWithResult(false)
        }
    }

    /**
     * Without animation the contact form is set up at once and the mail field gets focus after 500
     * ms. With animation the name view slides out first, the form is set up, and focus moves once
     * the contact view has slid in.
     */
    fun showContactView(animated: Boolean) {
        val outView = binding!!.nameInquiryFormView
        val inView: View = binding!!.contactInquiryFormView
        if (!animated) {
            initContactForm(this)
            Handler(
                Looper.getMainLooper()
            ).postDelayed({ binding!!.contactInquiryFormView.focusMailField() }, 500)
            return
        }
        startAnimation(
            outView,
            R.anim.uix_rentinquiryinputview_forward_out_translate
        ) {
            initContactForm(this)
            startAnimation(
                inView,
                R.anim.uix_rentinquiryinputview_forward_in_translate
            ) { binding!!.contactInquiryFormView.focusMailField() }
        }
    }

    /**
     * The name input takes focus and the keyboard is requested before either branch, so this
     * happens even when animated.
     */
    fun showNameView(animated: Boolean) {
        val outView: View = binding!!.contactInquiryFormView
        val inView = binding!!.nameInquiryFormView
        // Same view as inView, used to reach its inner input field.
        val b = binding!!.nameInquiryFormView
        // 名前入力欄にフォーカスしてキーボードを表示する
        val inputView = b.binding.inputView
        inputView.requestFocus()
        val manager = b.viewContext.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
        if (!animated) {
            initNameForm(this)
            return
        }
        startAnimation(
            outView,
            R.anim.uix_rentinquiryinputview_back_out_translate
        ) {
            initNameForm(this)
            startAnimation(
                inView,
                R.anim.uix_rentinquiryinputview_back_in_translate
            ) {
            }
        }
    }

    /**
     * Runs listener only when the animation ends, which lets callers chain an out-slide, form
     * setup and an in-slide in order.
     */
    fun startAnimation(
        view: View, res: Int,
        listener: () -> Unit
    ) {
        val animation =
            AnimationUtils.loadAnimation(this.applicationContext, res)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                listener()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /**
     * Progress is (3 - step) * 100 / 3 with integer division. For example, step 3 gives 0, step 1
     * gives 200 / 3 = 66, and step 0 gives 100.
     */
    private fun updateProgress(step: Int) {
        if (binding!!.contentLayout.getVisibility() != View.INVISIBLE) {
            val progress = (3 - step) * 100 / 3
            val progressAnim =
                ObjectAnimator.ofInt(binding!!.progressBar, "progress", progress)
            progressAnim.duration = 1000
            progressAnim.interpolator = AccelerateDecelerateInterpolator()
            progressAnim.start()
        }
    }

    /**
     * Hides the keyboard, then always returns RESULT_OK, with or without extras.
     */
    fun closeWithResult(doFinish: Boolean) {
        val inputManager = this.getSystemService(INPUT_METHOD_SERVICE)
        val imm = inputManager as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding!!.contentLayout.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        var intent: Intent? = null
        // The SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD extra holds the first property code. It is added
        // only when doFinish is true and propertyCds is non-null and non-empty; otherwise the
        // result intent is null.
        if (doFinish && inputParamDto != null && inputParamDto!!.propertyCds != null
            && !inputParamDto!!.propertyCds.isEmpty()
        ) {
            intent = Intent()
            intent.putExtra(
                "SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD",
                inputParamDto!!.propertyCds.get(0)
            )
        }
        // 結果OKを返却する
        this.setResult(Activity.RESULT_OK, intent)
        // Calls super.finish directly, skipping the overridden finish, which would call this
        // method again.
        super.finish()
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}

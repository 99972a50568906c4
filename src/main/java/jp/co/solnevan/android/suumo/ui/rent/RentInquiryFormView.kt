/*
 * A FrameLayout that inflates the rent inquiry form through data binding, hooks listeners to its
 * spinners and text fields, and mirrors an activity-scoped RentInquiryFormViewModel into the
 * binding. bindViewModel must run first, because it sets binding, the domain popup and viewModel,
 * which the other methods read. The field models (NameField, MailField, TelField, OtherField) live
 * in the ViewModel's LiveData, observers copy them back into the binding, and one shared
 * PropertyChangeListener reports their edits to the ViewModel. Validation results go out through
 * three LiveData fields, and getFormData reads the current values back as a FormData.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import banner.BannerListener
import bindingcomponent.BindingComponent
import callback.PropertyChangeListener
import contentcode.ContentCodeMap
import databinding.RentInquiryFormBinding
import extensions.getString
import extensions.observeKt
import factory.ViewModelFactory
import inquiryform.EditorActionHandler
import inquiryform.MailDomainFocusListener
import inquiryform.MailDomainSuggestPopupWindow
import inquiryform.MailFocusListener
import inquiryform.MailTouchListener
import inquiryform.NameFocusListener
import inquiryform.OtherFocusListener
import inquiryform.TelTouchListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.viewmodel.rent.ui.RentInquiryFormViewModel
import touch.OtherTouchListener
import util.DimensionUtil


/**
 * 賃貸問い合わせの共通入力form。
 *
 */
open class RentInquiryFormView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Passed to DataBindingUtil.inflate in bindViewModel, so a replacement must be assigned before
     * that call to take effect.
     */
    open var dataBindingComponent: DataBindingComponent = BindingComponent()
    var viewModel: RentInquiryFormViewModel? = null
    open lateinit var binding: RentInquiryFormBinding

    /**
     * Set by the errorCount observer: true only when the ViewModel reports zero errors.
     */
    open var requiredInputValidLive: MutableLiveData<Boolean> = MutableLiveData()
    open var requiredNameInputValidLive: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the raw error count, so observers see how many items are still invalid.
     */
    open var remainderStepLive: MutableLiveData<Int> = MutableLiveData()

    /** レイアウトを生成しViewModelと結び付ける */
    @SuppressLint("ClickableViewAccessibility")
    fun bindViewModel(viewModelFactory: ViewModelFactory, shouldScrollIfShowKeyboard: Boolean) {
        // layout生成
        val inflater = LayoutInflater.from(mContext)
        // Attaches the inflated layout to this view, since attachToParent is true. Until this
        // runs, binding is uninitialized and any method that touches it would throw.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.uix_rentinquiryformview, this, true, dataBindingComponent
        )

        // Stored before the listeners are created, because scrollToFocusedView returns early while
        // this flag is false.
        this.shouldScrollIfShowKeyboard = shouldScrollIfShowKeyboard

        // Spinner設定
        val spinnerAdapter = ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // The adapter keeps the map's iteration order, so a spinner position is also the index of
        // the matching key in contentNames; setSpinner and getFormData rely on this.
        val spinnerList = ContentCodeMap.contentNames.map { it.value }
        spinnerAdapter.addAll(spinnerList)

        // Both spinners share one adapter and route their selection into setSpinnerSelected.
        // Through formEvents, the two stay on the same position.
        binding.contentSpinner.apply {
            adapter = spinnerAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    setSpinnerSelected(position)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // 特に何もしない
                }
            }
        }

        binding.subContentSpinner.apply {
            adapter = spinnerAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    setSpinnerSelected(position)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // 特に何もしない
                }
            }
        }
        // ドメインSuggest設定
        mailDomainSuggestPopupWindow = MailDomainSuggestPopupWindow(mContext, BannerListener(this, 6))

        binding.mailDomainEditText.apply {
            onFocusChangeListener = MailDomainFocusListener(this@RentInquiryFormView)
            setOnEditorActionListener(EditorActionHandler)
        }

        binding.mailEditText.apply {
            onFocusChangeListener = MailFocusListener(this@RentInquiryFormView)
        }

        binding.nameEditText.apply {
            onFocusChangeListener = NameFocusListener(this@RentInquiryFormView)
        }

        binding.otherEditText.apply {
            onFocusChangeListener = OtherFocusListener(this@RentInquiryFormView)
        }

        binding.mailEditText.apply {
            setOnTouchListener(MailTouchListener(this@RentInquiryFormView))
        }

        binding.telEditText.apply {
            setOnTouchListener(TelTouchListener(this@RentInquiryFormView))
        }

        binding.otherEditText.apply {
            setOnTouchListener(OtherTouchListener(this@RentInquiryFormView, 1))
        }

        // The ViewModel is scoped to the hosting activity, so mContext must be a FragmentActivity
        // and also a LifecycleOwner for the observers below. If not, the cast throws.
        val viewModel = ViewModelProvider(mContext as FragmentActivity, viewModelFactory).get(RentInquiryFormViewModel::class.java)
        this.viewModel = viewModel

        viewModel.formEvents?.observeKt(mContext as LifecycleOwner) {
            with(binding) {
                this.state = it
            }
            // Reapplies the emitted position. setSpinnerSelected returns at once when it matches
            // the current value, so this does not loop back into formEvents.
            setSpinnerSelected(it.position)
        }

        viewModel.nameInput?.observeKt(mContext as LifecycleOwner) {
            with(binding) {
                nameField = it
            }
        }

        viewModel.mailInput?.observeKt(mContext as LifecycleOwner) {
            with(binding) {
                mailField = it
            }
        }

        viewModel.telInput?.observeKt(mContext as LifecycleOwner) {
            with(binding) {
                telField = it
            }
        }

        viewModel.agreeChecked?.observeKt(mContext as LifecycleOwner) {
            // Sets the same state object back on the binding after changing disabled, so the
            // binding refreshes. The agree flag unchecked means disabled is true.
            binding.mailDomainState = binding.mailDomainState?.apply {
                disabled = !it
            }

            // Focus and the keyboard are handled only while the other-request area is on screen.
            if (!binding.otherArea.isShown) return@observeKt

            // Checking agree focuses the other-request field and asks for the soft keyboard.
            // Unchecking drops focus and hides the keyboard, but only if that field held focus.
            if (it) {
                binding.otherEditText.run {
                    requestFocus()
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                        .let { inputService -> inputService as? InputMethodManager }
                        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            } else if (binding.otherEditText.hasFocus()) {
                binding.otherEditText.clearFocus()
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                    .let { inputService -> inputService as? InputMethodManager }
                    ?.hideSoftInputFromWindow(this@RentInquiryFormView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        viewModel.otherInput?.observeKt(mContext as LifecycleOwner) {
            binding.otherField = it
        }

        viewModel.agreeEnabled?.observeKt(mContext as LifecycleOwner) {
            requiredNameInputValidLive.value = it
        }

        // Example: a count of 2 gives requiredInputValidLive false and remainderStepLive 2, while
        // 0 gives true and 0.
        viewModel.errorCount?.observeKt(mContext as LifecycleOwner) {
            requiredInputValidLive.value = it == 0
            remainderStepLive.value = it
        }

        // Nothing happens while the domain state is marked gone. Otherwise a false value shows the
        // suggest popup and a true value dismisses it.
        viewModel.mailValid?.observeKt(mContext as LifecycleOwner) { mailDomainSuggestGone ->
            binding.mailDomainState?.let { if (it.gone) return@observeKt }

            if (!mailDomainSuggestGone) {
                // メールアドレス欄がウィンドウ内に表示されている場合のみポップアップを出す
                val location = IntArray(2)
                binding.mailEditText.getLocationInWindow(location)
                // A window location of (0, 0) is treated as the mail field not being placed in the
                // window, and no popup is shown.
                val emailOutOfWindow = location.all { it == 0 }
                if (!emailOutOfWindow) {
                    val displayFrame = Rect()
                    binding.mailEditText.getWindowVisibleDisplayFrame(displayFrame)
                    // Example: a visible frame from 50 to 1200 with the field at y = 800 passes.
                    // At y = 1300 it fails, and the popup stays hidden.
                    val showSuggestion = displayFrame.top <= location[1] && location[1] <= displayFrame.bottom
                    if (showSuggestion && visibility == View.VISIBLE) {
                        // ドメインSuggest表示
                        mailDomainSuggestPopupWindow.show(binding.mailEditText)
                    }
                }
            } else {
                mailDomainSuggestPopupWindow.dismiss()
            }
        }

        // Field models are built only when some value is missing, as on the first bind for an
        // activity. If all five already exist in the activity-scoped ViewModel, they are reused
        // and any user input is kept. If any one is missing, all four fields are replaced.
        if (viewModel.formEvents.value == null
                || viewModel.nameInput.value == null
                || viewModel.mailInput.value == null
                || viewModel.telInput.value == null
                || viewModel.otherInput.value == null
        ) {
            val nameField = NameField().apply {
                backgroundRes = R.drawable.shape_uix_rentinquiryformview_edittext_backcolor_yellow
                labelRes = R.drawable.rent_lv_1_label_required
            }
            val mailField = MailField().apply {
                backgroundRes = R.drawable.shape_uix_rentinquiryformview_edittext_backcolor_yellow
                labelRes = R.drawable.rent_lv_1_label_required
            }
            val telField = TelField().apply {
                backgroundRes = R.drawable.shape_uix_rentinquiryformview_edittext_backcolor_white
                labelRes = R.drawable.rent_lv_1_label_optional
            }

            val otherField = OtherField().apply {
                hint = viewModel.getString(R.string.label_uix_rentinquiryformview_other_count_default)
                backgroundRes = R.drawable.shape_uix_rentinquiryformview_edittext_backcolor_white
                labelRes = R.drawable.rent_lv_1_label_optional
            }

            // One listener instance watches all four fields, so an edit to any of them reaches the
            // ViewModel.
            val callback = PropertyChangeListener(viewModel)
            nameField.addOnPropertyChangedCallback(callback)
            mailField.addOnPropertyChangedCallback(callback)
            telField.addOnPropertyChangedCallback(callback)
            otherField.addOnPropertyChangedCallback(callback)

            viewModel.nameInput.value = nameField
            viewModel.mailInput.value = mailField
            viewModel.telInput.value = telField
            viewModel.otherInput.value = otherField

            // preset
            viewModel.presetRepository.run {
                // load runs before get. If get yields null, no preset is applied.
                load()
                get()
            }?.run {
                // Blank stored values are skipped, so a field keeps its empty default instead of
                // being given whitespace.
                if (!name.isNullOrBlank()) nameField.setValueForPreset(name)
                if (!mail.isNullOrBlank()) mailField.setValueForPreset(mail)
                if (!phoneNumber.isNullOrBlank()) telField.setValueForPreset(phoneNumber)
            }
        }
    }

    /**
     * lateinit: this is assigned only inside bindViewModel.
     */
    open lateinit var mailDomainSuggestPopupWindow: MailDomainSuggestPopupWindow
    /**
     * Focuses the mail field, opens the keyboard, and tells the ViewModel the mail focus changed,
     * passing false. Calling it before bindViewModel fails on the uninitialized binding.
     */
    fun focusMailField() {
        binding.mailEditText.apply {
            requestFocus()

            mContext.getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as? InputMethodManager }
                ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            viewModel?.onMailFocusChanged(false)
        }
    }

    open var shouldScrollIfShowKeyboard = false

    // 親のScrollViewを探し、フォーカスされたViewが上部に来るようにスクロールする
    fun scrollToFocusedView(focusedView: View) {
        // Does nothing unless bindViewModel enabled keyboard scrolling.
        if (!shouldScrollIfShowKeyboard) {
            return
        }
        var current: View? = focusedView
        // Walks up the parents to the nearest ScrollView ancestor. If there is none, the loop ends
        // at a null parent and no scroll happens.
        while (current != null) {
            val parent: ViewParent? = current.parent
            current = parent as? View
            if (current !is ScrollView) {
                continue
            }
            val location = IntArray(2)
            focusedView.getLocationInWindow(location)
            // Scrolls so the view ends up 95 dp below the window top. Example: at y = 600 px with
            // dpToPx(95) = 190, it scrolls down by 410. A view already above that line gives a
            // negative amount and scrolls up.
            val scrollY = location[1] - DimensionUtil.dpToPx(focusedView.context, 95)
            current.smoothScrollBy(0, scrollY)
            break
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Moves an existing popup to follow the mail field after each layout pass. The guard skips
        // this until bindViewModel has created the popup.
        if (::mailDomainSuggestPopupWindow.isInitialized) {
            mailDomainSuggestPopupWindow.update(binding.mailEditText)
        }
    }

    /**
     * 入力内容をFormDataとして返します。
     */
    open fun getFormData(): FormData {
        // Maps the selected display name back to its content key: the first entry with that name
        // wins, and an empty string is used if none matches. Missing field models also yield empty
        // strings.
        return FormData(
            ContentCodeMap.contentNames.entries.firstOrNull { it.value == binding.contentSpinner.selectedItem }?.key ?: "",
            binding.nameField?.value ?: "",
            binding.telField?.value ?: "",
            binding.mailField?.value ?: "",
            binding.otherField?.value ?: ""
        )
    }

    /**
     * Counts how many of the two required items pass, name validity and a mail validation with no
     * error, so the result is 0 to 2. Without a viewModel it returns 0.
     */
    open fun getValidRequireCount(): Int {
        return listOf(
            viewModel?.isNameValid(),
            viewModel?.run {
                validator.validateMail(mailInput.value?.value ?: "") == null
            }
        ).count { it == true }
    }

    open fun setOtherRequest(text: String?) {
        viewModel?.otherInput?.value?.run {
            this.value = text
            // The assignment alone does not notify the binding, so the property change is raised
            // by hand. Nothing happens until the other field model exists.
            this.notifyPropertyChanged(197)
        }
    }

    open fun setSpinner(contentKey: String) {
        // codeなし場合
        if (contentKey.isBlank()) {
            return
        }

        // インデックス取得
        val keys = ContentCodeMap.contentNames.keys
        // Linear search for the key's position in the same order the spinner adapter used.
        // Example: keys [a, b, c] with "b" give index 1.
        var index = 0
        for (key in keys) {
            if (contentKey == key) break
            index++
        }
        // Reaching keys.size means the key was not found, so the selection is left unchanged.
        if (index == keys.size) return
        setSpinnerSelected(index)

    }

    open fun setSpinnerSelected(position: Int) {
        // The early return for an unchanged position stops the formEvents observer and the spinner
        // listeners from re-posting the same state over and over.
        if (viewModel?.formEvents?.value?.position == position) return
        viewModel?.formEvents?.run {
            // Posts a fresh SpinnerState instead of changing the current one, so the formEvents
            // observers run and update the binding and the spinners.
            value = SpinnerState().apply {
                this.position = position
                this.notifyPropertyChanged(25)
            }
        }
    }

    fun updateMailState(v: MailDomainState) {
        binding.mailDomainState = v
    }

    /**
     * Text values of the form, with an empty string for anything unset. contentCd holds the
     * content map key, not the display name.
     */
    data class FormData(
            val contentCd: String,
            val name: String,
            val tel: String,
            val mail: String,
            val other: String
    )

    class SpinnerState : BaseObservable() {
        var position: Int = 0
    }

    /**
     * Flags for the mail domain suggestion. In the code shown, gone stops the popup from opening
     * and disabled follows the inverse of the agree check.
     */
    class MailDomainState : BaseObservable() {
        var enabled = false
        var focused = false
        var gone = false
        var shown = false
        var hidden = false
        var selected = false
        var disabled = false
        var visible = true
    }

    /**
     * The required name field's model, with its value two-way bound through the binding.
     */
    class NameField: BaseObservable() {
        var backgroundRes: Int? = null
        var value: String? = ""
        /**
         * Unlike a direct assignment, this also notifies the binding, so a preset value appears in
         * the view at once.
         */
        fun setValueForPreset(value: String?) {
            this.value = value
            notifyPropertyChanged(76)
        }
        var hint: String? = ""
        var labelRes: Int? = null
        var editable: Boolean = true
    }

    class MailField: BaseObservable() {
        var backgroundRes: Int? = null
        var value: String? = ""
        fun setValueForPreset(value: String?) {
            this.value = value
            notifyPropertyChanged(67)
        }
        var hint: String? = ""
        var labelRes: Int? = null
        var editable: Boolean = true
    }

    class TelField : BaseObservable() {
        var backgroundRes: Int? = null
        var value: String? = ""
        fun setValueForPreset(value: String?) {
            this.value = value
            notifyPropertyChanged(239)
        }
        var hint: String? = ""
        var labelRes: Int? = null
        var editable: Boolean = true
    }

    /**
     * Has no preset setter; setOtherRequest changes the value and sends the change notification
     * for it.
     */
    class OtherField : BaseObservable() {
        var backgroundRes: Int? = null
        var value: String? = ""
        var hint: CharSequence? = null
        var placeholder: String? = ""
        var labelRes: Int? = null
        var editable: Boolean = true
        var maxLines: Int = 1
        var visible: Boolean = true
    }
}

/*
 * Builds a rental inquiry form as a custom FrameLayout with two content spinners and name, mail,
 * phone and free-text fields. init inflates the data-bound layout, wires focus, touch and editor
 * listeners, and sets two-size spanned hints on the input layouts. It then fetches
 * RentInquiryFormViewModel from the activity and mirrors that model's LiveData into the binding
 * and into this view's own LiveData fields. Spinner picks flow through setSpinnerSelected into the
 * view model, and getFormData reads the current values back out. binding and the popup are
 * lateinit, so init must run before methods that read them; only onLayout checks for this.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.Spinner

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryFormViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ConditionConstants
import jp.co.solnevan.android.suumo.legacy.observeChanges
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui.RentInquiryFormViewModel

import calvizo.core.util.DisplayUtil

@OpenForTesting
class RentInquiryFormView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null) :
    FrameLayout(mContext, attrs) {

    companion object {
        /**
         * Returns a hint whose title part is drawn at 16dp and whose example part is drawn at the
         * mode's placeholderSp. The example uses the placeholder format string around the example
         * text. The sizes are converted to pixels first, which is why each AbsoluteSizeSpan passes
         * false. For example, in NORMAL the example part gets dpToPx(12). The view is used only to
         * reach its context for string lookups.
         */
        private fun buildHintText(
            activity: BaseActivity, mode: DisplayMode, view: RentInquiryFormView,
            @StringRes titleResId: Int,
            @StringRes exampleResId: Int
        ): SpannedString {
            val spannable = SpannableStringBuilder()

            val sizeSpan1 = AbsoluteSizeSpan(DisplayUtil.dpToPx(16, activity), false)
            // Each span runs from the length before its append to the length after it, so the
            // title and the example never overlap.
            val spanTitleStart = spannable.length
            spannable.append(view.context.getString(titleResId))
            spannable.setSpan(sizeSpan1, spanTitleStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val sizeSpan2 = AbsoluteSizeSpan(DisplayUtil.dpToPx(mode.placeholderSp, activity), false)
            val spanExampleStart = spannable.length
            spannable.append(
                String.format(view.context.getString(R.string.label_rent_rentinquiryformview_placeholder),
                    view.context.getString(exampleResId))
            )
            spannable.setSpan(sizeSpan2, spanExampleStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            return SpannedString(spannable)
        }
    }

    /**
     * Accessing this before init has assigned it throws UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    lateinit var binding: RentInquiryFormViewBinding

    internal var viewModel: RentInquiryFormViewModel? = null
    lateinit var mailDomainSuggestPopupWindow: RentMailDomainSuggestPopupWindow

    /**
     * 入力欄にフォーカスした時に、親の ScrollView をスクロールするか
     */
    var shouldScrollIfShowKeyboard: Boolean = false

    /**
     * Used only when init inflates the layout, so a replacement must be assigned before init is
     * called.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Set from the view model's liveInputValidInquireButtonEnabled inside init.
     */
    var requiredNameInputValidLive: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set from the view model's liveValidInquireButtonEnabled inside init.
     */
    var requiredInputValidLive: MutableLiveData<Boolean> = MutableLiveData()

    var remainderStepLive: MutableLiveData<Int> = MutableLiveData()

    /**
     * ビューを初期化する
     *
     * @param scrollable 入力欄にフォーカスした時に親の ScrollView をスクロールする場合に true
     */
    internal fun init(
        activity: BaseActivity,
        viewModelFactory: SuumoViewModelFactory,
        scrollable: Boolean = false,
        displayMode: DisplayMode = DisplayMode.NORMAL
    ) {
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.uix_rentinquiryformview,
            this,
            true,
            dataBindingComponent
        )

        // scrollViewToField reads this on every focus gain.
        shouldScrollIfShowKeyboard = scrollable

        // おしらせ希望の情報のSpinner
        val spinnerAdapter = ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Both spinners share this one adapter, filled with CONTENT_MAP values in map order. A
            // spinner position therefore matches the key at the same index, which setSpinner and
            // getFormData rely on.
            addAll(ConditionConstants.Inquiry.CONTENT_MAP.map { it.value })
        }

        fun setSpinner(spinner: Spinner) {
            spinner.adapter = spinnerAdapter
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                /* アイテムが選択された時 */
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Selection in either spinner writes to the same view model state.
                    setSpinnerSelected(position)
                }

                /* アイテムが選択されなかった */
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        setSpinner(binding.contentSpinner)
        setSpinner(binding.secondaryContentSpinner)

        // The callback puts the chosen suggestion into the mail field as its whole text.
        this.mailDomainSuggestPopupWindow = RentMailDomainSuggestPopupWindow(activity) { mailText ->
            binding.mailEditText.setText(mailText)
        }

        binding.nameEditText.apply {
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    scrollViewToField(v)
                }
            }
            // Enter key-down or the IME next action moves focus to the next field below. Returning
            // false still lets the default editor handling run.
            setOnEditorActionListener { v, actionId, event ->
                if ((event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_NEXT) {
                    v.focusSearch(View.FOCUS_DOWN)?.requestFocus()
                }
                false
            }
        }
        // These scroll-on-focus listeners must be set before the hint loop below, which captures
        // and chains them.
        binding.mailEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                scrollViewToField(v)
            }
        }
        binding.telEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                scrollViewToField(v)
            }
        }
        binding.otherEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                scrollViewToField(v)
            }
        }

        // ScrollViewによるタッチイベントの横取りを阻止
        binding.mailEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // On a drag, this stops ancestors such as a ScrollView from taking the gesture, so
                // the field can scroll its own text. Returning false keeps the normal touch
                // handling.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            false
        }
        binding.otherInputLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            false
        }
        binding.otherEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            false
        }

        // 入力補助の TextEdit に Hint を設定する
        listOf(
            // 入力欄, TextInputLayout, ヒント
            Triple(
                binding.nameEditText, binding.nameInputLayout, buildHintText(
                    activity,
                    displayMode,
                    this,
                    R.string.label_rent_rentinquiryformview_name_title,
                    R.string.label_rent_rentinquiryformview_name_example
                )
            ),
            Triple(
                binding.mailEditText, binding.mailInputLayout, buildHintText(
                    activity,
                    displayMode,
                    this,
                    R.string.label_rent_rentinquiryformview_mail_title,
                    R.string.label_rent_rentinquiryformview_mail_example
                )
            ),
            Triple(
                binding.telEditText, binding.telInputLayout, buildHintText(
                    activity,
                    displayMode,
                    this,
                    R.string.label_rent_rentinquiryformview_tel_title,
                    R.string.label_rent_rentinquiryformview_tel_example
                )
            )
        ).forEach { param ->
            val originalFocusListener = param.first.onFocusChangeListener
            // Each triple is field, TextInputLayout and hint.
            param.second.hint = param.third
            param.first.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An empty, unfocused field shows the spanned hint. Otherwise the hint becomes
                    // the hint text plus a trailing space, which drops the spans because it is a
                    // plain string.
                    param.second.hint =
                        if (!param.first.isFocused && (s.isNullOrEmpty())) param.third else "${param.third} "
                }
            })

            (param.first).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // This chained listener is the scroll-to-field one set earlier, so replacing
                    // the listener does not lose scrolling on focus.
                    if (originalFocusListener != null) {
                        originalFocusListener.onFocusChange(v, hasFocus)
                    }
                    // Losing focus while still empty restores the spanned hint below.
                    param.second.hint = ""
                } else if (param.first.text != null && !param.first.text.isNullOrEmpty()) {
                    // Leaving a filled field sets a one-space hint instead of the spanned hint.
                    param.second.hint = " "
                } else {
                    param.second.hint = param.third
                }
            }
        }
        // The margin comes from the display mode, for example 4dp for NORMAL and 6dp for
        // DETAIL_SUMMARY.
        binding.setMargin(DisplayUtil.dpToPx(displayMode.marginDp, activity))

        // The view model is scoped to the activity, so other holders of the same activity and
        // factory share this instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(RentInquiryFormViewModel::class.java)
        viewModel?.liveContentVariable?.observeChanges(activity) {
            // The observed object's stored position is passed back in, and setSpinnerSelected
            // skips it when it equals the current one.
            setSpinnerSelected(it.spinnerPosition)
        }
        viewModel?.liveNameVariable?.observeChanges(activity) {
            binding.nameVariable = it
        }
        viewModel?.liveMailVariable?.observeChanges(activity) {
            binding.mailVariable = it
        }
        viewModel?.liveTelVariable?.observeChanges(activity) {
            binding.telVariable = it
        }
        viewModel?.showMailDomainSuggestLive?.observeChanges(activity) {
            // The popup's x offset is the field width minus 274dp and its y offset is -44dp. For
            // example, at 1000px width and density 3 this gives x = 1000 − 822 = 178 and y = −132.
            val activityToDP = DisplayUtil.dpToPx(274, activity)
            val dx = -DisplayUtil.dpToPx(44, activity)

            mailDomainSuggestPopupWindow.let { suggest ->
                if (it == true) {
                    suggest.showAsDropDown(binding.mailEditText, binding.mailEditText.width - activityToDP, dx)
                } else {
                    suggest.dismiss()
                }
            }
        }

        viewModel?.liveOtherVariable?.observeChanges(activity) {
            binding.otherVariable = it
        }

        viewModel?.liveValidInquireButtonEnabled?.observeChanges(activity) {
            requiredInputValidLive.value = it
        }

        viewModel?.liveVisibilityVariable?.observeChanges(activity) {
            binding.visibilityVariable = it
        }

        viewModel?.liveInputValidInquireButtonEnabled?.observeChanges(activity) {
            requiredNameInputValidLive.value = it
        }
        // This runs last, after every observer has been attached.
        viewModel?.loadFormData()
    }

    internal fun focusEmailInput() {
        val input = binding.mailEditText
        input.requestFocus()
        (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
            input,
            InputMethodManager.SHOW_IMPLICIT
        )
        // The soft keyboard is requested with SHOW_IMPLICIT, and the view model then leaves
        // input-assist mode.
        viewModel?.setInputAssistMode(false)
    }

    /**
     * Does nothing unless shouldScrollIfShowKeyboard is set.
     */
    private fun scrollViewToField(focusedView: View) {
        if (shouldScrollIfShowKeyboard) {
            // The loop walks up the ancestors until it finds a ScrollView. If a non-View parent is
            // reached first, parentView ends up null and no scroll happens.
            var parentView: View? = focusedView
            // 親のScrollViewを取得
            while (parentView != null) {
                val p = parentView.parent
                parentView = if (p is View) p else null
                if (parentView is ScrollView) break
            }
            parentView?.let { scrollView ->
                // スクロールするピクセル数を求める
                val location = IntArray(2)
                focusedView.getLocationInWindow(location)
                // The field's window y is reduced by 95dp, so the field stops near the top of the
                // screen. For example, y = 800px at density 2 gives 800 − 190 = 610px scrolled
                // down.
                val scrollAmount = location[1] - DisplayUtil.dpToPx(95, focusedView.context)

                (scrollView as ScrollView).smoothScrollBy(0, scrollAmount)
            }
        }
    }

    /** フォームの設定状態から入力値を取得する */
    fun getFormData(): FormData = FormData(
        ConditionConstants.Inquiry.CONTENT_MAP.entries.find { it.value == binding.contentSpinner.selectedItem }?.key ?: "",
        binding.nameVariable?.value ?: "",
        binding.telVariable?.value ?: "",
        binding.mailVariable?.value ?: "",
        binding.otherVariable?.value ?: ""
    )

    /** 入力が有効な必須項目の個数を返す */
    fun getValidRequireCount(): Int {
        return listOf(
            viewModel?.isNameInputValid(),
            viewModel?.let {
                // メールアドレスにエラーがないとき
                it.mailValidator.validate(it.liveMailVariable.value?.value ?: "") == null
            }
        ).filter { it == true }.size
    }

    /**
     * onLayout can run before init, hence the isInitialized check. It reapplies the same offsets
     * used by showAsDropDown so the popup stays anchored to the mail field after layout changes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (::mailDomainSuggestPopupWindow.isInitialized) {
            val numberOfFilterPixels = DisplayUtil.dpToPx(274, mailDomainSuggestPopupWindow.activity)
            val marginBottom = DisplayUtil.dpToPx(44, mailDomainSuggestPopupWindow.activity)
            mailDomainSuggestPopupWindow.update(
                binding.mailEditText,
                binding.mailEditText.width - numberOfFilterPixels,
                -marginBottom,
                -1,
                -1
            )
        }
    }

    /**
     * This changes the existing OtherVariable in place and notifies one fixed property id. It does
     * nothing while the LiveData holds no value.
     */
    fun setOtherRequest(text: String?) {
        viewModel?.liveOtherVariable?.value?.run {
            value = text
            notifyPropertyChanged(306)
        }
    }

    /**
     * The index is the number of keys before contentKey in map order, so with keys a, b, c the key
     * "b" gives 1. A key that is not in the map yields the map size. Blank keys are ignored.
     */
    fun setSpinner(contentKey: String) {
        if (contentKey.isBlank()) return

        val index = ConditionConstants.Inquiry.CONTENT_MAP.keys.takeWhile { it != contentKey }.size
        setSpinnerSelected(index)
    }

    /**
     * When the position already equals the stored one, nothing happens. This stops the round trip
     * between the spinner listener and the init observer.
     */
    fun setSpinnerSelected(position: Int) {
        if (viewModel?.liveContentVariable?.value?.spinnerPosition != position) {
            viewModel?.liveContentVariable?.run {
                val contentVariable = ContentVariable().also {
                    it.spinnerPosition = position
                    it.notifyPropertyChanged(35)
                }
                m(contentVariable)
            }
        }
    }

    /**
     * Holds the selected content spinner position that is stored in the view model.
     */
    class ContentVariable : BaseObservable() {
        var spinnerPosition: Int = 0
    }

    /**
     * These are visibility and enabled flags for each field, bound through
     * binding.visibilityVariable. All fields start hidden, and only the free-text field starts
     * enabled.
     */
    class VisibilityVariable : BaseObservable() {
        var nameVisible: Boolean = false
        var mailVisible: Boolean = false
        var telVisible: Boolean = false
        var otherVisible: Boolean = false
        var nameEnabled: Boolean = false
        var mailEnabled: Boolean = false
        var telEnabled: Boolean = false
        var otherEnabled: Boolean = true
    }

    /**
     * getFormData fills this with empty strings when a field has no value.
     */
    data class FormData(
        val contentCd: String,
        val name: String,
        val tel: String,
        val mail: String,
        val other: String
    )

    /**
     * These are bindable state for the mail field: title and example resources, current text,
     * error text and a validity flag.
     */
    class MailVariable : BaseObservable() {
        @Bindable
        var titleResId: Int? = null

        @Bindable
        var exampleResId: Int? = null

        @Bindable
        var value: String? = ""

        @Bindable
        var error: String? = ""

        @Bindable
        var valid: Boolean = true
    }

    class NameVariable : BaseObservable() {
        @Bindable
        var titleResId: Int? = null

        @Bindable
        var exampleResId: Int? = null

        @Bindable
        var value: String? = ""

        @Bindable
        var error: String? = ""

        @Bindable
        var valid: Boolean = true
    }

    /**
     * These are bindable state for the free-text field, which adds hint, placeholder, visibility,
     * enabled state and line count to the shared pattern.
     */
    class OtherVariable : BaseObservable() {
        @Bindable
        var titleResId: Int? = null

        @Bindable
        var hint: CharSequence? = null

        @Bindable
        var exampleResId: Int? = null

        @Bindable
        var value: String? = ""

        @Bindable
        var visible: Boolean = true

        @Bindable
        var placeholder: String = ""

        @Bindable
        var enabled: Boolean = true

        @Bindable
        var maxLines: Int = 1
    }

    class TelVariable : BaseObservable() {
        @Bindable
        var titleResId: Int? = null

        @Bindable
        var exampleResId: Int? = null

        @Bindable
        var value: String? = ""

        @Bindable
        var error: String? = ""

        @Bindable
        var valid: Boolean = true
    }

    /**
     * marginDp sets the form's margin, and placeholderSp sets the size of the example part of each
     * hint.
     */
    enum class DisplayMode(val marginDp: Int, val placeholderSp: Int) {
        NORMAL(4, 12),
        DETAIL_SUMMARY(6, 11),

    }
}

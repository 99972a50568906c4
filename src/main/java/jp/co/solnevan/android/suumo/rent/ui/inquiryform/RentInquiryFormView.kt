/*
 * Builds a rent inquiry form inside a FrameLayout and keeps it in sync with an activity-scoped
 * RentInquiryFormViewModel. initView inflates the data-bound layout, fills both spinners from one
 * shared adapter, and wires focus, touch and text listeners on the name, mail and telephone
 * fields. It then subscribes to the view model's LiveData. Values flow from that LiveData into the
 * binding's variables, while spinner picks flow back through setSpinnerSelected into the view
 * model's input LiveData. Validity is republished through the three public LiveData fields, and
 * getFormData reads the bound values back out. initView must run before the methods that touch
 * binding, because binding and the popup are lateinit.
 */
package jp.co.solnevan.android.suumo.rent.ui.inquiryform

import android.widget.TextView
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryFormViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ConditionConstants
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

import calvizo.core.util.DisplayUtil

import app.input.RentInquiryFormFocusListener

/**
 * 物件問い合わせフォームレイアウト.
 */
@OpenForTesting
class RentInquiryFormView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** コンテキスト. */
    private val hostContext: Context = context

    /** [RentInquiryFormViewBinding]. */
    @VisibleForTesting
    lateinit var binding: RentInquiryFormViewBinding

    /**
     * Stays null until initView obtains it from ViewModelProvider, so every use goes through a
     * safe call and does nothing before then.
     */
    private var viewModel: RentInquiryFormViewModel? = null

    /** The form's view model as the hosting screen reads it; null before initView. */
    val formViewModel: RentInquiryFormViewModel?
        get() = viewModel

    /** [RentMailDomainSuggestPopupWindow]. */
    lateinit var mailDomainSuggestPopupWindow: RentMailDomainSuggestPopupWindow

    /** キーボード表示時にテキスト入力欄までスクロールするか. */
    var shouldScrollIfShowKeyboard: Boolean = false

    /** データバインドコンポーネント. */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /** 表示モード. */
    enum class DisplayMode(
            /** マージン. */
            val marginDp: Int,
            /** プレースホルダの文字サイズ. */
            val placeholderSp: Int
    ) {
        /** 通常表示. */
        NORMAL(marginDp = 4, placeholderSp = 12),
        /** 詳細概要表示用. */
        DETAIL_SUMMARY(marginDp = 6, placeholderSp = 11);
    }

    /** 必須入力有効ステータスの通知 (名前). */
    var requiredNameInputValidLive: MutableLiveData<Boolean> = MutableLiveData()

    /** 必須入力有効ステータスの通知. */
    var requiredInputValidLive: MutableLiveData<Boolean> = MutableLiveData()

    /** 必須入力連動メッセージを通知. */
    var remainderStepLive: MutableLiveData<Int> = MutableLiveData()

    /**
     * 画面初期化.
     *
     * @param activity Activity
     * @param shouldScrollIfShowKeyboard キーボード表示時にテキスト入力欄までスクロールするか
     * @param displayMode 表示モード
     */
    fun initView(
        activity: BaseActivity,
        viewModelFactory: SuumoViewModelFactory,
        shouldScrollIfShowKeyboard: Boolean = false,
        displayMode: DisplayMode = DisplayMode.NORMAL
    ) {
        // Inflates with attachToParent set to true, so the layout's root becomes a child of this
        // FrameLayout. The given dataBindingComponent supplies the binding adapters, so a
        // different component must be assigned before this call to take effect.
        this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.uix_rentinquiryformview,
                this@RentInquiryFormView,
                true,
                dataBindingComponent
        )

        // Read later by scrollToView, which scrolls only when this is true.
        this.shouldScrollIfShowKeyboard = shouldScrollIfShowKeyboard

        // A single adapter backs both spinners, so a position means the same content item in
        // either one.
        val adapter = ArrayAdapter<String>(
                activity, android.R.layout.simple_spinner_item
        ).apply {
            setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
            )
            // The iteration order of contentLabels values fixes the spinner positions; setSpinner
            // and getFormData rely on that same map order to turn keys and labels into positions.
            addAll(ConditionConstants.Inquiry.contentLabels.values.toList())
        }

        binding.spinnerFirst.apply {
            this.adapter = adapter

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                ) {
                    // Selecting an item in either spinner routes through setSpinnerSelected, which
                    // updates the view model; the inputLiveData observer then sets both spinners
                    // to the same position.
                    setSpinnerSelected(position)
                }

                override fun onNothingSelected(
                        parent: AdapterView<*>?
                ) {
                }
            }
        }

        binding.spinnerSecond.apply {
            this.adapter = adapter

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                ) {
                    setSpinnerSelected(position)
                }

                override fun onNothingSelected(
                        parent: AdapterView<*>?
                ) {
                }
            }
        }

        mailDomainSuggestPopupWindow = RentMailDomainSuggestPopupWindow(
                activity,
                object : RentMailDomainSuggestPopupWindow.OnSuggestClickListener {
                    override fun selectDomain(view: TextView) {
                        val suggest = view.text
                        val mailEditText = binding.firstInput

                        binding.firstInput.apply {
                            val currentValue = (mailEditText.text ?: "").toString()
                            val atIndex = currentValue.indexOf('@')

                            setText(
                                    (
                                            if (atIndex < 0) {
                                                currentValue + "@" + suggest
                                            } else {
                                                currentValue.substring(0, atIndex + 1) + suggest
                                            }
                                            )
                            )
                            // Moves the cursor to the end of the rewritten address.
                            setSelection(mailEditText.length())
                        }
                    }
                }
        )

        binding.secondInput.apply {
            // The integer passed to each RentInquiryFormFocusListener is kept as given; these
            // listeners must be set before the hint loop below, which captures them and wraps
            // them.
            onFocusChangeListener = RentInquiryFormFocusListener(this@RentInquiryFormView, 0)
            // 完了操作でキーボードを閉じる
            setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(textView.windowToken, 0)
                }
                // Returning false leaves the action unconsumed, so the default editor-action
                // handling still runs after the keyboard is hidden.
                false
            }
        }

        // The mail field gets its focus listener here, before the hint loop wraps it.
        binding.firstInput.onFocusChangeListener = RentInquiryFormFocusListener(this@RentInquiryFormView, 1)

        // The telephone field's listener is set here, before the hint loop reads it.
        binding.fourthInput.onFocusChangeListener = RentInquiryFormFocusListener(this@RentInquiryFormView, 2)

        // thirdInput is not in the hint loop, so this listener stays as set and is not wrapped.
        binding.thirdInput.onFocusChangeListener = RentInquiryFormFocusListener(this@RentInquiryFormView, 3)

        // Touching these views first asks scrollToView to bring them near the top of the enclosing
        // ScrollView.
        binding.firstInput.setOnTouchListener { view, _ ->
            scrollToView(view)
            // Returning false does not consume the touch, so focus and cursor placement still
            // happen normally.
            false
        }

        binding.firstRow.setOnTouchListener { view, _ ->
            scrollToView(view)
            false
        }

        binding.thirdInput.setOnTouchListener { view, _ ->
            scrollToView(view)
            false
        }

        // Each Triple holds an input field, the container that shows its hint, and the styled hint
        // text built for the chosen display mode.
        listOf(
                Triple(
                        binding.secondInput,
                        binding.secondLayout,
                        buildHintText(
                                activity,
                                displayMode,
                                this@RentInquiryFormView,
                                R.string.label_rent_rentinquiryformview_name_title,
                                R.string.label_rent_rentinquiryformview_name_example
                        )
                ),
                Triple(
                        binding.firstInput,
                        binding.firstLayout,
                        buildHintText(
                                activity,
                                displayMode,
                                this@RentInquiryFormView,
                                R.string.label_rent_rentinquiryformview_mail_title,
                                R.string.label_rent_rentinquiryformview_mail_example
                        )
                ),
                Triple(
                        binding.fourthInput,
                        binding.fourthLayout,
                        buildHintText(
                                activity,
                                displayMode,
                                this@RentInquiryFormView,
                                R.string.label_rent_rentinquiryformview_tel_title,
                                R.string.label_rent_rentinquiryformview_tel_example
                        )
                )
        ).forEach { triple ->
            val onFocusChangeListener = triple.first.onFocusChangeListener

            // Starts with the full styled hint, because each field begins empty and unfocused.
            triple.second.hint = triple.third

            triple.first.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The styled hint shows only while the field is unfocused and empty. Otherwise
                    // the hint becomes a plain String copy with a trailing space, which drops the
                    // size spans.
                    triple.second.hint = if (
                            !triple.first.isFocused &&
                            s.isNullOrEmpty()
                    ) triple.third else triple.third.toString() + " "
                }
            })

            // 既存のフォーカスリスナーを呼んだ上でヒント表示を切り替える
            triple.first.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onFocusChangeListener?.onFocusChange(view, hasFocus)
                // This applies the same rule as the text watcher, but uses the new focus state
                // from the event, because isFocused may not have changed yet.
                triple.second.hint = if (
                        !hasFocus &&
                        triple.first.text.isNullOrEmpty()
                ) triple.third else triple.third.toString() + " "
            }
        }

        // Converts the mode's margin from dp to pixels for the layout. For example, NORMAL is 4dp,
        // which is 8px at density 2.
        binding.viewMode = DisplayUtil.dpToPx(
                displayMode.marginDp, activity
        )

        // The view model is scoped to the activity, so other users of the same factory in that
        // activity receive the same instance.
        viewModel = ViewModelProvider(
                activity, viewModelFactory
        ).get(RentInquiryFormViewModel::class.java)

        // This loop ends because setSpinnerSelected writes a new value only when the position
        // differs. The setSelection calls below re-enter it with the same position and therefore
        // post nothing.
        viewModel?.inputLiveData?.observeLiveData(activity) { variable ->
            val position = (variable as? ContentVariable)?.selectedPosition ?: return@observeLiveData
            // Keeps both spinners on the same position; the binding's content holds it too, as its
            // passes set both spinners from it.
            binding.content = variable as ContentVariable
            // setSelection fires onItemSelected, which re-enters setSpinnerSelected, where the
            // equal position stops it.
            binding.spinnerFirst.setSelection(position)
            binding.spinnerSecond.setSelection(position)
        }
        viewModel?.nameVariableLiveData?.observeLiveData(activity) {
            // A value of another type clears the binding's name to null instead of failing.
            binding.name = it as? NameVariable
        }
        viewModel?.mailVariableLiveData?.observeLiveData(activity) {
            binding.mail = it as? MailVariable
        }
        viewModel?.telVariableLiveData?.observeLiveData(activity) {
            binding.tel = it as? TelVariable
        }
        // Passes validity through to the public requiredInputValidLive; a non-Boolean value
        // becomes null.
        viewModel?.validLiveData?.observeLiveData(activity) { isValid ->
            requiredInputValidLive.value = isValid as? Boolean
        }
        viewModel?.otherVariableLiveData?.observeLiveData(activity) {
            binding.other = it as? OtherVariable
        }
        viewModel?.nameValid?.observeLiveData(activity) { isValid ->
            requiredNameInputValidLive.value = isValid as? Boolean
        }
        // Both this observer and the mail one ignore the emitted value and republish the current
        // validRequireCount.
        viewModel?.errorCount?.observeLiveData(activity) {
            remainderStepLive.value = validRequireCount
        }
        // A change in mail validity also changes the required count, so it triggers the same
        // recomputation.
        viewModel?.mailValid?.observeLiveData(activity) {
            remainderStepLive.value = validRequireCount
        }

        // 起動時初期値セット処理
        viewModel?.resetForm()
    }

    /**
     * メールテキストボックスにフォーカス.
     */
    fun focusMailField() {
        // Focuses the mail field, asks the input method manager to show the keyboard, and passes
        // false to the view model's updateMailValidity.
        binding.firstInput.apply {
            requestFocus()
            val inputMethodManager = hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            // Does nothing if initView has not yet set the view model.
            viewModel?.updateMailValidity(false)
        }
    }

    /**
     * 指定ビューへスクロール.
     */
    fun scrollToView(
            view: View
    ) {
        // Does nothing unless initView enabled keyboard scrolling.
        if (shouldScrollIfShowKeyboard) {
            var parent: View? = view

            // Walks up the ancestors to the nearest ScrollView. If none is found, the loop leaves
            // parent null and no scroll happens.
            while (parent != null) {
                parent = parent.parent as? View
                if (parent is ScrollView) {
                    break
                }
            }

            val scrollView = parent as? ScrollView

            if (scrollView != null) {
                val location = IntArray(2)

                // 画面上部からのテキストボックスの位置を取得する
                view.getLocationInWindow(location)

                // This is the view's window y position minus 95dp. For example, at y=800px and
                // density 2 it scrolls down 610px; a view above that line gives a negative value
                // and scrolls up.
                val scrollDistance = (
                        location[1] - DisplayUtil.dpToPx(95, view.context)
                        )

                scrollView.smoothScrollBy(0, scrollDistance)
            }
        }
    }

    /**
     * フォーム情報を取得.
     */
    fun getFormData() = FormData(
            contentCd = ConditionConstants.Inquiry.contentLabels.entries.find {
                // This is a reverse lookup from the selected label to its key. The first entry
                // whose label matches wins, and no match yields an empty string.
                it.value == binding.spinnerFirst.selectedItem
            }?.key ?: "",
            name = binding.name?.text ?: "",
            tel = binding.tel?.text ?: "",
            mail = binding.mail?.text ?: "",
            other = binding.other?.text ?: ""
    )

    /**
     * 必須項目のうち入力が有効な数.
     */
    val validRequireCount: Int
        get() {
            // Both values are null when the view model is missing, and null is not counted as
            // valid.
            val isValidName = viewModel?.isNameValid()
            // Mail is valid when validateMail returns null for the current mail text. A missing
            // MailVariable is checked as an empty string.
            val isValidMail = viewModel?.let {
                it.validator.validateMail(
                        (it.mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text ?: ""
                ) == null
            }

            // The result is in the range 0 to 2. For example, a valid name with an invalid mail
            // gives 1.
            return listOf(isValidName, isValidMail).count { it == true }
        }

    /**
     * メールテキストボックスに合わせてサジェストポップアップの位置を更新.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int): Unit {
        // The popup is repositioned on every layout pass, so it follows the mail field when sizes
        // change.
        super.onLayout(changed, left, top, right, bottom)

        // onLayout can run before initView creates the popup, and reading an uninitialized
        // lateinit would throw.
        if (this::mailDomainSuggestPopupWindow.isInitialized) {
            mailDomainSuggestPopupWindow.apply popup@{
                binding.firstInput.apply {
                    val offsetX = width
                    val wid = DisplayUtil.dpToPx(274, context)
                    val hgh = DisplayUtil.dpToPx(44, context)

                    // Width and height of -1 keep the popup's current size. The popup's right edge
                    // lines up with the mail field's right edge, and -hgh lifts it 44dp; the offsets
                    // are relative to the field. Example: field 600px wide, density 2: offsetX=600,
                    // wid=548, so xoff=52 and yoff=-88.
                    this@popup.update(this, offsetX - wid, -hgh, -1, -1)
                }
            }
        }
    }

    /**
     * OtherVariable セッター.
     */
    fun setOtherRequest(text: String?) {
        (viewModel?.otherVariableLiveData?.value as RentInquiryFormView.OtherVariable?)?.apply {
            this.text = text
            // Mutates the current OtherVariable in place and fires a property change on it, so
            // bindings observing it refresh. Nothing happens if no value is held yet.
            notifyPropertyChanged(323)
        }
    }

    /**
     * setSpinner - 問い合わせ内容キーに対応する位置を選択状態にする.
     */
    fun setSpinner(contentKey: String) {
        // A blank key leaves the selection unchanged.
        if (contentKey.isBlank()) return
        // The index counts keys in the map's iteration order, which must match the order of labels
        // given to the spinner adapter.
        var index = 0
        for (key in ConditionConstants.Inquiry.contentLabels.keys) {
            if (contentKey == key) {
                break
            }
            index++
        }
        setSpinnerSelected(index)
    }

    /**
     * スピナー選択時の処理.
     */
    fun setSpinnerSelected(position: Int) {
        // This check keeps spinner echoes from posting the same position again. A null current
        // value compares as different, so the first pick is always stored.
        if ((
                        (viewModel?.inputLiveData?.value) as RentInquiryFormView.ContentVariable?
                        )?.selectedPosition != position
        ) {
            // A fresh ContentVariable is posted instead of the held one being changed, so LiveData
            // observers receive a new value.
            viewModel?.inputLiveData?.value = RentInquiryFormView.ContentVariable().apply {
                selectedPosition = position

                notifyPropertyChanged(37)
            }
        }
    }

    /**
     * buildHintText takes the form view as a parameter so it can read that view's hostContext for
     * strings.
     */
    companion object {
        /** ヒント表示内容生成. */
        fun buildHintText(
                activity: BaseActivity,
                displayMode: DisplayMode,
                view: RentInquiryFormView,
                @StringRes title: Int,
                @StringRes example: Int
        ) = SpannedString(SpannableStringBuilder().apply {
            // The title is sized at 16 converted with dpToPx. Passing false means the span takes
            // that number as pixels.
            val titleSpan = AbsoluteSizeSpan(
                    DisplayUtil.dpToPx(16, activity), false
            )
            // Each span covers just the text appended after its start mark. INCLUSIVE_EXCLUSIVE
            // makes text typed at a span's start join it, but not text at its end.
            var start = length

            append(view.hostContext.getString(title))
            setSpan(titleSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val exampleSpan = AbsoluteSizeSpan(
                    DisplayUtil.dpToPx(displayMode.placeholderSp, activity), false
            )
            start = length

            // The example string is inserted into the placeholder format string, and the result is
            // sized by the display mode. For example, DETAIL_SUMMARY uses 11 and NORMAL uses 12,
            // both passed through dpToPx.
            append(
                    view.hostContext.getString(R.string.label_rent_rentinquiryformview_placeholder).format(
                            view.hostContext.getString(example)
                    )
            )
            // Wrapping the result in SpannedString gives an immutable copy of the text and its two
            // spans.
            setSpan(exampleSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
    }

    /**
     * 物件問い合わせフォームの値.
     */
    data class FormData(
            /** 内容コード. */
            val contentCd: String,

            /** 名前. */
            val name: String,

            /** 電話番号. */
            val tel: String,

            /** メールアドレス. */
            val mail: String,

            /** その他. */
            val other: String
    )

    /**
     * 問い合わせ内容プルダウン情報.
     */
    class ContentVariable : BaseObservable() {
        /** 選択している項目 position. */
        var selectedPosition: Int = 0
    }

    /**
     * メールアドレスの項目情報.
     */
    class MailVariable : BaseObservable() {
        /** バックカラー. */
        var backColor: Int? = null

        /** ラベル. */
        var label: Int? = null

        /** テキスト. */
        var text: String = ""

        /** ヒントテキスト. */
        var hint: String = ""

        /** 編集を許可するか. */
        var enabled: Boolean = true

        /** 入力値が正しいか. */
        var isValid: Boolean = true

        /** エラーメッセージ. */
        var errorMessage: String? = null
    }

    /**
     * 名前の項目情報.
     */
    class NameVariable : BaseObservable() {
        /** バックカラー. */
        var backColor: Int? = null

        /** ラベル. */
        var label: Int? = null

        /** テキスト. */
        var text: String = ""

        /** ヒントテキスト. */
        var hint: String = ""

        /** 編集を許可するか. */
        var enabled: Boolean = true

        /** 入力値が正しいか. */
        var isValid: Boolean = true

        /** エラーメッセージ. */
        var errorMessage: String? = null
    }

    /**
     * その他の項目情報.
     */
    class OtherVariable : BaseObservable() {
        /** バックカラー. */
        var backColor: Int? = null

        /** カウントテキスト. */
        var countText: CharSequence? = null

        /** ラベル. */
        var label: Int? = null

        /** テキスト. */
        var text: String? = ""

        /** ヒントテキスト. */
        var placeholder: String = ""

        /** 表示するか. */
        var visible: Boolean = true

        /** 入力を許可するか. */
        var enabled: Boolean = true

        /** 行数. */
        var maxLines: Int = 1

        /** 入力値が正しいか. */
        var isValid: Boolean = true

        /** エラーメッセージ. */
        var errorMessage: String? = null
    }

    /**
     * 電話番号の項目情報.
     */
    class TelVariable : BaseObservable() {
        /** バックカラー. */
        var backColor: Int? = null

        /** ラベル. */
        var label: Int? = null

        /** テキスト. */
        var text: String = ""

        /** ヒントテキスト. */
        var hint: String = ""

        /** 編集を許可するか. */
        var enabled: Boolean = true

        /** 入力値が正しいか. */
        var isValid: Boolean = true

        /** エラーメッセージ. */
        var errorMessage: String? = null
    }

    /**
     * 項目の表示非表示情報.
     */
    class VisibilityVariable : BaseObservable() {
        /** 1項目目の表示状態. */
        var firstVisible: Boolean = false

        /** 2項目目の表示状態. */
        var secondVisible: Boolean = false

        /** 3項目目の表示状態. */
        var thirdVisible: Boolean = false

        /** 4項目目の表示状態. */
        var fourthVisible: Boolean = false

        /** 5項目目の表示状態. */
        var fifthVisible: Boolean = false

        /** 6項目目の表示状態. */
        var sixthVisible: Boolean = false

        /** 7項目目の表示状態. */
        var seventhVisible: Boolean = false

        /** 8項目目の表示状態. */
        var eighthVisible: Boolean = true
    }
}

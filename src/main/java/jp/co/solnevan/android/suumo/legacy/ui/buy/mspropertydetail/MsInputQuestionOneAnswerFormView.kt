/*
 * Builds one step of a multi-step inquiry form inside a FrameLayout and shows only one section
 * (name, ruby, mail, address, survey or telephone), chosen by FormType. attachForm must be called
 * first: it injects the factory, gets an activity-scoped ViewModel keyed by the FormType, hides
 * every section, and then wires the chosen one. Text watchers and spinner listeners copy input
 * into the section's BaseObservable variable held by the binding and notify data binding.
 * ViewModel LiveData feed those variables and the zip, city and reset results back into the views.
 * Form status and address events are forwarded to the ActionListener, and the focus helpers post
 * keyboard focus 50 ms later on the main looper.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.Spinner

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerFormViewBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.ui.MailDomainSuggestPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail.MsInputQuestionOneAnswerFormViewModel

import calvizo.core.util.DisplayUtil

class MsInputQuestionOneAnswerFormView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), MailDomainSuggestPopupWindow.OnSuggestClickListener {

    // Declared before binding on purpose: property initializers run in order, so this component is
    // already set when the inflate call below uses it. Assigning a different component later does
    // not affect the binding that was already inflated.
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    private val binding: MsInputQuestionOneAnswerFormViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview,
            this,
            true,
            dataBindingComponent
        )
    // Filled by the application component's inject call in attachForm. Reading it before that
    // throws UninitializedPropertyAccessException.
    lateinit var viewModelFactory: SuumoViewModelFactory

    // Each section binding is read lazily from the root binding. All six sections exist in the
    // layout, and attachForm decides which of them is visible.
    private val nameLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding by lazy {
        binding.nameLayout
    }
    private val rubyLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding by lazy {
        binding.rubyLayout
    }
    private val mailLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding by lazy {
        binding.mailLayout
    }
    private val addressLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding by lazy {
        binding.addressLayout
    }
    private val surveyLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding by lazy {
        binding.surveyLayout
    }
    private val telLayout: UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding by lazy {
        binding.telLayout
    }

    private val prefectureSpinner: Spinner by lazy {
        addressLayout.prefectureSpinner
    }
    private val citySpinner: Spinner by lazy {
        addressLayout.citySpinner
    }

    private val priceMailCheckBox: CheckBox by lazy {
        telLayout.priceMailCheckBox
    }
    private val mailMagazineCheckBox: CheckBox by lazy {
        telLayout.mailMagazineCheckBox
    }

    // The six room-layout cards in fixed order. setRoomLayoutSelects maps its map entries onto
    // this list by position, so the list size caps how many entries it accepts.
    private val surveyRoomLayouts: List<UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding> by lazy {
        listOf(
            surveyLayout.roomLayoutItem1,
            surveyLayout.roomLayoutItem2,
            surveyLayout.roomLayoutItem3,
            surveyLayout.roomLayoutItem4,
            surveyLayout.roomLayoutItem5,
            surveyLayout.roomLayoutItem6
        )
    }

    // These getters read the string resource on every access. They serve as the position-0
    // placeholder labels of the city and prefecture spinners, and as the names stored when a
    // selection is reset.
    private val defalutCity: String get() = context.getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default)
    private val defalutPrefecture: String get() = context.getString(R.string.label_buy_detail_msinquiryinput_prefecture_spinner_default)

    lateinit var viewModel: MsInputQuestionOneAnswerFormViewModel

    private lateinit var type: FormType
    lateinit var listener: ActionListener

    private lateinit var mailDomainSuggestPopup: MailDomainSuggestPopupWindow

    // Reads the choice from parent.selectedItem and parent.selectedItemPosition, not from the
    // callback parameters. The placeholder label matches no prefecture, so it gives an empty code.
    // Every selection clears the city spinner and starts a new city search for that prefecture
    // with an empty city code to match.
    private val prefectureItemListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, option: Int, position: Long) {
            if (parent == null) return
            val selectedItem = parent.selectedItem as String
            val prefecture = Prefectures.findByName(selectedItem)
            val prefectureCode = prefecture?.code ?: ""
            updateAddressSelection(parent.selectedItemPosition, prefectureCode, selectedItem)
            resetCitySpinner()
            viewModel.searchCities(prefectureCode, "")
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    // Relies on every item of the city adapter being a CitySearchResponseDto.City, the placeholder
    // included. Picking the placeholder therefore stores its empty-code City values.
    private val cityItemListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, option: Int, position: Long) {
            if (parent == null) return
            val city = parent.selectedItem as CitySearchResponseDto.City
            updateCitySelection(parent.selectedItemPosition, city.shikugunCd, city.shikugunNm)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    // These read-only views of the ViewModel's current values are null until the matching LiveData
    // has a value. They throw if read before attachForm has set viewModel.
    val nameVariable: NameVariable? get() = viewModel.nameVariable.value
    val rubyVariable: RubyVariable? get() = viewModel.rubyVariable.value
    val mailVariable: MailVariable? get() = viewModel.mailVariable.value
    val budgetVariable: BudgetVariable? get() = viewModel.budgetVariable.value
    val roomLayoutsVariable: RoomLayoutsVariable? get() = viewModel.roomLayoutsVariable.value
    val buildingAreaVariable: BuildingAreaVariable? get() = viewModel.buildingAreaVariable.value
    val addressVariable: AddressVariable? get() = viewModel.addressVariable.value
    val telVariable: TelVariable? get() = viewModel.telVariable.value
    val mailPermissionVariable: MailPermissionVariable? get() = viewModel.mailPermissionVariable.value

    // Viewを作る
    fun attachForm(
        activity: FragmentActivity,
        fragment: Fragment?,
        type: FormType,
        listener: ActionListener,
        names: List<String>?,
    ) {
        // ViewModelをFormTypeに応じて生成
        (activity.application as SuumoApplication).component?.inject(this)
        // The inject call above must run before viewModelFactory is read. If component is null,
        // the factory stays unset and the ViewModelProvider line throws. The provider is scoped to
        // the activity and keyed by type.vmKey, so views of the same FormType in one activity
        // share one ViewModel. Each call adds new text watchers and observers, so attachForm is
        // meant to run once per view.
        this.type = type
        this.listener = listener
        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.vmKey)
        viewModel.formType = type
        viewModel.updateFormStatus(type, false)

        // FormTypeにより作成するViewが異なる
        nameLayout.root.visibility = View.GONE
        // Every section is hidden first, so only the one chosen below ends up visible. For SURVEY
        // with a null fragment, no section is shown and nothing is wired.
        rubyLayout.root.visibility = View.GONE
        mailLayout.root.visibility = View.GONE
        addressLayout.root.visibility = View.GONE
        surveyLayout.root.visibility = View.GONE
        telLayout.root.visibility = View.GONE
        when (type) {
            FormType.NAME -> {
                nameLayout.root.visibility = View.VISIBLE
                nameLayout.propertyNameView.setName(names)
                nameLayout.nameSeiEditText.addTextChangedListener(InputFieldTextWatcher(R.id.name_sei_editText))
                nameLayout.nameMeiEditText.addTextChangedListener(InputFieldTextWatcher(R.id.name_mei_editText))
                viewModel.nameVariable.observeNonNull(activity) { binding.nameVariable = it }
            }
            FormType.RUBY -> {
                setRubyLayout(activity)
            }
            FormType.MAIL -> {
                setMailLayout(activity)
            }
            FormType.ADDRESS -> {
                setAddressLayout(activity)
            }
            FormType.SURVEY -> {
                if (fragment != null) {
                    setSurveyLayout(activity, fragment)
                }
            }
            FormType.TELNUM -> {
                setTelLayout(activity)
            }
        }

        // Observed for every FormType. The ViewModel's pair of (form type, changed flag) is passed
        // straight to listener.onFormChanged, starting from the false status set just above.
        viewModel.formStatus.observeNonNull(activity) {
            listener.onFormChanged(it.first, it.second)
        }
    }

    ///////////////
    // ふりがなフォーム
    ///////////////
    private fun setRubyLayout(activity: FragmentActivity) {
        // Each ruby field gets its own watcher, told apart by view id. The binding receives
        // rubyVariable only once the LiveData emits, and edits made before then are ignored by the
        // watcher.
        rubyLayout.root.visibility = View.VISIBLE
        rubyLayout.rubySeiEditText.addTextChangedListener(InputFieldTextWatcher(R.id.ruby_sei_editText))
        rubyLayout.rubyMeiEditText.addTextChangedListener(InputFieldTextWatcher(R.id.ruby_mei_editText))
        viewModel.rubyVariable.observeNonNull(activity) { binding.rubyVariable = it }
    }

    ///////////////
    // メールフォーム
    ///////////////
    private fun setMailLayout(activity: FragmentActivity) {
        mailLayout.root.visibility = View.VISIBLE
        // The popup's corner offset is 25 dp converted to pixels for this view's context. This
        // view itself is the suggestion listener, so a tapped domain comes back through
        // onSuggestClick.
        mailDomainSuggestPopup = MailDomainSuggestPopupWindow(context, this).apply {
            cornerShift = DisplayUtil.dpToPx(25, this@MsInputQuestionOneAnswerFormView.context)
        }
        mailLayout.mailEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.mail_editText))
            // The popup opens both on click and on gaining focus. A click on a field that already
            // has focus still reopens it.
            setOnClickListener { mailDomainSuggestPopup.showAtBottom(mailLayout.mailEditText) }
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) mailDomainSuggestPopup.showAtBottom(mailLayout.mailEditText) }
        }
        viewModel.mailVariable.observeNonNull(activity) { binding.mailVariable = it }
    }

    private fun setMailFocus() {
        // Focus and the soft keyboard are requested 50 ms later on the main looper, not at once.
        // The InputMethodManager lookup is a safe cast, so a missing service just skips the
        // keyboard.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val mailEditText = mailLayout.mailEditText
                mailEditText.requestFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(mailEditText, InputMethodManager.SHOW_IMPLICIT)
            },
            50
        )
    }

    override fun onSuggestClick(suggestion: String?) {
        // The suggestion is applied to the mail field by the popup's static helper. mailLayout is
        // lazy, so this works even though only the MAIL form creates the popup.
        MailDomainSuggestPopupWindow.applySuggestion(mailLayout.mailEditText, suggestion)
    }

    ///////////////
    // 住所フォーム
    ///////////////
    private fun setAddressLayout(activity: FragmentActivity) {
        // A zip search can start from three places: losing focus on the zip field, pressing the
        // search button, and the watcher's afterTextChanged once the text reaches 7 characters. A
        // 7-character code can therefore be searched once while typing and again on blur.
        addressLayout.root.visibility = View.VISIBLE
        addressLayout.zipEditText.let {
            it.addTextChangedListener(InputFieldTextWatcher(R.id.zip_editText))
            it.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) viewModel.searchZip(addressLayout.zipEditText.text.toString())
            }
        }
        addressLayout.zipSearchButton.setOnClickListener {
            viewModel.searchZip(addressLayout.zipEditText.text.toString())
        }
        addressLayout.townAddressEditText.let {
            it.addTextChangedListener(InputFieldTextWatcher(R.id.town_address_editText))
        }
        // Position 0 is the placeholder label, and the first entry of Prefectures.PREFECTURES is
        // dropped in its place. The rest keep their list order, so a prefecture's name is what
        // both the zip and code lookups match against.
        prefectureSpinner.run {
            val spinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item).apply {
                add(defalutPrefecture)
                Prefectures.PREFECTURES.drop(1).forEach {
                    add(it.name)
                }
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            adapter = spinnerAdapter
            selectSpinnerItem(this, prefectureItemListener, 0)
        }
        // The city adapter starts with only a placeholder City carrying the default label. Real
        // cities are added only when citySearchResult arrives.
        citySpinner.run {
            val spinnerAdapter: ArrayAdapter<CitySearchResponseDto.City> =
                ArrayAdapter<CitySearchResponseDto.City>(context, android.R.layout.simple_spinner_item).apply {
                    add(
                        CitySearchResponseDto.City().apply { shikugunNm = defalutCity }
                    )
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            adapter = spinnerAdapter
            selectSpinnerItem(this, cityItemListener, 0)
        }
        viewModel.addressVariable.observeNonNull(activity) { binding.addressVariable = it }
        viewModel.zipSearchResult.observeNonNull(activity) {
            val isSuccessful = it.first
            val zipData = it.second
            if (!isSuccessful) {
                // On failure, the zip error text has its br tags removed before being shown: any
                // case of br, optional spaces and an optional closing slash. For example "A<br>B"
                // and "A<BR />B" both become "AB". Nothing happens if the binding has no
                // addressVariable yet.
                binding.addressVariable?.let { variable ->
                    variable.errorMessage = zipData.errMsg.replace(Regex("<[Bb][Rr]\\s*/?>"), "")
                    variable.notifyPropertyChanged(314)
                }
            } else {
                val todofukenCd = zipData.todofukenCd // 都道府県コード
                val shigunkuCd = zipData.shigunkuCd // 市区郡町村コード
                // The city search starts with both codes, so the later citySearchResult can
                // preselect the zip's city. The prefecture spinner is moved with its listener
                // detached, which keeps it from clearing the cities and starting a second search.
                viewModel.searchCities(todofukenCd, shigunkuCd)
                zipData.todofuken?.takeIf { it.isNotEmpty() }?.let { todofuken ->
                    prefectureSpinner.let {
                        val adapter = it.adapter
                        for (i in 0 until adapter.count) {
                            if (todofuken == adapter.getItem(i)) {
                                updateAddressSelection(i, todofukenCd, todofuken)
                                selectSpinnerItem(it, prefectureItemListener, i)
                                break
                            }
                        }
                    }
                }
                // Only a non-empty ooaza fills the town field, with chome appended (null chome
                // adds nothing). Focus then moves to the town field so the user can type the rest.
                zipData.ooaza?.takeIf { it.isNotEmpty() }?.let { ooaza ->
                    binding.addressVariable?.let { variable ->
                        variable.townAddress = ooaza.plus(zipData.chome ?: "")
                        variable.notifyPropertyChanged(303)
                    }
                    setTownFocus()
                }
            }
        }
        // A null prefecture code means no change and is ignored. Both codes empty resets the
        // prefecture and city spinners to their placeholders. Otherwise cities are searched with
        // the given city code and the prefecture is selected by its name. An unknown prefecture
        // code leaves the spinner where it is.
        viewModel.addressCodes.observeNonNull(activity) {
            if (it.first != null) {
                val prefectureCode = it.first ?: ""
                val cityCode = it.second ?: ""
                if (prefectureCode.isEmpty() && cityCode.isEmpty()) {
                    updateAddressSelection(0, "", defalutPrefecture)
                    selectSpinnerItem(prefectureSpinner, prefectureItemListener, 0)
                    resetCitySpinner()
                } else {
                    viewModel.searchCities(prefectureCode, cityCode)
                    Prefectures.findByCode(prefectureCode)?.let { prefecture ->
                        (prefectureSpinner.adapter as ArrayAdapter<*>).let { adapter ->
                            for (i in 0 until adapter.count) {
                                if (adapter.getItem(i) == prefecture.name) {
                                    updateAddressSelection(i, prefectureCode, prefecture.name)
                                    selectSpinnerItem(prefectureSpinner, prefectureItemListener, i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each result rebuilds the city list from scratch on the adapter returned by
        // resetCitySpinner. Cities with a null or empty name are skipped.
        viewModel.citySearchResult.observeNonNull(activity) {
            val cities = it.first
            val cityCode = it.second
            val adapter = resetCitySpinner()
            var selectedCityIndex: Int = -1 // calculating index for adapter
            cities?.forEachIndexed { index, city ->
                if (!city.shikugunNm.isNullOrEmpty()) {
                    adapter.add(city)
                }
                if (cityCode == city.shikugunCd) {
                    // Position 0 of the city adapter is always the placeholder, so the matched
                    // city sits at the adapter's last position, counting only the cities added so
                    // far. The code is compared even when the name is empty,
                    // though such cities are not added.
                    updateCitySelection(adapter.count - 1, city.shikugunCd, city.shikugunNm)
                    // Worked case: after the placeholder and three added cities, a match on the
                    // third gives count 4. updateCitySelection gets 3, selectedCityIndex becomes
                    // 2, and setSelection below uses 3. When several cities match, the last one
                    // wins.
                    selectedCityIndex = adapter.count - 2
                }
            }
            // The adapter is reassigned and the selection is set without detaching
            // cityItemListener, unlike selectSpinnerItem. The default -1 keeps the placeholder
            // selected when nothing matched.
            citySpinner.run {
                this.adapter = adapter
                if (selectedCityIndex > -1) {
                    setSelection(selectedCityIndex + 1, false)
                }
            }
        }
        // Observed through EventObserver, and the checked flag is passed as is to
        // listener.onPriceMailChanged.
        viewModel.priceMailChangedEvent.observe(
            activity,
            EventObserver { priceMailChecked ->
                listener.onPriceMailChanged(priceMailChecked)
            }
        )
        // Only the prefecture spinner and its stored values are reset here, with the listener
        // detached so no city search starts. The host is then told through onFormReset.
        viewModel.prefectureResetEvent.observe(
            activity,
            EventObserver {
                updateAddressSelection(0, "", defalutPrefecture)
                selectSpinnerItem(prefectureSpinner, prefectureItemListener, 0)
                listener.onFormReset()
            }
        )
        // Stores the placeholder city and moves the city spinner to position 0, with
        // cityItemListener still attached. The host is then told through onFormReset.
        viewModel.cityResetEvent.observeNonNull(activity) {
            updateCitySelection(0, "", defalutCity)
            citySpinner.setSelection(0, false)
            listener.onFormReset()
        }
        // The host's search is started only when the event content is true, and false content is
        // ignored.
        viewModel.searchRequestedEvent.observeNonNull(activity) {
            if (it.content) {
                listener.onSearchRequested()
            }
        }
    }

    // A null or true isNext focuses the zip field, and false focuses the town address field, after
    // the same 50 ms delay.
    private fun setAddressFocus(isNext: Boolean?) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val targetEditText = if (isNext == null || isNext) {
                    addressLayout.zipEditText
                } else {
                    addressLayout.townAddressEditText
                }
                targetEditText.requestFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(targetEditText, InputMethodManager.SHOW_IMPLICIT)
            },
            50
        )
    }

    private fun setTownFocus() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val townAddressEditText = addressLayout.townAddressEditText
                townAddressEditText.requestFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(townAddressEditText, InputMethodManager.SHOW_IMPLICIT)
            },
            50
        )
    }

    ///////////////
    // アンケートフォーム
    ///////////////
    private fun setSurveyLayout(activity: FragmentActivity, fragment: Fragment) {

        // Budget and building area share SurveyClickListener and differ only by the last argument,
        // 0 and 1. The room cards instead toggle their own checkbox in place.
        surveyLayout.root.visibility = View.VISIBLE

        surveyLayout.budgetLayout.setOnClickListener(
            SurveyClickListener(activity, fragment, this, surveyLayout, 0)
        )

        surveyRoomLayouts.forEach { binding ->
            binding.card.setOnClickListener {
                binding.checkBox.apply { isChecked = !isChecked }
            }
        }

        surveyLayout.buildingAreaLayout.setOnClickListener(
            SurveyClickListener(activity, fragment, this, surveyLayout, 1)
        )

        // Both survey ranges start from the same default label as their first value and an empty
        // string as their second.
        viewModel.initBudget(context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text), "")
        viewModel.initBuildingArea(context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text), "")

        // 予算
        viewModel.budgetVariable.observeNonNull(activity) {
            binding.budgetVariable = it
        }
        // 間取り
        viewModel.roomLayoutsVariable.observeNonNull(activity) {
            // roomChanged is a one-shot flag. When set, all six checkboxes are cleared and the
            // cards turn white. The flag is then set back to false, so later emissions of the same
            // object do not clear them again.
            if (it.roomChanged) {
                surveyRoomLayouts.forEach { binding ->
                    binding.checkBox.isChecked = false
                    val colorId = ContextCompat.getColor(context, R.color.gl_white)
                    binding.card.setCardBackgroundColor(colorId)
                }
            }
            it.roomChanged = false
        }
        // 面積
        viewModel.buildingAreaVariable.observeNonNull(activity) {
            binding.buildingAreaVariable = it
        }
    }

    // スクロール位置の初期化
    private fun setSurveyScrollTop() {
        // Scrolls the survey's scroll view back to the top-left. setScrollTop posts this call to
        // the main looper.
        surveyLayout.scrollView.scrollTo(0, 0)
    }

    // Entries are applied in the map's iteration order to the six cards by index, so the map must
    // have at most six entries and the seventh throws IndexOutOfBoundsException. Each entry sets
    // the checkbox and the card color (green2 when checked, white otherwise), and passes its key
    // and flag to the ViewModel.
    fun setRoomLayoutSelects(roomLayoutSelects: Map<String, Boolean>) {
        roomLayoutSelects.entries.forEachIndexed { index, entry ->
            val key = entry.key
            val checked = entry.value
            val itemBinding = surveyRoomLayouts[index]
            itemBinding.checkBox.isChecked = checked
            val colorId = if (itemBinding.checkBox.isChecked) {
                ContextCompat.getColor(context, R.color.gl_green2)
            } else {
                ContextCompat.getColor(context, R.color.gl_white)
            }
            itemBinding.card.setCardBackgroundColor(colorId)
            viewModel.setRoomLayoutSelected(key, checked)
        }
    }

    ///////////////
    // 電話番号フォーム
    ///////////////
    private fun setTelLayout(activity: FragmentActivity) {
        // The telephone section also holds the two mail-permission checkboxes. Their changes are
        // written straight into the bound MailPermissionVariable and are dropped while it is still
        // null.
        telLayout.root.visibility = View.VISIBLE
        telLayout.telEditText.addTextChangedListener(InputFieldTextWatcher(R.id.tel_editText))
        priceMailCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.mailPermissionVariable?.priceMailChecked = isChecked
        }
        mailMagazineCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.mailPermissionVariable?.mailMagazineChecked = isChecked
        }
        viewModel.telVariable.observeNonNull(activity) { binding.telVariable = it }
        viewModel.mailPermissionVariable.observeNonNull(activity) { binding.mailPermissionVariable = it }
    }

    // One watcher per field, told apart by the view id it was built with. onTextChanged copies the
    // text into the matching variable on the binding and calls notifyPropertyChanged with that
    // field's id so bound views refresh. If the variable is not set yet, nothing is stored.
    inner class InputFieldTextWatcher(val inputId: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            when (inputId) {
                R.id.name_sei_editText -> {
                    binding.nameVariable?.let {
                        it.seiName = s.toString()
                        it.notifyPropertyChanged(98)
                    }
                }
                R.id.name_mei_editText -> {
                    binding.nameVariable?.let {
                        it.meiName = s.toString()
                        it.notifyPropertyChanged(96)
                    }
                }
                R.id.ruby_sei_editText -> {
                    binding.rubyVariable?.let {
                        it.seiRuby = s.toString()
                        it.notifyPropertyChanged(274)
                    }
                }
                R.id.ruby_mei_editText -> {
                    binding.rubyVariable?.let {
                        it.meiRuby = s.toString()
                        it.notifyPropertyChanged(272)
                    }
                }
                R.id.mail_editText -> {
                    binding.mailVariable?.let {
                        it.mailAddress = s.toString()
                        it.notifyPropertyChanged(81)
                    }
                }
                R.id.zip_editText -> {
                    binding.addressVariable?.let {
                        it.zipCode = s.toString()
                        it.notifyPropertyChanged(313)
                    }
                }
                R.id.town_address_editText -> {
                    // When townChanged is set and the text now differs from previousTownAddress
                    // (null counts as empty), the flag is cleared and the same object is
                    // re-emitted through setValue. If the text equals it, nothing more happens.
                    // Without townChanged, a form whose city is not required refreshes the address
                    // state instead. In every case the text is then stored as townAddress.
                    s.toString().let { townAddress ->
                        viewModel.addressVariable.value?.takeIf { it.townChanged }?.let { addressVariable ->
                            if (addressVariable.previousTownAddress ?: "" != townAddress) {
                                // For example, previous "A1" with townChanged true and new text
                                // "A12" clears the flag and re-emits. Typing back to "A1" clears
                                // nothing, because the flag is already false.
                                val addressLiveData = viewModel.addressVariable
                                val address = addressLiveData.value ?: AddressVariable()
                                address.townChanged = false
                                addressLiveData.setValue(address)
                            }
                        } ?: run {
                            viewModel.addressVariable.value?.takeIf { !it.cityRequired }?.let {
                                viewModel.refreshAddressState()
                            }
                        }
                        binding.addressVariable?.let {
                            it.townAddress = townAddress
                            it.notifyPropertyChanged(303)
                        }
                    }
                }
                R.id.tel_editText -> {
                    binding.telVariable?.let {
                        it.telNumber = s.toString()
                        it.notifyPropertyChanged(295)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            if (inputId == R.id.zip_editText) {
                // Only the zip field reacts after a change. A length of 7 or more starts a search
                // on every further edit, for example both "1000001" and the 8-character
                // "100-0001".
                s.toString().let { zipCode ->
                    if (zipCode.length >= 7) {
                        viewModel.searchZip(zipCode)
                    }
                }
            }
        }
    }

    class DialogTag

    // Uses the root view's window token with HIDE_NOT_ALWAYS. It is the action setFocus takes for
    // the SURVEY and TELNUM forms.
    fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(rootView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // Only the text forms (NAME, RUBY, MAIL, ADDRESS) are handled, and other types return at once.
    // Whichever of their fields has focus now gets focus and the keyboard again 50 ms later. If no
    // field is focused, nothing is posted. type must already be set by attachForm.
    fun restoreFocus() {
        var targetView: View? = null
        when (type) {
            FormType.NAME -> {
                if (nameLayout.nameSeiEditText.isFocused) targetView = nameLayout.nameSeiEditText
                if (nameLayout.nameMeiEditText.isFocused) targetView = nameLayout.nameMeiEditText
            }
            FormType.RUBY -> {
                if (rubyLayout.rubySeiEditText.isFocused) targetView = rubyLayout.rubySeiEditText
                if (rubyLayout.rubyMeiEditText.isFocused) targetView = rubyLayout.rubyMeiEditText
            }
            FormType.MAIL -> {
                if (mailLayout.mailEditText.isFocused) targetView = mailLayout.mailEditText
            }
            FormType.ADDRESS -> {
                if (addressLayout.zipEditText.isFocused) targetView = addressLayout.zipEditText
                if (addressLayout.townAddressEditText.isFocused) targetView = addressLayout.townAddressEditText
            }
            else -> return
        }
        if (targetView != null) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    targetView?.let {
                        it.requestFocus()
                        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                    }
                },
                50
            )
        }
    }

    // A null isNext focuses the family-name field, and any non-null value, true or false, focuses
    // the given-name field.
    private fun setNameFocus(isNext: Boolean?) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val targetEditText = if (isNext == null) {
                    nameLayout.nameSeiEditText
                } else {
                    nameLayout.nameMeiEditText
                }
                targetEditText.requestFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(targetEditText, InputMethodManager.SHOW_IMPLICIT)
            },
            50
        )
    }

    // Only an explicit false picks the given-name ruby field. Both null and true pick the
    // family-name ruby field.
    private fun setRubyFocus(isNext: Boolean?) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val targetEditText = if (isNext != null && !isNext) {
                    rubyLayout.rubyMeiEditText
                } else {
                    rubyLayout.rubySeiEditText
                }
                targetEditText.requestFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(targetEditText, InputMethodManager.SHOW_IMPLICIT)
            },
            50
        )
    }

    // Only the SURVEY form scrolls, and the scroll is posted to the main looper rather than done
    // at once. Every other type does nothing.
    fun setScrollTop() {
        when (type) {
            FormType.MAIL -> {}
            FormType.ADDRESS -> {}
            FormType.SURVEY -> Handler(Looper.getMainLooper()).post { setSurveyScrollTop() }
            FormType.TELNUM -> {}
            else -> {}
        }
    }

    // isNext defaults to null, which each focus helper above reads its own way. The survey and
    // telephone forms only hide the keyboard.
    fun setFocus(isNext: Boolean? = null) {
        when (type) {
            FormType.NAME -> setNameFocus(isNext)
            FormType.RUBY -> setRubyFocus(isNext)
            FormType.MAIL -> setMailFocus()
            FormType.ADDRESS -> setAddressFocus(isNext)
            FormType.SURVEY -> hideKeyboard()
            FormType.TELNUM -> hideKeyboard()
            else -> {}
        }
    }

    // Writes the position, code and name together into the bound AddressVariable, then notifies
    // with one property id. This is a no-op until the addressVariable observer has set the
    // binding's value.
    private fun updateAddressSelection(position: Int, prefectureCode: String, prefecture: String) {
        binding.addressVariable?.let {
            it.prefectureIndex = position
            it.prefectureCode = prefectureCode
            it.prefectureName = prefecture
            it.notifyPropertyChanged(257)
        }
    }

    // The city counterpart of updateAddressSelection. Position 0 with empty code and the default
    // label is the reset state that resetCitySpinner and the city reset event both store.
    private fun updateCitySelection(position: Int, cityCode: String, cityName: String) {
        binding.addressVariable?.let {
            it.cityIndex = position
            it.cityCode = cityCode
            it.cityName = cityName
            it.notifyPropertyChanged(22)
        }
    }

    ///////////////
    // ユーティリティ関数
    ///////////////
    private fun resetCitySpinner(): ArrayAdapter<CitySearchResponseDto.City> {
        // The stored city is reset first, then the spinner's existing adapter is cleared and
        // refilled with just the placeholder. That same adapter is returned so citySearchResult
        // can append to it. This requires setAddressLayout to have installed the ArrayAdapter of
        // City, or the cast fails.
        updateCitySelection(0, "", defalutCity)
        (citySpinner.adapter as ArrayAdapter<CitySearchResponseDto.City>).let { adapter ->
            adapter.clear()
            CitySearchResponseDto.City().let {
                it.shikugunNm = defalutCity
                adapter.add(it)
            }
            selectSpinnerItem(citySpinner, cityItemListener, 0)
            return adapter
        }
    }

    // リスナーを外した状態で選択位置を変更する
    private fun selectSpinnerItem(spinner: Spinner, listener: AdapterView.OnItemSelectedListener?, index: Int) {
        // The listener is detached around setSelection so a selection made by code here does not
        // run onItemSelected. For prefectures, that callback would clear the cities and start
        // another search.
        spinner.run {
            onItemSelectedListener = null
            setSelection(index, false)
            onItemSelectedListener = listener
        }
    }

    // Each type carries the class that attachForm passes to ViewModelProvider.get. The class acts
    // as the key, so each FormType gets its own ViewModel instance per activity.
    enum class FormType(val vmKey: Class<out MsInputQuestionOneAnswerFormViewModel>) {
        NAME(MsInputQuestionOneAnswerFormViewModel.FactoryKey.NAME::class.java),
        RUBY(MsInputQuestionOneAnswerFormViewModel.FactoryKey.RUBY::class.java),
        MAIL(MsInputQuestionOneAnswerFormViewModel.FactoryKey.MAIL::class.java),
        ADDRESS(MsInputQuestionOneAnswerFormViewModel.FactoryKey.ADDRESS::class.java),
        SURVEY(MsInputQuestionOneAnswerFormViewModel.FactoryKey.SURVEY::class.java),
        TELNUM(MsInputQuestionOneAnswerFormViewModel.FactoryKey.TELNUM::class.java)
    }

    // Callbacks to the host: onFormChanged for every form-status emission, and onFormReset after
    // either address reset event. onPriceMailChanged and onSearchRequested come from the address
    // ViewModel events.
    interface ActionListener {
        fun onSearchRequested()
        fun onFormReset()
        fun onPriceMailChanged(priceMailChecked: Boolean)
        fun onFormChanged(formType: FormType, changed: Boolean)
    }

    class NameVariable : BaseObservable() {
        var seiName: String = ""
        var seiIndex: Int? = null
        var meiName: String = ""
        var meiIndex: Int? = null
        var nameNote = ""
        var nameRequired = true
        var nameChanged = false
    }

    class RubyVariable : BaseObservable() {
        var seiRuby: String = ""
        var seiRubyIndex: Int? = null
        var meiRuby: String = ""
        var meiRubyIndex: Int? = null
        var rubyNote = ""
        var rubyRequired = true
        var rubyChanged = false
    }

    class MailVariable : BaseObservable() {
        var mailAddress: String = ""
        var mailDomain: String = ""
        var mailDomainIndex: Int? = null
        var mailEnabled: Boolean = true
        var mailChanged = false
    }

    class TelVariable : BaseObservable() {
        var telNumber = ""
        var telNote = ""
        var telIndex: Int? = null
        @Suppress("PropertyName")
        var telRequired = true
    }

    class MailPermissionVariable : BaseObservable() {
        var priceMailChecked = true
        var mailMagazineChecked = true
    }

    class BudgetVariable : BaseObservable() {
        var minBudget = ""
        var maxBudget = ""
    }

    // toMutableMap gives each instance its own map built from ERROR_BACKGROUND. roomChanged is the
    // flag that the survey observer consumes and clears.
    class RoomLayoutsVariable : BaseObservable() {
        var roomSelections: MutableMap<String, Boolean> = RalvoVelInputActivity.ERROR_BACKGROUND.toMutableMap()
        var roomChanged = false
    }

    class BuildingAreaVariable : BaseObservable() {
        var minBuildingArea = ""
        var maxBuildingArea = ""
    }

    // Held both by the ViewModel's LiveData and by the binding once the observer sets it, so
    // writes through either one change the same object. prefectureIndex and cityIndex start at 0,
    // the placeholder position of each spinner.
    class AddressVariable : BaseObservable() {
        // 郵便番号
        var zipCode = ""
        var zipErrorId: Int? = null
        // 郵便番号判定結果エラーメッセージ
        var errorMessage = ""
        var zipEnabled: Boolean = true
        var zipHasError = false

        // 都道府県
        var prefectureName = ""
        var prefectureCode = ""
        var prefectureIndex: Int? = 0
        var prefectureErrorId: Int? = null

        // 市区郡
        var cityName = ""
        var cityCode = ""
        var cityIndex: Int? = 0
        var cityErrorId: Int? = null
        var cityMessage = ""
        var cityEnabled: Boolean = true
        var cityHasError = false

        var townAddress = ""
        var townErrorId: Int? = null
        var townMessage = ""
        var townEnabled: Boolean = true
        var townHasError = false
        /**
         * When false, edits to the town field without a pending townChanged make the watcher call
         * refreshAddressState.
         */
        var cityRequired = true
        /**
         * townChanged and previousTownAddress work as a pair in the town watcher. The flag stays
         * set until the typed text differs from the previous address.
         */
        var townChanged = false
        var previousTownAddress: String? = null
        var addressHasError = false
    }

    // Sends the same not-changed status as attachForm for the current type. Its result reaches the
    // listener through the formStatus observer.
    fun reloadForm() {
        viewModel.updateFormStatus(type, false)
    }

    companion object
}

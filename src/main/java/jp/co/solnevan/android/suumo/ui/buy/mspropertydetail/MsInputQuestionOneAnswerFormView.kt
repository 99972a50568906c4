/*
 * Runs one step of a multi-field inquiry form as a single view that shows at most one of six input
 * sections, chosen by FormType in setup. setup gets an activity-scoped FormViewModel for that
 * type, hides every section, wires the chosen section's widgets and observes the view model's
 * LiveData, storing each emitted state object in the data binding. Input goes the other way:
 * FieldTextWatcher writes each keystroke into the bound state object and notifies the binding,
 * while spinners, zip search and survey cards send changes to the view model. setup must run
 * before any other method, because the view model, type and listener are lateinit. The host is
 * told of status, enablement, reset and submit through FormListener.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertydetail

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
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import compat.ColorCompat
import component.BindingComponent
import databinding.MsInputQuestionOneAnswerFormViewBinding
import di.ViewModelFactory
import event.EventObserver
import ext.observeNonNull
import formlistener.AddressFocusListener
import formlistener.MailFocusListener
import formlistener.MailMagazineCheckedListener
import formlistener.PriceMailCheckedListener
import formlistener.SurveyClickListener
import formlistener.SurveyDetailClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.dto.ws.response.CitySearchResponseDto
import mail.MailHelper
import master.PrefectureMaster
import util.DimensionUtil
import viewmodel.AddressFormViewModel
import viewmodel.FormViewModel
import viewmodel.MailFormViewModel
import viewmodel.NameFormViewModel
import viewmodel.RubyFormViewModel
import viewmodel.SurveyFormViewModel
import viewmodel.TelFormViewModel

/**
 * Also acts as the MailHelper listener, so a choice made in the mail popup returns through
 * onMailTextChanged.
 */
class MsInputQuestionOneAnswerFormView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MailHelper.Listener {

    /**
     * Set in setup from the type's viewModelClass; reading it before setup throws, because it is
     * lateinit.
     */
    lateinit var viewModel: FormViewModel
    lateinit var listener: FormListener
    private lateinit var type: FormType
    /**
     * Created only by setMailLayout, so it stays null for every form type except MAIL.
     */
    private var mailHelper: MailHelper? = null
    /**
     * Filled in setup from the application component. If the component is null and nothing
     * assigned this beforehand, setup throws on first use.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Each section binding is resolved lazily on first access, which comes after binding has been
     * inflated during construction.
     */
    private val nameLayout by lazy { binding.nameLayout }
    private val rubyLayout by lazy { binding.rubyLayout }
    private val mailLayout by lazy { binding.mailLayout }
    private val addressLayout by lazy { binding.addressLayout }
    private val surveyLayout by lazy { binding.surveyLayout }
    private val telLayout by lazy { binding.telLayout }

    private val prefectureSpinner by lazy { binding.addressLayout.prefectureSpinner }
    private val citySpinner by lazy { binding.addressLayout.citySpinner }

    private val priceMailCheckBox by lazy { binding.telLayout.priceMailCheckBox }
    private val mailMagazineCheckBox by lazy { binding.telLayout.mailMagazineCheckBox }

    /**
     * The six room-layout card bindings in a fixed order. setRoomLayoutSelects addresses them by
     * index, so this order decides which map entry lands on which card.
     */
    private val surveyRoomLayouts by lazy {
        with(binding.surveyLayout) {
            listOf(firstRoomLayout, secondRoomLayout, thirdRoomLayout, fourthRoomLayout, fifthRoomLayout, sixthRoomLayout)
        }
    }

    /**
     * Declared above binding so it already holds a value when the inflate call below runs, since
     * property initializers run top to bottom.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * Inflates the layout and attaches it to this FrameLayout while the view is being constructed.
     */
    private val binding: MsInputQuestionOneAnswerFormViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview, this, true, dataBindingComponent)

    /**
     * Each getter reads the current value of one view-model LiveData, so it returns null until
     * that LiveData has emitted.
     */
    val nameVariable: NameVariable? get() = viewModel.nameState.value
    val rubyVariable: RubyVariable? get() = viewModel.rubyState.value
    val mailVariable: MailVariable? get() = viewModel.mailState.value
    val addressVariable: AddressVariable? get() = viewModel.addressState.value
    val budgetVariable: BudgetVariable? get() = viewModel.surveyState.value
    val buildingAreaVariable: BuildingAreaVariable? get() = viewModel.buildingAreaState.value
    val roomLayoutsVariable: RoomLayoutsVariable? get() = viewModel.roomLayoutState.value
    val telVariable: TelVariable? get() = viewModel.telState.value
    val mailPermissionVariable: MailPermissionVariable? get() = viewModel.mailPermissionState.value

    /**
     * Uses the root view's window token, so it hides the keyboard for the whole window; nothing
     * happens if the input method service is not available.
     */
    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(rootView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * propertyNames is used only by the NAME form and fragment only by the SURVEY form. Calling
     * setup again on the same view adds another set of watchers and observers.
     */
    fun setup(activity: FragmentActivity, fragment: Fragment?, type: FormType, listener: FormListener, propertyNames: List<String>? = null) {
        (activity.application as SuumoApplication).appComponent?.let {
            // When appComponent is null this assignment is skipped, and the lateinit factory is
            // used below as it stands.
            this.viewModelFactory = it.viewModelFactory()
        }

        this.type = type
        this.listener = listener
        // A provider scoped to the activity returns the same instance for every form of the same
        // type in that activity, so such forms share one view model and its state.
        this.viewModel = ViewModelProvider(activity, viewModelFactory).get(type.viewModelClass)

        // The type is both stored on the view model and passed to setFormType with false;
        // refreshFormType repeats the same setFormType call.
        viewModel.formType = type
        viewModel.setFormType(type, false)

        // Every section starts hidden; the when below makes only the section for this type
        // visible.
        nameLayout.root.visibility = View.GONE
        rubyLayout.root.visibility = View.GONE
        mailLayout.root.visibility = View.GONE
        addressLayout.root.visibility = View.GONE
        surveyLayout.root.visibility = View.GONE
        telLayout.root.visibility = View.GONE
        when (type) {
            FormType.NAME -> {
                nameLayout.apply {
                    root.visibility = View.VISIBLE
                    // The first name is always shown. With two or more names, the other-count text
                    // and a list holding every name, including the first, are added. Example:
                    // three names show the first name, a count of 2 and three list rows.
                    if (!propertyNames.isNullOrEmpty()) {
                        propertyNameView.binding.apply {
                            // Expands or collapses the list of the other property names
                            onExpandClickListener = View.OnClickListener {
                                listPropertyLayout.visibility =
                                        if (listPropertyLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                            }
                            propertyNameText.text = propertyNames.first()
                            if (propertyNames.size >= 2) {
                                otherPropertiesLayout.visibility = View.VISIBLE
                                otherCountText.text = String.format("(他%d件)", propertyNames.size - 1)
                                propertyNames.forEach { propertyName ->
                                    listPropertyLayout.addView((LayoutInflater.from(propertyNameView.context).inflate(R.layout.buy_detail_ralvovel_questiononeanswer_property_textview, propertyNameView, false) as TextView).apply {
                                        text = propertyName
                                    })
                                }
                            }
                        }
                    }
                    // The field id tells the shared FieldTextWatcher which state property to
                    // update.
                    nameSeiEditText.addTextChangedListener(FieldTextWatcher(R.id.name_sei_editText))
                    nameMeiEditText.addTextChangedListener(FieldTextWatcher(R.id.name_mei_editText))
                    // Each emitted NameVariable replaces the bound object, so later keystrokes are
                    // written into the instance the view model emitted last.
                    viewModel.nameState.observeNonNull(activity) {
                        binding.nameState = it
                    }
                }
            }
            FormType.RUBY -> setRubyLayout(activity)
            FormType.MAIL -> setMailLayout(activity)
            FormType.ADDRESS -> setAddressLayout(activity)
            FormType.SURVEY -> {
                // With no fragment, the survey section stays hidden and none of its listeners or
                // observers are set.
                if (fragment != null) {
                    surveyLayout.apply {
                        root.visibility = View.VISIBLE
                        budgetSelectLayout.setOnClickListener(SurveyClickListener(activity, fragment, this@MsInputQuestionOneAnswerFormView, this))
                        // Tapping a card toggles its checkbox and colors the card green2 when
                        // checked and white when not. The view model is not told here;
                        // setRoomLayoutSelects is the path that calls setRoomLayout.
                        surveyRoomLayouts.forEach { roomLayout ->
                            roomLayout.roomLayoutCard.setOnClickListener {
                                roomLayout.roomLayoutCheckBox.toggle()
                                roomLayout.roomLayoutCard.setCardBackgroundColor(ColorCompat.getColor(context,
                                        if (roomLayout.roomLayoutCheckBox.isChecked) R.color.gl_green2 else R.color.gl_white))
                            }
                        }
                        buildingAreaSelectLayout.setOnClickListener(SurveyDetailClickListener(activity, fragment, this@MsInputQuestionOneAnswerFormView, this))
                    }
                    // The label and the answer both start as the default text with an empty value,
                    // before the survey state is observed.
                    viewModel.setSurveyLabel(
                            context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text), "")
                    viewModel.setSurveyAnswer(
                            context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text), "")
                    viewModel.surveyState.observeNonNull(activity) {
                        binding.surveyState = it
                    }
                    viewModel.roomLayoutState.observeNonNull(activity) {
                        // A reset request unchecks all six cards and turns them white, matching
                        // the look of an unselected card.
                        if (it.resetRequested) {
                            surveyRoomLayouts.forEach { surveyRoomLayoutBinding ->
                                surveyRoomLayoutBinding.roomLayoutCheckBox.isChecked = false
                                surveyRoomLayoutBinding.roomLayoutCard.setCardBackgroundColor(
                                        ColorCompat.getColor(context, R.color.gl_white))
                            }
                        }
                        // Cleared on every emission, so each reset request is carried out only
                        // once.
                        it.resetRequested = false
                    }
                    viewModel.buildingAreaState.observeNonNull(activity) {
                        binding.buildingAreaState = it
                    }
                }
            }
            FormType.TELNUM -> setTelLayout(activity)
        }

        // Forwards the destructured type and open flag to the host. This runs for every form type,
        // including a survey with no fragment.
        viewModel.formStatus.observeNonNull(activity) { (formType, isOpen) ->
            listener.onFormStatusChanged(formType, isOpen)
        }
    }

    /**
     * Sends the stored type with false to the view model again; type is lateinit, so setup must
     * have run.
     */
    fun refreshFormType() {
        viewModel.setFormType(type, false)
    }

    /**
     * Wires the zip field, search button, town field and both spinners, then observes the
     * address-related view-model streams that keep the spinners and the bound AddressVariable in
     * step.
     */
    private fun setAddressLayout(activity: FragmentActivity) {
        addressLayout.apply {
            root.visibility = View.VISIBLE
            zipEditText.apply {
                addTextChangedListener(FieldTextWatcher(R.id.zip_editText))
                onFocusChangeListener = AddressFocusListener(this@MsInputQuestionOneAnswerFormView)
            }
            // The button searches with whatever text is present, even when it is shorter than the
            // seven characters that trigger the automatic search.
            zipSearchButton.setOnClickListener {
                viewModel.searchZip(zipEditText.text.toString())
            }
            townAddressEditText.apply {
                addTextChangedListener(FieldTextWatcher(R.id.town_address_editText))
            }
        }

        // Position 0 holds the default label. It is followed by every PrefectureMaster entry
        // except the first, whose place the default label takes.
        prefectureSpinner.apply {
            adapter = ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item).apply {
                add(defaultPrefecture)
                PrefectureMaster.PREFECTURES.drop(1).forEach {
                    add(it.name)
                }
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            // The listener is removed while the initial selection is set and is attached only
            // afterwards.
            onItemSelectedListener = null
            setSelection(0, false)
            onItemSelectedListener = prefectureSelectedListener
        }

        // The city spinner starts with only a placeholder City whose name is the default label;
        // real cities arrive through citySearchResult.
        citySpinner.apply {
            adapter = ArrayAdapter<CitySearchResponseDto.City>(this.context, android.R.layout.simple_spinner_item).apply {
                add(CitySearchResponseDto.City().apply {
                    shikugunNm = defaultCity
                })
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            onItemSelectedListener = null
            setSelection(0, false)
            onItemSelectedListener = citySelectedListener
        }

        viewModel.addressState.observeNonNull(activity) {
            binding.addressState = it
        }

        // The result is a success flag paired with the search response; the failure branch uses
        // only its error text.
        viewModel.zipSearchResult.observeNonNull(activity) { (isSuccess, result) ->
            if (!isSuccess) {
                binding.addressState?.let { state ->
                    state.zipErrorMessage = Regex("<[Bb][Rr]\\s*/?>").replace(result.errMsg, "")
                    state.notifyPropertyChanged(255)
                }
            } else {
                // The view model is given the found prefecture and city codes before the spinner
                // is moved.
                viewModel.selectPrefecture(result.todofukenCd, result.shigunkuCd)

                val todofuken = result.todofuken
                val todofukenCd = result.todofukenCd
                // The prefecture is matched by display name against the adapter entries. If no
                // entry matches, the spinner and prefecture state are left as they were.
                if (!todofuken.isNullOrEmpty()) {
                    val prefectureAdapter = prefectureSpinner.adapter
                    for (index in 0 until prefectureAdapter.count) {
                        if (todofuken == prefectureAdapter.getItem(index)) {
                            setPrefectureState(index, todofukenCd, todofuken)
                            resetSpinnerSelection(prefectureSpinner, prefectureSelectedListener, index)
                            break
                        }
                    }
                }

                // The town field is filled only when ooaza is present, with chome appended when it
                // exists. Example: ooaza "X" with chome "1" gives "X1", and then the town field
                // gets focus.
                val ooaza = result.ooaza
                if (!ooaza.isNullOrEmpty()) {
                    binding.addressState?.setTownAddress(ooaza + (result.chome ?: ""))
                    setTownFocus()
                }
            }
        }

        // A null prefecture code is ignored. Both codes empty means the address was cleared, so
        // the prefecture goes back to its default and the city list is emptied.
        viewModel.prefectureSearchResult.observeNonNull(activity) { (prefectureCode, cityCode) ->
            prefectureCode?.let { targetCode ->
                val targetCityCode = cityCode ?: ""
                if (targetCode.isEmpty() && targetCityCode.isEmpty()) {
                    setPrefectureState(0, "", defaultPrefecture)
                    resetSpinnerSelection(prefectureSpinner, prefectureSelectedListener, 0)
                    resetCityAdapter()
                } else {
                    // Otherwise the view model is asked for the prefecture and city. The spinner
                    // is moved only if the code is found in PrefectureMaster and its name matches
                    // an adapter entry.
                    viewModel.selectPrefecture(targetCode, targetCityCode)
                    PrefectureMaster.findByCode(targetCode)?.let { prefecture ->
                        val prefectureAdapter = prefectureSpinner.adapter as ArrayAdapter<*>
                        for (index in 0 until prefectureAdapter.count) {
                            if (prefecture.name == prefectureAdapter.getItem(index)) {
                                setPrefectureState(index, targetCode, prefecture.name)
                                resetSpinnerSelection(prefectureSpinner, prefectureSelectedListener, index)
                                break
                            }
                        }
                    }
                }
            }
        }

        // Rebuilds the city list from scratch: resetCityAdapter leaves only the default entry,
        // then each city with a non-empty name is appended after it.
        viewModel.citySearchResult.observeNonNull(activity) { (cities, selectedCityCode) ->
            val cityAdapter = resetCityAdapter()
            var selectedCityPosition = -1
            cities?.forEachIndexed { i, city ->
                if (!city.shikugunNm.isNullOrEmpty()) {
                    cityAdapter.add(city)
                }
                // The matching city is stored at i + 1 because the default entry takes index 0.
                // Example: a match at i = 2 selects spinner position 3.
                if (selectedCityCode == city.shikugunCd) {
                    updateCity(i + 1, city.shikugunCd, city.shikugunNm)
                    selectedCityPosition = i
                }
            }
            // Assigning the adapter again and selecting with animate false moves the spinner to
            // the matched city; with no match it stays on the default.
            citySpinner.adapter = cityAdapter
            if (selectedCityPosition > -1) {
                citySpinner.setSelection(selectedCityPosition + 1, false)
            }
        }

        // Each event is unwrapped by EventObserver before it reaches the host.
        viewModel.enabledState.observe(activity, EventObserver { enabled: Boolean ->
            listener.onEnabledChanged(enabled)
        })
        // A reset returns only the prefecture to its default without firing the prefecture
        // listener; the city is reset by clearEvent.
        viewModel.resetEvent.observe(activity, EventObserver { _: Unit ->
            setPrefectureState(0, "", defaultPrefecture)
            resetSpinnerSelection(prefectureSpinner, prefectureSelectedListener, 0)
            listener.onInputReset()
        })
        // Puts the city back to the default entry. setSelection is called directly, so the city
        // listener may run and store the default again.
        viewModel.clearEvent.observeNonNull(activity) {
            updateCity(0, "", defaultCity)
            citySpinner.setSelection(0, false)
            listener.onInputReset()
        }
        // The host is asked to submit only when the event's content is true.
        viewModel.submitEvent.observeNonNull(activity) {
            if (it.content) listener.onSubmitRequested()
        }
    }

    // Changes the selection without notifying the listener
    private fun resetSpinnerSelection(spinner: Spinner, listener: AdapterView.OnItemSelectedListener, position: Int) {
        spinner.onItemSelectedListener = null
        spinner.setSelection(position, false)
        spinner.onItemSelectedListener = listener
    }

    /**
     * Does nothing when the bound address state is null. Otherwise it stores position, code and
     * name and notifies the binding.
     */
    private fun setPrefectureState(position: Int, code: String?, name: String?) {
        binding.addressState?.prefecturePosition = position
        binding.addressState?.also { state ->
            state.prefectureCode = code
            state.prefectureName = name
            state.notifyPropertyChanged(204)
        }
    }

    /**
     * Shared by the city listener, resetCityAdapter and the city search result. Like
     * setPrefectureState, it does nothing until an AddressVariable is bound.
     */
    fun updateCity(position: Int, code: String?, name: String?) {
        binding.addressState?.cityPosition = position
        binding.addressState?.also { state ->
            state.cityCode = code
            state.cityName = name
            state.notifyPropertyChanged(17)
        }
    }

    // Leaves only the default entry in the city spinner
    private fun resetCityAdapter(): ArrayAdapter<CitySearchResponseDto.City> {
        // The city state is set to the default before the entries are rebuilt. The same adapter
        // instance is cleared and returned, not replaced.
        updateCity(0, "", defaultCity)
        @Suppress("UNCHECKED_CAST")
        val cityAdapter = citySpinner.adapter as ArrayAdapter<CitySearchResponseDto.City>
        cityAdapter.clear()
        cityAdapter.add(CitySearchResponseDto.City().apply {
            shikugunNm = defaultCity
        })
        resetSpinnerSelection(citySpinner, citySelectedListener, 0)
        return cityAdapter
    }

    /**
     * Focus is requested first, so the implicit show request targets a view that is already
     * focused.
     */
    private fun requestFocusWithKeyboard(view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * isNext null or true focuses the zip field, false focuses the town field. The work runs on
     * the main looper 50 ms later, not at once.
     */
    private fun setAddressFocus(isNext: Boolean?) {
        Handler(Looper.getMainLooper()).postDelayed({
            val editText = if (isNext == null || isNext) addressLayout.zipEditText else addressLayout.townAddressEditText
            requestFocusWithKeyboard(editText)
        }, 50L)
    }

    private fun setTownFocus() {
        Handler(Looper.getMainLooper()).postDelayed({
            requestFocusWithKeyboard(addressLayout.townAddressEditText)
        }, 50L)
    }

    /**
     * Same pattern as the name section: two watchers and one observer that replaces the bound
     * state.
     */
    private fun setRubyLayout(activity: FragmentActivity) {
        rubyLayout.apply {
            root.visibility = View.VISIBLE
            rubySeiEditText.addTextChangedListener(FieldTextWatcher(R.id.ruby_sei_editText))
            rubyMeiEditText.addTextChangedListener(FieldTextWatcher(R.id.ruby_mei_editText))
            viewModel.rubyState.observeNonNull(activity) {
                binding.rubyState = it
            }
        }
    }

    /**
     * Creates the MailHelper for this view with a popup offset of 25 converted by
     * DimensionUtil.toPx. Clicking the field shows the helper's popup anchored to it.
     */
    private fun setMailLayout(activity: FragmentActivity) {
        mailLayout.apply {
            root.visibility = View.VISIBLE
            val helper = MailHelper(context, this@MsInputQuestionOneAnswerFormView)
            helper.popupOffset = DimensionUtil.toPx(context, 25)
            mailHelper = helper
            mailEditText.apply {
                addTextChangedListener(FieldTextWatcher(R.id.mail_editText))
                setOnClickListener { mailHelper?.show(mailEditText) }
                // The focus listener gets both this form view and the mail field.
                onFocusChangeListener = MailFocusListener(this@MsInputQuestionOneAnswerFormView, this@apply)
            }
            viewModel.mailState.observeNonNull(activity) {
                binding.mailState = it
            }
        }
    }

    private fun setMailFocus() {
        Handler(Looper.getMainLooper()).postDelayed({
            requestFocusWithKeyboard(mailLayout.mailEditText)
        }, 50L)
    }

    /**
     * The two checkboxes report to listeners that hold this view; telState and mailPermissionState
     * are bound separately.
     */
    private fun setTelLayout(activity: FragmentActivity) {
        telLayout.apply {
            root.visibility = View.VISIBLE
            telEditText.addTextChangedListener(FieldTextWatcher(R.id.tel_editText))
        }
        priceMailCheckBox.setOnCheckedChangeListener(PriceMailCheckedListener(this@MsInputQuestionOneAnswerFormView))
        mailMagazineCheckBox.setOnCheckedChangeListener(MailMagazineCheckedListener(this@MsInputQuestionOneAnswerFormView))
        viewModel.telState.observeNonNull(activity) {
            binding.telState = it
        }
        viewModel.mailPermissionState.observeNonNull(activity) {
            binding.mailPermissionState = it
        }
    }

    /**
     * Both defaults are read from resources on every access, not cached.
     */
    private val defaultCity get() = context.getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default)
    private val defaultPrefecture get() = context.getString(R.string.label_buy_detail_msinquiryinput_prefecture_spinner_default)

    /**
     * isNext null or true focuses the sei field, false focuses the mei field, 50 ms later on the
     * main looper.
     */
    private fun setNameFocus(isNext: Boolean?) {
        Handler(Looper.getMainLooper()).postDelayed({
            val editText = if (isNext == null || isNext) nameLayout.nameSeiEditText else nameLayout.nameMeiEditText
            requestFocusWithKeyboard(editText)
        }, 50L)
    }

    private fun setRubyFocus(isNext: Boolean?) {
        Handler(Looper.getMainLooper()).postDelayed({
            val editText = if (isNext == null || isNext) rubyLayout.rubySeiEditText else rubyLayout.rubyMeiEditText
            requestFocusWithKeyboard(editText)
        }, 50L)
    }

    /**
     * Posted without delay, so the scroll runs after the current main-thread work finishes.
     */
    private fun setSurveyScrollTop() {
        Handler(Looper.getMainLooper()).post {
            surveyLayout.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * Moves input focus to the start (isNext null or true) or the second field (false) of the
     * current section. SURVEY and TELNUM have no text field here, so they only hide the keyboard.
     */
    fun setFocus(isNext: Boolean? = null) {
        when (type) {
            FormType.NAME -> setNameFocus(isNext)
            FormType.RUBY -> setRubyFocus(isNext)
            FormType.MAIL -> setMailFocus()
            FormType.ADDRESS -> setAddressFocus(isNext)
            FormType.SURVEY, FormType.TELNUM -> hideKeyboard()
        }
    }

    /**
     * Has no effect for any type except SURVEY.
     */
    fun setScrollTop() {
        if (type == FormType.SURVEY) {
            setSurveyScrollTop()
        }
    }

    /**
     * Finds the text field that already has focus and requests it again with the keyboard. If two
     * fields report focus, the later check wins. With no focused field, or for SURVEY and TELNUM,
     * it returns without doing anything.
     */
    fun restoreFocus() {
        val target = when (type) {
            FormType.NAME -> {
                var focused: View? = null
                if (nameLayout.nameSeiEditText.isFocused) focused = nameLayout.nameSeiEditText
                if (nameLayout.nameMeiEditText.isFocused) focused = nameLayout.nameMeiEditText
                focused
            }
            FormType.RUBY -> {
                var focused: View? = null
                if (rubyLayout.rubySeiEditText.isFocused) focused = rubyLayout.rubySeiEditText
                if (rubyLayout.rubyMeiEditText.isFocused) focused = rubyLayout.rubyMeiEditText
                focused
            }
            FormType.MAIL -> {
                var focused: View? = null
                if (mailLayout.mailEditText.isFocused) focused = mailLayout.mailEditText
                focused
            }
            FormType.ADDRESS -> {
                var focused: View? = null
                if (addressLayout.zipEditText.isFocused) focused = addressLayout.zipEditText
                if (addressLayout.townAddressEditText.isFocused) focused = addressLayout.townAddressEditText
                focused
            }
            else -> return
        } ?: return
        // The same 50 ms delay as setFocus is used before focus is requested again.
        Handler(Looper.getMainLooper()).postDelayed({ requestFocusWithKeyboard(target) }, 50L)
    }

    /**
     * Called by MailHelper when a suggestion is chosen; the text is written through
     * MailHelper.setText, not assigned directly.
     */
    override fun onMailTextChanged(text: String) {
        MailHelper.setText(mailLayout.mailEditText, text)
    }

    /**
     * Entries are applied in the map's iteration order to cards 0 to 5, so the map may hold at
     * most six entries. Each entry sets its card's check and color and is also passed to the view
     * model by key.
     */
    fun setRoomLayoutSelects(roomLayoutSelects: Map<String, Boolean>) {
        roomLayoutSelects.entries.forEachIndexed { i, entry ->
            surveyRoomLayouts[i].apply {
                roomLayoutCheckBox.isChecked = entry.value
                roomLayoutCard.setCardBackgroundColor(ColorCompat.getColor(context,
                        if (roomLayoutCheckBox.isChecked) R.color.gl_green2 else R.color.gl_white))
            }
            viewModel.setRoomLayout(entry.key, entry.value)
        }
    }

    /**
     * A user pick stores the prefecture, empties the city list, and asks the view model with an
     * empty city code.
     */
    private val prefectureSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            parent ?: return
            val prefectureName = parent.selectedItem as String
            val prefecture = PrefectureMaster.findByName(prefectureName)
            // A name not found in PrefectureMaster, such as the default label, gives an empty
            // code.
            val code = prefecture?.code ?: ""
            setPrefectureState(parent.selectedItemPosition, code, prefectureName)
            // The city list is emptied before the view model is asked, so a later citySearchResult
            // fills a list that holds only the default.
            resetCityAdapter()
            viewModel.selectPrefecture(code, "")
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Copies the selected City's code, name and position into the address state; the default entry
     * has only a name.
     */
    private val citySelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            parent ?: return
            (parent.selectedItem as CitySearchResponseDto.City).apply {
                updateCity(parent.selectedItemPosition, shikugunCd, shikugunNm)
            }
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * One watcher class shared by every text field. The field id chosen at creation decides which
     * state object and property each change updates. Fields in a state that is not yet bound are
     * dropped.
     */
    inner class FieldTextWatcher(private val fieldId: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            when (fieldId) {
                R.id.mail_editText -> {
                    binding.mailState?.apply {
                        mail = s.toString()
                        notifyPropertyChanged(67)
                    }
                }
                R.id.name_mei_editText -> {
                    binding.nameState?.apply {
                        mei = s.toString()
                        notifyPropertyChanged(79)
                    }
                }
                R.id.name_sei_editText -> {
                    binding.nameState?.apply {
                        sei = s.toString()
                        notifyPropertyChanged(81)
                    }
                }
                R.id.ruby_mei_editText -> {
                    binding.rubyState?.apply {
                        mei = s.toString()
                        notifyPropertyChanged(216)
                    }
                }
                R.id.ruby_sei_editText -> {
                    binding.rubyState?.apply {
                        sei = s.toString()
                        notifyPropertyChanged(218)
                    }
                }
                R.id.tel_editText -> {
                    binding.telState?.apply {
                        tel = s.toString()
                        notifyPropertyChanged(239)
                    }
                }
                R.id.town_address_editText -> {
                    val text = s.toString()
                    // If the town was filled by zip search, editing it to different text clears
                    // townSettedAddress. The state is then assigned back to the LiveData so its
                    // observers run.
                    if (viewModel.addressState.value?.townSettedAddress == true) {
                        // The address set from the zip search was edited by hand
                        if ((viewModel.addressState.value?.townSettedAddressText ?: "") != text) {
                            // If the LiveData is empty, a new AddressVariable is created with the
                            // flag cleared.
                            val state = viewModel.addressState.value ?: AddressVariable()
                            state.townSettedAddress = false
                            viewModel.addressState.value = state
                        }
                    } else if (viewModel.addressState.value?.let { !it.townSettedTemporarily } == true) {
                        viewModel.clearTown()
                    }
                    // The bound state always receives the typed text, whichever branch ran above.
                    binding.addressState?.setTownAddress(text)
                }
                R.id.zip_editText -> {
                    binding.addressState?.apply {
                        zip = s.toString()
                        notifyPropertyChanged(254)
                    }
                }
            }
        }
        /**
         * Searches the zip as soon as the text reaches seven characters, and again after every
         * later edit while it stays that long. Example: typing a seventh digit triggers a search;
         * deleting one to reach six does not.
         */
        override fun afterTextChanged(s: Editable) {
            if (fieldId == R.id.zip_editText) {
                val text = s.toString()
                if (text.length >= 7) {
                    viewModel.searchZip(text)
                }
            }
        }
    }

    /**
     * Each constant names the FormViewModel subclass that setup requests from the provider, and
     * setup, setFocus and restoreFocus branch on it.
     */
    enum class FormType(val viewModelClass: Class<out FormViewModel>) {
        NAME(NameFormViewModel::class.java),
        RUBY(RubyFormViewModel::class.java),
        MAIL(MailFormViewModel::class.java),
        ADDRESS(AddressFormViewModel::class.java),
        SURVEY(SurveyFormViewModel::class.java),
        TELNUM(TelFormViewModel::class.java),
    }

    /**
     * Calls from this view: form status from setup, enabled changes and submit requests from the
     * address streams, and input reset from both reset and clear events.
     */
    interface FormListener {
        fun onFormStatusChanged(formType: FormType, isOpen: Boolean)
        fun onInputReset()
        fun onEnabledChanged(enabled: Boolean)
        fun onSubmitRequested()
    }

    /**
     * Starts with empty sei and mei, no error and isPristine true; the watcher changes only sei
     * and mei.
     */
    class NameVariable : BaseObservable() {
        var seiErrorResId: Int? = null
        var meiErrorResId: Int? = null
        var hasError: Boolean = false
        var sei: String? = ""
        var mei: String? = ""
        var errorMessage: String? = ""
        var isPristine: Boolean = true
    }

    class RubyVariable : BaseObservable() {
        var seiErrorResId: Int? = null
        var meiErrorResId: Int? = null
        var hasError: Boolean = false
        var sei: String? = ""
        var mei: String? = ""
        var errorMessage: String? = ""
        var isPristine: Boolean = true
    }

    class MailVariable : BaseObservable() {
        var errorResId: Int? = null
        var hasError: Boolean = false
        var mail: String? = ""
        var errorMessage: String? = ""
        var isPristine: Boolean = true
    }

    /**
     * Holds the full address step. Positions index into the spinner adapters, where 0 is the
     * default entry.
     */
    class AddressVariable : BaseObservable() {
        /**
         * True while the town text came from zip search; the town watcher compares typed text with
         * townSettedAddressText to decide when to clear it.
         */
        var townSettedAddress: Boolean = false
        var townSettedAddressText: String? = null
        var hasAddressError: Boolean = false
        var zipErrorResId: Int? = null
        var hasZipError: Boolean = false
        var prefectureErrorResId: Int? = null
        var cityErrorResId: Int? = null
        var hasAreaError: Boolean = false
        var townErrorResId: Int? = null
        var hasTownError: Boolean = false
        var zip: String? = ""
        var zipErrorMessage: String? = ""
        var isZipPristine: Boolean = true
        var prefectureName: String? = ""
        var prefectureCode: String? = ""
        var prefecturePosition: Int? = 0
        var cityName: String? = ""
        var cityCode: String? = ""
        var cityPosition: Int? = 0
        var areaErrorMessage: String? = ""
        var isAreaPristine: Boolean = true
        var town: String? = ""
        var townErrorMessage: String? = ""
        var isTownPristine: Boolean = true
        /**
         * Starts true, which stops the town watcher from calling clearTown until something sets it
         * to false.
         */
        var townSettedTemporarily: Boolean = true

        /**
         * Sets the town and notifies the binding. Used both by the watcher and by zip search
         * results.
         */
        fun setTownAddress(town: String?) {
            this.town = town
            notifyPropertyChanged(247)
        }
    }

    class BudgetVariable : BaseObservable() {
        var label: String = ""
        var value: String = ""
    }

    /**
     * resetRequested is read and cleared by the survey observer in setup.
     */
    class RoomLayoutsVariable : BaseObservable() {
        var resetRequested: Boolean = false
        /**
         * toMutableMap copies the shared defaults, so changes to one instance do not touch
         * RalvoVelInputActivity's map or other instances.
         */
        var roomLayoutSelects: MutableMap<String, Boolean> = RalvoVelInputActivity.ROOM_LAYOUT_SELECTS.toMutableMap()
    }

    class BuildingAreaVariable : BaseObservable() {
        var label: String = ""
        var value: String = ""
    }

    class TelVariable : BaseObservable() {
        var errorResId: Int? = null
        var tel: String? = ""
        var errorMessage: String? = ""
        var isPristine: Boolean = true
    }

    /**
     * Both permissions start checked (true) until the view model emits a different state.
     */
    class MailPermissionVariable : BaseObservable() {
        var priceMail: Boolean = true
        var mailMagazine: Boolean = true
    }
}

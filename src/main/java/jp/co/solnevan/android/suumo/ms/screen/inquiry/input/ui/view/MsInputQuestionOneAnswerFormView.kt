/*
 * Shows one section of an inquiry input form, chosen by FormType, and keeps that section's fields
 * in step with a view model for that type. bindForm must run first. It injects the factory, gets
 * the view model from the activity's ViewModelProvider, hides every section layout except the
 * chosen one, and wires text watchers, click handlers and LiveData observers. Typed text goes
 * through InputFieldTextWatcher into the BaseObservable variables that the observers set on the
 * binding, with a property-change notice so bound views refresh. For ADDRESS, a zip search result
 * selects the prefecture and refills the city spinner, and programmatic spinner selections are
 * made with the spinner's listener detached.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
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
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto.City
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.MailDomainSuggestPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel.MsInputQuestionOneAnswerFormViewModel
import kotlin.jvm.JvmOverloads
import calvizo.core.util.DisplayUtil

/**
 * 問い合わせ(入力)のViewを表示します.
 */
class MsInputQuestionOneAnswerFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs), MailDomainSuggestPopupWindow.OnSuggestClickListener {

    /**
     * Set by bindForm from the fragment passed in. It receives the reset, editing-state and submit
     * callbacks from the address section. Being lateinit, it throws if read before bindForm.
     */
    lateinit var listener: ActionListener
    /**
     * Filled by the application's component at the start of bindForm, which must happen before
     * bindForm uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * There is one instance per FormType, scoped to the activity. ViewModelProvider keys it by
     * type.vmKey, so two views bound with the same type in one activity share it.
     */
    lateinit var viewModel: MsInputQuestionOneAnswerFormViewModel
    /**
     * Picks the branch taken by setFocus, focusFirstField and setScrollTop. It is unset until
     * bindForm, so calling those earlier throws.
     */
    lateinit var type: FormType
    /**
     * Created only by setMailLayout and null for every other form type, which is why each use goes
     * through a safe call.
     */
    var mailSuggestPopup: MailDomainSuggestPopupWindow? = null

    /**
     * Callbacks from this view to its host. bindForm's listener argument is a
     * MsInputQuestionOneAnswerFragment, so that fragment provides them.
     */
    interface ActionListener {

        /**
         * Called after a view model reset event clears the prefecture or city selection.
         */
        fun onSelectionReset()
        /**
         * Receives the zip field's focus state: true when it gains focus, false when it loses it.
         */
        fun onEditingChanged(editing: Boolean)
        /**
         * Called on every emission of addressCompletedLiveData.
         */
        fun onSubmitRequested()
    }

    class DialogTag

    /**
     * Each entry names the view model class passed to ViewModelProvider.get, so the type alone
     * decides which view model bindForm binds to.
     */
    enum class FormType(val vmKey: Class<out MsInputQuestionOneAnswerFormViewModel>) {

        NAME(MsInputQuestionOneAnswerFormViewModel.FactoryKey.NAME::class.java),
        RUBY(MsInputQuestionOneAnswerFormViewModel.FactoryKey.RUBY::class.java),
        MAIL(MsInputQuestionOneAnswerFormViewModel.FactoryKey.MAIL::class.java),
        ADDRESS(MsInputQuestionOneAnswerFormViewModel.FactoryKey.ADDRESS::class.java),
        SURVEY(MsInputQuestionOneAnswerFormViewModel.FactoryKey.SURVEY::class.java),
        TELNUM(MsInputQuestionOneAnswerFormViewModel.FactoryKey.TELNUM::class.java)
    }

    /** 名前LayoutのView */
    private val nameLayout by lazy {
        // The section bindings are lazy because they are declared above binding. A plain
        // initializer here would read binding before the inflate below has run.
        binding.nameLayout
    }
    /** ふりがなLayoutのView */
    private val rubyLayout by lazy {
        binding.rubyLayout
    }
    /** e-mailLayoutのView */
    private val mailLayout by lazy {
        binding.mailLayout
    }
    /** 住所Layoutのview */
    private val addressLayout by lazy {
        binding.addressLayout
    }
    /** アンケートLayoutのView */
    private val surveyLayout by lazy {
        binding.surveyLayout
    }
    /** 電話番号Layoutのview */
    private val telLayout by lazy {
        binding.telLayout
    }

    /** 都道府県のSpinner */
    private val prefectureSpinner: Spinner by lazy { addressLayout.spinner1 }

    /** 市区町村のSpinner */
    private val citySpinner: Spinner by lazy { addressLayout.spinner2 }

    /** 価格メールのチェックボックス */
    private val priceMailCheckBox: CheckBox by lazy { telLayout.firstCheckBox }

    /** メールマガジンのチェックボックス */
    private val mailMagazineCheckBox: CheckBox by lazy { telLayout.secondCheckBox }

    /** アンケート(間取り)のチェックボックスView */
    private val surveyRoomLayouts: List<UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding> by lazy {
        // There is one checkbox binding per ROOM_LAYOUT_MAP entry: the survey binding's items,
        // in the order of the labels that it gives them. List order follows the options map, and
        // setRoomLayoutSelects relies on that order.
        surveyLayout.run { listOf(thirdCheckboxItem, fourthCheckboxItem, sixthCheckboxItem, fifthCheckboxItem, secondCheckboxItem, firstCheckboxItem) }
    }

    /**
     * Must stay declared above binding. Kotlin runs property initializers in declaration order,
     * and the inflate call reads this component.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Inflates the whole layout and attaches it to this FrameLayout at construction, so all six
     * sections exist as children before bindForm shows one of them.
     */
    private val binding: MsInputQuestionOneAnswerFormViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview, this, true, dataBindingComponent)

    /**
     * These getters read the view model's LiveData directly. They return null until the view model
     * holds a value, and they throw if called before bindForm assigns viewModel.
     */
    val addressVariable: AddressVariable?
        get() = viewModel.addressLiveData.value

    val budgetVariable: BudgetVariable?
        get() = viewModel.budgetLiveData.value

    val buildingAreaVariable: BuildingAreaVariable?
        get() = viewModel.buildingAreaLiveData.value

    val mailPermissionVariable: MailPermissionVariable?
        get() = viewModel.mailPermissionLiveData.value

    val mailVariable: MailVariable?
        get() = viewModel.mailLiveData.value

    val nameVariable: NameVariable?
        get() = viewModel.nameLiveData.value

    val roomLayoutsVariable: RoomLayoutsVariable?
        get() = viewModel.roomLayoutsLiveData.value

    val rubyVariable: RubyVariable?
        get() = viewModel.rubyLiveData.value

    val telVariable: TelVariable?
        get() = viewModel.telLiveData.value

    /**
     * Formを特定の入力系統にする
     * @param activity FragmentのActivity
     * @param fragment アンケートのダイアログを表示するFragment
     * @param type 入力系統
     * @param listener アクションリスナー
     * @param list 選択中の物件名
     */
    fun bindForm(activity: FragmentActivity,
                 fragment: MsInputQuestionOneAnswerFragment?,
                 type: FormType,
                 listener: MsInputQuestionOneAnswerFragment,
                 list: ArrayList<String>?) {
        (activity.application as SuumoApplication).appComponent?.injectMsInputQuestionOneAnswerFormView(this)

        // Both fields are set before any branch below, because the watchers, focus helpers and
        // observers read type and listener later.
        this.type = type
        this.listener = listener
        // The activity, not the fragment, is the ViewModelStoreOwner, so the view model lives as
        // long as the activity rather than this view.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.vmKey)

        with(viewModel) {
            // 質問系統の保持
            this.formType = type
            // setupSection runs with the form type and false. The survey dialogs call it again
            // with the same arguments when their callbacks fire.
            setupSection(type, false)
        }

        // Every section is hidden first, so only the one chosen below is visible whatever state
        // the layout was inflated in.
        nameLayout.root.visibility = View.GONE
        rubyLayout.root.visibility = View.GONE
        mailLayout.root.visibility = View.GONE
        addressLayout.root.visibility = View.GONE
        surveyLayout.root.visibility = View.GONE
        telLayout.root.visibility = View.GONE

        when (type) {
            FormType.NAME -> {
                nameLayout.root.visibility = View.VISIBLE
                nameLayout.propertyNameView.run {
                    // The property-name block is filled only when at least one name is passed.
                    // With null or an empty list it keeps its layout defaults.
                    if (!list.isNullOrEmpty()) {
                        youSelectPropertyName(list)
                    }
                }
                // The watcher's id is only a key for its when branches. This section's first field
                // reports as name_sei and its second field as name_mei, whatever ids the views
                // themselves carry.
                nameLayout.nameEditText.addTextChangedListener(InputFieldTextWatcher(R.id.name_sei_editText))
                nameLayout.rubyEditText.addTextChangedListener(InputFieldTextWatcher(R.id.name_mei_editText))
                // Observers use the activity as lifecycle owner, so they stay registered until the
                // activity is destroyed, not until this view is detached.
                viewModel.nameLiveData.observeLiveData(activity) { binding.nameVariable = it }
            }
            FormType.RUBY -> setRubyLayout(activity)
            FormType.MAIL -> setMailLayout(activity)
            FormType.ADDRESS -> setAddressLayout(activity)
            FormType.SURVEY -> {
                // Without a fragment, the survey section stays hidden and none of its controls are
                // wired.
                if (fragment != null) {
                    surveyLayout.root.visibility = View.VISIBLE
                    surveyLayout.budgetLayout.setOnClickListener {
                        fragment.showBudgetDialog(activity, surveyLayout) { viewModel.setupSection(this.type, false) }
                    }
                    for (layout in surveyRoomLayouts) {
                        layout.cardView.setOnClickListener {
                            // Tapping the card flips the checkbox and paints the card to match:
                            // green when checked, white when not. The choice is kept under the
                            // checkbox's label, the key of ROOM_LAYOUT_MAP that the confirm reads.
                            layout.checkBox.isChecked = !layout.checkBox.isChecked
                            val checkOn = if (layout.checkBox.isChecked) R.color.gl_green2 else R.color.gl_white
                            layout.cardView.setCardBackgroundColor(ContextCompat.getColor(context, checkOn))
                            viewModel.setRoomLayout(layout.checkBox.text.toString(), layout.checkBox.isChecked)
                        }
                    }
                    surveyLayout.buildingAreaLayout.setOnClickListener {
                        fragment.showBuildingAreaDialog(activity, surveyLayout) { viewModel.setupSection(this.type, false) }
                    }
                    // Budget and building area both start with the label from the same string
                    // resource and an empty second value.
                    val budgetTitle = context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    viewModel.setBudgetText(budgetTitle, "")
                    val buildingAreaTitle = context.getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    viewModel.setBuildingAreaText(buildingAreaTitle, "")
                    viewModel.budgetLiveData.observeLiveData(activity) { binding.budgetVariable = it }
                    // Room layout emissions only change the views when allCleared is set; see
                    // surveyRoomLayoutsBind.
                    viewModel.roomLayoutsLiveData.observeLiveData(activity) { surveyRoomLayoutsBind(it) }
                    viewModel.buildingAreaLiveData.observeLiveData(activity) { binding.buildingAreaVariable = it }
                }
            }
            FormType.TELNUM -> setTelLayout(activity)
        }

        // 入力系統反映の結果をリスナーへ通知
        viewModel.sectionStateLiveData.observeLiveData(activity) {
            // Here listener is the bindForm parameter, so this calls the fragment's updateButtons.
            // The emitted value is ignored, and every section-state change refreshes the buttons
            // with true.
            listener.updateButtons(true)
        }
    }

    /**
     * インプットフィールドのテキスト変更通知を受け取ります.
     * 変更通知の数値はデータバインディングのプロパティIDです.
     */
    private inner class InputFieldTextWatcher(val fieldId: Int) : TextWatcher {

        /**
         * Runs after onTextChanged for the same edit, so for the zip field zipCode is already
         * stored when the search starts. A search starts once the text reaches 7 characters and
         * again on every later edit, so typing an eighth character searches a second time.
         */
        override fun afterTextChanged(s: Editable) {
            when (fieldId) {
                R.id.zip_editText -> with(s.toString()) {
                    // 7文字以上入力されたら郵便番号検索を行う
                    if (length >= 7) {
                        viewModel.searchZip(this)
                    }
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * Each branch writes the new text into the variable the binding currently holds and raises
         * a property change with a fixed data binding id. If the binding has no variable yet, the
         * edit is not stored.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            when (fieldId) {
                R.id.name_sei_editText -> binding.nameVariable?.apply {
                    sei = s.toString()
                    notifyPropertyChanged(126)
                }
                R.id.name_mei_editText -> binding.nameVariable?.apply {
                    mei = s.toString()
                    notifyPropertyChanged(124)
                }
                R.id.ruby_sei_editText -> binding.rubyVariable?.apply {
                    sei = s.toString()
                    notifyPropertyChanged(354)
                }
                R.id.ruby_mei_editText -> binding.rubyVariable?.apply {
                    mei = s.toString()
                    notifyPropertyChanged(352)
                }
                R.id.mail_editText -> binding.mailVariable?.apply {
                    mailAddress = s.toString()
                    notifyPropertyChanged(106)
                }
                R.id.zip_editText -> binding.addressVariable?.apply {
                    zipCode = s.toString()
                    notifyPropertyChanged(396)
                }
                // The edited flag is cleared only when the text differs from the stored
                // townAddress, with null compared as empty. If the flag was already false and the
                // address is not editable, validation is reset instead.
                R.id.town_address_editText -> with(s.toString()) {
                    if (viewModel.addressLiveData.value?.townAddressEdited == true) {
                        // 入力内容が変わった場合は townAddressEdited を false にする
                        if ((viewModel.addressLiveData.value?.townAddress ?: "") != this) {
                            // apply changes the current AddressVariable when there is one, and
                            // setValue emits it again so the observer hands it back to the
                            // binding. When there is no value, a fresh AddressVariable is created.
                            viewModel.addressLiveData.setValue(
                                    (viewModel.addressLiveData.value ?: AddressVariable())
                                            .apply { townAddressEdited = false }
                            )
                        }
                    } else if (viewModel.addressLiveData.value?.addressEditable == false) {
                        viewModel.resetAddressValidation()
                    }

                    // The town name is copied into the binding variable in every case, after the
                    // flags above are settled.
                    binding.addressVariable?.apply {
                        townName = this@with
                        notifyPropertyChanged(384)
                    }
                }
                R.id.tel_editText -> binding.telVariable?.apply {
                    telNumber = s.toString()
                    notifyPropertyChanged(375)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 住所ViewのViewに対する処理を設定します.
     */
    private fun setAddressLayout(activity: FragmentActivity) {
        addressLayout.root.visibility = View.VISIBLE

        with(addressLayout) {
            // Going by the watcher keys, inputEditText2 is the zip field and inputEditText1 is the
            // town field.
            inputEditText2.addTextChangedListener(InputFieldTextWatcher(R.id.zip_editText))
            inputEditText2.setOnFocusChangeListener { _, hasFocus ->
                listener.onEditingChanged(hasFocus)
            }
            // The search button sends whatever is typed, with no length check, unlike the
            // automatic search that waits for 7 characters.
            button.setOnClickListener {
                viewModel.searchZip(inputEditText2.text.toString())
            }
            inputEditText1.addTextChangedListener(InputFieldTextWatcher(R.id.town_address_editText))
        }

        // 都道府県Spinnerの初期化(先頭はデフォルト表示、以降は都道府県一覧の2件目から)
        with(prefectureSpinner) {
            // Position 0 holds the placeholder label. The first Prefectures.prefectures entry is
            // dropped and the rest follow, so the spinner has the same item count as that list.
            val prefectureAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
            prefectureAdapter.add(defalutPrefecture)
            for (prefecture in Prefectures.prefectures.drop(1)) {
                prefectureAdapter.add((prefecture as Prefectures.Prefecture).name)
            }
            prefectureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            adapter = prefectureAdapter
            // The placeholder at index 0 is selected while the listener is detached.
            setSpinnerSelection(listener = prefectureSpinnerListener, index = 0)
        }

        // 市区町村Spinnerの初期化
        with(citySpinner) {
            val cityAdapter = ArrayAdapter<City>(context, android.R.layout.simple_spinner_item)
            // The city list starts with one placeholder City that has only its display name set.
            // Its code keeps whatever default City gives it.
            cityAdapter.add(City().apply { shikugunNm = defalutCity })
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            adapter = cityAdapter
            setSpinnerSelection(listener = citySpinnerListener, index = 0)
        }

        // LiveDataのリスナー登録
        viewModel.addressLiveData.observeLiveData(activity) { binding.addressVariable = it }
        viewModel.prefectureDataLiveData.observeLiveData(activity) { onPrefectureChanged(it) }
        viewModel.citySearchResultLiveData.observeLiveData(activity) { updateCityList(it) }
        // A zip error message replaces errorMessage on the current binding variable and raises the
        // same notice as the zip-result error path.
        viewModel.zipErrorLiveData.observeLiveData(activity) { message ->
            binding.addressVariable?.apply {
                errorMessage = message
                notifyPropertyChanged(397)
            }
        }
        // Zip results and prefecture resets arrive wrapped and are unwrapped by EventObserver. The
        // city reset comes through observeLiveData and passes the Event itself to
        // resetCitySelection.
        viewModel.zipSearchResultLiveData.observe(activity, EventObserver { onZipSearchResult(it) })
        viewModel.prefectureResetLiveData.observe(activity, EventObserver { resetPrefectureSelection(it) })
        viewModel.searchResetLiveData.observeLiveData(activity) { resetCitySelection(it) }
        viewModel.addressCompletedLiveData.observeLiveData(activity) { listener.onSubmitRequested() }
    }

    /**
     * 都道府県選択変更
     */
    private val prefectureSpinnerListener = object : AdapterView.OnItemSelectedListener {
        // Runs for user picks and for any selection made while the listener is attached. The steps
        // are: store the prefecture, put the city list back to its placeholder, then ask the view
        // model for the new prefecture's cities.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            parent ?: return

            // The cast holds because setAddressLayout filled this adapter with plain Strings.
            val addressName = parent.selectedItem as String

            // 都道府県コードを取得
            val prefctCd = Prefectures.findByName(addressName)?.code ?: ""

            // 都道府県のコードと名前とインデックス位置を設定
            setAddressPrefectureInfo(parent.selectedItemPosition, prefctCd, addressName)

            // Clearing the city list here, before the search, means a city from the previous
            // prefecture never stays selected while the new list loads.
            resetCityAdapter()

            // ★注意： 本メソッド内で都道府県のView更新(Adapter#notifyDataSetChanged等）による都道府県スピナーへの都道府県の選択(setSelection等)をしないこと

            // 市区町村Viewを更新する.
            viewModel.searchCities(prefctCd, "")
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    /**
     * 市区町村選択変更
     */
    private val citySpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            parent ?: return

            // Every item is a City, the placeholder included, so picking the placeholder stores
            // its default code and label.
            val city = parent.selectedItem as City

            // 市区町村のコードと名前とインデックス位置を設定
            setAddressCityInfo(parent.selectedItemPosition, city.shikugunCd, city.shikugunNm)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    /**
     * Stores the city index, code and name together on the binding's AddressVariable. Does nothing
     * when the binding has none.
     */
    private fun setAddressCityInfo(position: Int, cityCode: String?, cityName: String?) {
        binding.addressVariable?.apply {
            cityIndex = position
            this.cityCode = cityCode
            this.cityName = cityName
            notifyPropertyChanged(26) // cityNameを基準に変更通知する
        }
    }

    /**
     * Stores the prefecture index, code and name together so they match the spinner position
     * passed in.
     */
    private fun setAddressPrefectureInfo(position: Int, prefectureCode: String?, prefectureName: String?) {
        binding.addressVariable?.apply {
            prefectureIndex = position
            this.prefectureCode = prefectureCode
            this.prefectureName = prefectureName
            notifyPropertyChanged(332) // prefectureNameを基準に変更通知する
        }
    }

    /**
     * リスナーを外した状態で選択位置を設定します.
     */
    private fun Spinner.setSpinnerSelection(listener: AdapterView.OnItemSelectedListener, index: Int) {
        // The listener is removed for the setSelection call (made without animation) and put back
        // afterwards.
        onItemSelectedListener = null
        setSelection(index, false)
        onItemSelectedListener = listener
    }

    /** 市区町村のdefaultの表示名 */
    private val defalutCity: String
        get() = context.getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default)

    /**
     * 市区町村のAdapterをクリアして、defalutの要素で埋めます.
     * @return 市区町村のAdapter
     */
    private fun resetCityAdapter(): ArrayAdapter<City> {
        // The stored city goes to index 0 with an empty code and the default label, matching the
        // one placeholder the cleared adapter gets back.
        setAddressCityInfo(0, "", defalutCity)
        // Returns the spinner's own adapter, so updateCityList fills that same instance. The cast
        // holds because setAddressLayout installed an ArrayAdapter of City.
        return (citySpinner.adapter as ArrayAdapter<City>).also {
            it.clear()
            it.add(City().apply { shikugunNm = defalutCity })
            citySpinner.setSpinnerSelection(listener = citySpinnerListener, index = 0)
        }
    }

    /**
     * 都道府県のdefaultの表示名
     */
    private val defalutPrefecture: String
        get() = context.getString(R.string.label_buy_detail_msinquiryinput_prefecture_spinner_default)

    /**
     * 入力の電話番号表示する。
     */
    private fun setTelLayout(activity: FragmentActivity) {
        telLayout.root.visibility = View.VISIBLE
        telLayout.telInput.addTextChangedListener(InputFieldTextWatcher(R.id.tel_editText))
        // Checkbox changes go straight into the binding's MailPermissionVariable without a change
        // notice. While the binding has none, the change is not recorded.
        priceMailCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.mailPermissionVariable?.priceMailAllowed = isChecked
        }
        mailMagazineCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.mailPermissionVariable?.mailMagazineAllowed = isChecked
        }
        viewModel.telLiveData.observeLiveData(activity) { binding.telVariable = it }
        viewModel.mailPermissionLiveData.observeLiveData(activity) { binding.mailPermissionVariable = it }
    }

    /**
     * 郵便番号検索結果をハンドルします.
     */
    private fun onZipSearchResult(result: Pair<Boolean, ZipSearchResponseDto>) {
        // result.first tells whether the search succeeded. The DTO is read in both cases.
        val isSuccess = result.first
        val resultDto = result.second
        if (!isSuccess) {
            // 検索失敗時はAPIのエラーメッセージを提示
            binding.addressVariable?.apply {
                // Line-break tags are stripped in either case and with or without a slash, so
                // "A<br/>B" and "A<BR>B" both become "AB".
                errorMessage = resultDto.errMsg.replace("<[Bb][Rr]\\s*/?>".toRegex(), "")
                notifyPropertyChanged(397)
            }
            return
        }

        // 検索結果の都道府県・市区町村で市区町村を検索
        viewModel.searchCities(resultDto.todofukenCd, resultDto.shigunkuCd)

        val pref = resultDto.todofuken
        val prfctCd = resultDto.todofukenCd
        // The prefecture is matched by its display name. If no adapter entry equals it, the
        // spinner and the stored prefecture stay as they were.
        if (!pref.isNullOrEmpty()) {
            with(prefectureSpinner) {
                // 都道府県Spinnerの項目を走査して対象都道府県があれば選択する.
                adapter.let { spnAdapter ->
                    for (i in 0 until spnAdapter.count) {
                        if (pref == spnAdapter.getItem(i)) {
                            setAddressPrefectureInfo(i, prfctCd, pref)
                            // Selected with the listener detached, because the listener would
                            // clear the city list and search cities with an empty city code.
                            setSpinnerSelection(listener = prefectureSpinnerListener, index = i)
                            break
                        }
                    }
                }
            }
        }

        val oaza: String? = resultDto.ooaza
        // The town is set only when the result has an oaza, with chome appended when present. For
        // example, oaza "X" and chome "1" give "X1", and a null chome adds nothing.
        if (!oaza.isNullOrEmpty()) {
            // 町域には大字(+丁目)を設定
            binding.addressVariable?.apply {
                townName = "$oaza${resultDto.chome ?: ""}"
                notifyPropertyChanged(384)
            }
            // Focus moves to the town field only after its text is set, and setTownFocus does this
            // after a delay.
            setTownFocus()
        }
    }

    /**
     * 市区町村一覧のAdapterをsetAdapterします.
     */
    private fun updateCityList(data: Pair<List<City>?, String?>) {

        val cities: List<City>? = data.first
        val cityCode: String? = data.second

        // Position 0 is the placeholder, so the city just added sits at spinner position count - 1.
        val adapter = resetCityAdapter()

        // selectedIndex counts positions without the placeholder, and cities with a null or empty
        // name are skipped. Example: placeholder plus cities A and B, where B matches. After B is
        // added the count is 3, so cityIndex becomes 2, selectedIndex becomes 1, and the spinner
        // selects 1 + 1 = 2. If several cities match, the last one wins.
        var selectedIndex = -1
        cities?.forEach { city ->
            if (city.shikugunNm.isNullOrEmpty()) return@forEach
            adapter.add(city)

            // 預かっているコードと一致するものであれば選択位置を保持
            if (cityCode == city.shikugunCd) {
                setAddressCityInfo(adapter.count - 1, city.shikugunCd, city.shikugunNm)
                selectedIndex = adapter.count - 2
            }
        }
        // This sets the same adapter instance back on the spinner, since resetCityAdapter returned
        // the spinner's own adapter.
        citySpinner.adapter = adapter
        // 選択位置がマッチした場合はそのインデックスを選択(先頭はデフォルト表示)
        if (selectedIndex > -1) {
            // Uses setSelection directly rather than setSpinnerSelection, so the city listener
            // stays attached for this change.
            citySpinner.setSelection(selectedIndex + 1, false)
        }
    }

    /**
     * 都道府県の選択情報をクリアします.
     */
    private fun resetPrefectureSelection(event: Unit) {
        // The event value is unused. Every emission puts the prefecture back to the placeholder
        // and notifies the host.
        setAddressPrefectureInfo(0, "", defalutPrefecture)
        prefectureSpinner.setSpinnerSelection(listener = prefectureSpinnerListener, index = 0)
        listener.onSelectionReset()
    }

    /**
     * 市区町村の選択情報をクリアします.
     */
    private fun resetCitySelection(event: Event<*>) {
        // Only the stored city and the spinner position are reset. The city list keeps its
        // entries.
        setAddressCityInfo(0, "", defalutCity)
        citySpinner.setSelection(0, false)
        listener.onSelectionReset()
    }

    /**
     * 都道府県Spinnerの設定を行います.
     */
    private fun onPrefectureChanged(data: Pair<String?, String?>) {
        // 都道府県コードが未設定の場合は何もしない
        if (data.first == null) return

        val pref: String = data.first ?: ""
        val city: String = data.second ?: ""

        // ★注意： 本メソッド内で都道府県のView更新(Adapter#notifyDataSetChanged等）による都道府県スピナーへの都道府県の選択(setSelection等)をしないこと
        with(prefectureSpinner) {
            // 都道府県・市区町村コードが共に空の場合は、都道府県を未選択に戻し市区町村のリストをリセットする
            if (pref.isEmpty() && city.isEmpty()) {
                setAddressPrefectureInfo(0, "", defalutPrefecture)
                setSpinnerSelection(listener = prefectureSpinnerListener, index = 0)
                resetCityAdapter()

                // 以降の処理は行わない
                return
            }

            // 都道府県に応じた市区町村のリストに更新する.
            viewModel.searchCities(pref, city)

            // An unknown prefecture code stops here, after the city search has already started,
            // and leaves the spinner untouched.
            val prefcture = Prefectures.findByCode(pref) ?: return

            // 都道府県Spinnerの項目を走査して対象都道府県があれば選択する.
            (adapter as ArrayAdapter<*>).let { ad ->
                for (i in 0 until ad.count) {
                    // Spinner items are compared with the prefecture's name, not its code.
                    val itemName = ad.getItem(i)
                    if (prefcture.name == itemName) {
                        setAddressPrefectureInfo(i, pref, prefcture.name)
                        setSpinnerSelection(listener = prefectureSpinnerListener, index = i)
                        break
                    }
                }
            }
        }
    }

    /**
     * next == false targets the town field, and null or true target the zip field. Focus and the
     * keyboard are requested 50 ms later on the main looper, not at once.
     */
    private fun setAddressFocus(next: Boolean?) {
        val taskHandler = Handler(Looper.getMainLooper())
        taskHandler.postDelayed({
            val editText = if (next != null && next == false) {
                addressLayout.inputEditText1
            } else {
                addressLayout.inputEditText2
            }
            editText.requestFocus()
            val imeService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (imeService as? InputMethodManager)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 50L)
    }

    /**
     * Called after a zip search fills in the town name.
     */
    private fun setTownFocus() {
        val taskHandler = Handler(Looper.getMainLooper())
        taskHandler.postDelayed({
            addressLayout.inputEditText1.requestFocus()
            val imeService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (imeService as? InputMethodManager)?.showSoftInput(addressLayout.inputEditText1, InputMethodManager.SHOW_IMPLICIT)
        }, 50L)
    }

    /**
     * Unlike the RUBY and ADDRESS helpers, any non-null value, true included, targets the second
     * field.
     */
    private fun setNameFocus(next: Boolean?) {
        val taskHandler = Handler(Looper.getMainLooper())
        taskHandler.postDelayed({
            val editText = if (next == null) {
                nameLayout.nameEditText
            } else {
                nameLayout.rubyEditText
            }
            editText.requestFocus()
            val imeService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (imeService as? InputMethodManager)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 50L)
    }

    /**
     * Only SURVEY scrolls. Every other type ignores the call.
     */
    fun setScrollTop() {
        when (type) {
            FormType.SURVEY -> setSurveyScrollTop()
            else -> {
            }
        }
    }

    private fun setSurveyScrollTop() {
        val taskHandler = Handler(Looper.getMainLooper())
        // The scroll is posted to the main looper, so it runs after the current message rather
        // than inside the caller.
        taskHandler.post { surveyLayout.scrollView.scrollTo(0, 0) }
    }

    private fun setRubyLayout(activity: FragmentActivity) {
        rubyLayout.root.visibility = View.VISIBLE
        // The two RUBY fields report to the watcher as ruby_sei and ruby_mei.
        rubyLayout.rubyEditText.addTextChangedListener(InputFieldTextWatcher(R.id.ruby_sei_editText))
        rubyLayout.rubyPairEditText.addTextChangedListener(InputFieldTextWatcher(R.id.ruby_mei_editText))
        viewModel.rubyLiveData.observeLiveData(activity) { binding.rubyVariable = it }
    }

    /**
     * next == false targets the second field, and null or true target the first.
     */
    private fun setRubyFocus(next: Boolean?) {
        val taskHandler = Handler(Looper.getMainLooper())
        taskHandler.postDelayed({
            val editText = if (next != null && next == false) {
                rubyLayout.rubyPairEditText
            } else {
                rubyLayout.rubyEditText
            }
            editText.requestFocus()
            val imeService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (imeService as? InputMethodManager)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 50L)
    }

    private fun setMailLayout(activity: FragmentActivity) {
        mailLayout.root.visibility = View.VISIBLE
        // The popup reports picks back through onSuggestClick on this view. yOffset is 25 dp
        // converted to pixels.
        mailSuggestPopup = MailDomainSuggestPopupWindow(context, this).apply {
            yOffset = DisplayUtil.dpToPx(25, context)
        }
        with(mailLayout.mailEditText) {
            addTextChangedListener(InputFieldTextWatcher(R.id.mail_editText))
            // メールドメイン候補を表示
            setOnClickListener {
                mailSuggestPopup?.showSuggestions(mailLayout.mailEditText)
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    mailSuggestPopup?.showSuggestions(mailLayout.mailEditText)
                }
            }
        }
        viewModel.mailLiveData.observeLiveData(activity) { binding.mailVariable = it }
    }

    private fun setMailFocus() {
        val taskHandler = Handler(Looper.getMainLooper())
        taskHandler.postDelayed({
            mailLayout.mailEditText.requestFocus()
            val imeService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (imeService as? InputMethodManager)?.showSoftInput(mailLayout.mailEditText, InputMethodManager.SHOW_IMPLICIT)
        }, 50L)
    }

    override fun onSuggestClick(mailDomain: String) {
        // Hands the mail field and the picked domain to the popup's static replaceMailDomain.
        MailDomainSuggestPopupWindow.replaceMailDomain(mailLayout.mailEditText, mailDomain)
    }

    /**
     * 強制的にフォーカスを設定します.
     * @param next NAMEではnullなら姓、それ以外は名.
     *             RUBY・ADDRESSではfalseなら後ろの項目、それ以外は先頭項目.
     *             SURVEY・TELNUMではキーボードを隠す.
     */
    fun setFocus(next: Boolean? = null) {
        when (type) {
            FormType.NAME -> setNameFocus(next)
            FormType.RUBY -> setRubyFocus(next)
            FormType.MAIL -> setMailFocus()
            FormType.ADDRESS -> setAddressFocus(next)
            FormType.SURVEY -> hideKeyboard()
            FormType.TELNUM -> hideKeyboard()
        }
    }

    /**
     * フォーカス中の入力欄に対してキーボードを表示します.
     */
    fun focusFirstField() {
        // Only a field that already has focus gets the keyboard; nothing is given focus here. If
        // neither field is focused, nothing is posted, and SURVEY and TELNUM return at once.
        var focusedView: View? = null
        when (type) {
            FormType.NAME -> {
                if (nameLayout.nameEditText.isFocused) {
                    focusedView = nameLayout.nameEditText
                }
                if (nameLayout.rubyEditText.isFocused) {
                    focusedView = nameLayout.rubyEditText
                }
            }
            FormType.RUBY -> {
                if (rubyLayout.rubyEditText.isFocused) {
                    focusedView = rubyLayout.rubyEditText
                }
                if (rubyLayout.rubyPairEditText.isFocused) {
                    focusedView = rubyLayout.rubyPairEditText
                }
            }
            FormType.MAIL -> {
                if (mailLayout.mailEditText.isFocused) {
                    focusedView = mailLayout.mailEditText
                }
            }
            FormType.ADDRESS -> {
                if (addressLayout.inputEditText2.isFocused) {
                    focusedView = addressLayout.inputEditText2
                }
                if (addressLayout.inputEditText1.isFocused) {
                    focusedView = addressLayout.inputEditText1
                }
            }
            else -> return
        }

        if (focusedView != null) {
            // 非同期にするため
            val taskHandler = Handler(Looper.getMainLooper())
            taskHandler.postDelayed({
                focusedView?.let {
                    val imeService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (imeService as? InputMethodManager)?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }
            }, 50L)
        }
    }

    /**
     * キーボードを隠します
     */
    fun hideKeyboard() {
        val inputService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val manager = inputService as? InputMethodManager
        // Uses the root view's window token, so it hides the keyboard for whichever field in the
        // window has it. HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED in place.
        manager?.hideSoftInputFromWindow(rootView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * アンケートの間取りの選択状態を反映します.
     * @param roomLayoutSelects 間取りごとの選択状態
     */
    fun setRoomLayoutSelects(roomLayoutSelects: LinkedHashMap<String, Boolean>) {
        // Entries are matched to checkbox views by position, not by key. The map must follow
        // ROOM_LAYOUT_MAP order and may not have more entries than there are views, or
        // indexing fails.
        roomLayoutSelects.entries.forEachIndexed { index, (key, selected) ->
            val layout = surveyRoomLayouts[index]
            // Unlike a card tap, the state is set rather than flipped, and the view model gets
            // each entry's own key rather than the checkbox label.
            layout.checkBox.isChecked = selected
            val checkOn = if (layout.checkBox.isChecked) R.color.gl_green2 else R.color.gl_white
            layout.cardView.setCardBackgroundColor(ContextCompat.getColor(context, checkOn))
            viewModel.setRoomLayout(key, selected)
        }
    }

    /**
     * 選択中の物件名を表示します
     */
    private fun MsInputQuestionOneAnswerPropertyNameView.youSelectPropertyName(list: ArrayList<String>) {
        val propertyNameBinding = this.binding
        // The click listener is built from this view and the value 9.
        propertyNameBinding.setClickListener(ViewClickListener(this, 9))
        // first() throws on an empty list; bindForm calls this only with a non-empty one.
        propertyNameBinding.detailTextView.text = list.first()
        // 複数物件を選択している場合(2件以上)
        if (list.size >= 2) {
            // For example, three names give a title of "(他2件)".
            propertyNameBinding.titleLayout.visibility = View.VISIBLE
            // (他N件) ※先頭以外の件数
            propertyNameBinding.titleTextView.text = String.format("(他%d件)", list.size - 1)
            // 物件名
            for (propertyName in list) {
                // Each name, the first included, gets its own TextView appended to detailLayout.
                // Existing children are not removed first.
                val textView = LayoutInflater.from(context)
                        .inflate(R.layout.buy_detail_ralvovel_questiononeanswer_property_textview, this, false) as TextView
                textView.text = propertyName
                propertyNameBinding.detailLayout.addView(textView)
            }
        }
    }

    /**
     * 間取りの全解除を反映します
     */
    private fun surveyRoomLayoutsBind(roomLayouts: RoomLayoutsVariable) {
        // Clearing changes only the views. The view model is not told about each layout, unlike in
        // setRoomLayoutSelects.
        if (roomLayouts.allCleared) {
            for (layout in surveyRoomLayouts) {
                layout.checkBox.isChecked = false
                layout.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gl_white))
            }
        }
        // The flag is reset on the emitted object after every emission, so the cards are cleared
        // again only when allCleared is set anew.
        roomLayouts.allCleared = false
    }

    /**
     * Address state shared by the binding and the view model. The index fields hold spinner
     * positions, where 0 is the placeholder, and the code fields are empty when nothing is chosen.
     */
    class AddressVariable : BaseObservable() {
        var zipCode: String = ""
        var zipErrorResId: Int? = null
        var errorMessage: String = ""
        var isZipValid: Boolean = true
        var isZipEdited: Boolean = false
        var prefectureName: String? = ""
        var prefectureCode: String? = ""
        var prefectureIndex: Int? = 0
        var prefectureErrorResId: Int? = null
        var cityName: String? = ""
        var cityCode: String? = ""
        var cityIndex: Int? = 0
        var cityErrorResId: Int? = null
        var areaErrorMessage: String = ""
        var isAreaValid: Boolean = true
        var isAreaEdited: Boolean = false
        var townName: String = ""
        var townErrorResId: Int? = null
        var townErrorMessage: String = ""
        var isTownValid: Boolean = true
        var isTownEdited: Boolean = false
        /**
         * When false, a town edit that doesn't clear townAddressEdited resets the view model's
         * address validation.
         */
        var addressEditable: Boolean = true
        /**
         * The town watcher clears this when the town text differs from townAddress.
         */
        var townAddressEdited: Boolean = false
        var townAddress: String? = null
        var isSearched: Boolean = false
    }

    /**
     * Budget values shown in the survey section; both start empty.
     */
    class BudgetVariable : BaseObservable() {
        var minBudget: String = ""
        var maxBudget: String = ""
    }

    class BuildingAreaVariable : BaseObservable() {
        var minArea: String = ""
        var maxArea: String = ""
    }

    /**
     * Both permissions start true and are changed only by the TELNUM checkboxes.
     */
    class MailPermissionVariable : BaseObservable() {
        var priceMailAllowed: Boolean = true
        var mailMagazineAllowed: Boolean = true
    }

    /**
     * Mail address and its validation state. mailAddress follows every keystroke in the mail
     * field.
     */
    class MailVariable : BaseObservable() {
        var mailAddress: String = ""
        var errorResId: Int? = null
        var errorMessage: String = ""
        var isValid: Boolean = true
        var isEdited: Boolean = false
    }

    /**
     * NAME section values. sei and mei follow the section's two fields on every keystroke.
     */
    class NameVariable : BaseObservable() {
        var sei: String = ""
        var seiErrorResId: Int? = null
        var mei: String = ""
        var meiErrorResId: Int? = null
        var errorMessage: String = ""
        var isValid: Boolean = true
        var isEdited: Boolean = false
    }

    /**
     * allCleared is a one-shot signal that surveyRoomLayoutsBind reads and then resets.
     */
    class RoomLayoutsVariable : BaseObservable() {
        var allCleared: Boolean = false
        /**
         * Each instance starts from its own mutable copy of the options, so edits do not touch
         * ROOM_LAYOUT_MAP.
         */
        var roomLayouts = RalvoVelInputActivity.ROOM_LAYOUT_MAP.toMutableMap()
    }

    class RubyVariable : BaseObservable() {
        var sei: String = ""
        var seiErrorResId: Int? = null
        var mei: String = ""
        var meiErrorResId: Int? = null
        var errorMessage: String = ""
        var isValid: Boolean = true
        var isEdited: Boolean = false
    }

    /**
     * TELNUM value and its validation state. telNumber follows every keystroke in the phone field.
     */
    class TelVariable : BaseObservable() {
        var telNumber: String = ""
        var errorResId: Int? = null
        var errorMessage: String = ""
        var isValid: Boolean = true
    }
}

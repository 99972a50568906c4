/*
 * Drives the property inquiry one-question-one-answer form, one section at a time: name, ruby,
 * mail, address, telephone and survey. setSection builds the section's bindable variable,
 * publishes it through that section's LiveData, and hooks a property callback that re-validates on
 * each bound edit. Each callback restyles fields with drawable ids, writes error text into the
 * variable and posts Pair(formType, isXValid()) to formValidityLiveData. The address section also
 * chains to searchCity and searchZip, which call the repository and report through progress,
 * result and error LiveData. QuestionOneAnswerValidator supplies every check, returning an error
 * string on failure or null on success.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.BR
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CitySearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ZipSearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.RalvoVelInputRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.FormUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 物件問い合わせ一問一答フォームのViewModel
 */
@OpenForTesting
open class MsInputQuestionOneAnswerFormViewModel(
    application: Application,
    private val validator: QuestionOneAnswerValidator,
    private val ralvoVelInputRepository: RalvoVelInputRepository,
    private val inquiryPresetRepository: InquiryPresetRepository
) : BaseViewModel<Parcelable>(application) {

    /**
     * Each nested subclass has only a protected constructor that passes null!! arguments, so
     * running one throws NullPointerException; the classes can be used only as types, one per
     * section name.
     */
    class FactoryKey {
        open class NAME protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class RUBY protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class MAIL protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class ADDRESS protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class TELNUM protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class SURVEY protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
    }

    /**
     * Tag placed on every formValidityLiveData pair, whichever section's callback fired;
     * setSection never assigns it, so it must be set from outside to label results correctly.
     */
    var formType: MsInputQuestionOneAnswerFormView.FormType = MsInputQuestionOneAnswerFormView.FormType.NAME

    val nameLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.NameVariable>()
    val rubyLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.RubyVariable>()
    val mailLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.MailVariable>()
    val addressLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.AddressVariable>()
    val budgetLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.BudgetVariable>()
    val roomLayoutsLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.RoomLayoutsVariable>()
    val buildingAreaLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.BuildingAreaVariable>()
    /**
     * First is false when the zip search answered with a non-empty errMsg and true on a normal
     * hit; second is the raw response either way.
     */
    val zipResultLiveData = MutableLiveData<Pair<Boolean, ZipSearchResponseDto>>()
    val cityLiveData = MutableLiveData<Any>()
    /**
     * Holds the fetched city list with the cityCd that was passed to searchCity, so the receiver
     * can preselect that city; it is posted only when the list is non-empty.
     */
    val cityResultLiveData = MutableLiveData<Pair<MutableList<CitySearchResponseDto.City>, String>>()
    val telLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.TelVariable>()
    /**
     * Stays null until the preset address path posts false; the next city search result flips it
     * to true, and a successful zip search posts false again.
     */
    val townFetchingEvent = MutableLiveData<Event<Boolean>>()
    /**
     * True while a city or zip request is outstanding; the prefecture and city callback skips
     * restyling while it holds true.
     */
    val searchProgressEvent = MutableLiveData<Event<Boolean>>()
    val zipErrorEvent = MutableLiveData<Event<Unit>>()
    val cityErrorEvent = MutableLiveData<Event<Unit>>()
    /**
     * Second value is the full validity of the section named by formType, recomputed from LiveData
     * state, not only the field that changed.
     */
    val formValidityLiveData = MutableLiveData<Pair<MsInputQuestionOneAnswerFormView.FormType, Boolean>>()
    /**
     * Published only by the TELNUM section, with both permissions starting as true.
     */
    val mailPermissionLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.MailPermissionVariable>()

    companion object {
        // Drawable resource ids: yellow marks a field still in its untouched first state, white a
        // valid field and pink an invalid one; the spinner pair follows the same white and pink
        // rule.
        private val YELLOW_BACKGROUND = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_edittext_backcolor_yellow
        private val WHITE_BACKGROUND = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_edittext_backcolor_white
        private val PINK_BACKGROUND = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_edittext_backcolor_pink
        private val WHITE_SPINNER = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_spiner_white
        private val PINK_SPINNER = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_spiner_pink
    }

    /**
     * Builds and publishes the variable for one section; useDefault matters only for SURVEY, where
     * it resets the survey values instead of keeping the current ones.
     */
    fun setSection(type: MsInputQuestionOneAnswerFormView.FormType, useDefault: Boolean) {
        when (type) {
            MsInputQuestionOneAnswerFormView.FormType.NAME -> {
                val value = MsInputQuestionOneAnswerFormView.NameVariable()
                value.seiIndex = YELLOW_BACKGROUND
                value.meiIndex = YELLOW_BACKGROUND

                // The callback reads nameLiveData.value rather than the observable it receives, so
                // it edits the bound object only once that object has been published at the
                // assignment below.
                value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, i: Int) {
                        if (i == BR.meiName || i == BR.seiName) {
                            var variable = nameLiveData.value
                            if (variable == null) {
                                variable = MsInputQuestionOneAnswerFormView.NameVariable()
                            }
                            // Both fields empty and never validated: stay yellow without running
                            // the validator, but still post validity, which is false because an
                            // empty name fails validateName.
                            if(!variable.nameChanged && variable.seiName.orEmpty() == "" && variable.meiName.orEmpty() == ""){
                                // 未変更かつ未入力の場合は初期表示のまま
                                variable.seiIndex = YELLOW_BACKGROUND
                                variable.meiIndex = YELLOW_BACKGROUND
                                nameLiveData.value = variable
                                formValidityLiveData.value = Pair(formType, isNameValid())
                                return;
                            }
                            // After the first real edit nameChanged is true, so clearing both
                            // fields later runs the validator and turns them pink instead of going
                            // back to yellow.
                            val sei = validator.validateName(variable.seiName.orEmpty())
                            val mei = validator.validateName(variable.meiName.orEmpty())
                            val valid = sei == null && mei == null

                            variable.seiIndex = if (sei == null) {
                                WHITE_BACKGROUND
                            } else {
                                PINK_BACKGROUND
                            }
                            variable.meiIndex = if (mei == null) {
                                WHITE_BACKGROUND
                            } else {
                                PINK_BACKGROUND
                            }
                            // nameRequired ends up true only when both parts pass.
                            variable.nameRequired = valid

                            if (!valid) {
                                // Shows one message only, preferring the sei error; for example,
                                // sei blank and mei valid gives the sei required message, and if
                                // sei passes the mei message is used.
                                variable.nameNote = if (sei.isNullOrEmpty()) {
                                    mei
                                } else {
                                    sei
                                }
                            }
                            variable.nameChanged = true

                            nameLiveData.value = variable

                            formValidityLiveData.value = Pair(formType, isNameValid())
                        }
                    }
                })

                // Publishing before the preset is applied matters: the notifyPropertyChanged calls
                // below fire the callback, which looks up nameLiveData.value and must find this
                // same object.
                nameLiveData.value = value

                // 物件問い合わせプリセットの取得
                InquiryPresetUtil.getInputInfo(inquiryPresetRepository.currentPreset)?.also { profResponseDto ->
                    value.seiName = profResponseDto.nameSei
                    value.notifyPropertyChanged(BR.seiName)
                    value.meiName = profResponseDto.nameMei
                    value.notifyPropertyChanged(BR.meiName)
                }
            }
            // Same shape as NAME, using validateRuby and the ruby fields and flags.
            MsInputQuestionOneAnswerFormView.FormType.RUBY -> {
                val value = MsInputQuestionOneAnswerFormView.RubyVariable()
                value.seiRubyIndex = YELLOW_BACKGROUND
                value.meiRubyIndex = YELLOW_BACKGROUND

                value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, i: Int) {
                        if (i == BR.seiRuby || i == BR.meiRuby) {
                            var variable = rubyLiveData.value
                            if (variable == null) {
                                variable = MsInputQuestionOneAnswerFormView.RubyVariable()
                            }
                            // Untouched and empty ruby stays yellow; rubyChanged is set after the
                            // first validation so that later empty input shows the required error.
                            if(!variable.rubyChanged && (variable.seiRuby.orEmpty() == "") && variable.meiRuby.orEmpty() == ""){
                                // 未変更かつ未入力の場合は初期表示のまま
                                variable.seiRubyIndex = YELLOW_BACKGROUND
                                variable.meiRubyIndex = YELLOW_BACKGROUND
                                rubyLiveData.value = variable
                                formValidityLiveData.value = Pair(formType, isRubyValid())
                                return;
                            }
                            // validateRuby needs every character to fall in U+30A0 to U+30FF, so
                            // mixed input such as a Latin letter among those characters fails.
                            val sei = validator.validateRuby(variable.seiRuby.orEmpty())
                            val mei = validator.validateRuby(variable.meiRuby.orEmpty())
                            val valid = sei == null && mei == null

                            variable.seiRubyIndex = if (sei == null) {
                                WHITE_BACKGROUND
                            } else {
                                PINK_BACKGROUND
                            }
                            variable.meiRubyIndex = if (mei == null) {
                                WHITE_BACKGROUND
                            } else {
                                PINK_BACKGROUND
                            }
                            variable.rubyRequired = valid

                            if (!valid) {
                                variable.rubyNote = if (sei.isNullOrEmpty()) {
                                    mei
                                } else {
                                    sei
                                }
                            }

                            // Once true, the initial-state shortcut above no longer applies to
                            // this variable.
                            variable.rubyChanged = true

                            rubyLiveData.value = variable

                            formValidityLiveData.value = Pair(formType, isRubyValid())
                        }
                    }
                })

                rubyLiveData.value = value

                // 物件問い合わせプリセットの取得
                InquiryPresetUtil.getInputInfo(inquiryPresetRepository.currentPreset)?.also { profResponseDto ->
                    value.seiRuby = profResponseDto.nameKanaSei
                    value.notifyPropertyChanged(BR.seiRuby)
                    value.meiRuby = profResponseDto.nameKanaMei
                    value.notifyPropertyChanged(BR.meiRuby)
                }
            }
            // Only the domain field's background is tracked; the address is validated as one
            // string.
            MsInputQuestionOneAnswerFormView.FormType.MAIL -> {
                val value = MsInputQuestionOneAnswerFormView.MailVariable()
                value.mailDomainIndex = YELLOW_BACKGROUND

                value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, i: Int) {
                        if (i == BR.mailAddress) {
                            var variable = mailLiveData.value
                            if (variable == null) {
                                variable = MsInputQuestionOneAnswerFormView.MailVariable()
                            }
                            // An untouched empty address stays yellow; validity is still posted,
                            // and it is false because validateMail rejects empty input.
                            if(!variable.mailChanged && (variable.mailAddress.orEmpty() == "")){
                                // 未変更かつ未入力の場合は初期表示のまま
                                variable.mailDomainIndex = YELLOW_BACKGROUND
                                mailLiveData.value = variable
                                formValidityLiveData.value = Pair(formType, isMailValid())
                                return;
                            }
                            val mail = validator.validateMail(variable.mailAddress.orEmpty())
                            val valid = mail == null

                            variable.mailDomainIndex = if (valid) {
                                WHITE_BACKGROUND
                            } else {
                                PINK_BACKGROUND
                            }
                            // mailEnabled mirrors validity, and the error text is stored in
                            // mailDomain only on failure, so a stale message stays until the next
                            // failure overwrites it.
                            variable.mailEnabled = valid
                            if (!valid) {
                                variable.mailDomain = mail
                            }
                            variable.mailChanged = true
                            mailLiveData.value = variable

                            formValidityLiveData.value = Pair(formType, isMailValid())

                        }
                    }
                })

                mailLiveData.value = value

                // 物件問い合わせプリセットの取得
                InquiryPresetUtil.getInputInfo(inquiryPresetRepository.currentPreset)?.also { profResponseDto ->
                    value.mailAddress = profResponseDto.mail
                    value.notifyPropertyChanged(BR.mailAddress)
                }
            }
            // The address section tracks zip, prefecture and city spinners and the town text, each
            // with its own initial-state flag, and starts a city search after a short delay.
            MsInputQuestionOneAnswerFormView.FormType.ADDRESS -> {
                val value = MsInputQuestionOneAnswerFormView.AddressVariable()
                // zipErrorCode and cityListIndex receive drawable ids here, not error codes or
                // list positions.
                value.zipErrorCode = YELLOW_BACKGROUND
                value.cityListIndex = WHITE_SPINNER
                value.ooazaIndex = WHITE_SPINNER
                value.chomeIndex = YELLOW_BACKGROUND

                // One callback serves several bound properties, dispatched on the BR field id;
                // writes made inside a branch can trigger other branches of this same callback.
                value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, i: Int) {
                        when (i) {
                            // searchInProgress works here as the zip's changed flag: it becomes
                            // true after the first non-empty zip is validated and is never reset
                            // in this code.
                            BR.zipCode -> {
                                var variable = addressLiveData.value
                                if (variable == null) {
                                    variable = MsInputQuestionOneAnswerFormView.AddressVariable()
                                }
                                // Empty zip before any validation stays yellow; after that, for
                                // example, "123" gives the format error and pink, and clearing it
                                // then gives the required error and pink.
                                if(!variable.searchInProgress && variable.zipCode.orEmpty() == ""){
                                    // 未変更かつ未入力の場合は初期表示のまま
                                    variable.zipErrorCode = YELLOW_BACKGROUND
                                    addressLiveData.value = variable
                                    formValidityLiveData.value = Pair(formType, isAddressValid())
                                    return;
                                }
                                // validateZip accepts exactly seven ASCII digits, since
                                // Regex.matches needs the whole string to match.
                                val error = validator.validateZip(variable.zipCode.orEmpty())
                                val valid = error == null

                                variable.zipErrorCode = if (valid) {
                                    WHITE_BACKGROUND
                                } else {
                                    PINK_BACKGROUND
                                }
                                variable.zipEnabled = valid

                                // Notifying errorMessage re-enters this callback in the
                                // errorMessage branch, which sets zipEnabled false and posts
                                // validity again before this branch continues.
                                if (!valid) {
                                    variable.errorMessage = error
                                    variable.notifyPropertyChanged(BR.errorMessage)
                                }
                                variable.searchInProgress = true
                                addressLiveData.value = variable

                                formValidityLiveData.value = Pair(formType, isAddressValid())
                            }
                            // Any change to errorMessage, from here or from outside, disables the
                            // zip control.
                            BR.errorMessage -> {
                                var variable = addressLiveData.value
                                if (variable == null) {
                                    variable = MsInputQuestionOneAnswerFormView.AddressVariable()
                                }
                                variable.zipEnabled = false
                                addressLiveData.value = variable

                                formValidityLiveData.value = Pair(formType, isAddressValid())
                            }
                            // zipLocked is the town field's changed flag; it flips to true on the
                            // first non-empty town value.
                            BR.townAddress -> {
                                var variable = addressLiveData.value
                                if (variable == null) {
                                    variable = MsInputQuestionOneAnswerFormView.AddressVariable()
                                }

                                // Empty town before any validation stays yellow; after that an
                                // empty town gets the required message and pink.
                                if(!variable.zipLocked && variable.townAddress.orEmpty() == ""){
                                    // 未変更かつ未入力の場合は初期表示のまま
                                    variable.chomeIndex = YELLOW_BACKGROUND
                                    addressLiveData.value = variable
                                    formValidityLiveData.value = Pair(formType, isAddressValid())
                                    return;
                                }

                                val town = variable.townAddress.orEmpty()
                                // The town check is only for emptiness; any non-empty text is
                                // valid.
                                val error = if (town.isEmpty()) {
                                    validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_town_required)
                                } else {
                                    null
                                }
                                val valid = error == null

                                // townChanged takes priority: after a zip search has filled in the
                                // town, the field stays yellow even when it is valid or empty.
                                variable.chomeIndex = if (variable.townChanged) {
                                    YELLOW_BACKGROUND
                                } else if (valid) {
                                    WHITE_BACKGROUND
                                } else {
                                    PINK_BACKGROUND
                                }
                                variable.prefectureRequired = valid

                                if (!valid) {
                                    variable.chomeName = error
                                }

                                // Stays true from now on, so later edits always go through the
                                // validation above.
                                variable.zipLocked = true
                                addressLiveData.value = variable

                                formValidityLiveData.value = Pair(formType, isAddressValid())
                            }
                            // Index 0 on either spinner counts as nothing selected.
                            BR.cityIndex, BR.prefectureIndex -> {
                                var variable = addressLiveData.value
                                if (variable == null) {
                                    variable = MsInputQuestionOneAnswerFormView.AddressVariable()
                                }
                                // The shortcut applies only when both indexes are exactly 0; a
                                // null index is not equal to 0 and goes on to the checks below,
                                // where null is treated as 0.
                                if(!variable.zipSearchEnabled && variable.prefectureIndex == 0 && variable.cityIndex == 0){
                                    // 未変更かつ未選択の場合は初期表示のまま
                                    variable.cityListIndex = WHITE_SPINNER
                                    variable.ooazaIndex = WHITE_SPINNER
                                    addressLiveData.value = variable
                                    formValidityLiveData.value = Pair(formType, isAddressValid())
                                    return
                                }

                                // While a city or zip search is running, the spinner styles and
                                // zipSearchEnabled are left as they are, but validity is still
                                // posted below.
                                val progress = searchProgressEvent.value
                                if (progress == null || !progress.peekContent()) {
                                    // Prefecture and city share one required message; for example,
                                    // prefecture 13 with city 0 makes both spinners pink and puts
                                    // that message into ooazaName.
                                    val prefectureError: String? = if ((variable.prefectureIndex ?: 0) == 0) {
                                        validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
                                    } else {
                                        null
                                    }

                                    val cityError: String? = if ((variable.cityIndex ?: 0) == 0) {
                                        validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
                                    } else {
                                        null
                                    }
                                    val valid = prefectureError == null && cityError == null

                                    variable.cityListIndex = if (valid) {
                                        WHITE_SPINNER
                                    } else {
                                        PINK_SPINNER
                                    }

                                    variable.ooazaIndex = if (valid) {
                                        WHITE_SPINNER
                                    } else {
                                        PINK_SPINNER
                                    }
                                    variable.townEnabled = valid

                                    if (!valid) {
                                        // The prefecture error is preferred, although both errors
                                        // use the same text.
                                        variable.ooazaName = if (prefectureError.isNullOrEmpty()) {
                                            cityError
                                        } else {
                                            prefectureError
                                        }
                                    }

                                    // zipSearchEnabled is the spinners' changed flag; once true, a
                                    // return to index 0 is styled pink instead of white.
                                    variable.zipSearchEnabled = true
                                    addressLiveData.value = variable
                                }

                                // Posted on every path of this branch, including when a search is
                                // in progress.
                                formValidityLiveData.value = Pair(formType, isAddressValid())
                            }
                            else -> {
                                // ignore
                            }
                        }
                    }
                })

                // Must come before the preset writes below, whose notifications make the callback
                // read addressLiveData.value.
                addressLiveData.value = value

                // 物件問い合わせプリセットの取得
                InquiryPresetUtil.getInputInfo(inquiryPresetRepository.currentPreset)?.also { profResponseDto ->
                    value.zipCode = profResponseDto.zip
                    // Fires the zipCode branch, which validates the preset zip and sets
                    // searchInProgress.
                    value.notifyPropertyChanged(BR.zipCode)
                    value.townAddress = profResponseDto.msAddress
                    value.notifyPropertyChanged(BR.townAddress)
                    // townFetching makes searchZip return early while the preset is being applied;
                    // posting false arms townFetchingEvent so the next city search result flips it
                    // to true.
                    value.townFetching = true
                    townFetchingEvent.value = Event(false)

                    // プリセットがある場合
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Waits 100 ms on the main looper, then loads the city list for the
                        // preset's tf and passes cityCd through for preselection.
                        searchCity(profResponseDto.tf, profResponseDto.cityCd) // 市区町村の取得
                    }, 100)
                }
                    ?:
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Without a preset, the city list is still requested after 100 ms, with
                        // empty prefecture and city codes.
                        searchCity("", "") // 市区町村の取得
                    }, 100)

            }
            // The telephone section starts white instead of yellow and has no untouched state,
            // because an empty number is accepted.
            MsInputQuestionOneAnswerFormView.FormType.TELNUM -> {
                val value = MsInputQuestionOneAnswerFormView.TelVariable()
                value.telIndex =
                    WHITE_BACKGROUND

                // Published next to the tel variable, with both permission flags starting as true.
                val mailPermission = MsInputQuestionOneAnswerFormView.MailPermissionVariable()
                mailPermission.priceMailPermission = true
                mailPermission.mailMagazinePermission = true

                value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, i: Int) {
                        if (i == BR.telNumber) {
                            var variable = telLiveData.value
                            if (variable == null) {
                                variable = MsInputQuestionOneAnswerFormView.TelVariable()
                            }
                            // validateTel returns null for empty input and otherwise needs 10 or
                            // 11 digits; for example, "0312345678" passes and "031234" fails.
                            val tel = validator.validateTel(variable.telNumber.orEmpty())
                            val valid = tel == null

                            variable.telIndex = if (valid) {
                                WHITE_BACKGROUND
                            } else {
                                PINK_BACKGROUND
                            }
                            variable.telRequired = valid
                            if (!valid) {
                                variable.telNote = tel
                            }
                            telLiveData.value = variable

                            formValidityLiveData.value = Pair(formType, isTelValid())
                        }
                    }
                })

                telLiveData.value = value
                mailPermissionLiveData.value = mailPermission

                // 物件問い合わせプリセットの取得
                InquiryPresetUtil.getInputInfo(inquiryPresetRepository.currentPreset)?.also { profResponseDto ->
                    value.telNumber = profResponseDto.tel
                    value.notifyPropertyChanged(BR.telNumber)
                }
            }
            // Survey values are reused from LiveData when present, so switching back to this
            // section keeps earlier choices unless useDefault asks for a reset.
            MsInputQuestionOneAnswerFormView.FormType.SURVEY -> {
                val budget = budgetLiveData.value ?: MsInputQuestionOneAnswerFormView.BudgetVariable()
                // The reset puts the shared default label into minBudget and notifies only that
                // property; maxBudget is cleared without a notification.
                if(useDefault){
                    budget.minBudget = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    budget.notifyPropertyChanged(BR.minBudget)
                    budget.maxBudget = ""
                    budgetLiveData.value = budget
                } else {
                    budgetLiveData.value = budget
                }

                val roomLayouts = roomLayoutsLiveData.value ?: MsInputQuestionOneAnswerFormView.RoomLayoutsVariable()
                if(useDefault){
                    // toMutableMap makes a copy, so later setRoomLayout edits do not change
                    // ROOM_LAYOUT_OPTIONS itself.
                    roomLayouts.roomSelections = RalvoVelInputActivity.ROOM_LAYOUT_OPTIONS.toMutableMap()
                    roomLayouts.roomChanged = true
                    roomLayoutsLiveData.value = roomLayouts
                } else {
                    roomLayoutsLiveData.value = roomLayouts
                }

                // Same reset pattern as the budget, applied to the building area.
                val buildingArea = buildingAreaLiveData.value ?: MsInputQuestionOneAnswerFormView.BuildingAreaVariable()
                if(useDefault){
                    buildingArea.minBuildingArea = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    buildingArea.notifyPropertyChanged(BR.minBuildingArea)
                    buildingArea.maxBuildingArea = ""
                    buildingAreaLiveData.value = buildingArea
                } else {
                    buildingAreaLiveData.value = buildingArea
                }
            }
        }
    }

    /**
     * Only prefectureCd goes into the request; cityCd is not sent and comes back only as the
     * second value of cityResultLiveData.
     */
    fun searchCity(prefectureCd: String, cityCd: String) {
        searchProgressEvent.value = Event(true)

        val requestDto = CitySearchRequestDto().also {
            it.tf = prefectureCd
        }
        // observeForever registers a new observer on the repository's LiveData for each call and
        // never removes it in this code.
        ralvoVelInputRepository.citySearch(requestDto).observeForever { result ->
            searchProgressEvent.value = Event(false)

            // Turns the false posted by the preset path into true, so a receiver can tell the
            // preset's city load has finished; if the event is null or already true, it is left
            // alone.
            if (townFetchingEvent.value != null && townFetchingEvent.value?.peekContent() == false) {
                townFetchingEvent.value = Event(true)
            }

            // A success with a null or empty cityList posts nothing, and any other result posts
            // cityErrorEvent.
            when (result) {
                is Result.Success -> {
                    val response = result.data

                    response.cityList?.also { cityList ->
                        if (cityList.isNotEmpty()) {
                            // 市区町村リストが存在する場合
                            cityResultLiveData.value = Pair(cityList, cityCd)
                        }
                    }

                }
                else -> {
                    cityErrorEvent.value = Event(Unit)
                }
            }
        }
    }

    /**
     * Checks the zip with the same validator before any request, so an invalid or incomplete zip
     * never reaches the repository.
     */
    fun searchZip(zipText: String) {
        val addressVariable = addressLiveData.value
        val zipcdInvalid = validator.validateZip(zipText)
        // While townFetching is true, for example during preset application, no zip search is
        // made, so the preset town address is not overwritten.
        if (addressVariable?.townFetching == true || zipcdInvalid != null) {
            // プリセット反映中、または郵便番号が不正な場合は検索しない
            return
        }
        searchProgressEvent.value = Event(true)
        val requestDto = ZipSearchRequestDto()
        requestDto.zipcd = zipText
        // Uses the same observeForever pattern as searchCity; progress is cleared on every result.
        ralvoVelInputRepository.zipSearch(requestDto).observeForever { result ->
            searchProgressEvent.value = Event(false)

            when (result) {
                is Result.Success -> {
                    val response = result.data
                    // A service-side message is reported as Pair(false, response) and leaves
                    // addressLiveData unchanged.
                    if (response.errMsg?.isNotEmpty() == true) {
                        zipResultLiveData.value = Pair(false, response)
                    } else {
                        val variable = addressLiveData.value
                                ?: MsInputQuestionOneAnswerFormView.AddressVariable()
                        // Works on the current address variable, or on a new one if none has been
                        // published.
                        variable.cityRequired = true

                        // townChanged becomes true unless townFetching is true, which makes the
                        // town field's styling stay yellow.
                        variable.townChanged = !variable.townFetching
                        // The town text becomes ooaza followed by chome, for example "ABC" plus
                        // "1" gives "ABC1"; it is stored only when ooaza is non-empty.
                        if (response.ooaza?.isNotEmpty() == true) {
                            // 町域がある場合
                            variable.previousTownAddress = response.ooaza + response.chome.orEmpty()
                        }
                        addressLiveData.value = variable

                        // Posting false again lets the next searchCity result flip
                        // townFetchingEvent back to true.
                        townFetchingEvent.value = Event(false)
                        zipResultLiveData.value = Pair(true, response)
                    }
                }
                else -> {
                    zipErrorEvent.value = Event(Unit)
                }
            }
        }
    }

    /**
     * Marks the town field white and sets cityRequired, then republishes so observers see the
     * change.
     */
    fun requireCity() {
        val variable = addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()
        variable.chomeIndex = WHITE_BACKGROUND
        variable.cityRequired = true
        addressLiveData.value = variable
    }

    /**
     * True only when the zip has seven digits, both spinner indexes are non-zero (null counts as
     * 0) and the town is non-empty; for example, zip "1000001", prefecture 13, city 5 and town "A"
     * gives true.
     */
    fun isAddressValid(): Boolean {
        var zipCheck = false
        val zip = addressLiveData.value?.zipCode.orEmpty()
        val zerror = validator.validateZip(zip)

        if (zerror == null) {
            // 郵便番号エラーなし
            zipCheck = true
        }

        var addressCheck = false
        // Each check runs only after the one before it passes; the strings are built only so they
        // can be compared with null.
        val perror = if ((addressLiveData.value?.prefectureIndex ?: 0) == 0) {
            validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
        } else {
            null
        }

        if (perror == null) {
            // 都道府県エラーなし
            val cerror = if ((addressLiveData.value?.cityIndex ?: 0) == 0) {
                validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
            } else {
                null
            }

            if (cerror == null) {
                // 市区町村エラーなし
                val town = addressLiveData.value?.townAddress.orEmpty()
                val error = if (town.isEmpty()) {
                    validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_town_required)
                } else {
                    null
                }
                if (error == null) {
                    // 丁目番地建物名以下エラーなし
                    addressCheck = true
                }
            }
        }

        if (zipCheck && addressCheck) {
            // 郵便番号、住所ともに必須チェックOK
            return true
        } else {
            return false
        }
    }

    /**
     * Reads the address from mailLiveData, so it gives false until the MAIL section has been
     * published with a value that passes validateMail.
     */
    fun isMailValid(): Boolean {
        val mail = mailLiveData.value?.mailAddress.orEmpty()
        val error = validator.validateMail(mail)
        val valid = error == null

        if (valid) {
            // メールアドレス必須チェックOK
            return true
        } else {
            return false
        }
    }

    /**
     * Both name parts must pass validateName; the mei check runs only after sei passes.
     */
    fun isNameValid(): Boolean {
        val seiName = nameLiveData.value?.seiName.orEmpty()
        val seiName_check = (validator.validateName(seiName) == null)

        if (seiName_check) {
            // 姓必須チェックOK
            val meiName = nameLiveData.value?.meiName.orEmpty()
            val meiName_check = (validator.validateName(meiName) == null)
            if (meiName_check) {
                // 名必須チェックOK
                return true
            }
        }

        return false
    }

    /**
     * Both ruby parts must pass validateRuby, with the same sei-then-mei order.
     */
    fun isRubyValid(): Boolean {
        val seiRuby = rubyLiveData.value?.seiRuby.orEmpty()
        val seiRuby_check = (validator.validateRuby(seiRuby) == null)

        if (seiRuby_check) {
            // セイルビ必須チェックOK
            val meiRuby = rubyLiveData.value?.meiRuby.orEmpty()
            val meiRuby_check = (validator.validateRuby(meiRuby) == null)
            if (meiRuby_check) {
                // メイルビ必須チェックOK
                return true
            }
        }

        return false
    }

    /**
     * An empty or missing number counts as valid, because validateTel returns null for empty
     * input.
     */
    fun isTelValid(): Boolean {
        val tel = telLiveData.value?.telNumber.orEmpty()
        val error = validator.validateTel(tel)
        val valid = error == null

        if (valid) {
            // 電話番号チェックOK
            return true
        } else {
            return false
        }
    }

    /**
     * text goes into minBudget, with a property notification, and textValue into maxBudget; the
     * variable is then republished.
     */
    fun setBudget(text : String, textValue: String){
        val budget = budgetLiveData.value ?: MsInputQuestionOneAnswerFormView.BudgetVariable()
        budget.minBudget = text
        budget.notifyPropertyChanged(BR.minBudget)
        budget.maxBudget = textValue
        budgetLiveData.value = budget
    }

    /**
     * Same pattern as setBudget, for the minimum and maximum building area.
     */
    fun setBuildingArea(text : String, textValue : String){
        val buildingArea = buildingAreaLiveData.value ?: MsInputQuestionOneAnswerFormView.BuildingAreaVariable()
        buildingArea.minBuildingArea = text
        buildingArea.notifyPropertyChanged(BR.minBuildingArea)
        buildingArea.maxBuildingArea = textValue
        buildingAreaLiveData.value = buildingArea
    }

    /**
     * Edits the selection map in place and then sets the same object again, so LiveData observers
     * are still dispatched.
     */
    fun setRoomLayout(roomLayoutKey : String, isChecked : Boolean){
        val roomLayouts = roomLayoutsLiveData.value ?: MsInputQuestionOneAnswerFormView.RoomLayoutsVariable()
        // An unknown key is added to the map rather than rejected.
        roomLayouts.roomSelections[roomLayoutKey] = isChecked
        roomLayoutsLiveData.value = roomLayouts
    }

    /**
     * Each check returns a localized error string on failure and null on success, and the
     * ViewModel treats null as valid; application is also used by the ViewModel to load its own
     * messages.
     */
    @OpenForTesting
    open class QuestionOneAnswerValidator(val application: Application) {
        /**
         * Blank means empty or whitespace only, so "  " gets the required message; otherwise
         * FormUtil.isValidInputText decides between the taboo message and success.
         */
        fun validateName(name: String): String? {
            return if (name.isBlank()) application.getString(R.string.label_buy_detail_msinquiryinput_error_name_required)
            else if (!FormUtil.isValidInputText(name)) application.getString(R.string.label_buy_detail_msinquiryinput_error_name_taboo)
            else null
        }

        /**
         * Unlike validateName, only an empty string counts as missing; a single space falls
         * through to the pattern check and gets the taboo message.
         */
        fun validateRuby(ruby: String): String? {
            return if (ruby.isEmpty()) application.getString(R.string.label_buy_detail_msinquiryinput_error_kana_required)
            else if (!Regex("^[\\u30A0-\\u30FF]+$").matches(ruby)) application.getString(R.string.label_buy_detail_msinquiryinput_error_kana_taboo)
            else null
        }

        fun validateMail(mail: String): String? {
            return if (mail.isEmpty()) application.getString(R.string.label_buy_detail_msinquiryinput_error_mail_required)
            else if (!Regex("^[!#\$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$").matches(
                    mail
                )
            ) {
                application.getString(R.string.label_buy_detail_msinquiryinput_error_mail_taboo)
            } else null
        }

        /**
         * The pattern has no trailing $, but matches still needs the whole input to fit, so
         * "12345678" fails.
         */
        fun validateZip(zip: String): String? {
            return if (zip.isEmpty()) application.getString(R.string.label_buy_detail_msinquiryinput_error_zip_required)
            else if (!Regex("^[0-9]{7}").matches(zip)) application.getString(R.string.label_buy_detail_msinquiryinput_error_zip_taboo)
            else null
        }

        /**
         * Empty input passes, so the number is optional; any non-empty value must be 10 or 11
         * digits with no hyphens.
         */
        fun validateTel(tel: String): String? {
            return if (tel.isEmpty()) null
            else if (!Regex("^[0-9]{10,11}$").matches(tel)) application.getString(R.string.label_buy_detail_msinquiryinput_error_tel_taboo)
            else null
        }
    }
}

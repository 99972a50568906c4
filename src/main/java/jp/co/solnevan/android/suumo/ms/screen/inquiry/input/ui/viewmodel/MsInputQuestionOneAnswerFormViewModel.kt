/*
 * Backs a one-question inquiry form whose section is picked by FormType: setupSection builds that
 * section's data-binding variable, attaches a property-changed callback, publishes the variable
 * through a LiveData and then fills it from the saved inquiry preset. Each callback reads the
 * variable back from its LiveData, checks it with QuestionOneAnswerValidator, picks a yellow,
 * white or pink background for the fields and reposts it, then posts the section's validity on
 * sectionStateLiveData. The address section also runs zip and city lookups through
 * RalvoVelInputRepository; their results reach the view through the search LiveData fields, and
 * searchingLiveData marks a lookup in flight.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CitySearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ZipSearchRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.util.FormUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.repository.RalvoVelInputRepository
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView.FormType

/**
 * View model for one form section at a time. The LiveData fields hold the binding variables the
 * view observes. The callbacks change those variables in place and then set them again so that
 * observers fire. The validator is public so the address callback and isAddressValid can use its
 * application for error strings.
 */
@OpenForTesting
open class MsInputQuestionOneAnswerFormViewModel(
    application: Application,
    val validator: QuestionOneAnswerValidator,
    private val inputRepository: RalvoVelInputRepository,
    private val presetRepository: InquiryPresetRepository
) : BaseViewModel<Parcelable>(application) {

    /**
     * Read by every callback when it posts on sectionStateLiveData. The pair carries this field's
     * value at callback time, not the type passed to setupSection, so it should match the section
     * being set up.
     */
    var formType: FormType = FormType.NAME

    val nameLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.NameVariable>()
    val rubyLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.RubyVariable>()
    val mailLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.MailVariable>()
    val addressLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.AddressVariable>()
    val budgetLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.BudgetVariable>()
    val roomLayoutsLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.RoomLayoutsVariable>()
    val buildingAreaLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.BuildingAreaVariable>()
    val surveyStateLiveData = MutableLiveData<Any?>()
    val roomLayoutStateLiveData = MutableLiveData<Any?>()
    val telStateLiveData = MutableLiveData<Any?>()
    val telLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.TelVariable>()
    /**
     * First is the section type, second is whether the section is valid. It is posted after every
     * handled property change, including the ones fired while the preset is restored.
     */
    val sectionStateLiveData = MutableLiveData<Pair<FormType, Boolean>>()
    val mailPermissionLiveData = MutableLiveData<MsInputQuestionOneAnswerFormView.MailPermissionVariable>()
    /**
     * Set to false when the address section restores a preset and to true, after a 100 ms delay,
     * when there is none.
     */
    val searchResetLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Set to true while a city or zip request is pending and to false when a result arrives. While
     * it holds true, the area branch of the address callback skips revalidation, so spinner
     * changes driven by a lookup are not marked as errors.
     */
    val searchingLiveData = MutableLiveData<Event<Boolean>>()
    /** Zip lookup result for the view: true with the address, or false with the API's errMsg. */
    val zipSearchResultLiveData = MutableLiveData<Event<Pair<Boolean, ZipSearchResponseDto>>>()
    /** Cities of the searched prefecture (null when the search failed) and the city code to select. */
    val citySearchResultLiveData = MutableLiveData<Pair<List<CitySearchResponseDto.City>?, String?>>()
    /** Saved prefecture and city codes, posted once when the address section restores the preset. */
    val prefectureDataLiveData = MutableLiveData<Pair<String?, String?>>()
    /** Validation message of the zip field (the view shows it as the address error). */
    val zipErrorLiveData = MutableLiveData<String>()
    /** Posted when the zip lookup fails without a response: the prefecture selection is reset. */
    val prefectureResetLiveData = MutableLiveData<Event<Unit>>()
    /** Posted when a zip lookup has filled in the address: the view returns focus to the form. */
    val addressCompletedLiveData = MutableLiveData<Unit>()

    /**
     * Clears only the town field's error look and makes the address editable again. If no address
     * variable was set yet, it posts a new one that has no property callback attached.
     */
    fun resetAddressValidation() {
        // Falls back to a fresh AddressVariable, so calling this before setupSection(ADDRESS)
        // still posts a value.
        val addressVariable = addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()
        addressVariable.townErrorResId = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_edittext_backcolor_white
        addressVariable.addressEditable = true
        addressLiveData.value = addressVariable
    }

    /**
     * Runs the checks in the same order as the form shows them: zip, prefecture, city, town. Each
     * elvis step runs only while the previous ones returned null. The result is true only when all
     * four give null. An index of 0 means nothing is selected. A missing variable is treated as
     * empty, so for example a null address fails on the zip check at once.
     */
    fun isAddressValid(): Boolean {
        val addressVariable = addressLiveData.value
        return (validator.validateZip(addressVariable?.zipCode ?: "")
                ?: (if ((addressVariable?.prefectureIndex ?: 0) != 0) null else validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required))
                ?: (if ((addressVariable?.cityIndex ?: 0) != 0) null else validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required))
                ?: (if ((addressVariable?.townName ?: "").isNotEmpty()) null else validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_town_required))) == null
    }

    /**
     * Both family and given name must pass validateName. A null variable validates two empty
     * strings and returns false.
     */
    fun isNameValid(): Boolean {
        val nameVariable = nameLiveData.value
        return validator.validateName(nameVariable?.sei ?: "") == null && validator.validateName(nameVariable?.mei ?: "") == null
    }

    /**
     * Same as isNameValid, but with the kana rules of validateRuby applied to both parts.
     */
    fun isRubyValid(): Boolean {
        val rubyVariable = rubyLiveData.value
        return validator.validateRuby(rubyVariable?.sei ?: "") == null && validator.validateRuby(rubyVariable?.mei ?: "") == null
    }

    // The numeric ids used below are the generated data-binding property ids of the form variables.
    fun setupSection(type: FormType, isGoogle: Boolean) {
        // Each branch makes a new variable, except SURVEY, which reuses the current ones. Each
        // branch sets its LiveData before the preset values are notified, because the callbacks
        // read the variable back from the LiveData. If the order were reversed, a callback would
        // validate a blank replacement and lose the preset values.
        when (type) {
            FormType.NAME -> {
                val nameVariable = MsInputQuestionOneAnswerFormView.NameVariable()
                // Yellow marks a field the user has not touched yet. Validation turns it white
                // when valid or pink when invalid.
                nameVariable.seiErrorResId = yellowBackgroundRes
                nameVariable.meiErrorResId = yellowBackgroundRes
                nameVariable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        // Reacts only to the two ids that the preset code below notifies after
                        // setting sei and mei. Other property changes on the variable are ignored.
                        if (propertyId == 124 || propertyId == 126) {
                            val form = nameLiveData.value ?: MsInputQuestionOneAnswerFormView.NameVariable()
                            when {
                                // An untouched, fully empty name stays yellow and is not marked as
                                // edited, so the form opens without error colours. Once either
                                // part has text, or the field was edited before, every later
                                // change goes through full validation.
                                !form.isEdited && (form.sei ?: "") == "" && (form.mei ?: "") == "" -> {
                                    form.seiErrorResId = yellowBackgroundRes
                                    form.meiErrorResId = yellowBackgroundRes
                                    nameLiveData.value = form
                                }
                                else -> {
                                    val seiError = validator.validateName(form.sei ?: "")
                                    val meiError = validator.validateName(form.mei ?: "")
                                    val isValid = (seiError == null && meiError == null)
                                    // Each part is coloured on its own: for example, a valid sei
                                    // with an empty mei gives white for sei and pink for mei.
                                    form.seiErrorResId = seiError?.let { pinkBackgroundRes } ?: whiteBackgroundRes
                                    form.meiErrorResId = meiError?.let { pinkBackgroundRes } ?: whiteBackgroundRes
                                    form.isValid = isValid
                                    if (!isValid) {
                                        // The sei message wins when both parts fail. errorMessage
                                        // is only written when the form is invalid, so after a fix
                                        // it keeps its old text and only isValid changes.
                                        form.errorMessage = (if (seiError.isNullOrEmpty()) meiError else seiError).orEmpty()
                                    }
                                    // From here on, the untouched-and-empty branch can no longer
                                    // be taken, so clearing both fields later shows pink, not
                                    // yellow.
                                    form.isEdited = true
                                    nameLiveData.value = form
                                }
                            }
                            sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, isNameValid())
                        }
                    }
                })
                nameLiveData.value = nameVariable
                // With a preset, sei is notified first while mei is still empty. That runs full
                // validation and briefly marks mei pink. The mei notification that follows
                // validates again and sets the final colours. With an empty preset, both
                // notifications take the yellow branch.
                presetRepository.getInputInfo()?.let {
                    nameVariable.sei = it.nameSei.orEmpty()
                    nameVariable.notifyPropertyChanged(126)
                    nameVariable.mei = it.nameMei.orEmpty()
                    nameVariable.notifyPropertyChanged(124)
                }
            }
            FormType.RUBY -> {
                val rubyVariable = MsInputQuestionOneAnswerFormView.RubyVariable()
                rubyVariable.seiErrorResId = yellowBackgroundRes
                rubyVariable.meiErrorResId = yellowBackgroundRes
                rubyVariable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        // Same flow as the name section, but on the ruby ids and using
                        // validateRuby for both parts.
                        if (propertyId == 352 || propertyId == 354) {
                            val form = rubyLiveData.value ?: MsInputQuestionOneAnswerFormView.RubyVariable()
                            when {
                                !form.isEdited && (form.sei ?: "") == "" && (form.mei ?: "") == "" -> {
                                    form.seiErrorResId = yellowBackgroundRes
                                    form.meiErrorResId = yellowBackgroundRes
                                    rubyLiveData.value = form
                                }
                                else -> {
                                    val seiError = validator.validateRuby(form.sei ?: "")
                                    val meiError = validator.validateRuby(form.mei ?: "")
                                    val isValid = (seiError == null && meiError == null)
                                    form.seiErrorResId = seiError?.let { pinkBackgroundRes } ?: whiteBackgroundRes
                                    form.meiErrorResId = meiError?.let { pinkBackgroundRes } ?: whiteBackgroundRes
                                    form.isValid = isValid
                                    if (!isValid) {
                                        form.errorMessage = (if (seiError.isNullOrEmpty()) meiError else seiError).orEmpty()
                                    }
                                    form.isEdited = true
                                    rubyLiveData.value = form
                                }
                            }
                            sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, isRubyValid())
                        }
                    }
                })
                rubyLiveData.value = rubyVariable
                presetRepository.getInputInfo()?.let {
                    rubyVariable.sei = it.nameKanaSei.orEmpty()
                    // Notified in the opposite id order to the name section, but as with the name
                    // section, the sei id comes first, so the same interim pink on mei can appear.
                    rubyVariable.notifyPropertyChanged(354)
                    rubyVariable.mei = it.nameKanaMei.orEmpty()
                    rubyVariable.notifyPropertyChanged(352)
                }
            }
            FormType.MAIL -> {
                var mailVariable = MsInputQuestionOneAnswerFormView.MailVariable()
                mailVariable.errorResId = yellowBackgroundRes
                mailVariable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                        // Mail has a single field, so one id drives it. The untouched-and-empty
                        // case stays yellow, as in the name section.
                        if (propertyId == 106) {
                            val form = mailLiveData.value ?: MsInputQuestionOneAnswerFormView.MailVariable()
                            when {
                                !form.isEdited && (form.mailAddress ?: "") == "" -> {
                                    form.errorResId = yellowBackgroundRes
                                    mailLiveData.value = form
                                }
                                else -> {
                                    val error = validator.validateMail(form.mailAddress ?: "")
                                    val valid = error == null
                                    form.errorResId = if (error == null) whiteBackgroundRes else pinkBackgroundRes
                                    form.isValid = valid
                                    if (!valid) {
                                        form.errorMessage = error.orEmpty()
                                    }
                                    form.isEdited = true
                                    mailLiveData.value = form
                                }
                            }
                            // Revalidates from the LiveData, not from the local result. The posted
                            // validity matches what was just written, including for the
                            // untouched-empty case, which counts as invalid.
                            sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, validator.validateMail(mailLiveData.value?.mailAddress ?: "") == null)
                        }
                    }
                })
                mailLiveData.value = mailVariable
                presetRepository.getInputInfo()?.let {
                    mailVariable.mailAddress = it.mail.orEmpty()
                    mailVariable.notifyPropertyChanged(106)
                }
            }
            FormType.ADDRESS -> {
                val addressVariable = MsInputQuestionOneAnswerFormView.AddressVariable()
                // Text fields start yellow, while the prefecture and city spinners start with the
                // white spinner look.
                addressVariable.zipErrorResId = yellowBackgroundRes
                addressVariable.prefectureErrorResId = whiteSpinnerRes
                addressVariable.cityErrorResId = whiteSpinnerRes
                addressVariable.townErrorResId = yellowBackgroundRes
                addressVariable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                        when (propertyId) {
                            // Zip change: the untouched-and-empty case keeps yellow. Otherwise the
                            // zip is validated. On failure, the message goes to both errorMessage
                            // and zipErrorLiveData, and id 397 is notified so that the 397 branch
                            // of this same callback also runs.
                            396 -> {
                                val addressVar = addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()
                                when {
                                    !addressVar.isZipEdited && (addressVar.zipCode ?: "") == "" -> {
                                        addressVar.zipErrorResId = yellowBackgroundRes
                                    }
                                    else -> {
                                        val zipError = validator.validateZip(addressVar.zipCode ?: "")
                                        val zipEditable = zipError == null
                                        addressVar.zipErrorResId = zipError?.let { pinkBackgroundRes } ?: whiteBackgroundRes
                                        addressVar.isZipValid = zipEditable
                                        if (!zipEditable) {
                                            addressVar.errorMessage = zipError.orEmpty()
                                            zipErrorLiveData.value = zipError.orEmpty()
                                            addressVar.notifyPropertyChanged(397)
                                        }
                                        addressVar.isZipEdited = true
                                    }
                                }
                                // Set in every case, including the untouched one, so observers
                                // always see the latest colours.
                                addressLiveData.value = addressVar
                                sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, isAddressValid())
                            }
                            // Forces the zip to count as invalid and reposts. It is reached from
                            // the zip branch above when validation fails.
                            397 -> {
                                val addressVar = addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()
                                addressVar.isZipValid = false
                                addressLiveData.value = addressVar
                                sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, isAddressValid())
                            }
                            // Town change: the message is the same required-field string that
                            // isAddressValid uses. townAddressEdited takes priority and keeps the
                            // field yellow even when the town is empty.
                            384 -> {
                                val addressVar = addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()
                                when {
                                    !addressVar.isTownEdited && (addressVar.townName ?: "") == "" -> {
                                        addressVar.townErrorResId = yellowBackgroundRes
                                    }
                                    else -> {
                                        // A town is valid as soon as it is non-empty. Unlike
                                        // names, no character check is applied.
                                        val townError = if ((addressVar.townName ?: "").isNotEmpty()) null
                                            else validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_town_required)
                                        val townEditable = townError == null
                                        addressVar.townErrorResId = when {
                                            addressVar.townAddressEdited -> yellowBackgroundRes
                                            townError == null -> whiteBackgroundRes
                                            else -> pinkBackgroundRes
                                        }
                                        addressVar.isTownValid = townEditable
                                        if (!townEditable) {
                                            addressVar.townErrorMessage = townError.orEmpty()
                                        }
                                        addressVar.isTownEdited = true
                                    }
                                }
                                addressLiveData.value = addressVar
                                sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, isAddressValid())
                            }
                            // Either spinner change lands here. Nothing is selected and the
                            // spinners are untouched: they stay white. Otherwise, when no lookup
                            // is running, either index being 0 turns both spinners pink, and the
                            // prefecture message wins over the city message.
                            26, 332 -> {
                                val addressVar = addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()
                                when {
                                    !addressVar.isAreaEdited && addressVar.prefectureIndex == 0 && addressVar.cityIndex == 0 -> {
                                        addressVar.prefectureErrorResId = whiteSpinnerRes
                                        addressVar.cityErrorResId = whiteSpinnerRes
                                        addressLiveData.value = addressVar
                                    }
                                    else -> {
                                        // While a lookup is running, this branch neither recolours
                                        // nor marks the area as edited, but the section validity
                                        // below is still posted.
                                        if (searchingLiveData.value?.content != true) {
                                            val prefectureError = if (addressVar.prefectureIndex == 0) validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required) else null
                                            val cityError = if (addressVar.cityIndex == 0) validator.application.getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required) else null
                                            val enabled = (prefectureError == null && cityError == null)
                                            addressVar.prefectureErrorResId = if (enabled) whiteSpinnerRes else pinkSpinnerRes
                                            addressVar.cityErrorResId = if (enabled) whiteSpinnerRes else pinkSpinnerRes
                                            addressVar.isAreaValid = enabled
                                            if (!enabled) {
                                                addressVar.areaErrorMessage = (if (prefectureError.isNullOrEmpty()) cityError else prefectureError).orEmpty()
                                            }
                                            addressVar.isAreaEdited = true
                                            addressLiveData.value = addressVar
                                        }
                                    }
                                }
                                // Posted for every spinner change, whether the lookup guard
                                // skipped the validation or not.
                                sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, isAddressValid())
                            }
                        }
                    }
                })
                addressLiveData.value = addressVariable
                // With a preset, zip and town are set and validated right away. isSearched is set
                // only after those notifications, and searchZip checks this flag on the current
                // address variable before it sends any request.
                presetRepository.getInputInfo()?.let {
                    addressVariable.zipCode = it.zip.orEmpty()
                    addressVariable.notifyPropertyChanged(396)
                    addressVariable.townName = it.msAddress.orEmpty()
                    addressVariable.notifyPropertyChanged(384)
                    addressVariable.isSearched = true
                    searchResetLiveData.value = Event(false)
                    // Both the preset and the no-preset paths defer their work with a 100 ms post
                    // to the main looper, so it runs after setupSection has returned.
                    Handler(Looper.getMainLooper()).postDelayed({
                        searchZip(it.zip.orEmpty())
                        // The saved prefecture and city select the spinners and load the cities.
                        prefectureDataLiveData.value = Pair(it.prefectureCd, it.cityCd)
                    }, 100)
                } ?: run {
                    Handler(Looper.getMainLooper()).postDelayed({ searchResetLiveData.value = Event(true) }, 100)
                }
            }
            FormType.SURVEY -> {
                // Unlike the other sections, survey reuses the variables already stored and
                // attaches no callback. Without Google, the stored values are simply posted again.
                val budgetVariable = budgetLiveData.value ?: MsInputQuestionOneAnswerFormView.BudgetVariable()
                if (isGoogle) {
                    // With Google, the minimum is set to the default survey text and its id is
                    // notified, and the maximum is emptied without a notification.
                    budgetVariable.minBudget = getViewModelString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    budgetVariable.notifyPropertyChanged(12)
                    budgetVariable.maxBudget = ""
                    budgetLiveData.value = budgetVariable
                } else {
                    budgetLiveData.value = budgetVariable
                }

                val roomLayoutVariable = roomLayoutsLiveData.value ?: MsInputQuestionOneAnswerFormView.RoomLayoutsVariable()
                if (isGoogle) {
                    // toMutableMap makes a new map, so setRoomLayout changes this copy and never
                    // ROOM_LAYOUT_MAP.
                    roomLayoutVariable.roomLayouts = RalvoVelInputActivity.ROOM_LAYOUT_MAP.toMutableMap()
                    // Marked as all cleared together with the fresh copy of the layout map.
                    roomLayoutVariable.allCleared = true
                    roomLayoutsLiveData.value = roomLayoutVariable
                } else {
                    roomLayoutsLiveData.value = roomLayoutVariable
                }

                val buildingAreaVariable = buildingAreaLiveData.value ?: MsInputQuestionOneAnswerFormView.BuildingAreaVariable()
                if (isGoogle) {
                    // Same Google default as the budget: minimum shows the default text and is
                    // notified on id 14, maximum is cleared.
                    buildingAreaVariable.minArea = getViewModelString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
                    buildingAreaVariable.notifyPropertyChanged(14)
                    buildingAreaVariable.maxArea = ""
                    buildingAreaLiveData.value = buildingAreaVariable
                } else {
                    buildingAreaLiveData.value = buildingAreaVariable
                }
            }
            FormType.TELNUM -> {
                val telVariable = MsInputQuestionOneAnswerFormView.TelVariable()
                // The phone field starts white, not yellow, because validateTel accepts an empty
                // number, so an untouched field is already valid.
                telVariable.errorResId = whiteBackgroundRes

                val mailPermissionVariable = MsInputQuestionOneAnswerFormView.MailPermissionVariable()
                // Both mail permissions start allowed. This variable gets no callback, so later
                // changes to it trigger no validation or section-state post.
                mailPermissionVariable.priceMailAllowed = true
                mailPermissionVariable.mailMagazineAllowed = true
                telVariable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                        // There is no untouched branch here. Every change is fully validated, and
                        // an empty number is valid.
                        if (propertyId == 375) {
                            val form = telLiveData.value ?: MsInputQuestionOneAnswerFormView.TelVariable()
                            val error = validator.validateTel(form.telNumber ?: "")
                            val valid = error == null
                            form.errorResId = if (error == null) whiteBackgroundRes else pinkBackgroundRes
                            form.isValid = valid
                            if (!valid) {
                                form.errorMessage = error.orEmpty()
                            }
                            telLiveData.value = form
                            // Revalidates from the LiveData to compute the posted validity, as the
                            // mail section does.
                            sectionStateLiveData.value = Pair(this@MsInputQuestionOneAnswerFormViewModel.formType, validator.validateTel(telLiveData.value?.telNumber ?: "") == null)
                        }
                    }
                })
                telLiveData.value = telVariable
                mailPermissionLiveData.value = mailPermissionVariable
                presetRepository.getInputInfo()?.let {
                    telVariable.telNumber = it.tel.orEmpty()
                    telVariable.notifyPropertyChanged(375)
                }
            }
        }
    }

    /**
     * Changes the stored budget variable in place, creating one if none exists. text goes to
     * minBudget, which is notified on id 12, and textValue goes to maxBudget. Reposting the same
     * instance makes LiveData observers fire again.
     */
    fun setBudgetText(text: String, textValue: String) {
        val variable = budgetLiveData.value ?: MsInputQuestionOneAnswerFormView.BudgetVariable()
        variable.minBudget = text
        variable.notifyPropertyChanged(12)
        variable.maxBudget = textValue
        budgetLiveData.value = variable
    }

    /**
     * Same pattern for building area: text goes to minArea, notified on id 14, and textValue goes
     * to maxArea before the repost.
     */
    fun setBuildingAreaText(text: String, textValue: String) {
        val variable = buildingAreaLiveData.value ?: MsInputQuestionOneAnswerFormView.BuildingAreaVariable()
        variable.minArea = text
        variable.notifyPropertyChanged(14)
        variable.maxArea = textValue
        buildingAreaLiveData.value = variable
    }

    /**
     * Writes into the current variable's roomLayouts map. A key already present is overwritten,
     * and a new key is added. After the Google setup, this map is a copy of ROOM_LAYOUT_MAP.
     */
    fun setRoomLayout(roomLayoutKey: String, checked: Boolean) {
        val variable = roomLayoutsLiveData.value ?: MsInputQuestionOneAnswerFormView.RoomLayoutsVariable()
        variable.roomLayouts[roomLayoutKey] = checked
        roomLayoutsLiveData.value = variable
    }

    /**
     * Sends the prefecture code as the tf field and marks a lookup in flight. On success, it
     * selects cityCd in the city list, locks address editing, rebuilds the preset repository's
     * city name map and posts the list with cityCd. On error, it posts (null, null).
     */
    fun searchCities(prefectureCd: String, cityCd: String) {
        searchingLiveData.value = Event(true)
        val request = CitySearchRequestDto()
        request.tf = prefectureCd
        inputRepository.searchCities(request).observeForever { result ->
            if (result is Result.Success) {
                // A success without data counts as an empty list, which gives city index 0 and an
                // empty city map.
                val list = result.data?.cityList ?: emptyList()
                val variable = addressLiveData.value ?: MsInputQuestionOneAnswerFormView.AddressVariable()
                // indexOfFirst returns -1 when cityCd is not in the list; that is stored as 0 (no selection).
                val selectedCityIndex = list.indexOfFirst { it.shikugunCd == cityCd }
                // For example, with cityCd matching the third city, indexOfFirst returns 2 and
                // cityIndex becomes 2.
                variable.cityIndex = selectedCityIndex.coerceAtLeast(0)
                variable.addressEditable = false
                addressLiveData.value = variable
                // A new map replaces the previous one before filling, so cities from an earlier
                // prefecture do not remain. A duplicate shikugunCd keeps the last name seen.
                presetRepository.inputCityList = HashMap()
                val cityMap = presetRepository.inputCityList
                for (city in list) {
                    cityMap[city.shikugunCd] = city.shikugunNm
                }
                citySearchResultLiveData.value = Pair(list, cityCd)
            } else if (result is Result.Error) {
                citySearchResultLiveData.value = Pair(null, null)
            }
            searchingLiveData.value = Event(false)
        }
    }

    fun searchZip(zipText: String) {
        // No request is made, and the searching flag stays untouched, when the current address is
        // already marked as searched or the zip fails validation. For example, "123456" has only
        // six digits and returns here.
        if (addressLiveData.value?.isSearched == true || validator.validateZip(zipText) != null) {
            return
        }
        searchingLiveData.value = Event(true)
        val request = ZipSearchRequestDto()
        // The zip text is sent as given. The guard above means it is exactly seven digits.
        request.zipcd = zipText
        inputRepository.searchZips(request).observeForever { result ->
            // Loading carries nothing. A failed request resets the prefecture (the view then tells
            // the user about the network error); a response without an errMsg is a hit, one with
            // an errMsg is shown as the zip error.
            if (result is Result.Loading) return@observeForever
            // A Success whose data is null is handled like an Error: the prefecture is reset.
            val dto = (result as? Result.Success)?.data
            if (dto == null) {
                prefectureResetLiveData.value = Event(Unit)
            } else {
                zipSearchResultLiveData.value = Event(Pair(dto.errMsg.isNullOrEmpty(), dto))
                if (dto.errMsg.isNullOrEmpty()) addressCompletedLiveData.value = Unit
            }
            searchingLiveData.value = Event(false)
        }
    }

    @OpenForTesting
    open class QuestionOneAnswerValidator(val application: Application) {

        open fun validateMail(mail: String): String? {
            return when {
                mail.isEmpty() -> application.getString(R.string.label_buy_detail_msinquiryinput_error_mail_required)
                !mail.matches(Regex("^[!#$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$")) -> application.getString(R.string.label_buy_detail_msinquiryinput_error_mail_taboo)
                else -> null
            }
        }

        open fun validateName(name: String): String? {
            return when {
                // isBlank, unlike the isEmpty used elsewhere, makes a name of only spaces fail as
                // required, not as taboo.
                name.isBlank() -> application.getString(R.string.label_buy_detail_msinquiryinput_error_name_required)
                !FormUtil.isValidInputText(name) -> application.getString(R.string.label_buy_detail_msinquiryinput_error_name_taboo)
                else -> null
            }
        }

        open fun validateRuby(ruby: String): String? {
            return when {
                ruby.isEmpty() -> application.getString(R.string.label_buy_detail_msinquiryinput_error_kana_required)
                // Every character must be in U+30A0–U+30FF, the Katakana block, so hiragana,
                // spaces or Latin letters give the taboo message.
                !ruby.matches("^[\\u30A0-\\u30FF]+$".toRegex()) -> application.getString(R.string.label_buy_detail_msinquiryinput_error_kana_taboo)
                else -> null
            }
        }

        open fun validateTel(tel: String): String? {
            return when {
                // The only optional field: empty input returns null. Otherwise it must be all
                // digits, 10 or 11 of them, so "09012345678" passes and "090-1234-5678" fails.
                tel.isNotEmpty() && !tel.matches("^[0-9]{10,11}$".toRegex()) -> application.getString(R.string.label_buy_detail_msinquiryinput_error_tel_taboo)
                else -> null
            }
        }

        open fun validateZip(zip: String): String? {
            return when {
                zip.isEmpty() -> application.getString(R.string.label_buy_detail_msinquiryinput_error_zip_required)
                // matches must cover the whole string, so this accepts exactly seven digits:
                // "1234567" passes, while "123-4567" and "12345678" fail.
                !zip.matches("^[0-9]{7}".toRegex()) -> application.getString(R.string.label_buy_detail_msinquiryinput_error_zip_taboo)
                else -> null
            }
        }
    }

    class FactoryKey {
        open class NAME protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class RUBY protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class MAIL protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class ADDRESS protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class SURVEY protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
        open class TELNUM protected constructor() : MsInputQuestionOneAnswerFormViewModel(null!!, null!!, null!!, null!!)
    }

    companion object {
        /**
         * Yellow marks a field not yet touched, white a valid or neutral field, pink a field with
         * an error. The spinner drawables follow the same white/pink split for the prefecture and
         * city spinners.
         */
        val yellowBackgroundRes = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_edittext_backcolor_yellow
        val whiteBackgroundRes = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_edittext_backcolor_white
        val pinkBackgroundRes = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_edittext_backcolor_pink
        val whiteSpinnerRes = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_spiner_white
        val pinkSpinnerRes = R.drawable.shape_ui_buy_mspropertydetail_msinputquestiononeanswerformview_spiner_pink
    }
}

/*
 * Holds the rent inquiry form's state. Each input lives in its own LiveData, and Validator checks
 * it, returning null for a valid value or a localized error message otherwise. Stored presets are
 * loaded into name, mail and tel and saved back from them. Only name and mail focus results are
 * tracked in FormState.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import e5.BeaconUserDataHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.rent.RentInquiryFormView
import n8.BalloonDataSource
import n9.PresetData

class RentInquiryFormViewModel(
    application: Application,
    val mPresetRepository: BalloonDataSource,
    val mValidator: Validator,
    val mCreator: Creator
) : AndroidViewModel(application) {

    val formEvents = MutableLiveData<RentInquiryFormView.SpinnerState>()

    val nameInput = MutableLiveData<RentInquiryFormView.NameField>()
    val mailInput = MutableLiveData<RentInquiryFormView.MailField>()
    val telInput = MutableLiveData<RentInquiryFormView.TelField>()
    val otherInput = MutableLiveData<RentInquiryFormView.OtherField>()

    val mailValid = MutableLiveData<Boolean>()

    val agreeEnabled = MutableLiveData<Boolean>()
    val errorCount = MutableLiveData<Int>()
    val agreeChecked = MutableLiveData<Boolean>()

    /**
     * Plain vars, not LiveData, so changes to these states notify no observers.
     */
    val formState = FormState()

    /**
     * Clears the preset source, then resets name and mail to NO_TOUCH before loading a preset. If
     * the load returns nothing, all three fields are emptied. Fields whose LiveData holds no value
     * are skipped.
     */
    fun loadPresetFields() {
        mPresetRepository.clear()
        formState.apply {
            nameState = FormState.State.NO_TOUCH
            mailState = FormState.State.NO_TOUCH
        }

        val preset = mPresetRepository.load()
        if (preset != null) {
            nameInput.value?.setValue(preset.name)
            mailInput.value?.setValue(preset.mail)
            telInput.value?.setValue(preset.tel)
        } else {
            nameInput.value?.setValue("")
            mailInput.value?.setValue("")
            telInput.value?.setValue("")
        }
    }

    /**
     * Starts from the stored entry, or a new Entry if none exists. Fields whose LiveData is null
     * keep their previous stored values.
     */
    fun saveInput() {
        val preset = mPresetRepository.load() ?: PresetData.Entry()
        nameInput.value?.let { preset.name = it.value }
        mailInput.value?.let { preset.mail = it.value }
        telInput.value?.let { preset.tel = it.value }
        mPresetRepository.save(preset)
    }

    /**
     * Checks all four fields. An empty tel or other field passes, but an empty name or mail fails.
     */
    fun isFormValid(): Boolean {
        val errors = listOf(
            mValidator.validateName(nameInput.value?.value ?: ""),
            mValidator.validateMail(mailInput.value?.value ?: ""),
            mValidator.validateTel(telInput.value?.value ?: ""),
            mValidator.validateOther(otherInput.value?.value ?: "")
        )
        return errors.all { it == null }
    }

    /**
     * For name and mail, VALID means no error and FOCUSED means an error remains. Tel and other
     * results are discarded, and unknown ids do nothing.
     */
    fun onFocusChanged(id: Int) {
        when (id) {
            R.id.name_editText -> {
                val name = nameInput.value?.value ?: ""
                mValidator.validateName(name).also { formState.nameState = if (it == null) FormState.State.VALID else FormState.State.FOCUSED }
            }
            R.id.mail_editText -> {
                val mail = mailInput.value?.value ?: ""
                mValidator.validateMail(mail).also { formState.mailState = if (it == null) FormState.State.VALID else FormState.State.FOCUSED }
            }
            R.id.tel_editText -> {
                val tel = telInput.value?.value ?: ""
                mValidator.validateTel(tel)
            }
            R.id.other_editText -> {
                val other = otherInput.value?.value ?: ""
                mValidator.validateOther(other)
            }
        }
    }

    fun onMailFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            mailValid.value = hasFocus
            return
        }
        val isValid = Regex("^.*@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$")
        mailValid.value = isValid.matches(mailInput.value?.value ?: "")
    }

    /**
     * Counts errors for name and mail only, so the result is 0 to 2.
     */
    fun updateErrorCount() {
        val errors = listOf(
            mValidator.validateName(nameInput.value?.value ?: ""),
            mValidator.validateMail(mailInput.value?.value ?: "")
        )
        errorCount.value = errors.filterNotNull().size
    }

    fun isNameValid(): Boolean {
        return mValidator.validateName(nameInput.value?.value ?: "") == null
    }

    fun isOtherValid(): Boolean {
        return mValidator.validateOther(otherInput.value?.value ?: "") == null
    }

    fun toggleAgreement() {
        // A null value counts as false, so the first toggle sets true.
        agreeChecked.value = !(agreeChecked.value ?: false)
    }

    class Validator(val application: Application) {

        /**
         * Checks run in order: blank, disallowed text, then length over 40. Only the first failure
         * is reported. Length comes from BeaconUserDataHelper.getTextLength rather than
         * String.length.
         */
        fun validateName(name: String): String? {
            if (name.isBlank()) {
                return this.application.getString(R.string.label_uix_rentinquiryformview_error_name_required)
            }
            if (!BeaconUserDataHelper.isAllowedText(name)) {
                return this.application.getString(R.string.label_uix_rentinquiryformview_error_name_taboo)
            }
            val len = BeaconUserDataHelper.getTextLength(name)
            if (len > 40) {
                return this.application.getString(R.string.label_uix_rentinquiryformview_error_name_over_length)
            }
            return null
        }

        fun validateMail(mail: String): String? {
            if (mail.isBlank()) {
                return this.application.getString(R.string.label_uix_rentinquiryformview_error_mail_required)
            }
            val regex = "^[!#\$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$"
            if (!Regex(regex).matches(mail)) {
                return this.application.getString(R.string.label_uix_rentinquiryformview_error_mail_taboo)
            }
            return null
        }

        /**
         * Tel is optional. When given, it must be exactly 10 or 11 digits: "0312345678" passes and
         * "03-1234-5678" fails.
         */
        fun validateTel(tel: String): String? {
            if (tel.isBlank()) {
                return null
            }
            if (!Regex("^[0-9]{10,11}$").matches(tel)) {
                return this.application.getString(R.string.label_uix_rentinquiryformview_error_tel)
            }
            return null
        }

        fun validateOther(other: String): String? {
            // Empty text passes. A value of 100 characters passes and 101 fails.
            if (other.length > 100) {
                return this.application.getString(R.string.label_uix_rentinquiryformview_error_other)
            }
            return null
        }
    }

    class Creator(val application: Application)

    class FormState {
        var nameState: State = State.NO_TOUCH
        var mailState: State = State.NO_TOUCH

        enum class State {
            NO_TOUCH, FOCUSED, VALID
        }
    }
}

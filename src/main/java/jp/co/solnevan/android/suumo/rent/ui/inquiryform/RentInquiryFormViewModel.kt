/*
 * Holds the state of a rental inquiry form with four fields (name, mail, tel, other), each a
 * data-binding object in its own untyped LiveData. One shared LoadFormDataCallback, registered in
 * init, restyles a field whenever that field fires a property change. The nested Validator maps
 * each field's text to an error message or null, and isNameValid, isAllValid and updateErrorCount
 * re-run it over the current texts to produce the aggregate LiveData. FormState records whether
 * name and mail are still untouched, which decides whether an empty field shows as required or as
 * an error. saveInput and resetForm store and restore name, mail and tel through
 * InquiryPresetUtil.
 */
package jp.co.solnevan.android.suumo.rent.ui.inquiryform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.FormUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil

@OpenForTesting
open class RentInquiryFormViewModel(
        application: Application,
        val presetRepository: InquiryPresetRepository,
        val validator: Validator,
        val creator: VariableCreator
) : AndroidViewModel(application) {
    /**
     * The field LiveData are typed Any?, so every reader casts to the concrete variable class, and
     * a value of another class throws ClassCastException at that cast.
     */
    val inputLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val nameVariableLiveData: MutableLiveData<Any?> = MutableLiveData()
    val mailVariableLiveData: MutableLiveData<Any?> = MutableLiveData()
    val telVariableLiveData: MutableLiveData<Any?> = MutableLiveData()
    val otherVariableLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Within this code, mailValid is written only by updateMailValidity, while nameValid,
     * validLiveData and errorCount are refreshed by LoadFormDataCallback after each field change.
     */
    val mailValid: MutableLiveData<Boolean> = MutableLiveData()
    val nameValid: MutableLiveData<Boolean> = MutableLiveData()
    val errorCount: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds the Boolean from isAllValid despite its Any? type.
     */
    val validLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val formState = FormState()

    init {
        // Both states must be set before any callback can fire: the callback reads them, and
        // reading a lateinit property before it is set throws
        // UninitializedPropertyAccessException.
        formState.nameState = FormState.State.NO_TOUCH
        formState.mailState = FormState.State.NO_TOUCH
        // Each field's variable restyles itself and refreshes the validity through the callback.
        val callback = LoadFormDataCallback(this)
        // Each object is both registered and stored in its LiveData, because the callback reads
        // the field through these LiveData and not through the sender.
        nameVariableLiveData.value = RentInquiryFormView.NameVariable().also { it.addOnPropertyChangedCallback(callback) }
        mailVariableLiveData.value = RentInquiryFormView.MailVariable().also { it.addOnPropertyChangedCallback(callback) }
        telVariableLiveData.value = RentInquiryFormView.TelVariable().also { it.addOnPropertyChangedCallback(callback) }
        otherVariableLiveData.value = RentInquiryFormView.OtherVariable().also { it.addOnPropertyChangedCallback(callback) }
    }

    /*** バリデーション結果 */
    data class ValidateResult(
            val nameError: String?,
            val mailError: String?,
            val telError: String?,
            val otherError: String?,
            val isValid: Boolean
    )

    /**
     * バリデーションを行う.
     */
    @OpenForTesting
    open class Validator(val application: Application) {
        /**
         * お名前項目をバリデーションする.
         * 必須チェック+文字列チェック+文字列長チェック
         */
        fun validateName(name: String): String? {
            // Checks run in order and the first failure wins: "   " gives the required message,
            // text refused by FormUtil.isValidInputText gives the taboo message, and only text
            // passing both is measured against 40 by FormUtil.getDisplayLength.
            return when {
                name.isBlank() -> application.getString(R.string.label_uix_rentinquiryformview_error_name_required)
                !FormUtil.isValidInputText(name) -> application.getString(R.string.label_uix_rentinquiryformview_error_name_taboo)
                FormUtil.getDisplayLength(name) > 40 -> application.getString(R.string.label_uix_rentinquiryformview_error_name_over_length)
                else -> null
            }
        }

        /**
         * メールアドレス項目をバリデーションする.
         * 必須チェック+文字列チェック
         */
        fun validateMail(mail: String): String? {
            return when {
                mail.isBlank() -> application.getString(R.string.label_uix_rentinquiryformview_error_mail_required)
                !Regex("^[!#$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$").matches(mail) -> application.getString(R.string.label_uix_rentinquiryformview_error_mail_taboo)
                else -> null
            }
        }

        /**
         * TEL項目をバリデーションする.
         * 数値チェック
         */
        fun validateTel(tel: String): String? {
            return when {
                // Tel is optional, so blank text is valid.
                tel.isBlank() -> null
                // Exactly 10 or 11 ASCII digits with nothing else: "03-1234-5678" is refused.
                !Regex("^[0-9]{10,11}$").matches(tel) -> application.getString(R.string.label_uix_rentinquiryformview_error_tel)
                else -> null
            }
        }

        /**
         * その他項目をバリデーションする.
         * 文字列長チェック
         */
        fun validateOther(other: String): String? {
            return when {
                // length counts UTF-16 chars, so 100 passes and 101 fails.
                other.length > 100 -> application.getString(R.string.label_uix_rentinquiryformview_error_other)
                else -> null
            }
        }
    }

    /**
     * 変数を生成する.
     */
    @OpenForTesting
    open class VariableCreator(val application: Application)

    /**
     * フォーカスの厳密な状態を保持する.
     */
    class FormState {
        /**
         * Both states are lateinit; init sets them, and resetForm and onFocusChanged change them.
         */
        lateinit var nameState: State
        lateinit var mailState: State

        /** フォーカス状態の列挙体 */
        enum class State(val rawValue: Int) {
            /**フォーカスが当たっていない状況(未入力の状態) */
            NO_TOUCH(0),
            /** フォーカスが当たっている状況 */
            FOCUSED(1),
            /** フォーカスが当たったのち値が正しい状況 */
            VALID(2)
        }
    }

    /**
     * お名前項目が正しいかを返す.
     */
    fun isNameValid(): Boolean {
        // Uses the same fallback to "" as the callback, so a missing object counts as a blank,
        // invalid name.
        return validator.validateName((nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.text ?: "") == null
    }

    /**
     * 入力チェック
     */
    fun isAllValid(): Boolean {
        val nameError = validator.validateName((nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.text
                ?: "")
        val mailError = validator.validateMail((mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text
                ?: "")
        val telError = validator.validateTel((telVariableLiveData.value as RentInquiryFormView.TelVariable?)?.text
                ?: "")
        val otherError = validator.validateOther((otherVariableLiveData.value as RentInquiryFormView.OtherVariable?)?.text
                ?: "")
        // All four errors must be null; since blank tel and empty other pass, an empty form fails
        // only on name and mail.
        return listOf(nameError, mailError, telError, otherError).all { it == null }
    }

    /**
     * 入力情報を保存
     */
    fun saveInput() {
        // Starts from the stored info when there is one, so only name, mail and tel are
        // overwritten; the other-text field is never saved.
        val inputInfo = InquiryPresetUtil.loadInputInfo(getApplication<Application>()) ?: InquiryPresetUtil.InputInfo()
        (nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.also {
            inputInfo.name = it.text
        }
        (mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.also {
            inputInfo.mail = it.text
        }
        (telVariableLiveData.value as RentInquiryFormView.TelVariable?)?.also {
            inputInfo.tel = it.text
        }
        InquiryPresetUtil.saveInputInfo(getApplication<Application>(), inputInfo)
    }

    fun updateMailValidity(isConfirm: Boolean) {
        mailValid.value = if (isConfirm) {
            true
        } else {
            ((mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text ?: "").matches("^.*@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$".toRegex())
        }
    }

    /**
     * フォーム入力情報を初期化する
     */
    fun resetForm() {
        InquiryPresetUtil.clearExpiredTempInfo(getApplication<Application>())
        // Resetting to NO_TOUCH before notifying makes the callback style empty name and mail
        // yellow with the required label, not pink.
        formState.nameState = FormState.State.NO_TOUCH
        formState.mailState = FormState.State.NO_TOUCH
        val inputInfo = InquiryPresetUtil.loadInputInfo(getApplication<Application>())
        if (inputInfo != null) {
            // Each field's text is set and then announced with the id the callback handles for
            // that field (121 name, 106 mail, 375 tel), which triggers restyling and the aggregate
            // refresh; the other-text field is left unchanged.
            nameVariableLiveData.value?.also {
                (it as RentInquiryFormView.NameVariable).text = inputInfo.name
                it.notifyPropertyChanged(121)
            }
            mailVariableLiveData.value?.also {
                (it as RentInquiryFormView.MailVariable).text = inputInfo.mail
                it.notifyPropertyChanged(106)
            }
            telVariableLiveData.value?.also {
                (it as RentInquiryFormView.TelVariable).text = inputInfo.tel
                it.notifyPropertyChanged(375)
            }
        } else {
            // With nothing stored, the three fields are cleared to "" and announced the same way.
            nameVariableLiveData.value?.also {
                (it as RentInquiryFormView.NameVariable).text = ""
                it.notifyPropertyChanged(121)
            }
            mailVariableLiveData.value?.also {
                (it as RentInquiryFormView.MailVariable).text = ""
                it.notifyPropertyChanged(106)
            }
            telVariableLiveData.value?.also {
                (it as RentInquiryFormView.TelVariable).text = ""
                it.notifyPropertyChanged(375)
            }
        }
    }

    /**
     * フォーカスが外れた項目のフォーカス状態を更新する
     */
    fun onFocusChanged(id: Int) {
        // For name and mail, the current text decides VALID or FOCUSED; either way the field
        // leaves NO_TOUCH, so an empty value is shown as an error from then on.
        when (id) {
            R.id.name_editText -> {
                formState.nameState = if (validator.validateName(((nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.text ?: "")) == null) {
                    FormState.State.VALID
                } else {
                    FormState.State.FOCUSED
                }
            }
            R.id.mail_editText -> {
                formState.mailState = if (validator.validateMail(((mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text ?: "")) == null) {
                    FormState.State.VALID
                } else {
                    FormState.State.FOCUSED
                }
            }
            R.id.tel_editText -> {
                if (validator.validateTel(((telVariableLiveData.value as RentInquiryFormView.TelVariable?)?.text ?: "")) == null) {
                    FormState.State.VALID
                } else {
                    FormState.State.FOCUSED
                }
            }
            R.id.other_editText -> {
                if (validator.validateOther(((otherVariableLiveData.value as RentInquiryFormView.OtherVariable?)?.text ?: "")) == null) {
                    FormState.State.VALID
                } else {
                    FormState.State.FOCUSED
                }
            }
        }
    }

    /**
     * エラー数をカウントする.
     */
    fun updateErrorCount() {
        val nameError = validator.validateName(((nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.text ?: ""))
        val mailError = validator.validateMail(((mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text ?: ""))

        // Counts only name and mail errors, so an empty name plus "a@b" gives 2, whatever tel and
        // other hold.
        errorCount.value = listOf(nameError, mailError).filterNotNull().size
    }

    /**
     * Drawable resource ids that LoadFormDataCallback assigns as field labels and edit-text
     * backgrounds.
     */
    companion object {
        val labelRequired = R.drawable.rent_lv_1_label_required
        val labelOptional = R.drawable.rent_lv_1_label_optional
        val iconInputDone = R.drawable.rent_lv_1_icon_input_done
        val backColorYellow = R.drawable.shape_uix_rentinquiryformview_edittext_backcolor_yellow
        val backColorWhite = R.drawable.shape_uix_rentinquiryformview_edittext_backcolor_white
        val backColorPink = R.drawable.shape_uix_rentinquiryformview_edittext_backcolor_pink
    }
}

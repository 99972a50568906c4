/*
 * Reacts to a property change on one of the four inquiry-form field objects (name, mail, tel,
 * other). It validates that field's current text with the view model's validator. It then writes
 * validity, error message, background drawable and label drawable onto the field object, or onto a
 * fresh one if the LiveData is empty, and assigns it back to its LiveData so observers see the
 * change. While FormState is NO_TOUCH, an empty name or mail field is shown yellow with the
 * required label rather than as an error. The other-text field also gets a remaining-character
 * counter.
 */
package jp.co.solnevan.android.suumo.rent.ui.inquiryform

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import jp.co.solnevan.android.suumo.R

/**
 * Restyles one field per data-binding property id (106 mail, 121 name, 375 TEL, 323 other), then
 * refreshes nameValid, validLiveData and errorCount. Every setValue call here must run on the main thread.
 */
class LoadFormDataCallback(private val viewModel: RentInquiryFormViewModel) : Observable.OnPropertyChangedCallback() {
    /**
     * The sender is ignored and the field is picked only by propertyId, so one instance serves all
     * four field objects; any other id goes straight to the final refresh.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when (propertyId) {
            // メールアドレスの入力値
            106 -> {
                // NO_TOUCH holds until onFocusChanged moves mail to VALID or FOCUSED, and
                // resetForm sets it back, so an empty mail field is not flagged pink before the
                // user has left it once.
                when (viewModel.formState.mailState) {
                    RentInquiryFormViewModel.FormState.State.NO_TOUCH -> {
                        // orEmpty makes a missing object and null text both count as empty;
                        // whitespace-only text is not empty here and goes to validation instead.
                        if ((viewModel.mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text.orEmpty() == "") {
                            // When the LiveData holds null, ?.also yields null and null is written
                            // back; otherwise the same object is mutated and reassigned, and
                            // setValue dispatches to observers even though the reference is
                            // unchanged.
                            viewModel.mailVariableLiveData.value = viewModel.mailVariableLiveData.value?.also {
                                // The cast lets the following lines reach the mail-specific
                                // properties; a value of any other class would throw
                                // ClassCastException here.
                                it as RentInquiryFormView.MailVariable
                                it.backColor = RentInquiryFormViewModel.backColorYellow
                                it.label = RentInquiryFormViewModel.labelRequired
                            }
                            viewModel.nameValid.value = viewModel.isNameValid()
                            viewModel.validLiveData.value = viewModel.isAllValid()
                            viewModel.updateErrorCount()

                            // The early return skips nothing that was not just done: these
                            // updates repeat the ones at the end.
                            return
                        } else {
                            // validateMail returns null for valid text and a message otherwise;
                            // null text falls back to "", which yields the required message.
                            val mailError = viewModel.validator.validateMail(((viewModel.mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text
                                    ?: ""))
                            (viewModel.mailVariableLiveData.value as RentInquiryFormView.MailVariable? ?: RentInquiryFormView.MailVariable()).also {
                                it.isValid = mailError == null
                                it.errorMessage = mailError
                                it.backColor = if (mailError == null) {
                                    RentInquiryFormViewModel.backColorWhite
                                } else {
                                    RentInquiryFormViewModel.backColorPink
                                }
                                it.label = if (mailError == null) RentInquiryFormViewModel.iconInputDone else RentInquiryFormViewModel.labelRequired
                                // The reassignment is what notifies LiveData observers of the
                                // mutated fields.
                                viewModel.mailVariableLiveData.value = it
                            }
                        }
                    }
                    else -> {
                        // After mail has lost focus once, every change is validated, so clearing
                        // the field now shows the pink required error rather than yellow.
                        val mailError = viewModel.validator.validateMail(((viewModel.mailVariableLiveData.value as RentInquiryFormView.MailVariable?)?.text
                                ?: ""))
                        (viewModel.mailVariableLiveData.value as RentInquiryFormView.MailVariable? ?: RentInquiryFormView.MailVariable()).also {
                            it.isValid = mailError == null
                            it.errorMessage = mailError
                            it.backColor = if (mailError == null) {
                                RentInquiryFormViewModel.backColorWhite
                            } else {
                                RentInquiryFormViewModel.backColorPink
                            }
                            it.label = if (mailError == null) RentInquiryFormViewModel.iconInputDone else RentInquiryFormViewModel.labelRequired
                            viewModel.mailVariableLiveData.value = it
                        }
                    }
                }
            }
            // お名前の入力値
            121 -> {
                when (viewModel.formState.nameState) {
                    RentInquiryFormViewModel.FormState.State.NO_TOUCH -> {
                        // Same untouched rule as mail: an empty name is styled yellow with the
                        // required label, not validated.
                        if ((viewModel.nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.text.orEmpty() == "") {
                            viewModel.nameVariableLiveData.value = viewModel.nameVariableLiveData.value?.also {
                                it as RentInquiryFormView.NameVariable
                                it.backColor = RentInquiryFormViewModel.backColorYellow
                                it.label = RentInquiryFormViewModel.labelRequired
                            }
                            viewModel.nameValid.value = viewModel.isNameValid()
                            viewModel.validLiveData.value = viewModel.isAllValid()
                            viewModel.updateErrorCount()

                            return
                        } else {
                            // validateName checks, in order, blank text, allowed characters and a
                            // display length over 40; the first failure's message is kept.
                            val nameError = viewModel.validator.validateName(((viewModel.nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.text
                                    ?: ""))
                            (viewModel.nameVariableLiveData.value as RentInquiryFormView.NameVariable? ?: RentInquiryFormView.NameVariable()).also {
                                it.isValid = nameError == null
                                it.errorMessage = nameError
                                it.backColor = if (nameError == null) {
                                    RentInquiryFormViewModel.backColorWhite
                                } else {
                                    RentInquiryFormViewModel.backColorPink
                                }
                                it.label = if (nameError == null) RentInquiryFormViewModel.iconInputDone else RentInquiryFormViewModel.labelRequired
                                viewModel.nameVariableLiveData.value = it
                            }
                        }
                    }
                    else -> {
                        // After focus has left name once, an empty name is validated and shown
                        // pink with the required message.
                        val nameError = viewModel.validator.validateName(((viewModel.nameVariableLiveData.value as RentInquiryFormView.NameVariable?)?.text
                                ?: ""))
                        (viewModel.nameVariableLiveData.value as RentInquiryFormView.NameVariable? ?: RentInquiryFormView.NameVariable()).also {
                            it.isValid = nameError == null
                            it.errorMessage = nameError
                            it.backColor = if (nameError == null) {
                                RentInquiryFormViewModel.backColorWhite
                            } else {
                                RentInquiryFormViewModel.backColorPink
                            }
                            it.label = if (nameError == null) RentInquiryFormViewModel.iconInputDone else RentInquiryFormViewModel.labelRequired
                            viewModel.nameVariableLiveData.value = it
                        }
                    }
                }
            }
            // TELの入力値
            375 -> {
                // Tel has no untouched state because it is optional: validateTel returns null for
                // blank text, so an empty field is white.
                val telError = viewModel.validator.validateTel(((viewModel.telVariableLiveData.value as RentInquiryFormView.TelVariable?)?.text
                        ?: ""))
                (viewModel.telVariableLiveData.value as RentInquiryFormView.TelVariable? ?: RentInquiryFormView.TelVariable()).also {
                    it.isValid = telError == null
                    it.errorMessage = telError
                    it.backColor = if (telError == null) {
                        RentInquiryFormViewModel.backColorWhite
                    } else {
                        RentInquiryFormViewModel.backColorPink
                    }
                    // An empty field gets the optional label. "12345" is not 10 or 11 digits, so
                    // it keeps the optional label and turns pink. "0312345678" gets the input-done
                    // icon.
                    it.label = if (((viewModel.telVariableLiveData.value as RentInquiryFormView.TelVariable?)?.text.orEmpty()).isNotEmpty()) {
                        if (telError != null && telError.isNotEmpty()) {
                            RentInquiryFormViewModel.labelOptional
                        } else {
                            RentInquiryFormViewModel.iconInputDone
                        }
                    } else {
                        RentInquiryFormViewModel.labelOptional
                    }
                    viewModel.telVariableLiveData.value = it
                }
            }
            // その他の入力値
            323 -> {
                // validateOther only rejects text longer than 100 characters, so any shorter text,
                // including empty, is valid.
                val otherError = viewModel.validator.validateOther(((viewModel.otherVariableLiveData.value as RentInquiryFormView.OtherVariable?)?.text
                        ?: ""))
                (viewModel.otherVariableLiveData.value as RentInquiryFormView.OtherVariable? ?: RentInquiryFormView.OtherVariable()).also {
                    it.isValid = otherError == null
                    it.errorMessage = otherError
                    // Same label rule as tel: empty or erroneous text keeps the optional label,
                    // and valid non-empty text gets the input-done icon.
                    it.label = if (((viewModel.otherVariableLiveData.value as RentInquiryFormView.OtherVariable?)?.text.orEmpty()).isNotEmpty()) {
                        if (otherError != null && otherError.isNotEmpty()) {
                            RentInquiryFormViewModel.labelOptional
                        } else {
                            RentInquiryFormViewModel.iconInputDone
                        }
                    } else {
                        RentInquiryFormViewModel.labelOptional
                    }
                    it.backColor = if (otherError == null) {
                        RentInquiryFormViewModel.backColorWhite
                    } else {
                        RentInquiryFormViewModel.backColorPink
                    }
                    // Remaining characters against the same 100 limit validateOther uses: 30
                    // characters give 70, and 105 give -5.
                    val charLength = 100 - (it.text?.length ?: 0)
                    // The count is substituted into the resource text through String.format, and
                    // the result is wrapped so a color span can be attached.
                    val spannableString = SpannableStringBuilder(viewModel.creator.application.getString(R.string.label_uix_rentinquiryformview_other_count).format(charLength))
                    // Only a negative count is colored, across the whole string; otherwise the
                    // builder carries no span.
                    if (charLength < 0) {
                        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(viewModel.creator.application.applicationContext, R.color.rentinquiryinput_input_error_text)), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    // countText is set before the reassignment below so observers receive it
                    // together with the other restyled fields.
                    it.countText = spannableString
                    viewModel.otherVariableLiveData.value = it
                }
            }
        }

        // This runs for every property id, including ids not handled above, so the name flag, the
        // all-valid flag and the error count always reflect the current values.
        viewModel.nameValid.value = viewModel.isNameValid()
        viewModel.validLiveData.value = viewModel.isAllValid()
        viewModel.updateErrorCount()
    }
}

/*
 * Holds the enabled state of the save-condition button and the label text that goes with it.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.data

import android.app.Application

import jp.co.solnevan.android.suumo.R

data class SaveConditionVariable(val isEnabled: Boolean, val text: String) {
  /**
   * This constructor picks the label from the state: the save label when enabled and the saved
   * label when disabled, so the text always matches isEnabled.
   */
  constructor(context: Application, isEnabled: Boolean) : this(
    isEnabled,
    context.getString(if (isEnabled) {
      R.string.label_fragment_conditions_condition_save_button
    } else {
      R.string.label_fragment_conditions_condition_save_button_saved
    }))
}

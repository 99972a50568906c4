/*
 * Declares a class whose only state is the Context passed to its constructor, exposed as a public
 * property.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.repository

import android.content.Context

class RentPresetSaveCheckRepository(
        val context: Context
) {
}

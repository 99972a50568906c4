/*
 * Holds one listed name/value pair and the service it was resolved from.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi

import jp.co.solnevan.android.suumo.common.data.DefaultDomainService

data class EditApiItem(
    val name: String,
    val value: String,
    val service: DefaultDomainService
)

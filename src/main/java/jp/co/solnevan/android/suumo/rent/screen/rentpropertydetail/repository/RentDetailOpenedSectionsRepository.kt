/*
 * Holds a PreferenceConfig for the rent detail screen and declares no members of its own.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.repository

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig

class RentDetailOpenedSectionsRepository(private val preferenceConfig: PreferenceConfig)

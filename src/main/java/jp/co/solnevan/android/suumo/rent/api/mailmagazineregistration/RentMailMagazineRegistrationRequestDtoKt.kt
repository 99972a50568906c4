/*
 * Looks up the beacon user UUID for the registration request, and returns null when
 * BeaconManagerX.getUserData returns null.
 */
package jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX

internal fun RentMailMagazineRegistrationRequestDto.Companion.uuIdFromContext(context: Context): String? {
  val beaconUserData = BeaconManagerX.getUserData(context)
  if (beaconUserData != null) {
    return beaconUserData.beaconUserUuid
  }
  return null
}

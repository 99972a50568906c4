/*
 * Holds the beacon repository and flow id for finish-screen beacons.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentInquiryFinishAnalytics(
  val bkRepository: BkRepository
) {
  var flowId: String? = null
}

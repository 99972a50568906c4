/*
 * Fetches one property by code and sets the retention card state. Any response status other than 1
 * hides the card. A found item is stored and shown, with the impression beacon sent only once per
 * view model.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import jp.co.solnevan.android.suumo.activity.rent.RentTopActivity
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

suspend fun RentTopViewModel.updateRetention(propertyCode: String) {
    val requestDto = PropertyListRequestDto().apply {
        type.add("040")
        propertyCd = listOf(propertyCode)
    }
    val response = fetchPropertyList(requestDto)
    if (response.status != 1) {
        retentionState.value = RentTopActivity.RetentionState.GONE
        return
    }
    val firstItem = response.data?.item?.firstOrNull()
    if (firstItem != null) {
        retentionPropertyItem = firstItem
        retentionState.value = RentTopActivity.RetentionState.ENABLED
        if (!isRetentionViewed) {
            val beaconData = baseBeaconDataWithPrefecture()
            beaconSender.trackEvent("ImpChintaiTopRetention", beaconData)
            isRetentionViewed = true
        }
    } else {
        // No item came back, so the stored retention entry is deleted before the card is hidden.
        retentionRepository.delete(listOf(propertyCode))
        retentionState.value = RentTopActivity.RetentionState.GONE
    }
}

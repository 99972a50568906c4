/*
 * Passes each emitted item list straight to the carousel's submitItems, so the carousel shows the
 * list most recently emitted.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

class MsPropertyListMapItemsObserver(private val activity: MsPropertyListMapActivity) : Observer<MutableList<PropertyListResponseDto.Item>> {
    override fun onChanged(items: MutableList<PropertyListResponseDto.Item>) {
        activity.carouselView.submitItems(items)
    }
}

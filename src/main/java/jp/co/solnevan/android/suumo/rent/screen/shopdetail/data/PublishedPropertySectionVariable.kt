/*
 * Mutable state for the published-property section: the load state, the cassette items built so
 * far and the current page.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPublishedPropertyCassetteViewHolder

/**
 * 掲載物件セクション用 Variable
 */
data class PublishedPropertySectionVariable(
    var state: State? = null,
    var items: List<CalsaDexPublishedPropertyCassetteViewHolder.ItemVariable> = emptyList(),
    var currentPage: Int? = null,
) {
    companion object;

    /**
     * SUCCESS keeps the response together with the page it loaded, while LOADING and ERROR carry
     * no data.
     */
    sealed class State {
        object LOADING : State()
        data class SUCCESS(
            val response: PropertyListResponseDto,
            val loadedPage: Int,
        ) : State()

        object ERROR : State()
    }
}

package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexPublishedPropertyCassetteViewHolder

/**
 * Holds what a published-property card's click needs: the adapter, whose listener receives the
 * click, and the property bound to the card.
 */
class PublishedPropertyActionListener(
    val adapter: CalsaDexPublishedPropertyAdapter,
    val propertyVariable: CalsaDexPublishedPropertyCassetteViewHolder.PropertyVariable
)

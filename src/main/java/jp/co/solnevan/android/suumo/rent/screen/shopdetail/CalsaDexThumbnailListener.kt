package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexThumbnailAdapter

/**
 * Hands the screen to the thumbnail tap (ClickDispatchListener kind 20), which selects the photo.
 */
class CalsaDexThumbnailListener (override val activity: CalsaDexActivity): CalsaDexThumbnailAdapter.ActionListener

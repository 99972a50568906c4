package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.adapter.CalsaDexThumbnailAdapter

/**
 * This class declares no overrides, so every member comes from ActionListener's own defaults.
 */
class CalsaDexThumbnailListener (private val activity: CalsaDexActivity): CalsaDexThumbnailAdapter.ActionListener

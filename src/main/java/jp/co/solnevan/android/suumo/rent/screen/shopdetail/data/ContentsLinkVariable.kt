package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexContentsLinkView

/**
 * 特集リンクセクション用 Variable
 */
data class ContentsLinkVariable(
    val isContentsLinkGone: Boolean,
    val availability: CalsaDexContentsLinkView.Availability,
)

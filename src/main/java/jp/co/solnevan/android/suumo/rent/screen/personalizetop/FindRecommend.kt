package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto

/**
 * 先頭物件のおすすめ物件を取得する.
 */
private suspend fun RentPersonalizeTopViewModel.findRecommend(): RentPersonalizeTopViewModel.Recommend? =
    propertyItems.first().bukkenCd.let { bukkenCd ->
        recommendRepository.getRecommends(bukkenCd).getOrNull()?.let {
            // Built only when recommendations load; propertyItems must be non-empty before this,
            // since first() throws otherwise.
            RentPersonalizeTopViewModel.Recommend(
                it,
                inquiryHistoryRepository.getHistories("040"),
                mylistRepository.getBookmarks(1)
                    .mapNotNull { bookmarkDto -> (bookmarkDto as? ChintaiBookmarkDto)?.bukkenCd }
            )
        }
    }

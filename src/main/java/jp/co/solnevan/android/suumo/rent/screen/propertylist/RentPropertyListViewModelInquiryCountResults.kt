package jp.co.solnevan.android.suumo.rent.screen.propertylist

/**
 * 物件コードごとの問い合わせ件数を取得する
 */
private suspend fun RentPropertyListViewModel.inquiryCountResults(
    kukakuCds: List<String>
) = inquiryCountRepository.getInquiryCount(kukakuCds)

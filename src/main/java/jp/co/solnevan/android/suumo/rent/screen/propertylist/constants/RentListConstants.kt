package jp.co.solnevan.android.suumo.rent.screen.propertylist.constants

/**
 * 賃貸物件一覧で利用する定数群
 */
class RentListConstants private constructor() {

}

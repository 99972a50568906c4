/*
 * Declares an empty utility class whose companion object has no members.
 */
package jp.co.solnevan.android.suumo.legacy.util.rent

/**
 * 賃貸物件詳細画面ユーティリティクラス.
 */
class RentPropertyDetailUtil {
    companion object
}

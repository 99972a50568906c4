package jp.co.solnevan.android.suumo.rent.data

import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash

import kotlinx.parcelize.Parcelize

/**
 * 電話確認ダイアログ用データクラス。
 *
 * @property companyName 会社名
 * @property telNumber 電話番号
 * @property businessHour 営業時間
 * @property regularHoliday 定休日
 * @property isFree 優先区分が "2"（フリーダイヤル）かどうか。
 */
@Parcelize
data class RentTelDialogParamDto(
    val companyName: String,
    val telNumber: String,
    val businessHour: String,
    val regularHoliday: String,
    val isFree: Boolean
) : Parcelable {
    /**
     * fromDetail accepts a null result: business hours, holiday and priority then reach create as
     * null, and isFree becomes false.
     */
    companion object {
        // フリーダイヤルを示す優先区分
        const val TEL_YUSEN_KBN_2 = "2"

        /**
         * 物件詳細情報から電話確認ダイアログ用データクラスを作成する。
         *
         * @param basic 物件基本情報
         * @param result 物件詳細情報
         * @return データクラス。電話番号が空の場合はnull
         */
        fun fromDetail(
            basic: PropertyListDetailResponseDto,
            result: PropertyDetailResponseDto.Result?
        ): RentTelDialogParamDto? = create(
            companyName = basic.kaishaNm,
            telNumber = basic.toiawaseTel,
            businessHour = result?.eigyoJikan,
            regularHoliday = result?.toiawaseTeikyubi,
            telYusenKbn = result?.telYusenKbn
        )

        /**
         * 入力値を作成する。電話番号が空の場合はnullを返す。
         *
         * @param companyName 会社名
         * @param telNumber 電話番号
         * @param businessHour 営業時間
         * @param regularHoliday 定休日
         * @param telYusenKbn 優先区分
         */
        fun create(
            companyName: String?,
            telNumber: String?,
            businessHour: String?,
            regularHoliday: String?,
            telYusenKbn: String?
        ): RentTelDialogParamDto? {
            // A null or blank number returns null; this check also smart-casts telNumber to
            // non-null for the constructor.
            if (telNumber.isNullOrBlank()) return null

            // Only the phone number is required; the other text fields go through orDash. isFree
            // is true only for the exact string "2".
            return RentTelDialogParamDto(
                companyName = companyName.orDash(),
                telNumber = telNumber,
                businessHour = businessHour.orDash(),
                regularHoliday = regularHoliday.orDash(),
                isFree = telYusenKbn == TEL_YUSEN_KBN_2
            )
        }
    }
}

/*
 * Validates the inquiry-form input stored through InquiryPresetUtil, with one Boolean check per
 * field or pair of fields. Every check goes through getInputInfo, which clears expired temporary
 * info and then reloads, so nothing is cached and each call sees the values stored at that moment.
 * A missing InputInfo or field becomes null or an empty string, which fails every check except
 * isTelValid.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.FormUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil

@OpenForTesting
open class InquiryPresetRepository(private val mContext: Context) {
    /** City code to city name of the prefecture last searched on the inquiry form. */
    var inputCityList: HashMap<String?, String?> = HashMap()

    /**
     * On every call the clear step runs before the load. isNameAndMailValid calls this twice, once
     * for each field.
     */
    fun getInputInfo(): InquiryPresetUtil.InputInfo? {
        InquiryPresetUtil.clearExpiredTempInfo(mContext)
        return InquiryPresetUtil.loadInputInfo(mContext)
    }

    /** 名前とメールアドレスが入力規則を満たすか */
    fun isNameAndMailValid(): Boolean {
        val name = getInputInfo()?.name
        val mail = getInputInfo()?.mail
        val mailPattern =
            "^[!#$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$".toRegex()

        return !name.isNullOrBlank() && FormUtil.isValidInputText(name) && FormUtil.getDisplayLength(name) <= 40 &&
            !mail.isNullOrBlank() && mailPattern.matches(mail)
    }

    /** 都道府県と市区町村が入力済みか */
    fun isAddressValid(): Boolean {
        val prefectureCd = getInputInfo()?.prefectureCd.orEmpty()
        val cityCd = getInputInfo()?.cityCd.orEmpty()

        return prefectureCd.isNotBlank() && cityCd.isNotBlank()
    }

    /** 名前が入力規則を満たすか */
    fun isNameValid(): Boolean {
        val name = getInputInfo()?.name
        return !name.isNullOrBlank() && FormUtil.isValidInputText(name) && FormUtil.getDisplayLength(name) <= 40
    }

    /** メールアドレスの形式が正しいか */
    fun isMailValid(): Boolean {
        val mail = getInputInfo()?.mail.orEmpty()
        val mailPattern =
            "^[!#$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$".toRegex()
        return mail.isNotBlank() && mailPattern.matches(mail)
    }

    /** 名前（名）が入力規則を満たすか */
    fun isNameMeiValid(): Boolean {
        val nameMei = getInputInfo()?.nameMei.orEmpty()
        return nameMei.isNotBlank() && FormUtil.isValidInputText(nameMei)
    }

    /** 名前（姓）が入力規則を満たすか */
    fun isNameSeiValid(): Boolean {
        val nameSei = getInputInfo()?.nameSei.orEmpty()
        return nameSei.isNotBlank() && FormUtil.isValidInputText(nameSei)
    }

    /** フリガナ（名）がカタカナのみか */
    fun isNameKanaMeiValid(): Boolean {
        val nameKanaMei = getInputInfo()?.nameKanaMei.orEmpty()
        // U+30A0 to U+30FF is the full-width Katakana block, which includes the prolonged sound
        // mark. So タロー passes, while hiragana, half-width katakana and spaces fail.
        val pattern = "^[\\u30A0-\\u30FF]+$".toRegex()
        return nameKanaMei.isNotBlank() && pattern.matches(nameKanaMei)
    }

    /** フリガナ（姓）がカタカナのみか */
    fun isNameKanaSeiValid(): Boolean {
        val nameKanaSei = getInputInfo()?.nameKanaSei.orEmpty()
        val pattern = "^[\\u30A0-\\u30FF]+$".toRegex()
        return nameKanaSei.isNotBlank() && pattern.matches(nameKanaSei)
    }

    /** 電話番号(任意入力)が未入力か、10〜11桁の数字か */
    fun isTelValid(): Boolean {
        val tel = getInputInfo()?.tel.orEmpty()
        val pattern = "^[0-9]{10,11}$".toRegex()
        // A blank value passes because the field is optional. 0312345678 passes, and 03-1234-5678
        // fails on the hyphens.
        return tel.isBlank() || pattern.matches(tel)
    }

    /** 郵便番号が7桁の数字か */
    fun isZipValid(): Boolean {
        val zip = getInputInfo()?.zip.orEmpty()
        // There is no trailing $, but Regex.matches needs the whole input to match. So 1234567
        // passes, while 123-4567 and 12345678 fail.
        val pattern = "^[0-9]{7}".toRegex()
        return zip.isNotBlank() && pattern.matches(zip)
    }
}

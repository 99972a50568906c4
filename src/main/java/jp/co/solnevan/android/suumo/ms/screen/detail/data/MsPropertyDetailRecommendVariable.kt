/*
 * Converts one recommended property from the recommend API into display-ready values, all computed
 * once in the constructor from the given record and context. The no-photo, sale-period, access and
 * address flags follow from the derived text fields, and equals and hashCode compare the same
 * twelve fields, so two items built from equal data are equal.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.data

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto

class MsPropertyDetailRecommendVariable {

    class Item (
        context: Context,
        val ruleId: String?,
        item: MsPropertyDetailRecommendResponseDto.Content.Bukken,
    ) {
        val projectCd = item.projectCd
        val projectName = item.bukkenNm
        /**
         * The first picture whose name is non-empty; null when there is none, which makes
         * isNoPhoto true.
         */
        val pict = item.picts.find { !it.name.isNullOrEmpty() }?.name
        val thumbnailUrl = item.kanigazoB
        /**
         * A null or empty display price, or either fixed label, becomes "価格未定"; any other text is
         * kept as is.
         */
        val price = item.msIchiranKakakuDisp.orEmpty().let {
            if (it.isEmpty() || it == "未定" || it == "価格未定") "価格未定" else it
        }
        @ColorInt
        val priceColor: Int = if (!(item.msIchiranKakakuDisp.orEmpty().isNullOrEmpty() || item.msIchiranKakakuDisp.orEmpty() == "未定" || item.msIchiranKakakuDisp.orEmpty() == "価格未定")) {
            ContextCompat.getColor(context, R.color.color_red_1)
        } else {
            ContextCompat.getColor(context, R.color.gl_gray7)
        }
        val roomLayoutAndOccupiedArea = "${item.madori.orDash()} ／ ${item.menseki.shortenSquareMeters().orDash()}"
        /**
         * Trimming makes whitespace-only sale period or access text count as missing in the flags
         * below.
         */
        val salePeriod = item.hanbaiki?.trim()
        val access = item.kotsu?.trim()
        /**
         * Missing parts add nothing, so address is empty, and isNoAddress true, only when all
         * three parts are null or empty.
         */
        val address = "${item.todofuken.orEmpty()}${item.shigunku.orEmpty()}${item.choson.orEmpty()}"
        val baseKbn = item.basicSankakuKbn

        val isNoPhoto = pict.isNullOrEmpty()
        val isNoSalePeriod = salePeriod.isNullOrEmpty()
        val isNoAccess = access.isNullOrEmpty()
        val isNoAddress = address.isNullOrEmpty()

        /**
         * The context is not kept, and the derived flags are left out because they follow from
         * fields compared here.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            return projectCd == other.projectCd &&
                projectName == other.projectName &&
                pict == other.pict &&
                thumbnailUrl == other.thumbnailUrl &&
                price == other.price &&
                priceColor == other.priceColor &&
                roomLayoutAndOccupiedArea == other.roomLayoutAndOccupiedArea &&
                salePeriod == other.salePeriod &&
                access == other.access &&
                address == other.address &&
                ruleId == other.ruleId &&
                baseKbn == other.baseKbn
        }

        override fun hashCode(): Int {
            // Combines the same fields as equals in the same order with multiplier 31, counting
            // null as 0; priceColor is already an Int and is added directly.
            var result = projectCd?.hashCode() ?: 0
            result = 31 * result + (projectName?.hashCode() ?: 0)
            result = 31 * result + (pict?.hashCode() ?: 0)
            result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
            result = 31 * result + price.hashCode()
            result = 31 * result + priceColor
            result = 31 * result + roomLayoutAndOccupiedArea.hashCode()
            result = 31 * result + (salePeriod?.hashCode() ?: 0)
            result = 31 * result + (access?.hashCode() ?: 0)
            result = 31 * result + address.hashCode()
            result = 31 * result + (ruleId?.hashCode() ?: 0)
            result = 31 * result + (baseKbn?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Item(projectCd=$projectCd, projectName=$projectName, pict=$pict, thumbnailUrl=$thumbnailUrl, " +
                "price=$price, priceColor=$priceColor, roomLayoutAndOccupiedArea=$roomLayoutAndOccupiedArea, " +
                "salePeriod=$salePeriod, access=$access, address=$address, ruleId=$ruleId, baseKbn=$baseKbn)"

        companion object
    }
}

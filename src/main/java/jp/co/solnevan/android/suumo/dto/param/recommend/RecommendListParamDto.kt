/*
 * Passes two string-to-string maps and the vos string to the recommendation list screen through a
 * Parcel. writeToParcel writes propertyMap, then msRecommendMap, then vos. The private Parcel
 * constructor reads them back in that same order. It fills fresh mutable maps and then replaces
 * the empty defaults set by the no-argument constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.recommend

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

/**
 * おすすめ物件一覧画面パラメータDTOです。<br>
 * @param propertyMap 物件情報
 * @param msRecommendMap おすすめ情報
 * @param vos 管理対象
 */
data class RecommendListParamDto @JvmOverloads constructor(
    @JvmField
    var propertyMap: Map<String, String> = mapOf(),

    @JvmField
    var msRecommendMap: Map<String, String> = mapOf(),

    @JvmField
    var vos: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeMap(propertyMap)
        out.writeMap(msRecommendMap)
        out.writeString(vos)
    }

    private constructor(parcel: Parcel) : this() {
        val propertyMap = mutableMapOf<String, String>()
        val msRecommendMap = mutableMapOf<String, String>()

        // API 33 and later provide a readMap overload that takes the expected key and value
        // classes, here String for both. Earlier releases only have the untyped overload, whose
        // deprecation warning is suppressed for that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readMap(propertyMap, null, String::class.java, String::class.java)
            parcel.readMap(msRecommendMap, null, String::class.java, String::class.java)
        } else {
            @Suppress("DEPRECATION")
            parcel.readMap(propertyMap, null)

            @Suppress("DEPRECATION")
            parcel.readMap(msRecommendMap, null)
        }

        // The fields are assigned only after both maps are filled. An empty map written by the
        // sender therefore arrives as an empty map, not null.
        this.propertyMap = propertyMap
        this.msRecommendMap = msRecommendMap
        vos = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendListParamDto> =
            object : Parcelable.Creator<RecommendListParamDto> {
                override fun createFromParcel(parcel: Parcel): RecommendListParamDto =
                    RecommendListParamDto(parcel)

                override fun newArray(size: Int): Array<RecommendListParamDto?> = arrayOfNulls(size)
            }
    }
}

/*
 * Carries two string-to-string maps and an optional vos string through a Parcel. writeToParcel
 * writes propertyMap, msRecommendMap and vos in that order, and the private constructor reads them
 * back in the same order into new LinkedHashMaps. It picks the map-reading routine by API level.
 * CREATOR rebuilds instances for Android.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.recommend

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.ralvovel.state.InquiryStateBundles

data class RecommendListParamDto @JvmOverloads constructor(
    @JvmField var propertyMap: Map<String, String> = emptyMap(),
    @JvmField var msRecommendMap: Map<String, String> = emptyMap(),
    @JvmField var vos: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeMap(propertyMap)
        out.writeMap(msRecommendMap)
        out.writeString(vos)
    }

    /**
     * Each map is filled into a fresh LinkedHashMap, so iteration order follows the order entries
     * were read.
     */
    private constructor(parcel: Parcel) : this(
        propertyMap = LinkedHashMap<String, String>().also { map ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                InquiryStateBundles.readStringMap(parcel, map)
            } else {
                @Suppress("DEPRECATION")
                parcel.readMap(map, null)
            }
        },
        msRecommendMap = LinkedHashMap<String, String>().also { map ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                InquiryStateBundles.readStringMap(parcel, map)
            } else {
                @Suppress("DEPRECATION")
                parcel.readMap(map, null)
            }
        },
        vos = parcel.readString()
    )

    companion object {
        // Exposed as a static field so Android can find the creator.
        @JvmField val CREATOR = object : Parcelable.Creator<RecommendListParamDto> {
            override fun createFromParcel(source: Parcel): RecommendListParamDto {
                return RecommendListParamDto(source)
            }

            override fun newArray(size: Int): Array<RecommendListParamDto?> {
                return arrayOfNulls(size)
            }

        }
    }
}

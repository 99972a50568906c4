/*
 * Describes one matching property list query and converts it two ways. toParam flattens it into
 * ApiTask parameters for MatchingPropertyListApi, and the Parcelable methods let it be passed
 * between Android components. writeToParcel and the Parcel constructor must use the same field
 * order and the same string or list calls, because a Parcel stores no field names. List fields are
 * read back through the createStringList extension, which reads the size-prefixed layout that
 * writeStringList produces.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * types has no default, so every caller must supply it. count defaults to "20" and is always sent.
 */
data class MatchingPropertyListRequestDto(
        @Json(name = "UU_ID") var uuId: String,
        @Json(name = "CUS_USER_ID") var cusUserId: String = "",
        @Json(name = "SORT") var sort: String = "",
        @Json(name = "AB_TEST") var abParameter: String = "",
        @Json(name = "CNT") val count: String = "20",
        @Json(name = "P") var page: String = "",
        @Json(name = "GAZO") val gazo: String = "",
        @Json(name = "GSK") val gsk: List<String> = emptyList(),

        @Json(name = "SE") var types: List<String>,
        @Json(name = "UPDATED_IN") var updatedRange: String = "",
        @Json(name = "TF") var prefectures: List<String> = emptyList(),     // Prefecture
        @Json(name = "SC") var cities: List<String> = emptyList(),          // City & town
        @Json(name = "ET") var walkTime: String = "",                       // Walk Time range
        @Json(name = "BF") var bus: String = "",                            // Bus
        @Json(name = "MENMIN") var menMin: String = "",                     // Area range min
        @Json(name = "MENMAX") var menMax: String = "",                     // Area range max
        @Json(name = "CN") var buildingAge: String = "",                    // Building age
        @Json(name = "KAMIN") var priceLow: String = "",                    // Price range min
        @Json(name = "KAMAX") var priceHigh: String = "",                   // Price range max
        @Json(name = "M") var roomLayout: List<String> = emptyList()

) : RequestDto, Parcelable {

    // Reads in the same order as writeToParcel (uuId, sort, cusUserId, ...)
    constructor(p: Parcel) : this(
            uuId = p.readString() ?: "",
            sort = p.readString() ?: "",
            cusUserId = p.readString() ?: "",
            abParameter = p.readString() ?: "",
            count = p.readString() ?: "",
            page = p.readString() ?: "",
            gazo = p.readString() ?: "",
            gsk = p.createStringList(),
            types = p.createStringList(),
            updatedRange = p.readString() ?: "",
            prefectures = p.createStringList(),
            cities = p.createStringList(),
            walkTime = p.readString() ?: "",
            bus = p.readString() ?: "",
            menMin = p.readString() ?: "",
            menMax = p.readString() ?: "",
            buildingAge = p.readString() ?: "",
            priceLow = p.readString() ?: "",
            priceHigh = p.readString() ?: "",
            roomLayout = p.createStringList()
    )

    // Zero because the object holds only strings and string lists, with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // UU_ID and CNT are always emitted, even when empty. Every other scalar key is emitted only
    // when its value is non-empty, so an empty string leaves that condition off the request.
    // Parameters are appended in this fixed key order.
    override fun toParam(): List<ApiTask.Param> {
        val list = ArrayList<ApiTask.Param>()
        list.add(ApiTask.Param("UU_ID", uuId))
        if (!TextUtils.isEmpty(cusUserId)) {
            list.add(ApiTask.Param("CUS_USER_ID", cusUserId))
        }
        if (!TextUtils.isEmpty(sort)) {
            list.add(ApiTask.Param("SORT", sort))
        }
        if (!TextUtils.isEmpty(abParameter)) {
            list.add(ApiTask.Param("AB_TEST", abParameter))
        }
        list.add(ApiTask.Param("CNT", count))
        if (!TextUtils.isEmpty(page)) {
            list.add(ApiTask.Param("P", page))
        }
        if (!TextUtils.isEmpty(gazo)) {
            list.add(ApiTask.Param("GAZO", gazo))
        }
        // Each list element becomes its own parameter under a repeated key. For example, types =
        // ["1", "2"] adds SE=1 and then SE=2, and an empty list adds nothing.
        if (!gsk.isEmpty()) {
            for (es in gsk) {
                list.add(ApiTask.Param("GSK", es))
            }
        }
        if (!types.isEmpty()) {
            for (sc in types) {
                list.add(ApiTask.Param("SE", sc))
            }
        }
        if (!TextUtils.isEmpty(updatedRange)) {
            list.add(ApiTask.Param("UPDATED_IN", updatedRange))
        }
        if (!prefectures.isEmpty()) {
            for (tf in prefectures) {
                list.add(ApiTask.Param("TF", tf))
            }
        }
        if (!cities.isEmpty()) {
            for (sc in cities) {
                list.add(ApiTask.Param("SC", sc))
            }
        }
        if (!TextUtils.isEmpty(walkTime)) {
            list.add(ApiTask.Param("ET", walkTime))
        }
        if (!TextUtils.isEmpty(bus)) {
            list.add(ApiTask.Param("BF", bus))
        }
        // Area and price bounds are checked independently, so setting only menMin sends MENMIN
        // without MENMAX.
        if (!TextUtils.isEmpty(menMin)) {
            list.add(ApiTask.Param("MENMIN", menMin))
        }
        if (!TextUtils.isEmpty(menMax)) {
            list.add(ApiTask.Param("MENMAX", menMax))
        }
        if (!TextUtils.isEmpty(buildingAge)) {
            list.add(ApiTask.Param("CN", buildingAge))
        }
        if (!TextUtils.isEmpty(priceLow)) {
            list.add(ApiTask.Param("KAMIN", priceLow))
        }
        if (!TextUtils.isEmpty(priceHigh)) {
            list.add(ApiTask.Param("KAMAX", priceHigh))
        }

        if (!roomLayout.isEmpty()) {
            for (m in roomLayout) {
                list.add(ApiTask.Param("M", m))
            }
        }

        return list
    }

    // Every field is written whether empty or not, so the reader can rely on positions. A new
    // field must be inserted at the same position here and in the Parcel constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuId)
        dest.writeString(sort)
        dest.writeString(cusUserId)
        dest.writeString(abParameter)
        dest.writeString(count)
        dest.writeString(page)
        dest.writeString(gazo)
        // writeStringList writes the size and then each element, which is the layout
        // createStringList reads back.
        dest.writeStringList(gsk)
        dest.writeStringList(types)

        dest.writeString(updatedRange)
        dest.writeStringList(prefectures)
        dest.writeStringList(cities)
        dest.writeString(walkTime)
        dest.writeString(bus)
        dest.writeString(menMin)
        dest.writeString(menMax)
        dest.writeString(buildingAge)
        dest.writeString(priceLow)
        dest.writeString(priceHigh)
        dest.writeStringList(roomLayout)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchingPropertyListRequestDto> = object : Parcelable.Creator<MatchingPropertyListRequestDto> {
            override fun createFromParcel(p: Parcel): MatchingPropertyListRequestDto {
                return MatchingPropertyListRequestDto(p)
            }

            // Slots start as null and are filled by createFromParcel when an array of these
            // objects is unparcelled.
            override fun newArray(size: Int): Array<MatchingPropertyListRequestDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Reads an int count followed by that many strings. Each element is consumed even when it is null,
 * so later reads stay aligned. For example, a written ["a", null, "b"] reads back as ["a", "b"]
 * with size 2.
 */
fun Parcel.createStringList(): List<String> {
    // 要素数を読み込む
    val count = readInt()

    val list = ArrayList<String>(count)

    for (i in 0 until count) {
        // nullの要素は読み飛ばす
        val value = readString()
        if (value != null) {
            list.add(value)
        }
    }

    return list
}

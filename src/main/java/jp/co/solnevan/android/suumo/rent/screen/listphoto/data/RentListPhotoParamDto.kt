/*
 * Bundles the arguments for the rent list-photo screen into a Parcelable so they can be written to
 * a Parcel. Most types rely on kotlinx.parcelize, but the Flow subclasses write their own format:
 * each serializes its response objects to JSON strings with Gson and reads them back in the same
 * order. PropertySummary can be built directly from a list response's JukoInfo. LogParams picks a
 * fixed set of log type strings for each entry point.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import kotlinx.parcelize.Parcelize
import com.google.gson.GsonBuilder

@Parcelize
data class RentListPhotoParamDto(
    val propertyCd: String,
    val gazoList: List<Parcelable>,
    val propertySummary: PropertySummary,
    val flow: Flow,
    val index: Int,
    val isShowDetail: Boolean,
    val logParams: LogParams,
) : Parcelable {

    @Parcelize
    data class PropertySummary(
        val kanigazoB: String?,
        val madorigazoB: String?,
        val rent: String?,
        val expense: String?,
        val jushoTotalDisp: String?,
    ) : Parcelable {
        /**
         * Maps the list item's JukoInfo onto the summary, with getsugaku becoming rent and kanrihi
         * becoming expense; the address is passed in separately because it is not read from juko.
         */
        constructor(juko: PropertyListResponseDto.Item.JukoInfo, jushoTotalDisp: String?) : this(
            kanigazoB = juko.kanigazoB,
            madorigazoB = juko.madorigazoB,
            rent = juko.getsugaku,
            expense = juko.kanrihi,
            jushoTotalDisp = jushoTotalDisp,
        )
    }

    // Items are parceled as JSON strings
    sealed class Flow : Parcelable {
        data class Normal(
            val item: PropertyListResponseDto.Item,
        ) : Flow() {
            override fun describeContents(): Int = 0
            /**
             * Parcelize does not generate code here, so this format must stay in step with
             * CREATOR.createFromParcel: a single JSON string holding item.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                val gson = GsonBuilder().create()
                dest.writeString(gson.toJson(item))
            }

            /**
             * A companion object named CREATOR becomes the static CREATOR field that the
             * Parcelable framework looks up for Normal.
             */
            companion object CREATOR : Parcelable.Creator<Normal> {
                /**
                 * Reads back the one JSON string written by writeToParcel and lets Gson rebuild
                 * the Item from it.
                 */
                override fun createFromParcel(parcel: Parcel?): Normal = Normal(
                    item = GsonBuilder().create().fromJson(parcel?.readString(), PropertyListResponseDto.Item::class.java),
                )

                override fun newArray(size: Int): Array<Normal?> = arrayOfNulls(size)
            }
        }

        data class TouNayose(
            val building: PropertyListResponseDto.Item,
            val juko: PropertyListResponseDto.Item.JukoInfo,
        ) : Flow() {
            override fun describeContents(): Int = 0
            /**
             * Writes building first, then juko; createFromParcel reads the two strings in this
             * same order, so reordering either side would feed each JSON string to the wrong type.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                val gson = GsonBuilder().create()
                dest.writeString(gson.toJson(building))
                dest.writeString(gson.toJson(juko))
            }

            companion object CREATOR : Parcelable.Creator<TouNayose> {
                override fun createFromParcel(parcel: Parcel?): TouNayose {
                    val gson = GsonBuilder().create()
                    val buildingJson = parcel?.readString()
                    val jukoJson = parcel?.readString()
                    return TouNayose(
                        building = gson.fromJson(buildingJson, PropertyListResponseDto.Item::class.java),
                        juko = gson.fromJson(jukoJson, PropertyListResponseDto.Item.JukoInfo::class.java),
                    )
                }

                override fun newArray(size: Int): Array<TouNayose?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcelize writes only the constant itself, so the three strings always come from these
     * definitions after unparceling.
     */
    @Parcelize
    enum class LogParams(
        val footerHankyoType: String,
        val lastHankyoType: String,
        val mylistType: String,
    ) : Parcelable {
        LIST(
            footerHankyoType = "hankyo_list_photo",
            lastHankyoType = "hankyo_list_photo_last",
            mylistType = "mylist_list_photo",
        ),
        PERSONALIZE(
            footerHankyoType = "hankyo_list_photo_personalize",
            lastHankyoType = "hankyo_list_photo_last_personalize",
            mylistType = "list_photo_last_personalize",
        )
    }
}

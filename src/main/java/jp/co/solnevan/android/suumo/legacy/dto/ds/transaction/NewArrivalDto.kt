/*
 * Maps one row of the new-arrival table to and from Android database types and reads its JSON
 * content column. initializeWithCursor fills the fields from a Cursor, and toContentValues writes
 * them back for an insert or update. The content string is parsed on demand with Gson, either as a
 * NewArrivalContent or as a RecommendProperty. isRecommend decides from the category which of the
 * two readings applies.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction

import android.content.ContentValues
import android.database.Cursor
import jp.co.solnevan.android.suumo.legacy.dto.Creatable
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * TABLE_NEW_ARRIVAL 実体
 */
data class NewArrivalDto @JvmOverloads constructor(
    @JvmField var id: Long = 0,
    @JvmField var category: Long = 0,
    @JvmField var registDate: Long = 0,
    @JvmField var readFlg: String? = null,
    @JvmField var title: String? = null,
    @JvmField var content: String? = null,
    @JvmField var url: String? = null
): CursorInitializable<NewArrivalDto>, Creatable {


    /**
     * Gson target for content. Every parameter has a default, so a JSON key that is absent keeps
     * its default; for example, a missing badge stays 0.
     */
    data class NewArrivalContent @JvmOverloads constructor(
        @SerializedName("badge") @JvmField var badge: Int = 0,
        @SerializedName("push_id") @JvmField var pushId:String? = null,
        @SerializedName("ryoiki") @JvmField var pushRyoiki:String? = null
    )

    /**
     * 積極的お知らせ
     */
    data class RecommendProperty @JvmOverloads constructor(
        @SerializedName("push_id") @JvmField var pushId : String? = null,
        @SerializedName("shisaku_id") @JvmField var shisakuId : String? = null,
        /**
         * 前提物件
         */
        @SerializedName("maedashi") @JvmField var maedashi: Maedashi? = null,
        @SerializedName("recommend_list") @JvmField var recommendList: List<Property>? = null
    ) {
        data class Maedashi @JvmOverloads constructor(
            /** NOTE: SUUMOの物件ID相当 */
            @SerializedName("code") @JvmField var code: String? = null,
            @SerializedName("project_cd") var projectCd: String? = null,
            @SerializedName("shubetsu") @JvmField var shubetsu: String? = null,
            @SerializedName("bukken_nm") @JvmField var bukkenNm: String? = null,
            @SerializedName("kanigazo") @JvmField var kanigazo: String? = null,
            /** 価格単位未変換 */
            @SerializedName("kakaku") @JvmField var kakaku: String? = null,
            @SerializedName("menseki") @JvmField var menseki: String? = null,
            @SerializedName("madori") @JvmField var madori: String? = null,
            @SerializedName("kotsu") @JvmField var kotsu: String? = null,
            @SerializedName("jusho") @JvmField var jusho: String? = null,
            @SerializedName("doga_pict_flg") @JvmField var dogaPictFlg: String? = null,
            @SerializedName("kengaku_pict_flg") @JvmField var kengakuPictFlg: String? = null,

            @SerializedName("kanrihi") @JvmField var kanrihi: String? = null,
            @SerializedName("shikikin") @JvmField var shikikin: String? = null,
            @SerializedName("reikin") @JvmField var reikin: String? = null,
            @SerializedName("kaidate") var kaidate: String? = null,

            @SerializedName("chikugonensu") @JvmField var chikugonensu: String? = null,
            @SerializedName("chikunen") @JvmField var chikunen: String? = null,
            @SerializedName("tochi_menseki") @JvmField var tochiMenseki: String? = null,

            @SerializedName("panorama_pict_flg") @JvmField var panoramaPictFlg: String? = null
        )

        /**
         * One entry of recommend_list. It carries only the identifying code, the shubetsu and the
         * reason text.
         */
        data class Property @JvmOverloads constructor(
            /** NOTE: SUUMOの物件ID相当 */
            @SerializedName("code") @JvmField var code: String? = null,
            @SerializedName("shubetsu") @JvmField var shubetsu: String? = null,
            @SerializedName("recommend_reason") @JvmField var recommendReason: String? = null
        )

        /**
         * 賃貸ならtrue,そうでないならfalse
         */
        val isRent: Boolean
            get() = "040" == this.maedashi?.shubetsu

        /**
         * Builds a new list and never returns null: a null recommendList gives an empty ArrayList.
         * Entries are kept only when SuumoStringUtil.allNotBlank accepts both code and shubetsu.
         */
        fun getValidRecommendList(): List<Property> {
            return this.recommendList?.filter {
                // The labelled return leaves only the lambda and yields the keep-or-drop decision
                // for this entry.
                return@filter SuumoStringUtil.allNotBlank(it.code, it.shubetsu)
            } ?: ArrayList<Property>()
        }
    }


    /**
     * parse from Cursor
     */
    override fun initializeWithCursor(cursor: Cursor): NewArrivalDto {
        // Each column must be in the cursor's projection, because getColumnIndex gives -1 for a
        // missing name. The _id is read as an Int and then widened to Long.
        this.id = cursor.getInt(cursor.getColumnIndex("_id")).toLong()
        this.category = cursor.getLong(cursor.getColumnIndex("category"))
        this.registDate = cursor.getLong(cursor.getColumnIndex("regist_date"))
        this.readFlg = cursor.getString(cursor.getColumnIndex("read_flg"))
        this.title = cursor.getString(cursor.getColumnIndex("title"))
        this.content = cursor.getString(cursor.getColumnIndex("content"))
        this.url = cursor.getString(cursor.getColumnIndex("url"))
        // Fills this instance in place and returns it, so a caller can create a blank DTO and
        // chain the call.
        return this
    }


    /**
     *  get NewArrivalContent
     */
    fun getNewArrivalContent(): NewArrivalContent? {
        // Any exception, including malformed JSON, turns into null. Callers must therefore handle
        // a null result as well as a null content.
        try {
            return GsonBuilder().create().fromJson(this.content, NewArrivalContent::class.java)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * get RecommendProperty
     */
    fun getRecommendProperty(): RecommendProperty? {
        // Line breaks are normalized before parsing. Only JsonSyntaxException is turned into null
        // here; any other exception reaches the caller.
        try {
            return GsonBuilder().create().fromJson(SuumoStringUtil.normalizeBreaks(this.content), RecommendProperty::class.java)
        } catch (e: JsonSyntaxException) {
            return null
        }
    }

    // category 2 or 3 is a recommendation
    val isRecommend: Boolean
        get() = listOf(2L, 3L).contains(this.category)

    /**
     * to ContentValues
     * @return ContentValues
     */
    override fun toContentValues(): ContentValues {
        // The id is left out, so these values never set _id and the row key is not part of what
        // gets written.
        val values = ContentValues()
        values.put("category", this.category)
        values.put("regist_date", this.registDate)
        values.put("read_flg", this.readFlg)
        values.put("title", this.title)
        values.put("content", this.content)
        values.put("url", this.url)
        return values
    }

}

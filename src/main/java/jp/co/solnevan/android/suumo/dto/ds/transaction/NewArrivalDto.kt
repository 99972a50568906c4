/*
 * Holds one row of new-arrival data and converts it between a database cursor, ContentValues and
 * JSON payloads kept in its content column. A row is loaded with initializeWithCursor and written
 * back with toContentValues, which uses the same column names except that the key column is left
 * out. The content string is parsed on demand into one of two nested shapes: NewArrivalContent for
 * push-style entries or RecommendProperty for recommendation entries. isRecommend uses the
 * category to tell which shape applies. The nested types carry a headline property and a list of
 * recommended properties, and they filter that list and classify the headline.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction

import android.content.ContentValues
import android.database.Cursor

import jb.JsonMapper

import jp.co.solnevan.android.suumo.dto.Creatable
import jp.co.solnevan.android.suumo.dto.CursorInitializable

import kb.OnInquiryConfirmListener

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

import n9.ArrayUtils

import com.google.gson.JsonSyntaxException

/**
 * 新着のDTO
 */
data class NewArrivalDto @JvmOverloads constructor(
        /** ID  */
        @JvmField var id: Long = 0,

        /** カテゴリ  */
        @JvmField var category: Long = 0,

        /** 登録日時  */
        @JvmField var registDate: Long = 0,

        /** 既読  */
        @JvmField var readFlg: String? = null,

        /** タイトル  */
        @JvmField var title: String? = null,

        /** コンテンツ  */
        @JvmField var content: String? = null,

        /** URL  */
        @JvmField var url: String? = null
) : CursorInitializable<NewArrivalDto>, Creatable {
    /**
     * Fills this instance in place from the cursor's current row, looking up each column by name,
     * and returns the same object so a caller can write NewArrivalDto().initializeWithCursor(c).
     * The cursor must already be on a valid row. The key is read from "_id" as an int and widened
     * to Long, while category and regist_date are read as longs.
     */
    override fun initializeWithCursor(cursor: Cursor): NewArrivalDto {
        id = cursor.getInt(cursor.getColumnIndex("_id")).toLong()
        category = cursor.getLong(cursor.getColumnIndex("category"))
        registDate = cursor.getLong(cursor.getColumnIndex("regist_date"))
        readFlg = cursor.getString(cursor.getColumnIndex("read_flg"))
        title = cursor.getString(cursor.getColumnIndex("title"))
        content = cursor.getString(cursor.getColumnIndex("content"))
        url = cursor.getString(cursor.getColumnIndex("url"))
        return this
    }

    /**
     * Combines the same seven fields that equals compares, in the same order, using the usual
     * multiply-by-31 scheme. A null string adds 0, so two instances that are equal always produce
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + registDate.hashCode()
        result = 31 * result + (readFlg?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * Declaring this in the data class replaces the generated equals. Every constructor field is
     * compared, with the strings compared by value through Kotlin's !=. Two nulls count as equal,
     * and a null never equals a non-null value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NewArrivalDto) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.category != other.category) {
            return false
        }
        if (this.registDate != other.registDate) {
            return false
        }
        if (this.readFlg != other.readFlg) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.content != other.content) {
            return false
        }
        return if (this.url != other.url) {
            false
        } else true
    }

    /**
     * Prints all seven fields, content included, so a long JSON payload appears in full in any log
     * that uses it.
     */
    override fun toString(): String {
        return "NewArrivalDto(" +
                "id=$id, " +
                "category=$category, " +
                "registDate=$registDate, " +
                "readFlg=$readFlg, " +
                "title=$title, " +
                "content=${content}, " +
                "url=$url)"
    }

    /**
     * Builds the values for an insert or update. Only the six data columns are put, so id never
     * goes into the values and the row key is not written by this method. The keys must stay in
     * step with the column names read in initializeWithCursor.
     */
    override fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put("category", category)
            put("regist_date", registDate)
            put("read_flg", readFlg)
            put("title", title)
            put("content", content)
            put("url", url)
        }
    }

    /**
     * CONTENTをrecommendPropertyにデシリアライズして返します
     */
    fun getRecommendProperty(): RecommendProperty? {
        // The raw content goes through ArrayUtils.normalize before it is parsed into
        // RecommendProperty. Only JsonSyntaxException is caught and turned into null, so any other
        // exception thrown by the mapper reaches the caller.
        try {
            return JsonMapper().create().fromJson(ArrayUtils.normalize(content), RecommendProperty::class.java)
        } catch (e: JsonSyntaxException) {
            return null
        }
    }

    /**
     * CONTENTをnewArrivalContentにデシリアライズして返します
     */
    fun getNewArrivalContent(): NewArrivalContent? {
        // Unlike getRecommendProperty, this passes content to the mapper without normalizing it
        // and catches every Exception. Any parse failure therefore returns null, and a caller
        // cannot tell a bad payload apart from any other error.
        try {
            return JsonMapper().create().fromJson(content, NewArrivalContent::class.java)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * おすすめかそうでないかを返します。
     */
    fun isRecommend(): Boolean {
        // Category 2 or 3 counts as a recommendation, which is the case where getRecommendProperty
        // is the suitable parser. For example, category 3 gives true, while 1 or 4 gives false.
        return listOf(2L, 3L).contains(category)
    }

    /**
     * The shape parsed from content by getNewArrivalContent. badge is a plain Int that defaults to
     * 0, and the two string fields default to null when their keys are missing.
     */
    data class NewArrivalContent @JvmOverloads constructor(
            @OnInquiryConfirmListener("badge")
            @JvmField var badge: Int = 0,

            @OnInquiryConfirmListener("push_id")
            @JvmField var pushId: String? = null,

            @OnInquiryConfirmListener("ryoiki")
            @JvmField var pushRyoiki: String? = null
    ) {
        /**
         * Lists all three fields, giving the Kotlin property name pushRyoiki for the value whose
         * annotation string is "ryoiki".
         */
        override fun toString(): String {
            return "NewArrivalContent(" +
                    "badge=$badge, " +
                    "pushId=$pushId, " +
                    "pushRyoiki=${pushRyoiki})"
        }

        /**
         * Compares badge by value and the two strings by value, treating two nulls as equal. It
         * matches the fields and order used in hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NewArrivalContent) {
                return false
            }
            if (this.badge != other.badge) {
                return false
            }
            if (this.pushId != other.pushId) {
                return false
            }
            return if (this.pushRyoiki != other.pushRyoiki) {
                false
            } else true
        }

        /**
         * The hash of an Int is the value itself, so it seeds the result. For example, badge 2
         * with both strings null gives ((2*31)+0)*31+0 = 1922.
         */
        override fun hashCode(): Int {
            var result = badge.hashCode()
            result = 31 * result + (pushId?.hashCode() ?: 0)
            result = 31 * result + (pushRyoiki?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * おすすめ物件群側に持つプロパティ情報のDTO
     */
    data class RecommendProperty @JvmOverloads constructor(
            @OnInquiryConfirmListener("push_id")
            @JvmField var pushId: String? = null,
            @OnInquiryConfirmListener("shisaku_id")
            @JvmField var shisakuId: String? = null,
            @OnInquiryConfirmListener("maedashi")
            @JvmField var maedashi: Maedashi? = null,
            @OnInquiryConfirmListener("recommend_list")
            @JvmField var recommendList: List<Property>? = null
    ) {
        /**
         * Parsed from content by getRecommendProperty. Shows the nested maedashi and recommendList
         * through their own toString, so each Property in the list is printed in full.
         */
        override fun toString(): String {
            return "RecommendProperty(" +
                    "pushId=$pushId, " +
                    "shisakuId=$shisakuId, " +
                    "maedashi=$maedashi, " +
                    "recommendList=${recommendList})"
        }

        /**
         * recommendList is compared with List equality, meaning the same length and equal elements
         * in the same order. Each element is compared through Property.equals, so reordering the
         * same properties makes two instances unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RecommendProperty) {
                return false
            }
            if (this.pushId != other.pushId) {
                return false
            }
            if (this.shisakuId != other.shisakuId) {
                return false
            }
            if (this.maedashi != other.maedashi) {
                return false
            }
            return if (this.recommendList != other.recommendList) {
                false
            } else true
        }

        /**
         * Uses the same four fields as equals. The list hash depends on each Property hashCode and
         * on their order, which keeps it consistent with the order-sensitive list comparison.
         */
        override fun hashCode(): Int {
            var result = pushId?.hashCode() ?: 0
            result = 31 * result + (shisakuId?.hashCode() ?: 0)
            result = 31 * result + (maedashi?.hashCode() ?: 0)
            result = 31 * result + (recommendList?.hashCode() ?: 0)
            return result
        }

        /**
         * おすすめ物件のプロパティ情報
         */
        data class Property @JvmOverloads constructor(
                /** おすすめ物件CD */
                @OnInquiryConfirmListener("code")
                @JvmField var code: String? = null,
                /** おすすめ物件種別 */
                @OnInquiryConfirmListener("shubetsu")
                @JvmField var shubetsu: String? = null,
                /** おすすめ物件理由 */
                @OnInquiryConfirmListener("recommend_reason")
                @JvmField var recommendReason: String? = null
        ) {
            /**
             * Prints the three string fields. A missing value shows as the text null.
             */
            override fun toString(): String {
                return "Property(" +
                        "code=$code, " +
                        "shubetsu=$shubetsu, " +
                        "recommendReason=${recommendReason})"
            }

            /**
             * Two properties are equal only when code, shubetsu and recommendReason all match by
             * value, with null equal only to null.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Property) {
                    return false
                }
                if (this.code != other.code) {
                    return false
                }
                if (this.shubetsu != other.shubetsu) {
                    return false
                }
                return if (this.recommendReason != other.recommendReason) {
                    false
                } else true
            }

            /**
             * Starts from the hash of code, or 0 when it is null, and folds in the other two
             * fields with the factor 31, in the order equals checks them.
             */
            override fun hashCode(): Int {
                var result = code?.hashCode() ?: 0
                result = 31 * result + (shubetsu?.hashCode() ?: 0)
                result = 31 * result + (recommendReason?.hashCode() ?: 0)
                return result
            }
        }

        /**
         * 見出し物件のプロパティ情報。
         */
        data class Maedashi @JvmOverloads constructor(
                /** 物件コード */
                @OnInquiryConfirmListener("code")
                @JvmField var code: String? = null,
                /** 物件コード(プロジェクトコード) */
                @OnInquiryConfirmListener("project_cd")
                var projectCd: String? = null,
                /** 検索種別 */
                @OnInquiryConfirmListener("shubetsu")
                @JvmField var shubetsu: String? = null,
                /** 物件名 */
                @OnInquiryConfirmListener("bukken_nm")
                @JvmField var bukkenNm: String? = null,
                /** 簡易画像ファイル名 */
                @OnInquiryConfirmListener("kanigazo")
                @JvmField var kanigazo: String? = null,
                /** 価格 */
                @OnInquiryConfirmListener("kakaku")
                @JvmField var kakaku: String? = null,
                /** 面積 */
                @OnInquiryConfirmListener("menseki")
                @JvmField var menseki: String? = null,
                /** 間取り */
                @OnInquiryConfirmListener("madori")
                @JvmField var madori: String? = null,
                /** 交通 */
                @OnInquiryConfirmListener("kotsu")
                @JvmField var kotsu: String? = null,
                /** 住所 */
                @OnInquiryConfirmListener("jusho")
                @JvmField var jusho: String? = null,
                /** 動画フラグ */
                @OnInquiryConfirmListener("doga_pict_flg")
                @JvmField var dogaPictFlg: String? = null,
                /** 見学画像フラグ */
                @OnInquiryConfirmListener("kengaku_pict_flg")
                @JvmField var kengakuPictFlg: String? = null,
                /** 管理費 */
                @OnInquiryConfirmListener("kanrihi")
                @JvmField var kanrihi: String? = null,
                /** 敷金 */
                @OnInquiryConfirmListener("shikikin")
                @JvmField var shikikin: String? = null,
                /** 礼金 */
                @OnInquiryConfirmListener("reikin")
                @JvmField var reikin: String? = null,
                /** 階建 */
                @OnInquiryConfirmListener("kaidate")
                var kaidate: String? = null,
                /** 築後年数 */
                @OnInquiryConfirmListener("chikugonensu")
                @JvmField var chikugonensu: String? = null,
                /** 築年 */
                @OnInquiryConfirmListener("chikunen")
                @JvmField var chikunen: String? = null,
                /** 土地面積 */
                @OnInquiryConfirmListener("tochi_menseki")
                @JvmField var tochiMenseki: String? = null,
                /** パノラマ画像フラグ */
                @OnInquiryConfirmListener("panorama_pict_flg")
                @JvmField var panoramaPictFlg: String? = null
        ) {
            // Prints all 20 constructor fields in declaration order. projectCd and kaidate lack
            // @JvmField, so Java callers reach these two through getters and setters, while the
            // other eighteen are exposed as plain fields.
            override fun toString(): String {
                return "Maedashi(" +
                        "code=$code, " +
                        "projectCd=$projectCd, " +
                        "shubetsu=$shubetsu, " +
                        "bukkenNm=$bukkenNm, " +
                        "kanigazo=$kanigazo, " +
                        "kakaku=$kakaku, " +
                        "menseki=$menseki, " +
                        "madori=$madori, " +
                        "kotsu=$kotsu, " +
                        "jusho=$jusho, " +
                        "dogaPictFlg=$dogaPictFlg, " +
                        "kengakuPictFlg=$kengakuPictFlg, " +
                        "kanrihi=$kanrihi, " +
                        "shikikin=$shikikin, " +
                        "reikin=$reikin, " +
                        "kaidate=$kaidate, " +
                        "chikugonensu=$chikugonensu, " +
                        "chikunen=$chikunen, " +
                        "tochiMenseki=$tochiMenseki, " +
                        "panoramaPictFlg=${panoramaPictFlg})"
            }

            // Checks all 20 fields in declaration order and stops at the first mismatch. Because
            // every field is a nullable String, each check is a by-value string comparison where
            // two nulls match.
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Maedashi) {
                    return false
                }
                if (this.code != other.code) {
                    return false
                }
                if (this.projectCd != other.projectCd) {
                    return false
                }
                if (this.shubetsu != other.shubetsu) {
                    return false
                }
                if (this.bukkenNm != other.bukkenNm) {
                    return false
                }
                if (this.kanigazo != other.kanigazo) {
                    return false
                }
                if (this.kakaku != other.kakaku) {
                    return false
                }
                if (this.menseki != other.menseki) {
                    return false
                }
                if (this.madori != other.madori) {
                    return false
                }
                if (this.kotsu != other.kotsu) {
                    return false
                }
                if (this.jusho != other.jusho) {
                    return false
                }
                if (this.dogaPictFlg != other.dogaPictFlg) {
                    return false
                }
                if (this.kengakuPictFlg != other.kengakuPictFlg) {
                    return false
                }
                if (this.kanrihi != other.kanrihi) {
                    return false
                }
                if (this.shikikin != other.shikikin) {
                    return false
                }
                if (this.reikin != other.reikin) {
                    return false
                }
                if (this.kaidate != other.kaidate) {
                    return false
                }
                if (this.chikugonensu != other.chikugonensu) {
                    return false
                }
                if (this.chikunen != other.chikunen) {
                    return false
                }
                if (this.tochiMenseki != other.tochiMenseki) {
                    return false
                }
                return if (this.panoramaPictFlg != other.panoramaPictFlg) {
                    false
                } else true
            }

            // Folds the same 20 fields as equals, in the same order, into the hash. Any field
            // added to the constructor has to be added here and in equals, or equal objects could
            // end up with different hashes.
            override fun hashCode(): Int {
                var result = code?.hashCode() ?: 0
                result = 31 * result + (projectCd?.hashCode() ?: 0)
                result = 31 * result + (shubetsu?.hashCode() ?: 0)
                result = 31 * result + (bukkenNm?.hashCode() ?: 0)
                result = 31 * result + (kanigazo?.hashCode() ?: 0)
                result = 31 * result + (kakaku?.hashCode() ?: 0)
                result = 31 * result + (menseki?.hashCode() ?: 0)
                result = 31 * result + (madori?.hashCode() ?: 0)
                result = 31 * result + (kotsu?.hashCode() ?: 0)
                result = 31 * result + (jusho?.hashCode() ?: 0)
                result = 31 * result + (dogaPictFlg?.hashCode() ?: 0)
                result = 31 * result + (kengakuPictFlg?.hashCode() ?: 0)
                result = 31 * result + (kanrihi?.hashCode() ?: 0)
                result = 31 * result + (shikikin?.hashCode() ?: 0)
                result = 31 * result + (reikin?.hashCode() ?: 0)
                result = 31 * result + (kaidate?.hashCode() ?: 0)
                result = 31 * result + (chikugonensu?.hashCode() ?: 0)
                result = 31 * result + (chikunen?.hashCode() ?: 0)
                result = 31 * result + (tochiMenseki?.hashCode() ?: 0)
                result = 31 * result + (panoramaPictFlg?.hashCode() ?: 0)
                return result
            }
        }

        /**
         * バリデーションかかって返却されたreccomendListを返却する
         */
        fun getValidRecommendList(): List<Property> {
            // Keeps only the entries whose code and shubetsu pass ArrayUtils.isValid, and keeps
            // their original order. For example, a list of three where one entry fails the check
            // gives a list of the other two. A null recommendList leaves validRecommendList null.
            val validRecommendList = recommendList?.filter {
                val code = it.code
                val shubetsu = it.shubetsu
                ArrayUtils.isValid(code, shubetsu)
            }
            // When there is no list, this returns a new empty ArrayList, so callers always get a
            // non-null result and can iterate over it without a null check.
            return validRecommendList ?: ArrayList()
        }

        /**
         * おすすめ物件群側に持つ見出し物件データが賃貸かどうかを返します
         */
        fun isRent(): Boolean {
            // The string literal is placed first so that a null maedashi, or a null shubetsu,
            // compares as not equal and gives false instead of throwing. Only a shubetsu of
            // exactly "040" gives true.
            return "040" == maedashi?.shubetsu
        }
    }
}

/*
 * Stores one matching condition as flat SharedPreferences entries and rebuilds it into a
 * MatchingConditionDto. save flattens each prefecture's cities into the prefecture code plus the
 * city ("13" and "101" give "13101") and its stations into "13:ABC:001". load regroups these by
 * prefecture code, so the two encodings must stay in step. buildParams reads the stored condition
 * back through load to build tracking parameters. toCityCodes resolves a DTO's stations to
 * prefecture/city pairs through the station and address master DAOs. save reads updatedDate before
 * it writes the update time at its end, which is how it labels the save as new or edit.
 */
package jp.co.solnevan.android.suumo.odan.util

import android.content.Context
import androidx.preference.PreferenceManager
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto

class MatchingConditionUtil(
    private val context: Context,
    private val jushoMasterDao: JushoMasterDao,
    private val ensenEkiMasterDao: EnsenEkiMasterDao
) {

    /**
     * 条件の全データを削除する
     */
    fun clear() {
        // Removing the update date makes updatedDate return null, so the next save records
        // onboarding_complete_type as new; that key itself is left in place.
        listOf(
            "matching_condition_types",
            "matching_condition_areacode",
            "matching_condition_prefcodes",
            "matching_condition_citycodes",
            "matching_condition_pricelow",
            "matching_condition_pricehigh",
            "matching_condition_pricemra",
            "matching_condition_peopleotona",
            "matching_condition_peoplekodomo",
            "matching_condition_updated_date",
            "mv_modal",
            "matching_condition_stationcodes"
        ).forEach {
            PreferenceUtil.remove(context, it)
        }
    }

    /**
     * SharedPreferenceの保存データを加工して条件のDTOを返す
     * @return 条件のDTO
     */
    fun load(): MatchingConditionDto {
        // 都道府県・市区群・駅のコードをまず取得する
        val pCodes = PreferenceUtil.getList(context, "matching_condition_prefcodes", ArrayList<String>())
        val cCodes = PreferenceUtil.getList(context, "matching_condition_citycodes", ArrayList<String>())
        val sCodes = PreferenceUtil.getList(context, "matching_condition_stationcodes", ArrayList<String>())
        // 都道府県・市区群・駅の情報を都道府県毎のデータに分解
        val prefectures = ArrayList<MatchingConditionDto.Prefecture>(pCodes.size)
        // A prefecture with nothing stored still gets an entry, with null cities and an empty
        // station list, so the result has one entry per stored prefecture code, in stored order.
        for (pCode in pCodes) {
            // この都道府県に属する市区群と駅を抽出する
            // a city is saved as the prefecture code followed by the city code (the address master's
            // shikugun_kukuri3_cd, as the city list checks it)
            val cities = cCodes.filter { it.take(2) == pCode }.map { it.removePrefix(pCode) }
            // Each stored station is "prefecture:id", where the id itself holds one colon, so
            // splitting gives three parts and the id is joined back: "13:ABC:001" becomes
            // "ABC:001". Every entry needs at least three parts, or indexing it[2] throws.
            val stations = sCodes.map { it.split(":") }
                .filter { it[0] == pCode }
                .map { "${it[1]}:${it[2]}" }
            // 都道府県毎の情報を追加
            prefectures.add(
                MatchingConditionDto.Prefecture(
                    pCode,
                    if (cities.isEmpty()) null else cities,
                    stations
                )
            )
        }
        // 種別、区分、他条件を読み出して格納する
        val types = PreferenceUtil.getList(context, "matching_condition_types", ArrayList<String>())
        val areaCode = PreferenceUtil.getString(context, "matching_condition_areacode")
        // The -1 default, or any negative value, reads back as null, which is how save's removal
        // of a null price comes back as null.
        val priceLow: Int? = PreferenceUtil.getInt(context, -1, "matching_condition_pricelow").takeIf { it >= 0 }
        val priceHigh: Int? = PreferenceUtil.getInt(context, -1, "matching_condition_pricehigh").takeIf { it >= 0 }
        // Follows the same rule as the integer prices, with -1f as the default.
        val priceMra = PreferenceUtil.getFloat(context, "matching_condition_pricemra", -1f)
            .let {
                if (it >= 0f) it
                else null
            }
        // Head counts default to 0 rather than null when unset.
        val peopleOtona = PreferenceUtil.getInt(context, 0, "matching_condition_peopleotona")
        val peopleKodomo = PreferenceUtil.getInt(context, 0, "matching_condition_peoplekodomo")
        // まとめて返す
        return MatchingConditionDto(
            types,
            areaCode,
            prefectures,
            priceLow,
            priceHigh,
            priceMra,
            peopleOtona,
            peopleKodomo
        )
    }

    /**
     * 都道府県コードと市区群コードのペアを条件に設定された情報から作成する
     * @param dto この引数の設定を反映する
     * @return 都道府県コードと市区群コードのペア
     */
    fun toCityCodes(dto: MatchingConditionDto): List<Pair<String, String>> {
        // Station lookups run only when apiCityCodes is empty; a non-empty list is returned as it
        // is, without consulting the masters.
        return dto.apiCityCodes.ifEmpty {
            // Each prefecture contributes the cities of its stations. The station records give
            // city codes, and the set collapses duplicates when several stations share a city. The
            // address master, filtered by the prefecture code, supplies the final codes, and each
            // is paired with the prefecture code.
            dto.prefectures.map { prefecture ->
                val pCode = prefecture.code
                @Suppress("UNCHECKED_CAST")
                val cityCodes = (ensenEkiMasterDao
                    .findByEnsenEkiPairs(prefecture.stations) as List<EnsenEkiMasterDto>)
                    .map { it.shikugunKukuri3Cd }
                        // 複数の駅が同じ都道府県コードと市区群コードの中で存在するので除去する
                    .toSet()
                    .let(::ArrayList)
                    .let { jushoMasterDao.findByKukuri3CdList(it, pCode) }
                    .map { Pair(prefecture.code, it.shikugunKukuri3Cd) }
                cityCodes
            }.flatten()
        }
    }

    /**
     * トラッキング情報のパラメータを作成する
     */
    fun buildParams(): ArrayList<Param> {
        // 条件に種別が保存されている場合のみパラメータを追加する
        return ArrayList<Param>().also { params ->
            if (hasTypes()) {
                // With no stored types, nothing is loaded and an empty list is returned; load then
                // reads the types again for the se parameters.
                val conditionDto = load()
                // 種別を追加
                conditionDto.types.forEach {
                    // The parameter order is fixed: one se per type, then ar, one ta per
                    // prefecture, the CityStation_type group, any not_decided entries, and finally
                    // prices and head counts.
                    params.add(Param("se", it))
                }
                // 区分を追加
                params.add(Param("ar", conditionDto.areaCode))
                // 都道府県コードを追加
                conditionDto.prefectures.forEach {
                    params.add(Param("ta", it.code))
                }
                // 市区群・駅・未決定のパラメータを都道府県毎に振り分ける
                val listForCitySetCondition = ArrayList<Param>()
                val listForStationSetCondition = ArrayList<Param>()
                val listForNotDecided = ArrayList<Param>()
                // fold starts from listForCitySetCondition and returns the same acc every time, so
                // variableGroups is that very list. Each prefecture lands in exactly one of the
                // three lists, and cities take priority over stations.
                val variableGroups = conditionDto.prefectures.fold(listForCitySetCondition) { acc, prefecture ->
                    when {
                        !prefecture.cities.isNullOrEmpty() -> prefecture.cities
                            ?.let { it.forEach { code -> acc.add(Param("sc", prefecture.code + code)) } }
                        !prefecture.stations.isNullOrEmpty() -> prefecture.stations
                            ?.let {
                                it.forEach { stationCode ->
                                    listForStationSetCondition.add(
                                        Param(
                                            "e",
                                            stationCode.replace(":", "")
                                        )
                                    )
                                }
                            }
                        else -> {
                            // 市区群も駅未選択のものを未決定としてtrackingで送る
                            listForNotDecided.add(Param("not_decided", prefecture.code))
                        }
                    }
                    acc
                }
                // 市区群コードを検索条件で設定しているかどうかで設定方法に差が出てしまう

                when {
                    // The choice is made across all prefectures: if any prefecture chose cities,
                    // only city parameters are sent, and station parameters from other prefectures
                    // are dropped. For example, "13" with cities ["101"] and "14" with stations
                    // ["ABC:001"] yield CityStation_type city and sc 13101 only.
                    variableGroups.isNotEmpty() -> {
                        // 市区群が選択されているものは市区群選択のものとして送る
                        // 駅が選択されていても駅のパラメータは送らない
                        params.add(Param("CityStation_type", "city"))
                        params.addAll(listForCitySetCondition)
                    }
                    listForStationSetCondition.isNotEmpty() -> {
                        // 市区群の指定はないが、駅の指定がある場合は駅選択のものとして送る
                        params.add(Param("CityStation_type", "Station"))
                        params.addAll(listForStationSetCondition)
                    }
                    else -> {
                        // 市区群も駅も指定がない場合はnoneとする
                        params.add(Param("CityStation_type", "none"))
                    }
                }
                // not_decided entries are added whichever type was chosen, so a prefecture with
                // neither cities nor stations is still reported.
                if (listForNotDecided.isNotEmpty()) {
                    params.addAll(listForNotDecided)
                }

                // 家賃と人数の条件を設定する
                params.add(Param("price_low", conditionDto.priceLow?.toString() ?: "none"))
                params.add(Param("price_high", conditionDto.priceHigh?.toString() ?: "none"))
                params.add(Param("otona", conditionDto.peopleOtona.toString()))
                params.add(Param("kodomo", conditionDto.peopleKodomo.toString()))
            }
        }
    }

    /**
     * 条件最終更新日のミリセカンド(UNIX時間) を返す、未設定の場合はnullを返す
     */
    fun updatedDate() = PreferenceUtil.getLong(
        context,
        "matching_condition_updated_date"
    ).takeIf { it != 0L }

    /**
     * 条件に種別が存在するかを返す
     * @return 条件に種別が存在するかの真偽
     */
    fun hasTypes(): Boolean {
        // Only tests that the stored type list is non-empty; buildParams uses this as its gate.
        return PreferenceUtil.getList(
            context,
            "matching_condition_types",
            ArrayList<String>()
        ).isNotEmpty()
    }

    /**
     * 引数のDTOに基づいて条件をデータの保存を行う
     * @param dto この引数で設定する
     */
    fun save(dto: MatchingConditionDto) {
        // 新規か編集かの判定
        PreferenceUtil.putString(
            context,
            "onboarding_complete_type",
            if (updatedDate() == null) {
                "new"
            } else {
                "edit"
            }
        )
        // 種別の設定
        PreferenceUtil.putList(
            context,
            "matching_condition_types",
            dto.types
        )
        // 区分の設定
        PreferenceUtil.putString(
            context,
            "matching_condition_areacode",
            dto.areaCode
        )
        // 都道府県コードの設定
        PreferenceUtil.putList(
            context,
            "matching_condition_prefcodes",
            dto.prefectures.map { it.code }
        )
        // 市区群コードの設定
        PreferenceUtil.putList(
            context,
            "matching_condition_citycodes",
            dto.prefectures.mapNotNull {
                // 都道府県が持つ市区群コードの一覧を都道府県コードと連結して平坦化する
                it.cities?.map { city ->
                    "${it.code}$city"
                }
            }.flatten()
        )
        // 駅コードの設定
        PreferenceUtil.putList(
            context,
            "matching_condition_stationcodes",
            dto.prefectures.mapNotNull {
                // 都道府県が持つ駅IDの一覧を都道府県コードと連結して平坦化する
                it.stations?.map { id ->
                    "${it.code}:$id"
                }
            }.flatten()
        )
        // 家賃下限の設定
        dto.priceLow?.let {
            // A null price removes the key instead of writing a value, so load's -1 default turns
            // it back into null.
            PreferenceUtil.putInt(context, it, "matching_condition_pricelow")
        } ?: run { PreferenceUtil.remove(context, "matching_condition_pricelow") }
        // 家賃上限の設定
        dto.priceHigh?.let {
            PreferenceUtil.putInt(context, it, "matching_condition_pricehigh")
        } ?: run { PreferenceUtil.remove(context, "matching_condition_pricehigh") }
        // priceMraの設定
        dto.priceMra?.let {
            // priceMra is written directly to the default SharedPreferences with a synchronous
            // commit instead of through PreferenceUtil. A null value removes the key, so load
            // reads it back as null.
            PreferenceManager.getDefaultSharedPreferences(context).let { prefs ->
                prefs.edit()
                    .putFloat("matching_condition_pricemra", it)
                    .commit()
            }
        } ?: run { PreferenceUtil.remove(context, "matching_condition_pricemra") }
        // 大人の人数の設定
        PreferenceUtil.putInt(
            context,
            dto.peopleOtona,
            "matching_condition_peopleotona"
        )
        // 子供の人数の設定
        PreferenceUtil.putInt(
            context,
            dto.peopleKodomo,
            "matching_condition_peoplekodomo"
        )
        // 最終更新日時の更新
        PreferenceUtil.putLong(
            context,
            "matching_condition_updated_date",
            System.currentTimeMillis()
        )
    }
}

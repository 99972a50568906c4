/*
 * Converts saved search-condition history rows between their stored form and the parameter objects
 * used to run a property list search. loadConditionHistories reads the ChintaiJokenHistoryDao and
 * BaibaiJokenHistoryDao tables as TypeFlag bits select, fills in missing station names, rewrites
 * comma-separated kodawari, then merges both lists newest first. toBuyHistoryDto flattens a Buy
 * search into a BaibaiJokenHistoryDto, looking up city and station master rows. toBuyListParam and
 * toRentListParam rebuild requests from history rows; when stored station codes lack a line part,
 * they resolve them through EnsenEkiMasterDao and write the new ekiCd back to that row by id. The
 * remaining helpers split and join comma lists and build two-item ranges.
 */
package jp.co.solnevan.android.suumo.legacy.util

import android.content.Context

import java.util.Collections
import java.util.LinkedList

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

import calvizo.core.util.StringUtil

object ConditionHistoryUtil {

    /**
     * Compares o2 to o1, so larger updateDate values sort first; dates 5 and 9 come out as 9, 5,
     * and equal dates keep their existing relative order under Collections.sort.
     */
    @JvmStatic
    val updateDateDescComparator = Comparator<JokenHistoryDto> { o1, o2 ->
        o2.updateDate.compareTo(o1.updateDate)
    }

    /**
     * Each entry must have the form "ensenCd:ekiCd"; an entry without a colon has no
     * stationArray[1]. The result has one element per entry in input order and keeps whatever
     * findByEnsenAndEki returns, including null, which toBuyHistoryDto checks for.
     */
    @JvmStatic
    fun findStations(
        context: Context,
        stations: List<String>
    ): LinkedList<EnsenEkiMasterDto> {
        val result = LinkedList<EnsenEkiMasterDto>()
        // 駅情報を取得
        val stationDao = EnsenEkiMasterDao(context)
        for (station in stations) {
            val stationArray = station.split(":")
            result.add(stationDao.findByEnsenAndEki(stationArray[0], stationArray[1]))
        }

        return result
    }
    /**
     * Null or blank input gives an empty list. Otherwise it splits on commas and drops blank
     * pieces without trimming the rest, so "010,,011" gives ["010", "011"].
     */
    @JvmStatic
    fun splitCommaList(param: String?): ArrayList<String> {
        val result = ArrayList<String>()

        if (StringUtil.isBlank(param)) {
            return result
        }

        val array = param!!.split(",")
        for (`val` in array) {
            if (StringUtil.isBlank(`val`)) {
                continue
            }
            result.add(`val`)
        }
        return result
    }

    /**
     * typeFlags is a bit mask of TypeFlag values: Rental (0x1) reads rental history, Buy (0x10)
     * reads buy history, 0x11 reads both, and 0 returns an empty list. The where clause and bind
     * variables are cleared so the query passes no filter.
     */
    @JvmStatic
    fun loadConditionHistories(
        typeFlags: Int,
        context: Context
    ): ArrayList<JokenHistoryDto> {
        var entities: ArrayList<JokenHistoryDto> = ArrayList()

        //賃貸履歴
        if (typeFlags and TypeFlag.Rental != 0) {

            val dao = ChintaiJokenHistoryDao(context)
            val param = dao.createQueryParam()
            param.whereClause = null
            param.bindVariables = null
            @Suppress("UNCHECKED_CAST")
            val rUnorderedList = DaoUtil.queryList(param) as ArrayList<ChintaiJokenHistoryDto>

            // 駅名が空で通勤エリアコードがある場合は駅名を補完
            for (rental in rUnorderedList) {
                // When only the commute fields were saved, the name is looked up from
                // stationFromFirst; getStationName returns null if that code is empty.
                if (StringUtil.isEmpty(rental.ekiNm) &&
                    StringUtil.isNotEmpty(rental.commutingAreaCd)) {
                    rental.ekiNm = getStationName(context, rental.stationFromFirst)
                }
            }
            entities.addAll(rUnorderedList)
        }

        //売買履歴
        if (typeFlags and TypeFlag.Buy != 0) {

            val dao = BaibaiJokenHistoryDao(context)
            val param = dao.createQueryParam()
            param.whereClause = null
            param.bindVariables = null
            @Suppress("UNCHECKED_CAST")
            val bUnorderedList = DaoUtil.queryList(param) as ArrayList<BaibaiJokenHistoryDto>

            // 駅名が空で通勤エリアコードがある場合は駅名を補完
            // カンマ区切りのこだわり条件はカテゴリコードを先頭に付けて連結する
            for (buy in bUnorderedList) {
                if (StringUtil.isEmpty(buy.ekiNm) && StringUtil.isNotEmpty(buy.commutingAreaCd)) {
                    buy.ekiNm = getStationName(context, buy.stationFromFirst)
                }
                val kodawari = buy.kodawari

                // Only kodawari containing a comma is rewritten, and only in the loaded objects;
                // nothing here saves the change. The result matches the layout toBuyListParam
                // reads: a category code followed by concatenated codes.
                if(StringUtil.isNotEmpty(kodawari) && kodawari.contains(",")){
                    val category = buy.searchCategory
                    val buf = StringBuilder()

                    // Only these five categories get a prefix. Category "011" with kodawari
                    // "101,205" becomes "011101205", while an unlisted category gives just
                    // "101205".
                    when (category) {
                        "010" -> buf.append("010")
                        "011" -> buf.append("011")
                        "020" -> buf.append("020")
                        "021" -> buf.append("021")
                        "030" -> buf.append("030")
                    }

                    for (code in kodawari.split(",".toRegex())) {
                        buf.append(code)
                    }

                    buy.kodawari = buf.toString()
                }
            }

            entities.addAll(bUnorderedList)
        }

        // Rental rows are added before buy rows, so for equal updateDate values the stable sort
        // keeps rental rows first.
        Collections.sort(entities, updateDateDescComparator)

        return entities
    }

    /**
     * Returns an empty list only when both bounds are empty. Otherwise it always has two slots, so
     * (null, "3000") gives [null, "3000"] and index 1 is always the max.
     */
    @JvmStatic
    fun toRangeList(min: String?, max: String?): ArrayList<String?> {
        val result = ArrayList<String?>()
        if (StringUtil.isEmpty(min) && StringUtil.isEmpty(max)) {
            return result
        }

        result.add(min)
        result.add(max)

        return result
    }

    /**
     * Returns null for a null or empty code. Otherwise it looks up that single eki code and uses
     * the ekiNm of the first returned row, so it expects at least one match.
     */
    @JvmStatic
    fun getStationName(context: Context, stationCd: String?): String? {

        if (StringUtil.isEmpty(stationCd)) {
            return null
        }

        val dao = EnsenEkiMasterDao(context)
        val codes = arrayListOf(stationCd!!)
        return (dao.findByEkiCodes(codes)[0] as EnsenEkiMasterDto).ekiNm
    }

    /**
     * Null or empty lists give "". Entries StringUtil.isEmpty rejects are dropped before joining
     * with commas, so ["010", "", "020"] gives "010,020".
     */
    @JvmStatic
    fun joinNonBlank(param: List<String>?): String {
        if (ArrayUtil.isNullOrEmpty(param)) {
            return ""
        }

        val list = ArrayList<String>()
        for (`val` in param!!) {
            if (StringUtil.isEmpty(`val`)) continue
            list.add(`val`)
        }

        return StringUtil.join(list, ",")
    }

    /**
     * Returns null when any city or station master lookup yields a null row, so no partial history
     * is built. Otherwise it copies the request field by field in the layout toBuyListParam reads
     * back.
     */
    @JvmStatic
    fun toBuyHistoryDto(baseActivity: BaseActivity, buyListParam: BuyListParamDto): BaibaiJokenHistoryDto? {

        val listRequest = buyListParam.propertyListRequestDto
        val buyHistoryDto = BaibaiJokenHistoryDto()

        val prefCd = baseActivity.beaconFlowData.prefectureCode

        buyHistoryDto.searchCategory = joinNonBlank(listRequest.type)
        buyHistoryDto.searchKind = buyListParam.searchType.toString()
        buyHistoryDto.todofukenCd = prefCd
        buyHistoryDto.shigunkuCd = joinNonBlank(listRequest.city)


        // 市区町村名取得   //
        val kukuriCds = ArrayList<String>()
        for ( city in listRequest.city) {
            // Each city code loses its first two characters, and the rest is looked up together
            // with prefCd.
            kukuriCds.add(city.substring(2))
        }

        val shikugunMsts = JushoMasterDao(baseActivity).findByKukuri3CdList(kukuriCds, prefCd)

        for (msts in shikugunMsts) {
            if (msts == null) {
                return null
            }
        }

        // One city stores its name and areaCd directly. Two or more cities store the first name
        // plus " 他" and every areaCd comma-joined in order without removing duplicates, such as
        // "01,02,02". With no cities, both fields stay unset.
        if (shikugunMsts.size == 1) {
            buyHistoryDto.shigunkuNm = shikugunMsts[0].shikugunKukuri3Nm

            buyHistoryDto.areaCd = shikugunMsts[0].areaCd
        } else if (shikugunMsts.size >= 2) {
            buyHistoryDto.shigunkuNm = StringBuilder().append(shikugunMsts[0].shikugunKukuri3Nm).append(" 他").toString()

            val areaCds = StringBuilder()
            for (mst in shikugunMsts) {
                if (areaCds.isNotEmpty()) {
                    areaCds.append(",")
                }
                areaCds.append(mst.areaCd)
            }
            buyHistoryDto.areaCd = areaCds.toString()
        }


        // The station entries are stored as given, in the "ensenCd:ekiCd" form that findStations
        // splits below.
        buyHistoryDto.ekiCd = joinNonBlank(listRequest.station)

        // 駅情報取得   //
        val stationString : LinkedList<EnsenEkiMasterDto>
        // searchType 8 skips the station lookup and copies the commute fields instead.
        // transferNumber goes to timeNMinFirst and commuteTime to changeTimesFirst, and
        // toBuyListParam maps them back the same way when searchKind is "8".
        if(8 != buyListParam.searchType) {
            stationString = ConditionHistoryUtil.findStations(baseActivity, listRequest.station)
            for (entity in stationString) {
                if (entity == null) {
                    return null
                }
            }

            // One station gives "name 駅" and several give "first name 駅 他". With none, ekiNm stays
            // unset.
            if (stationString.size == 1) {
                buyHistoryDto.ekiNm = StringBuilder().append(stationString[0].ekiNm).append(" 駅").toString()
            } else if (stationString.size >= 2) {
                buyHistoryDto.ekiNm = StringBuilder().append(stationString[0].ekiNm).append(" 駅 他").toString()
            }
        } else {
            buyHistoryDto.ekiNm = buyListParam.commuteStationNm
            buyHistoryDto.timeNMinFirst = buyListParam.transferNumber
            buyHistoryDto.changeTimesFirst = buyListParam.commuteTime
            buyHistoryDto.commutingAreaCd = prefCd
        }


        // Element 0 is the min and element 1 the max. Empty strings become null, and a one-element
        // list leaves kakakumax unset.
        if (ArrayUtil.isNotEmpty(listRequest.price)) {
            buyHistoryDto.kakakumin = StringUtil.defaultIfEmpty(listRequest.price[0], null)
            if (listRequest.price.size > 1) {
                buyHistoryDto.kakakumax = StringUtil.defaultIfEmpty(listRequest.price[1], null)
            }
        }
        // km is set only when the price is undecided; toBuyListParam treats any non-null km as
        // undecided.
        if (listRequest.priceUndecided) {
            buyHistoryDto.km = "1"
        }

        if (ArrayUtil.isNotEmpty(listRequest.area)) {
            buyHistoryDto.menmin = StringUtil.defaultIfEmpty(listRequest.area[0], null)
            if (listRequest.area.size > 1) {
                buyHistoryDto.menmax = StringUtil.defaultIfEmpty(listRequest.area[1], null)
            }
        }

        if (ArrayUtil.isNotEmpty(listRequest.landArea)) {
            buyHistoryDto.tmenmin = StringUtil.defaultIfEmpty(listRequest.landArea[0], null)
            if (listRequest.landArea.size > 1) {
                buyHistoryDto.tmenmax = StringUtil.defaultIfEmpty(listRequest.landArea[1], null)
            }
        }

        buyHistoryDto.madori = joinNonBlank(listRequest.roomLayout)
        buyHistoryDto.ekitoho = listRequest.walkTime
        // Stored as "1"/"0"; toBuyListParam restores includeBus only from "1".
        buyHistoryDto.ekitohoBusFlg = if (!listRequest.includeBus) "0" else "1"
        buyHistoryDto.kjoken = listRequest.buildingRestriction
        buyHistoryDto.jokyo = joinNonBlank(listRequest.propertyStatus)
        buyHistoryDto.chikunen = listRequest.buildingAge
        buyHistoryDto.nyukyo = listRequest.occupancyDate
        buyHistoryDto.kibo = listRequest.scale

        // With several types, kodawari holds at most "020011", which is category "020" followed by
        // code "011", and only when "020" is selected with includeLand.
        if (listRequest.type.size > 1) {
            if (listRequest.type.contains("020") && listRequest.includeLand) {
                buyHistoryDto.kodawari = "020011"
            }
        } else {
            // With one type, the codes of each group are concatenated in this fixed order and
            // prefixed with the category. Category "020" with stationConvenience ["101"] and
            // includeLand gives "020101011". toBuyListParam reads this back in 3-character chunks.
            val category = listRequest.type[0]

            val kodawari = StringBuilder()
            // 駅関連
            for (kodawariVal in listRequest.stationConvenience) {
                kodawari.append(kodawariVal)
            }
            // 敷地状況
            for(kodawariVal in listRequest.landStatus) {
                kodawari.append(kodawariVal)
            }
            // 所有権
            for (kodawariVal in listRequest.ownership) {
                kodawari.append(kodawariVal)
            }
            // 階層
            for (kodawariVal in listRequest.stories) {
                kodawari.append(kodawariVal)
            }
            // 設備
            for (kodawariVal in listRequest.housingOption) {
                kodawari.append(kodawariVal)
            }
            // 設備
            for (kodawariVal in listRequest.buildingOption) {
                kodawari.append(kodawariVal)
            }
            // 土地付き
            if ("020" == category && listRequest.includeLand) {
                kodawari.append("011")
            }
            // その他
            for (kodawariVal in listRequest.others) {
                kodawari.append(kodawariVal)
            }

            // If no codes were collected, kodawari stays unset rather than holding the category
            // alone.
            if (kodawari.isNotEmpty()) {
                buyHistoryDto.kodawari = StringBuilder(category).append(kodawari.toString()).toString()
            }
        }
        if (StringUtil.isNotBlank(listRequest.pet)) {
            buyHistoryDto.pet = listRequest.pet
        }

        val sort = listRequest.sort
        // A null sort is stored as "0".
        buyHistoryDto.sort = sort ?: "0"


        return buyHistoryDto
    }

    /**
     * Rebuilds a BuyListParamDto from a history row. It may update that row's ekiCd in the
     * database, and searchKind must parse as an Int.
     */
    @JvmStatic
    fun toBuyListParam(context: Context, buyHistoryDto: BaibaiJokenHistoryDto): BuyListParamDto {

        val buyListParam = BuyListParamDto()
        val listRequest = PropertyListRequestDto()
        buyListParam.propertyListRequestDto = listRequest
        var isStationCodeCheck = false


        listRequest.type = splitCommaList(buyHistoryDto.searchCategory)
        // More than one stored category means a bulk search.
        buyListParam.isBulkSearch = (listRequest.type.size > 1)

        buyListParam.searchType = buyHistoryDto.searchKind.toInt()

        listRequest.city = splitCommaList(buyHistoryDto.shigunkuCd)

        listRequest.station = ArrayList()

        val stations = ArrayList<String>()

        // stationCdがカンマ区切りの駅コードだった場合駅データに保存
        if(StringUtil.isNotEmpty(buyHistoryDto.ekiCd)) {
            val stationArray = buyHistoryDto.ekiCd.split(",")

            for (station in stationArray) {
                if(StringUtil.isNotEmpty(station)) {
                    if(!station.contains(":")){
                        // 駅データが入っていない場合駅コードをリストに追加
                        stations.add(station)
                    } else {
                        // そのまま追加
                        listRequest.station.add(station)
                    }
                }
            }

            // 上記で駅情報が見つからず、駅コードの可能性があるデータが存在する場合処理
            if (listRequest.station == null || listRequest.station.size == 0) {

                // Each bare code is mapped to "ensenCd:ekiCd" from the station master. Only the
                // first row for each distinct ekiCd is kept, so "1234,5678" becomes, for example,
                // ["L1:1234", "L2:5678"].
                if (stations.size != 0) {
                    // ensenCdとekiCdの値をmap
                    @Suppress("UNCHECKED_CAST")
                    val result = EnsenEkiMasterDao(context).findByEkiCodes(stations) as ArrayList<EnsenEkiMasterDto>
                    val ekiCheck = ArrayList<String>()

                    result.forEach { station ->
                        if (!ekiCheck.contains(station.ekiCd)) {
                            ekiCheck.add(station.ekiCd)
                            listRequest.station.add(station.ensenCd + ":" + station.ekiCd)
                            isStationCodeCheck = true
                        }
                    }
                }
            }
        // 駅コード及び全駅コードが空、通勤エリアコードが保存されていた場合通勤検索条件
        } else if (StringUtil.isNotEmpty(buyHistoryDto.commutingAreaCd) &&
            StringUtil.isNotEmpty(buyHistoryDto.stationFromFirst)) {
            // In this branch listRequest.station is still empty, so the joined string below is
            // empty and no row is updated.
            isStationCodeCheck = true
        }

        // Joins the resolved stations and removes the trailing comma. It then updates the row
        // matched by id with all of toContentValues(), so the next load already has colon entries
        // and skips the lookup.
        if (isStationCodeCheck) {
            val result = StringBuilder()
            for (station in listRequest.station) {
                result.append(station)
                result.append(",")
            }
            if (StringUtil.isNotEmpty(result.toString())) {
                // 駅コードを保存する
                val stationDao =  BaibaiJokenHistoryDao(context)
                buyHistoryDto.ekiCd = HistoryUtil.stripLastComma(result.toString()).toString()
                val args = arrayOf(buyHistoryDto.id.toString())
                val param = stationDao.createQueryParam()
                param.whereClause = "id=?"
                param.bindVariables = args
                DaoUtil.update2(param, buyHistoryDto.toContentValues())
            }
        }

        // Restores the commute fields that toBuyHistoryDto stored for searchType 8, including
        // commutingAreaCd as prefectureCd.
        if ("8" == buyHistoryDto.searchKind) {
            buyListParam.commuteStationNm = buyHistoryDto.ekiNm
            buyListParam.commuteTime = buyHistoryDto.changeTimesFirst
            buyListParam.transferNumber= buyHistoryDto.timeNMinFirst
            listRequest.prefectureCd = buyHistoryDto.commutingAreaCd
        }

        listRequest.price = toRangeList(buyHistoryDto.kakakumin, buyHistoryDto.kakakumax)
        // Any stored km value counts as undecided, not only "1".
        listRequest.priceUndecided = buyHistoryDto.km != null
        // hasPriceUndecided is set for bulk searches and for single categories "010", "020" and
        // "030". Other categories leave it as PropertyListRequestDto created it.
        if(buyListParam.isBulkSearch) {
            listRequest.hasPriceUndecided = true
        } else if (listRequest.type.size == 1) {
            val category = listRequest.type[0]
            if("010" == category || "020" == category ||
                "030" == category   ) {
                listRequest.hasPriceUndecided = true
            }
        }
        listRequest.area = toRangeList(buyHistoryDto.menmin, buyHistoryDto.menmax)
        listRequest.landArea = toRangeList(buyHistoryDto.tmenmin, buyHistoryDto.tmenmax)
        listRequest.migrateLandAreaIfNeeded()
        listRequest.roomLayout = splitCommaList(buyHistoryDto.madori)
        listRequest.walkTime = buyHistoryDto.ekitoho
        listRequest.includeBus = "1" == buyHistoryDto.ekitohoBusFlg
        listRequest.buildingRestriction = buyHistoryDto.kjoken
        listRequest.propertyStatus = splitCommaList(buyHistoryDto.jokyo)
        listRequest.buildingAge = buyHistoryDto.chikunen
        listRequest.occupancyDate = buyHistoryDto.nyukyo
        listRequest.scale = buyHistoryDto.kibo

        // Reads kodawari only for a single category, which is also when toBuyHistoryDto writes it
        // with a category prefix.
        if (listRequest.type.size <= 1) {
            val category = listRequest.type[0]
            val isMansion = "010" == category
            val isHouse = "011" == category
            val isBuild = "020" == category
            val isPlan = "021" == category
            val isLand = "030" == category

            // こだわり条件は3桁ごとのコードを連結した文字列
            val kodawariString = buyHistoryDto.kodawari
            var kodawari : List<String> = ArrayList()
            // Cuts the string into 3-character codes at every third index, so "020101011" gives
            // ["020", "101", "011"]. Characters past the last full group of three are ignored.
            if (!StringUtil.isEmpty(kodawariString)) {
                val booleanArray = kodawariString.toCharArray()
                for (kodIndex in 1..kodawariString.length) {
                    if (kodIndex % 3 == 0) {
                        kodawari +=  booleanArray[kodIndex-3].toString() + booleanArray[kodIndex-2] + booleanArray[kodIndex-1]
                    }
                }
            }

            // 先頭のコードはカテゴリのため読み飛ばす
            for (i in 1 until kodawari.size) {
                val kodawariVal = kodawari[i]

                if (StringUtil.isEmpty(kodawariVal)) {
                    continue
                }

                /* 駅関連 */
                val stringLabel = if (isHouse) PropertyListConditionConstants.startStationOptions1 else
                    if (isBuild) PropertyListConditionConstants.startStationOptions2 else
                        if (isPlan) PropertyListConditionConstants.startStationOptions3 else
                            PropertyListConditionConstants.startStationOptions4
                // The station group is checked for every category except "010", using the option
                // set chosen above for the category.
                if (!isMansion &&
                    StringUtil.isNotEmpty(
                        ConditionUtil.getLabel(
                            kodawariVal,
                            stringLabel
                        )
                    )
                ) {
                    listRequest.stationConvenience.add(kodawariVal)
                    continue
                }

                /* 敷地状況 */
                if (isLand &&
                    StringUtil.isNotEmpty(
                        ConditionUtil.getLabel(
                            kodawariVal,
                            PropertyListConditionConstants.oldHouseOptions
                        )
                    )
                ) {
                    // Only category "030" fills landStatus.
                    listRequest.landStatus.add(kodawariVal)
                    continue
                }

                /* 所有権 */
                val label = if (isLand) PropertyListConditionConstants.fixedTermLeaseholdOptions else PropertyListConditionConstants.leaseholdLandOptions
                // The ownership group is skipped for "010". Category "030" checks a different
                // option set from the other categories.
                if (!isMansion &&
                    StringUtil.isNotEmpty(
                        ConditionUtil.getLabel(
                            kodawariVal,
                            label
                        )
                    )
                ) {
                    listRequest.ownership.add(kodawariVal)
                    continue
                }

                /* 建物階層 */
                val stringLabelBranch = if(isBuild) PropertyListConditionConstants.structureStoryOptions else PropertyListConditionConstants.structureStoryOptions2
                // Stories are filled only for "020" and "021", each with its own option set.
                if ((isBuild || isPlan) &&
                    StringUtil.isNotEmpty(
                        ConditionUtil.getLabel(
                            kodawariVal,
                            stringLabelBranch
                        )
                    )
                ) {
                    listRequest.stories.add(kodawariVal)
                    continue
                }

                /* 室内設備 */
                if (isHouse &&
                    StringUtil.isNotEmpty(
                        ConditionUtil.getLabel(
                            kodawariVal,
                            PropertyListConditionConstants.houseStoryOptions
                        )
                    )
                ) {
                    // housingOption and buildingOption are filled only for category "011".
                    listRequest.housingOption.add(kodawariVal)
                    continue
                }

                /* 建物設備 */
                if (isHouse &&
                    StringUtil.isNotEmpty(
                        ConditionUtil.getLabel(
                            kodawariVal,
                            PropertyListConditionConstants.unitCountOptions2
                        )
                    )
                ) {
                    listRequest.buildingOption.add(kodawariVal)
                    continue
                }

                /* 土地が付く場合 */
                if (isBuild &&
                    StringUtil.isNotEmpty(
                        ConditionUtil.getLabel(
                            kodawariVal,
                            PropertyListConditionConstants.buildingConditionOptions
                        )
                    )
                ) {
                    // For category "020", a code found in buildingConditionOptions sets
                    // includeLand instead of being listed.
                    listRequest.includeLand = true
                    continue
                }

                // Codes that no earlier group matched end up in others.
                listRequest.others.add(kodawariVal)
            }
        }

        listRequest.pet = buyHistoryDto.pet
        listRequest.sort = buyHistoryDto.sort
        // count is always "20", whatever the history row holds.
        listRequest.count = "20"

        return buyListParam
    }

    /**
     * Mirrors the station resolution and write-back of toBuyListParam, using
     * ChintaiJokenHistoryDao for the update. searchKind must parse as an Int.
     */
    @JvmStatic
    fun toRentListParam(context: Context, chintaiHistoryDto: ChintaiJokenHistoryDto): RentListParamDto {
        val newRequestParamNew = PropertyListRequestDto()
        val newRentListParam = RentListParamDto(propertyListRequestDto = newRequestParamNew)
        var isStationCodeCheck = false

        newRequestParamNew.type = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.searchCategory)
        newRentListParam.listType = chintaiHistoryDto.searchKind.toInt()

        newRequestParamNew.city = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.shigunkuCd)

        newRequestParamNew.station = ArrayList()


        val stations = ArrayList<String>()

        // stationCdがカンマ区切りの駅コードだった場合駅データに保存
        if(StringUtil.isNotEmpty(chintaiHistoryDto.ekiCd)) {
            val stationArray = chintaiHistoryDto.ekiCd.split(",")

            for (station in stationArray) {
                if(StringUtil.isNotEmpty(station)) {
                    if (!station.contains(":")) {
                        // 駅データが入っていない場合駅コードをリストに追加
                        stations.add(station)
                    } else {
                        // そのまま追加
                        newRequestParamNew.station.add(station)
                    }
                }
            }

            // 上記で駅情報が見つからず、駅コードの可能性があるデータが存在する場合処理
            if (newRequestParamNew.station == null || newRequestParamNew.station.size == 0) {

                if (stations.size != 0) {
                    // ensenCdとekiCdの値をmap
                    @Suppress("UNCHECKED_CAST")
                    val result = EnsenEkiMasterDao(context).findByEkiCodes(stations) as ArrayList<EnsenEkiMasterDto>
                    val ekiCheck = ArrayList<String>()

                    result.forEach { station ->
                        if (!ekiCheck.contains(station.ekiCd)) {
                            ekiCheck.add(station.ekiCd)
                            newRequestParamNew.station.add(station.ensenCd + ":" + station.ekiCd)
                            isStationCodeCheck = true
                        }
                    }
                }
            }
            // 駅コード及び全駅コードが空、通勤エリアコードが保存されていた場合通勤検索条件
        } else if (StringUtil.isNotEmpty(chintaiHistoryDto.commutingAreaCd) &&
            StringUtil.isNotEmpty(chintaiHistoryDto.stationFromFirst)) {
            isStationCodeCheck = true
        }

        if (isStationCodeCheck) {
            val result = StringBuilder()
            for (station in newRequestParamNew.station) {
                result.append(station)
                result.append(",")
            }
            if (StringUtil.isNotEmpty(result.toString())) {
                // 駅コードを保存する
                val stationDao =  ChintaiJokenHistoryDao(context)
                chintaiHistoryDto.ekiCd = HistoryUtil.stripLastComma(result.toString()).toString()
                val args = arrayOf(chintaiHistoryDto.id.toString())
                val param = stationDao.createQueryParam()
                param.whereClause = "id=?"
                param.bindVariables = args
                DaoUtil.update2(param, chintaiHistoryDto.toContentValues())
            }
        }

        // For searchKind "3", ekiNm goes to referrer, changeTimesFirst to hankyoType,
        // timeNMinFirst to searchId and commutingAreaCd to prefectureCd.
        if ("3" == chintaiHistoryDto.searchKind) {
            newRentListParam.referrer = chintaiHistoryDto.ekiNm
            newRentListParam.hankyoType = chintaiHistoryDto.changeTimesFirst
            newRentListParam.searchId = chintaiHistoryDto.timeNMinFirst
            newRequestParamNew.prefectureCd = chintaiHistoryDto.commutingAreaCd
        }
        // Ranges follow toRangeList and lists follow splitCommaList. Rental kodawari is treated as
        // a plain comma list, unlike the 3-character layout used for buy rows.
        newRequestParamNew.rent = ConditionHistoryUtil.toRangeList(chintaiHistoryDto.getsugakumin, chintaiHistoryDto.getsugakumax)
        newRequestParamNew.rentConditions = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.chinryoJoken)
        newRequestParamNew.rentRoomLayout = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.cinmadori)
        newRequestParamNew.buildingType = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.tshurui)
        newRequestParamNew.structure = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.kozo)
        newRequestParamNew.walkTime = chintaiHistoryDto.ekitoho
        newRequestParamNew.rentArea = ConditionHistoryUtil.toRangeList(chintaiHistoryDto.menmin, chintaiHistoryDto.menmax)
        newRequestParamNew.buildingAge = chintaiHistoryDto.chikunen
        newRequestParamNew.orientation = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.houi)
        newRequestParamNew.others = ConditionHistoryUtil.splitCommaList(chintaiHistoryDto.kodawari)
        newRequestParamNew.sort = chintaiHistoryDto.sort
        newRequestParamNew.count = "20"
        // count and touNayoseKbn are fixed values, not read from the history row.
        newRequestParamNew.touNayoseKbn = "1"

        return newRentListParam
    }

    class Wrapper

    /**
     * 条件履歴保存時の種別フラグ値
     *  賃貸・売買
     */
    class TypeFlag {
        companion object {
            /**
             * The two flags use separate bits, 0x1 and 0x10 (16), so OR-ing them gives 0x11, which
             * selects both in loadConditionHistories.
             */
            val Rental = 0x00000001
            val Buy = 0x00000010
        }
    }
}

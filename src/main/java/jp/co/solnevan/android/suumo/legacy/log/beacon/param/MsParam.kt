/*
 * Holds the mansion-slide beacon fields and turns them into a query-style string through toParams.
 * The string always starts with templateId=MSLOG_SP_ANDROIDAPP and adds each non-blank field. An
 * instance starts from a constructor or from one of the shared PARAM_ presets in the companion.
 * The set methods then fill in the click target, impression lists, member ID and rnm, and
 * instances are compared by value. rnm moves between screens in an Intent: putRnmExtra writes it
 * under RNM_EXTRA_KEY and setRnmFromActivity reads it back.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param

import android.app.Activity
import android.content.Context
import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import java.util.Objects

/**
 * マンションスライド用ビーコンパラメータ
 */
class MsParam : IParam {

    /**
     * Each field is sent as "<name>=<value>" only when non-null and non-blank. Most setters are
     * private, so values come from the constructors and the set methods; kkk, mtc and imp are
     * also set directly by the screens.
     */
    var bs: String? = null
        private set
    var gm1: String? = null
        private set
    var gm2: String? = null
        private set
    var tbc: String? = null
        private set
    var kkk: String? = null
    var mtc: String? = null
    var imp: String? = null
    var rnm: String? = null
        private set
    var clk: String? = null
        private set
    var rtm: String? = null
        private set
    var kid: String? = null
        private set

    /**
     * Leaves every field null, so toParams yields only the templateId pair.
     */
    constructor()

    /**
     * kkk, mtc, imp, rnm, clk and kid start null; toParams also drops an empty string passed here.
     */
    constructor(bs: String?, gm1: String?, gm2: String?, tbc: String?, rtm: String?) {
        this.bs = bs
        this.gm1 = gm1
        this.gm2 = gm2
        this.tbc = tbc
        this.rtm = rtm
    }

    /**
     * Joins the click type and IDs with underscores: ("07", "A", "B") gives "07_A_B", and no IDs
     * gives "07". Any earlier clk is replaced.
     */
    fun setClickParam(clickType: String, vararg objectIds: String) {
        var joinedIds = ""
        for (objectId in objectIds) {
            joinedIds += "_$objectId"
        }
        this.clk = String.format("%s%s", clickType, joinedIds)
    }

    /**
     * Copies all eleven fields. Strings are immutable, so later setter calls on either object
     * don't affect the other, and a shared preset can be copied before it is changed.
     */
    fun copyParams(): MsParam {
        val ms = MsParam()
        ms.bs = bs
        ms.gm1 = gm1
        ms.gm2 = gm2
        ms.tbc = tbc
        ms.kkk = kkk
        ms.mtc = mtc
        ms.imp = imp
        ms.rnm = rnm
        ms.clk = clk
        ms.rtm = rtm
        ms.kid = kid
        return ms
    }

    /**
     * Replaces imp with all "01_<projectCd>" entries first, then the "02" entries. Example:
     * project P1 with detail entries marked "1" and then K9, plus project P2 with only "1"
     * entries, gives "01_P1,01_P2,02_P1_K9". With no mansion items imp becomes "", which toParams
     * omits.
     */
    fun setPropertyImpressions(propertyListResponseDto: PropertyListResponseDto) {
        val part1 = ArrayList<String>()
        val part2 = ArrayList<String>()
        // マンションスライドのみにしぼる
        val msItems = propertyListResponseDto.item
            .filter { it.isMs() }

        for (item in msItems) {
            part1.add(String.format("%s_%s", "01", item.projectCd))

            // 無料でない情報だけに絞る
            item.prmDetailInfo
                .filter {
                    "1" != it.premiumFreeContentKbn
                }
                .take(1)
                .forEach {
                    // take(1) keeps only the first non-free entry of each item, so each item adds
                    // at most one "02" entry.
                    part2.add(
                        String.format(
                            "%s_%s_%s",
                            "02",
                            item.projectCd,
                            it.kkkKoseiCd
                        )
                    )
                }
        }

        val impressions = ArrayList<String>()
        impressions.addAll(part1)
        impressions.addAll(part2)
        this.imp = impressions.joinToString(",")
    }

    /**
     * The rnm argument only selects which reports count; it isn't stored in the rnm field. imp is
     * replaced by the report entries in rnm order, followed by the charm entries.
     */
    fun setDetailImpressions(ms: MsDetailResponseDto?, rnm: String?) {
        val projectCd = ms?.projectCd
        val gs1 = ArrayList<String>()

        // レポート
        if (!rnm.isNullOrEmpty()) {
            // Splits "R1,R2," into R1 and R2. dropLastWhile removes only trailing empty pieces, so
            // an empty piece in the middle is still passed to buildReports.
            val reportCodes = rnm.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
            for (reportCode in reportCodes) {
                val reports = MsReportsView.buildReports(ms, reportCode, null)
                for (report in reports) {
                    // Each report built for a code adds "03_<projectCd>_<planCd>".
                    gs1.add(String.format("%s_%s_%s", "03", projectCd, report.planCd))
                }
            }
        }

        // チャーム
        val charms = MsCharmsSlideView.buildCharms(ms)

        for (detailCharm in charms) {
            // Charm entries use the prefix "04" and always come after all report entries.
            gs1.add(String.format("%s_%s_%s", "04", projectCd, detailCharm.code))
        }

        val impressions = ArrayList<String>()
        impressions.addAll(gs1)
        this.imp = impressions.joinToString(",")
    }

    /**
     * Overwrites kid with the member ID when the user is logged in, and otherwise with null, which
     * removes kid from toParams.
     */
    fun setKid(context: Context) {
        val kid = if (RidUtil.isLoggedIn(context)) {
            RidUtil.getLoginInfo(context).memberId
        } else {
            null
        }
        this.kid = kid
    }

    /**
     * Requires an exact class match and equality of all eleven fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val msParam = other as MsParam?
        return bs == msParam!!.bs &&
            gm1 == msParam.gm1 &&
            gm2 == msParam.gm2 &&
            tbc == msParam.tbc &&
            rtm == msParam.rtm &&
            kkk == msParam.kkk &&
            mtc == msParam.mtc &&
            imp == msParam.imp &&
            rnm == msParam.rnm &&
            clk == msParam.clk &&
            kid == msParam.kid
    }

    /**
     * The order is fixed: templateId, bs, gm1, gm2, tbc, kkk, mtc, imp, rnm, clk, rtm, kid. Null
     * and blank fields are skipped, and values are appended without escaping. PARAM_4 gives
     * "templateId=MSLOG_SP_ANDROIDAPP&bs=010&gm1=04&gm2=03&tbc=11&rtm=1".
     */
    override fun toParams(): String = StringBuilder().apply {
        append("templateId", "=", "MSLOG_SP_ANDROIDAPP")
        bs?.let {
            if (it.isNotBlank()) append("&", "bs", "=", it)
        }
        gm1?.let {
            if (it.isNotBlank()) append("&", "gm1", "=", it)
        }
        gm2?.let {
            if (it.isNotBlank()) append("&", "gm2", "=", it)
        }
        tbc?.let {
            if (it.isNotBlank()) append("&", "tbc", "=", it)
        }
        kkk?.let {
            if (it.isNotBlank()) append("&", "kkk", "=", it)
        }
        mtc?.let {
            if (it.isNotBlank()) append("&", "mtc", "=", it)
        }
        imp?.let {
            if (it.isNotBlank()) append("&", "imp", "=", it)
        }
        rnm?.let {
            if (it.isNotBlank()) append("&", "rnm", "=", it)
        }
        clk?.let {
            if (it.isNotBlank()) append("&", "clk", "=", it)
        }
        rtm?.let {
            if (it.isNotBlank()) append("&", "rtm", "=", it)
        }
        kid?.let {
            if (it.isNotBlank()) append("&", "kid", "=", it)
        }
    }.toString()

    /**
     * Sets rnm to null when the launching Intent has no extra under RNM_EXTRA_KEY.
     */
    fun setRnmFromActivity(activity: Activity) {
        rnm = activity.intent.getStringExtra(RNM_EXTRA_KEY)
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            bs,
            gm1,
            gm2,
            tbc,
            rtm,
            kkk,
            mtc,
            imp,
            rnm,
            clk,
            kid)
    }

    class Gm1

    class Gm2

    class Imp

    class Rnm

    class Tbc

    class Clk

    companion object {

        /**
         * The canonical name of this top-level class is its full name, so the key is that name
         * followed by ".rnm"; both putRnmExtra and setRnmFromActivity use it.
         */
        val RNM_EXTRA_KEY = MsParam::class.java.canonicalName?.plus(".rnm")

        /**
         * Each preset is a single shared instance whose kkk, mtc and imp fields, and the fields
         * behind the set methods, can still be changed. A change reaches every user of that
         * preset, so take a copy with copyParams first.
         */
        val PARAM_1 = MsParam(
            bs = "010",
            gm1 = "03",
            gm2 = "01",
            tbc = "",
            rtm = ""
        )

        val PARAM_2 = MsParam(
            bs = "010",
            gm1 = "03",
            gm2 = "02",
            tbc = "",
            rtm = ""
        )
        /**
         * All fields are blank, so toParams gives only the templateId pair.
         */
        val PARAM_3 = MsParam(
            bs = "",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )
        val PARAM_4 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "03",
            tbc = "11",
            rtm = "1"
        )
        val PARAM_5 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "03",
            tbc = "12",
            rtm = "1"
        )
        val PARAM_6 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "03",
            tbc = "13",
            rtm = "1"
        )
        val PARAM_7 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "15",
            tbc = "",
            rtm = "1"
        )
        val PARAM_8 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "03",
            tbc = "16",
            rtm = "1"
        )
        val PARAM_9 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "03",
            tbc = "14",
            rtm = "1"
        )
        val PARAM_10 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "03",
            tbc = "15",
            rtm = "1"
        )
        val PARAM_11 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "12",
            tbc = "",
            rtm = ""
        )
        val PARAM_12 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "04",
            tbc = "",
            rtm = ""
        )
        val PARAM_13 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "05",
            tbc = "",
            rtm = ""
        )
        val PARAM_14 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "11",
            tbc = "",
            rtm = ""
        )
        val PARAM_15 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "17",
            tbc = "",
            rtm = ""
        )
        val PARAM_16 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "07",
            tbc = "",
            rtm = ""
        )
        val PARAM_17 = MsParam(
            bs = "010",
            gm1 = "04",
            gm2 = "06",
            tbc = "",
            rtm = ""
        )
        /**
         * Only bs is non-blank, so toParams gives templateId and bs=010; PARAM_19 and PARAM_21 to
         * PARAM_24 hold the same values.
         */
        val PARAM_18 = MsParam(
            bs = "010",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )
        val PARAM_19 = MsParam(
            bs = "010",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )
        val PARAM_20 = MsParam(
            bs = "010",
            gm1 = "05",
            gm2 = "13",
            tbc = "",
            rtm = ""
        )
        val PARAM_21 = MsParam(
            bs = "010",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )
        val PARAM_22 = MsParam(
            bs = "010",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )
        val PARAM_23 = MsParam(
            bs = "010",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )
        val PARAM_24 = MsParam(
            bs = "010",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )
        /**
         * Holds the same values as PARAM_1, so the two are equal under equals though they are
         * distinct objects. PARAM_26 and PARAM_27 likewise match PARAM_2 and PARAM_3.
         */
        val PARAM_25 = MsParam(
            bs = "010",
            gm1 = "03",
            gm2 = "01",
            tbc = "",
            rtm = ""
        )
        val PARAM_26 = MsParam(
            bs = "010",
            gm1 = "03",
            gm2 = "02",
            tbc = "",
            rtm = ""
        )
        val PARAM_27 = MsParam(
            bs = "",
            gm1 = "",
            gm2 = "",
            tbc = "",
            rtm = ""
        )

        /**
         * @param rnm --- see [MsParam.Rnm]
         */
        fun putRnmExtra(rnm: String?, intent: Intent) {
            // A null rnm is stored as it is, and setRnmFromActivity then reads null.
            intent.putExtra(RNM_EXTRA_KEY, rnm)
        }
    }
}

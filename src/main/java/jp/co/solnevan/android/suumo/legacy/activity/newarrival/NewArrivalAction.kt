/*
 * Runs one of twelve numbered operations on a new-arrival screen when invoked as a no-argument
 * function, or hides an inspection view for any other index. Cases 0 to 2 build a property-list
 * request from saved conditions or retained inquiry codes, pass it to the activity's fetch and
 * show a progress dialog. Cases 3 to 6 change rows through NewArrivalDao and then schedule a
 * reload. Cases 7 to 9 request recommend notifications with a type code, and cases 10 and 11
 * return a new detail API object. Both constructor values are read-only, so an instance performs
 * the same operation on every call.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import android.view.KeyEvent
import android.view.View

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto
import jp.co.solnevan.android.suumo.legacy.dto.param.announce.AnnounceDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil

/**
 * Deferred action on a [NewArrivalActivity] (or, for the last case, an [InspectionView]),
 * selected by [caseIndex].
 */
class NewArrivalAction(@JvmField val target: KeyEvent.Callback, @JvmField val caseIndex: Int) : () -> Any? {
    /**
     * Each branch casts target to the type it needs, so a target of another type throws
     * ClassCastException. Most branches yield Unit, but cases 10 and 11 yield the constructed API
     * object, which is why the return type is Any?.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            val myconditionDtoList = MyconditionUtil.getSortedMyconditions(activity)
            // With no saved conditions, the alert is shown and no request or progress dialog is
            // started.
            if (myconditionDtoList.isEmpty()) {
                val msgStr = activity.getString(R.string.msg_announce_announcetop_saved_condition_empty)
                AlertDialogFragmentX.Manager("alert", "", msgStr, true).show(activity)
            } else {
                // Only the first entry of the sorted list is used, so the ordering from
                // getSortedMyconditions decides which saved condition is fetched.
                val myconditionDto: MyconditionDto = MyconditionUtil.getSortedMyconditions(activity)[0]
                // restore configuration of MyconditionDto
                val builder = MyconditionUtil.parseMyconditionDto(activity, myconditionDto)
                val waDto = builder.request
                // The count is set as a string on the request rebuilt from the saved condition,
                // overriding whatever count the parse produced.
                waDto.count = "10"
                // The callback is created through the activity instance, so fetch results are
                // delivered back to this same activity.
                val callback = activity.AddIncompleteCallback()
                activity.fetchPropertyList(waDto, callback)
                // The progress dialog is shown after the fetch is started and uses the tag
                // "progress" in the activity's fragment manager.
                DialogUtil.showProgressDialog(activity.supportFragmentManager, null, "progress")
            }
            Unit
        }
        1 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            // If the preference has no stored list, the empty default leads to the alert branch
            // below.
            val propertyCdList = PreferenceUtil.getList(activity, "inquiry_retention_rent", emptyList<String>())
            if (propertyCdList.isEmpty()) {
                val titleStr = ""
                val msgStr = activity.getString(R.string.msg_announce_announcetop_retention_empty)
                AlertDialogFragmentX.Manager("alert", titleStr, msgStr, true).show(activity)
            } else {
                val waDTO = PropertyListRequestDto()
                waDTO.propertyCd = propertyCdList
                // The type code is appended to the list that a new PropertyListRequestDto already
                // holds, rather than replacing it.
                waDTO.type.add("040")
                waDTO.gik = "1"
                val callback = activity.AddIncompleteCallback()
                activity.fetchPropertyList(waDTO, callback)
                DialogUtil.showProgressDialog(activity.supportFragmentManager, null, "progress")
            }
            Unit
        }
        2 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            // first non-empty retention list among the buy categories
            val keyList = listOfNotNull(
                    "inquiry_retention_buy_used_mansion",
                    "inquiry_retention_buy_new_house",
                    "inquiry_retention_buy_used_house",
                    "inquiry_retention_buy_land")
                    .map { PreferenceUtil.getList(activity, it, emptyList<String>()) }

            // The order of keys above sets the priority. For example, if the used-mansion list is
            // empty and the new-house list is ["A"], projectCdList becomes ["A"] and the remaining
            // lists are ignored. If all four lists are empty, the result is an empty list and the
            // alert is shown.
            val projectCdList = keyList.find { it.isNotEmpty() } ?: emptyList()
            if (projectCdList.isEmpty()) {
                val titleStr = ""
                val msgStr = activity.getString(R.string.msg_announce_announcetop_retention_empty)
                AlertDialogFragmentX.Manager("alert", titleStr, msgStr, true).show(activity)
            } else {
                val waDTO = PropertyListRequestDto()
                waDTO.projectCd = projectCdList
                // Unlike case 1, the whole type list is replaced here with four codes, whichever
                // category supplied the project codes.
                waDTO.type = listOf("020", "021", "011", "030")
                waDTO.gik = "1"
                val callback = activity.AddIncompleteCallback()
                activity.fetchPropertyList(waDTO, callback)
                DialogUtil.showProgressDialog(activity.supportFragmentManager, null, "progress")
            }
            Unit
        }
        3 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            NewArrivalDao(activity).createQueryParam().apply {
                // Both the where clause and the bind variables are cleared before the parameter is
                // passed to DaoUtil.delete2.
                this.whereClause = null
                this.bindVariables = null
                DaoUtil.delete2(this)
            }
            // The reload is scheduled only after the delete call returns, so it runs against the
            // changed table.
            activity.scheduleReload()
            Unit
        }
        4 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            val date = System.currentTimeMillis()
            val dto = NewArrivalDto()
            // Category 99 with readFlg "0" stores the entry as unread, timestamped with the
            // current wall-clock milliseconds.
            dto.category = 99L
            dto.registDate = date
            dto.readFlg = "0"
            dto.title = "Web通知タイトル"
            dto.content = "Web通知本文"
            dto.url = "https://homely.example/edit/homely-heya/"
            NewArrivalDao(activity).insert(dto)
            activity.scheduleReload()
            Unit
        }
        5 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            // The removal runs before the insert, so the row created below is not among the rows
            // it deletes.
            NewArrivalDao(activity).deleteCategoryOne()
            val date = System.currentTimeMillis()
            val dto = NewArrivalDto()
            dto.category = 1L
            dto.registDate = date
            dto.readFlg = "0"
            dto.title = "新着物件のお知らせ"
            dto.content = "あなたが保存した条件で新着の物件があります。"
            // A null url distinguishes this category-1 entry from the case-4 entry, which carries
            // a link.
            dto.url = null
            NewArrivalDao(activity).insert(dto)
            activity.scheduleReload()
            Unit
        }
        6 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            val date = System.currentTimeMillis()
            val dto = NewArrivalDto()
            val infoText = "HOMELY\u304b\u3089\u306e\u304a\u77e5\u3089\u305b\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587\u672c\u6587"
            val infoTitle = "HOMELY\u304b\u3089\u306e\u304a\u77e5\u3089\u305b\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb\u30bf\u30a4\u30c8\u30eb"
            val announceId = 0
            val announceDto = AnnounceDto()
            // The body string goes into the announcement's title field, while the entry's own
            // title comes from infoTitle.
            announceDto.title = infoText
            announceDto.announceId = announceId
            dto.category = 5L
            dto.registDate = date
            dto.readFlg = "0"
            dto.title = infoTitle

            // With the IDENTITY naming policy, the JSON keys match the AnnounceDto field names
            // exactly as declared. Whatever reads this content back has to parse it as JSON.
            dto.content = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(announceDto)
            dto.url = null
            NewArrivalDao(activity).insert(dto)
            activity.scheduleReload()
            Unit
        }
        7 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            (target as NewArrivalActivity).requestRecommendNotification("040")
            Unit
        }
        8 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            (target as NewArrivalActivity).requestRecommendNotification("011")
            Unit
        }
        9 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            (target as NewArrivalActivity).requestRecommendNotification("010")
            Unit
        }
        10 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            // No method is called on the API object; it is only constructed and returned as the
            // result of invoke.
            PropertyDetailApi(activity)
        }
        11 -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            val activity = target as NewArrivalActivity
            KrPropertyDetailApi(activity)
        }
        else -> {
            val labels = NewArrivalActivity.propertyTypeLabels
            // This branch runs for every index outside 0 to 11, including negative values, so the
            // target must be an InspectionView.
            val view = target as InspectionView
            view.setVisibility(View.GONE)
            Unit
        }
    }
}

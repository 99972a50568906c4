/*
 * Acts on a selected menu index on the saved-condition screen. An index inside the typeLabels
 * range seeds twenty sample conditions of that type and shows a progress dialog. Each condition is
 * sent to NoticeClient with one shared AddCallback. Seeding is refused with an alert when any
 * saved condition already exists. Index 6 clears all conditions, and any other index hides the
 * inspection view.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mycondition

import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient

class MyconditionMenuHandler(
    private val activity: MyconditionActivity,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        // Registers sample conditions for the selected property type
        if (index < MyconditionActivity.typeLabels.size) {
            // Keys follow the map's iteration order. A negative index is below size, so it enters
            // this branch, gets null from getOrNull and returns silently.
            val type = MyconditionActivity.typeLabels.keys.toList().getOrNull(index) ?: return
            if (MyconditionUtil.getSortedMyconditions(this.activity).isNotEmpty()) {
                DialogUtil.showAlertDialog(this.activity.getSupportFragmentManager(), null, "alert", "", this.activity.getString(R.string.msg_common_property_mycondition_not_empty_error_dialog_body))
                return
            }

            val addCallback = this.activity.AddCallback()
            // City codes run from "13120" down to "13101". Each gets PC and smartphone URLs, and
            // the prefecture code parsed from the PC URL feeds both the condition text and the
            // notice.
            for (i in 20 downTo 1) {
                val propertyListRequestDto: PropertyListRequestDto = PropertyListRequestDto()
                propertyListRequestDto.type.add(type)
                propertyListRequestDto.city.add(java.lang.String.format("131%02d", i))

                val pcUriString = MyconditionUtil.buildPropertyListUrl(this.activity, propertyListRequestDto, false)
                val spUriString = MyconditionUtil.buildPropertyListUrl(this.activity, propertyListRequestDto, true)
                val urlParseResult = MyconditionUtil.parseConditionUrl(this.activity, pcUriString)
                val text = MyconditionUtil.buildConditionText(this.activity, propertyListRequestDto, urlParseResult.prefectureCode)
                NoticeClient(this.activity).addNotice(pcUriString, text, spUriString, "0", urlParseResult.prefectureCode, addCallback)
            }
            DialogUtil.showProgressDialog(this.activity.getSupportFragmentManager(), null, "progress")
            return
        }

        // This line is reached only when index is not below typeLabels.size, so index 6 clears
        // conditions only while there are at most six labels.
        if (index == 6) {
            // Removes every saved condition and shows a progress dialog
            this.activity.removeAllConditions()
            return
        }

        this.activity.binding.inspectionView.visibility = View.GONE
    }
}

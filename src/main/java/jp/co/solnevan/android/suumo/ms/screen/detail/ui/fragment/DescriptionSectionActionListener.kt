/*
 * Handles row action taps in the description table by tag. "roomLayout" moves the detail activity
 * to page 0 with the room-layout fragment's class name, "403" and true. "company" starts
 * MsDescriptionActivity with the detail and quick-visit responses, the source name and the company
 * section's layout id. Any other tag does nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsDescriptionParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.description.MsDescriptionActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable

class DescriptionSectionActionListener(private val fragment: MsPropertyDetailFeatureFragment) : DgMsInfoTable.ActionListener {
    override fun onRowActionClicked(tag: String) {
        if ("roomLayout" == tag) {
            fragment.detailActivity.moveToPage(
                    0,
                    MsPropertyDetailRoomLayoutFragment::class.java.canonicalName,
                    "403",
                    true)
        } else if ("company" == tag) {
            // Packs the parameters into a parcelable extra for the description screen.
            val intent = IntentUtil.createParcelableIntent(fragment.requireActivity(),
                    MsDescriptionActivity::class.java,
                    MsDescriptionParamDto(
                            fragment.detailResponseDto,
                            fragment.quickVisitInfoResponseDto,
                            fragment.sourceName,
                            // a non-positive resource id is passed as -1
                            R.id.ms_description_company_section_layout.takeIf { it > 0 } ?: -1
                    ))
            // The non-null assertion throws if createParcelableIntent returned null, before "403"
            // is added to the intent and the activity is started.
            MsParam.putRnmExtra("403", intent!!)
            fragment.startActivity(intent)
        }
    }
}

/*
 * Handles taps on rows of the property information table. A room layout tap switches the detail
 * activity to its room layout page. A company tap opens a description screen built from the
 * fragment's current response data.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsInfoTable
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

class DescriptionSectionActionListener(
    private val fragment: MsPropertyDetailFeatureFragment
) : DgMsInfoTable.ActionListener {


    /** 物件情報のデータクリック（間取り/会社概要） */
    override fun onRowAction(tag: String) {

        if (tag == "roomLayout") {

            val tabNo = MsPropertyDetailActivity.defaultIndex
            // Selects page index 0 with the room layout fragment's canonical class name and passes
            // "403" and true to selectPage.
            fragment.detailActivity.selectPage(
                0,
                MsPropertyDetailRoomLayoutFragment::class.java.canonicalName,
                "403",
                true)

        } else if (tag == "company") {

            val categoryLabels = MsPropertyDetailFeatureFragment.categoryLabels

            // The intent carries the fragment's detail, quick-visit and list-detail data plus the
            // company section layout id; tags other than these two do nothing.
            val intent = MsDetailUtil.createDescriptionIntent(
                fragment.baseActivity,
                fragment.detailResponseDto,
                fragment.quickVisitInfoResponseDto,
                fragment.propertyListDetailResponseDtoString,
                R.id.ms_description_company_section_layout
            )


            fragment.apply {
                startActivity(intent)
            }
        }

    }
}

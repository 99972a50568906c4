/*
 * A click listener for a property detail section whose integer mode chooses between two actions.
 * Mode 0, "show more", hides the header buttons and appends further fact rows to the third info
 * table in the fragment's binding. Any other mode records a price-mail permission tap on the
 * hosting activity and then opens the permission screen for the property's project code. Both
 * paths read the binding and detail response from the fragment when the click happens.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class ObiClickListener(
    private val fragment: MsPropertyDetailObiFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> { // もっと見る
                with(fragment) {
                    // Hiding the header buttons happens before the rows are added, so both changes
                    // show in the same layout pass.
                    binding.headerButtonsView.visibility = View.GONE
                    // Eleven rows are appended in a fixed order: site area, building area, floor
                    // area, structure, the four parking kinds, property type, management form and
                    // other notes. Each value passes through orDash, and every row gets false as
                    // its third argument.
                    with(binding.infoTableThree) {
                        addRow(getString(R.string.label_common_buy_site_area), detailResponseDto.shikichiMensekiDisp.orDash(), false)
                        addRow(getString(R.string.label_common_buy_building_area), detailResponseDto.kenchikuMensekiDisp.orDash(), false)
                        addRow(getString(R.string.label_common_buy_construction_floor_area), detailResponseDto.kenchikuNobeMensekiDisp.orDash(), false)
                        addRow(getString(R.string.label_common_buy_structure_and_story), detailResponseDto.kozoKaidateDisp.orDash(), false)
                        addRow(getString(R.string.label_common_buy_parking), detailResponseDto.chushajoDisp.orDash(), false)
                        addRow(getString(R.string.label_common_buy_bicycles_parking), detailResponseDto.churinjoDisp.orDash(), false)
                        addRow(getString(R.string.label_common_buy_bike_yard), detailResponseDto.bikePortDisp.orDash(), false)
                        addRow(getString(R.string.label_common_buy_mini_bike_yard), detailResponseDto.minibikePortDisp.orDash(), false)
                        addRow(getString(R.string.label_buy_detail_msdescription_property_type), detailResponseDto.bukkenShubetsu.orDash(), false)
                        addRow(getString(R.string.label_common_buy_management_form), detailResponseDto.kanriKeitai.orDash(), false)
                        addRow(getString(R.string.label_common_buy_other_description), detailResponseDto.sonotaGaiyoDisp.orDash(), false)
                    }
                }
            }
            else -> { // メアドを登録・変更
                // The tap is tracked before the new screen starts, so the log entry is written
                // even if the launch fails.
                with(fragment) {
                    propertyDetailActivity.trackPriceMailPermissionTap()
                    startActivity(
                        MsDetailUtil.createPriceMailPermissionIntent(
                            activity = propertyDetailActivity,
                            projectCd = detailResponseDto.projectCd,
                        )
                    )
                }
            }
        }
    }
}

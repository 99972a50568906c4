/*
 * Returns the station picked from a list to the screen that launched the current activity, then
 * closes that activity. The constructor's id selects which param DTO type and activity type the
 * click handler casts to. Id 0 pairs MelmeNiaStationListParamDto with MelmeNiaStationListActivity,
 * and any other id pairs LanteRiaTimeSelectStationParamDto with LanteRiaTimeSelectStationActivity.
 */
package app.commute

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.ms.data.param.MelmeNiaStationListParamDto
import jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.MelmeNiaStationListActivity
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.LanteRiaTimeSelectStationActivity
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.data.LanteRiaTimeSelectStationParamDto

/**
 * MelmeNiaStationListActivity / LanteRiaTimeSelectStationActivity の駅選択クリックリスナー
 */
class CommuteStationPickListener(
    private val activity: BaseActivity,
    private val paramDto: Parcelable,
    private val id: Int
) : AdapterView.OnItemClickListener {

    /**
     * The Long id parameter shadows the constructor field, so the branch must read this.id.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        @Suppress("UNCHECKED_CAST")
        when (this.id) {
            0 -> {
                // The casts throw if paramDto or activity does not match the id, and
                // list[position] throws if position is outside the list.
                val list = (paramDto as MelmeNiaStationListParamDto).stationDtoList
                val itemPicked = list[position]

                val activity = activity as MelmeNiaStationListActivity

                val intent = Intent()
                // The extra is keyed by CommuteStationDto's canonical class name, so the receiving
                // screen must read it with that same key.
                intent.putExtra(CommuteStationDto::class.java.canonicalName, itemPicked)
                // The result is set before finish() so that the caller receives RESULT_OK with the
                // picked station.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val list = (paramDto as LanteRiaTimeSelectStationParamDto).stationDtos
                val itemPicked = list[position]

                val activity = activity as LanteRiaTimeSelectStationActivity

                val intent = Intent()
                intent.putExtra(CommuteStationDto::class.java.canonicalName, itemPicked)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

}

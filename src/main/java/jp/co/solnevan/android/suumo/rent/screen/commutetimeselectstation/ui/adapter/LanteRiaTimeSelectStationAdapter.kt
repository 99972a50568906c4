/*
 * Backs the station picker list with display strings. It inflates the row layout given at
 * construction, reuses convertView when the list offers one, and puts the item text into the row's
 * name TextView.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.LanteRiaTimeSelectStationActivity

class LanteRiaTimeSelectStationAdapter(
        context: LanteRiaTimeSelectStationActivity, layoutResId: Int,
        objects: ArrayList<String?>
) : ArrayAdapter<String?>(context, 0, objects) {
    private val layoutResId: Int
    private val layoutInflater: LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            // The row is inflated with a null parent, so the root layout parameters from the item
            // layout are not applied.
            convertView = layoutInflater.inflate(layoutResId, null)
        }
        (convertView!!.findViewById<View>(R.id.rent_commutestationselectstation_listitem_name_textview) as TextView).setText(getItem(position))
        return convertView
    }

    init {
        this.layoutResId = layoutResId
        // The inflater comes from the activity's system service, not from LayoutInflater.from.
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}

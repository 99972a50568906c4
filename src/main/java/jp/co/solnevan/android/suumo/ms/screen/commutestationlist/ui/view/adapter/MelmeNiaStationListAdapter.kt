/*
 * Supplies the rows of a list of station-name strings. Each row is inflated once from a
 * data-binding layout, and its binding is kept in the root view's tag so that recycled rows skip
 * inflation. The row's text and divider are then set for its position.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutestationlist.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListItemBinding

/**
 * 通勤駅リストアダプター
 *
 **/
class MelmeNiaStationListAdapter(
    context : Context,
    objects: ArrayList<String>
) : ArrayAdapter<String>(context, 0, objects) {
    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * 1行ごと設定
     *
     */
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // 再利用するViewがなければ生成し、バインディングをタグに保持する
        val view =
            convertView ?: DataBindingUtil.inflate<MelmeNiaStationListItemBinding>(
                inflater,
                R.layout.ui_mscommutestationlist_listitem,
                parent,
                false
            ).run {
                // Keeping the binding in the root's tag is what lets the cast below find it when
                // this view comes back as convertView.
                root.tag = this
                root
            }
        val binding = view.tag as MelmeNiaStationListItemBinding

        binding.stationName.text = getItem(position)

        // Only the first row hides its divider, so dividers appear only between rows; for example,
        // position 0 gets GONE and position 1 gets VISIBLE. Both branches set visibility because a
        // recycled view keeps the last value it was given.
        binding.divider.visibility = if (position == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        return view
    }
}

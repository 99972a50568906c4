/*
 * Lists the station label strings, reusing rows through a binding stored in each view's tag. It
 * hides the first row's divider.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListItemBinding
import jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.MelmeNiaStationListActivity

/**
 * 駅リストAdapter
 */
class MelmeNiaStationListAdapter(
    context: MelmeNiaStationListActivity,
    ekiNames: ArrayList<String>
) : ArrayAdapter<String>(
    context,
    0,
    ekiNames
) {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun getView(
        pos: Int,
        v: View?,
        parent: ViewGroup
    ): View {
        var visibility = View.VISIBLE // 表示するか
        // Visibility is set on every row, so a recycled first row does not leave a later row's
        // divider hidden.
        if (pos == 0) {
            visibility = View.GONE
        }
        val view: View
        val binding: MelmeNiaStationListItemBinding
        if (v == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.ui_mscommutestationlist_listitem,
                parent,
                false
            )
            view = binding.root
            // The binding is stored on the view's tag so a recycled view finds it again without a
            // new inflate.
            view.tag = binding
        } else {
            view = v
            // The tag always holds a binding here, because every view this adapter returns was
            // created in the branch above.
            binding = view.tag as MelmeNiaStationListItemBinding
        }
        binding.nameTextView.text = getItem(pos)
        binding.dividerView.visibility = visibility
        return view
    }
}

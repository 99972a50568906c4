/*
 * Shows each City as a list row that is bound through data binding. A new row's binding is kept in
 * the view's tag, so a recycled row can be rebound without inflating it again. A checked item gets
 * a green background and a ticked checkbox. The divider is hidden on the last row.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.city.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCityChoiceItemBinding
import jp.co.solnevan.android.suumo.ms.screen.search.city.ui.fragment.MsCityChoiceFragment.City

class MsCityChoiceListAdapter(context: FragmentActivity, items: ArrayList<City>) :
    ArrayAdapter<City>(context, 0, items) {
    private val activity: FragmentActivity

    init {
        this.activity = context
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val activity: FragmentActivity = activity
        val binding: MsCityChoiceItemBinding
        if (convertView == null) {
            val inflater = LayoutInflater.from(activity)
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_buy_mscitychoice_listitem,
                parent, false, DataBindingUtil.getDefaultComponent()
            )
            convertView = binding.root
            // Keeping the binding in the tag is what lets the else branch reuse it for a recycled
            // view.
            convertView.tag = binding
        } else {
            binding = convertView.tag as MsCityChoiceItemBinding
        }

        // If there is no item at this position, the row is returned without being rebound.
        val item = getItem(position) ?: return convertView

        val backgroundColor =
            ContextCompat.getColor(activity, if (item.isChecked) R.color.gl_green2 else R.color.gl_white)
        convertView.setBackgroundColor(backgroundColor)

        binding.checkBox.isChecked = item.isChecked
        binding.labelTextView.text = item.label
        binding.countTextView.text = item.count

        // getCount counts only the City items and not the ListView footer, so with 5 items only
        // position 4 hides its divider.
        val separatorVisibility = if (position == getCount() - 1) View.GONE else View.VISIBLE
        binding.dividerView.visibility = separatorVisibility

        return convertView
    }
}

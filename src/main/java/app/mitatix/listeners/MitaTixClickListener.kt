/*
 * Handles the three buttons of a city choice screen, with the behavior chosen by the index fixed
 * at construction. Index 0 closes the screen without a result. Index 1 returns the codes of the
 * checked cities to the caller. Any other index unchecks every city in place and leaves the screen
 * open.
 */
package app.mitatix.listeners

import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.condition.MsMitaTixConditionActivity
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView

public class MitaTixClickListener(private val activity:MsMitaTixConditionActivity, private val index:Int):android.view.View.OnClickListener {
    override fun onClick(v:android.view.View) {
        when(index){
            0->{
                activity.finish()
            }
            1->{
                onApply(v)
            }
            else->{
                clearAll(v)
            }
        }
    }

    private fun onApply(v:android.view.View) {
        val resultDto = ConditionResultDto()
        // A fresh list is set before adding, so the result holds only the cities checked right
        // now; none checked gives an empty list.
        resultDto.values = java.util.ArrayList<String>()
        val checkedList = activity.choiceView.checkedItems
        for(city in checkedList) {
            resultDto.values.add(city.code)
        }
        val data = android.content.Intent()
        // The receiver must read the extra under the same key, the DTO class's canonical name.
        data.putExtra(ConditionResultDto::class.java.canonicalName, resultDto)
        activity.setResult(android.app.Activity.RESULT_OK, data)
        // setResult comes before finish so the result is attached when the screen closes.
        activity!!.finish()
    }

    // Unchecks every city of every group, refreshes the list and notifies the listener.
    private fun clearAll(v:android.view.View) {
        val view = activity.choiceView
        val size = view.adapter.groups.size
        for (i in 0 until size) {
            // Every group is expected to be a CityGroup; any other group type makes this cast
            // throw.
            val group = view.adapter.groups[i] as MsMitaTixChoiceView.CityGroup
            for (city in group.cities) {
                city.checked = false
            }
        }
        // Redraw after all flags change, then notify the listener so dependent state matches the
        // cleared selection.
        view.adapter.notifyDataSetChanged()
        view.actionListener?.onSelectionChanged(view)
    }

}

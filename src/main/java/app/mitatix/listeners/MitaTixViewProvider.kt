/*
 * Returns the choice view for index 0 and the footer button for any other index, read from the
 * activity's binding at each call.
 */
package app.mitatix.listeners

import android.view.View

import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.condition.MsMitaTixConditionActivity

public class MitaTixViewProvider(val activity:MsMitaTixConditionActivity, val index:Int):Function0<View> {
    override fun invoke():View {
        return when(index){
            0->activity.binding.choiceView
            else->activity.binding.footerButton
        }
    }
}

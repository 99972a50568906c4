/*
 * Supplies one view from the description activity's binding on demand, chosen by the index fixed
 * at construction. The binding is read at each call, not when the provider is built.
 */
package app.description.views

import android.view.View

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.description.MsDescriptionActivity

public class DescriptionViewProvider(val activity:MsDescriptionActivity, val index:Int):Function0<View> {
    override fun invoke():View {
        // Indexes 0 to 9 map to fixed views; any other index, negatives included, falls back to
        // otherSectionLayout.
        return when(index){
            0->activity.binding.toolbar
            1->activity.binding.otherSectionInfoTable
            2->activity.binding.noteTextView
            3->activity.binding.actionLayout
            4->activity.binding.footerLayout
            5->activity.binding.commonSectionInfoTable
            6->activity.binding.commonSectionTextView
            7->activity.binding.commonSectionBottomSpace
            8->activity.binding.periodsSectionLayout
            9->activity.binding.companySectionInfoTable
            else->activity.binding.otherSectionLayout
        }
    }

}

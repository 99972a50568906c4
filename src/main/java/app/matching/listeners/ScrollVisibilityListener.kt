/*
 * Reacts to scroll changes for one of two unrelated targets, chosen by the index given at
 * construction. The untyped target is cast on each callback, so the index must match the object's
 * real type or the cast throws.
 */
package app.matching.listeners

import jp.co.solnevan.android.suumo.databinding.RentAboutDirectMailDialogFragmentBinding
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionsView

public class ScrollVisibilityListener(val target:Any, val index:Int):android.view.View.OnScrollChangeListener {
    override fun onScrollChange(v:android.view.View, scrollX:Int, scrollY:Int, oldScrollX:Int, oldScrollY:Int) {
       when(index){
           // Index 0 only re-checks the button visibility and ignores the scroll offsets.
           0->(target as MatchingPropertyListConditionsView).checkVisibleButtons()

           else->{
               // The top border is shown only while the content is scrolled down.
               (target as RentAboutDirectMailDialogFragmentBinding).topBoarder.visibility = if (scrollY > 0) {
                   android.view.View.VISIBLE
               } else {
                   android.view.View.GONE
               }
           }
        }
    }

}

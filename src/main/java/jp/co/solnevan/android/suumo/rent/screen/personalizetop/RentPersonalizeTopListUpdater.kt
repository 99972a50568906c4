/*
 * Acts as a list observer for one tab of the personalize top screen: the constructor index picks
 * one of four update lambdas, and each call runs it with the new property items. Every lambda does
 * the same two steps: submit the items to the property list view, then ask the activity to
 * re-evaluate tab enablement for that list and view. Which index is chosen therefore changes
 * nothing about the result.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView

class RentPersonalizeTopListUpdater(
    private val propertyListView: RentPersonalizePropertyListView,
    private val activity: RentPersonalizeTopActivity,
    private val index: Int) : (List<RentPersonalizePropertyListItemVariable>) -> Unit {

    /**
     * index 0: mylist, 1: history, 2: recommend, 3: new recommend.
     */
    override fun invoke(items: List<RentPersonalizePropertyListItemVariable>) {
        // The list is rebuilt on each call in mylist, retention, kind, fm order, so index 1
        // selects updateRetentionList; an index outside 0..3 throws IndexOutOfBoundsException.
        listOf(updateMyListList, updateRetentionList, updateKindList, updateFmList)[index](items)
    }

    /**
     * Items go to the view first; updateTabEnabled then receives the same list and view.
     */
    val updateRetentionList = { it: List<RentPersonalizePropertyListItemVariable> ->
        propertyListView.submitItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }

    val updateMyListList = { it: List<RentPersonalizePropertyListItemVariable> ->
        propertyListView.submitItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }

    val updateKindList = { it: List<RentPersonalizePropertyListItemVariable> ->
        propertyListView.submitItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }

    val updateFmList = { it: List<RentPersonalizePropertyListItemVariable> ->
        propertyListView.submitItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }
}

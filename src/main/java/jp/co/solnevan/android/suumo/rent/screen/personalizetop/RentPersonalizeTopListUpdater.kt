package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView

/**
 * Every updater replaces the items in the one shared list view, then sets the tab's enabled state
 * from that same list, in that order.
 */
class RentPersonalizeTopListUpdater(
    private val propertyListView: RentPersonalizePropertyListView,
    private val activity: RentPersonalizeTopActivity) {

    val updateRetentionList = { it: List<RentPropertyVariable> ->
        propertyListView.updateItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }

    val updateMyListList = { it: List<RentPropertyVariable> ->
        propertyListView.updateItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }

    val updateKindList = { it: List<RentPropertyVariable> ->
        propertyListView.updateItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }

    val updateFmList = { it: List<RentPropertyVariable> ->
        propertyListView.updateItems(it)
        activity.updateTabEnabled(it, propertyListView)
        Unit
    }
}

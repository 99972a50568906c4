/*
 * Binds either the pickup section or the search condition card from an observed value, then keeps
 * the coordinator scroll consistent with whichever views are now visible. invoke dispatches on the
 * value's runtime type. Both binding lambdas finish by calling
 * RentPersonalizeTopActivity.updateCoordinatorScroll with the same three views, so scroll setup
 * follows every visibility change. The secondary constructor accepts the same views in a different
 * order and forwards them unchanged.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.view.View
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizeSearchConditionVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeSearchConditionView

class RentPersonalizeTopPickupBinder(
    private val pickupView: RentPersonalizePickupView,
    private val activity: RentPersonalizeTopActivity,
    private val searchConditionView: RentPersonalizeSearchConditionView
) : (Any?) -> Unit {

    /**
     * The observed value picks the binding: a pickup ItemVariable binds the pickup section, and
     * anything else (a search condition variable or null) binds the search condition card.
     */
    override fun invoke(value: Any?) {
        if (value is RentPersonalizePickupView.ItemVariable) {
            bindPickup(value)
        } else {
            // Null is valid here and hides the card; a value of any other type fails this cast.
            bindSearchCondition(value as RentPersonalizeSearchConditionVariable?)
        }
    }
    constructor(
        searchConditionView: RentPersonalizeSearchConditionView,
        activity: RentPersonalizeTopActivity,
        pickupView: RentPersonalizePickupView
    ) : this(pickupView, activity, searchConditionView)

    val bindSearchCondition = { it: RentPersonalizeSearchConditionVariable? ->
        if (it != null) {
            searchConditionView.visibility = View.VISIBLE
            // The card is made visible before its binding variable is set; a null input only hides
            // it and leaves the old binding in place.
            searchConditionView.binding.setVariable(it)
        } else {
            searchConditionView.visibility = View.GONE
        }
        RentPersonalizeTopActivity.updateCoordinatorScroll(pickupView, activity, searchConditionView)
        Unit
    }

    val bindPickup = { it: RentPersonalizePickupView.ItemVariable ->
        with(pickupView) {
            RentPersonalizePickupView.bindItem(this, it.retention, binding.retentionItem, binding.retentionContainer, RentPersonalizeTopPickupType.RETENTION)
            RentPersonalizePickupView.bindItem(this, it.threeVisit, binding.threeVisitItem, binding.threeVisitContainer, RentPersonalizeTopPickupType.THREE_VISIT)
            RentPersonalizePickupView.bindItem(this, it.mylist, binding.mylistItem, binding.mylistContainer, RentPersonalizeTopPickupType.MYLIST)

            // The section shows if at least one of the three entries is non-null; for example,
            // with only mylist set, isVisible is true.
            val isVisible = listOf(it.retention, it.threeVisit, it.mylist).any { it != null }
            visibility = if (isVisible) View.VISIBLE else View.GONE

            // This runs after visibility is assigned, so the scroll update sees the section's new
            // state.
            RentPersonalizeTopActivity.updateCoordinatorScroll(pickupView, activity, searchConditionView)

            with(activity.binding) {
                // An app bar whose bottom equals the tab layout height is treated as collapsed to
                // the tab bar; it is then kept collapsed without animation, so the freshly bound
                // pickup does not push it open.
                val isAppBarContainsTabBar = appBarLayout.bottom == tabLayout.height
                if (isAppBarContainsTabBar) {
                    appBarLayout.setExpanded(false, false) // Shrink AppBar to hide PickUp
                }
            }
        }
    }
}

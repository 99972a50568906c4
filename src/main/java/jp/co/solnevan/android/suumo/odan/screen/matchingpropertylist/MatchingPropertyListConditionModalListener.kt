/*
 * Gives the condition modal's action listener the list activity; the class overrides only that
 * property.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalView

class MatchingPropertyListConditionModalListener(
    override val activity: MatchingPropertyListActivity
) : MatchingPropertyListConditionModalView.ActionListener

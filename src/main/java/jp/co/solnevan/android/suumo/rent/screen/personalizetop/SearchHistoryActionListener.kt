/*
 * Gives the search condition view a listener that overrides nothing, so every callback keeps its
 * interface default.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeSearchConditionView

class SearchHistoryActionListener(
        val activity: RentPersonalizeTopActivity
) : RentPersonalizeSearchConditionView.ActionListener

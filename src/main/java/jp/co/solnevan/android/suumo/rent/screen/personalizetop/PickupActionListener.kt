/*
 * Gives the pickup view a listener that overrides nothing, so every callback keeps its interface
 * default.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView

class PickupActionListener(val activity: RentPersonalizeTopActivity) : RentPersonalizePickupView.ActionListener

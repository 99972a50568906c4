/*
 * Holds a Context and defines no other members or behavior.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect

import android.content.Context

class RentBuySelectUseCase(val context: Context){
}

/*
 * Closes the activity whenever a Unit event reaches this handler.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class FinishOnUnitHandler(private val activity: RentPropertyDetailActivity) : (Unit) -> Unit
{
    override fun invoke(unit: Unit)
    {
        activity.finish()
    }
}

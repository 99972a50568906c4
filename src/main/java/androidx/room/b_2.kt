/*
 * Dispatches on selector d to one of four actions on the held object e: calling a Callable,
 * storing p0 on a RoomConnectionManager, passing a DatabaseConfiguration to RoomDatabase.f, or
 * invoking a zero-argument function.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.Callable

class b_2(val e: Any?, val d: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (d) {
            0 -> (e as Callable<*>).call()
            1 -> {
                (e as RoomConnectionManager).g = p0 as SupportSQLiteDatabase
                Unit
            }
            2 -> (e as RoomDatabase).f(p0 as DatabaseConfiguration)
            else -> (e as Function0<*>).invoke()
        }
    }
}

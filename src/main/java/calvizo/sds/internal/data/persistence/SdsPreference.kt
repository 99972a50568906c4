package calvizo.sds.internal.data.persistence

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's own preference file.
 */
object SdsPreference {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("sds", Context.MODE_PRIVATE)
}

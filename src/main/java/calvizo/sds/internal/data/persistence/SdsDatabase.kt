package calvizo.sds.internal.data.persistence

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The SDK's database: the opinions that are still to be sent.
 */
class SdsDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "sds.db", null, 1) {

    companion object {
        @Volatile
        private var instance: SdsDatabase? = null

        fun getInstance(context: Context): SdsDatabase =
            instance ?: synchronized(this) {
                instance ?: SdsDatabase(context.applicationContext).also { instance = it }
            }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE feedback (id INTEGER PRIMARY KEY AUTOINCREMENT, opinion TEXT, rate INTEGER, ext TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun feedbackDao(): FeedbackDao = FeedbackDao(this)

    class FeedbackDao(private val helper: SdsDatabase) {
        private val gson = Gson()
        private val extType = object : TypeToken<Map<String, String?>>() {}.type

        fun insert(feedback: Feedback): Long {
            val values = ContentValues().apply {
                put("opinion", feedback.opinion)
                put("rate", feedback.rate)
                put("ext", feedback.ext?.let { gson.toJson(it) })
            }
            return helper.writableDatabase.insert("feedback", null, values)
        }

        fun getAll(): List<Feedback> =
            helper.readableDatabase.query("feedback", null, null, null, null, null, "id").use { c ->
                val list = ArrayList<Feedback>()
                while (c.moveToNext()) {
                    val rate = c.getColumnIndexOrThrow("rate")
                    val ext = c.getString(c.getColumnIndexOrThrow("ext"))
                    list.add(
                        Feedback(
                            c.getString(c.getColumnIndexOrThrow("opinion")),
                            if (c.isNull(rate)) null else c.getInt(rate),
                            ext?.let { gson.fromJson<Map<String, String?>>(it, extType) },
                            c.getLong(c.getColumnIndexOrThrow("id"))
                        )
                    )
                }
                list
            }

        fun delete(id: Long) {
            helper.writableDatabase.delete("feedback", "id = ?", arrayOf(id.toString()))
        }

        fun count(): Int =
            helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM feedback", null).use { c ->
                c.moveToFirst()
                c.getInt(0)
            }
    }
}

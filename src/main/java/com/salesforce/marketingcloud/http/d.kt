/*
 * Holds the result of one HTTP exchange as a Parcelable: status code, body, message, start and end
 * times in milliseconds, and headers. Values are collected through the mutable builder a_2, and
 * its no-argument a() produces the immutable instance. The companion gives a shortcut for a result
 * that has only a message and a code. The accessor methods return these fields, and g() and h()
 * derive a success flag and the elapsed time.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class d(
    private val a: Int,
    private val b: String?,
    private val c: String?,
    private val d: Long,
    private val e: Long,
    private val f: Map<String, List<String>>
) : Parcelable {
    companion object b_2 {
        @JvmStatic
        fun a(message: String, code: Int): d {
            val time = System.currentTimeMillis()
            return a()
                .a(code)
                .b(message)
                .b(time)
                .a(time)
                .a()
        }

        fun a(): a_2 {
            return a_2()
        }
    }

    fun a(): String? {
        return b
    }

    fun b(): Int {
        return a
    }

    fun c(): Long {
        return e
    }

    fun d(): Map<String, List<String>> {
        return f
    }

    fun e(): String? {
        return c
    }

    fun f(): Long {
        return d
    }

    /**
     * Only 2xx codes count: 200 and 299 give true, while 199 and 300 give false.
     */
    fun g(): Boolean {
        return a >= 200 && a < 300
    }

    /**
     * End minus start, for example 1500 − 1200 = 300 ms; it goes negative if the end time is set
     * earlier than the start.
     */
    fun h(): Long {
        return e - d
    }

    /**
     * The overloads are chosen by argument type: a(Int) sets the code, a(Long) the end time,
     * b(Long) the start time, a(String) the body, b(String) the message, and a(Map) the headers.
     */
    class a_2 {
        private var a = 0
        private var b: String? = null
        private var c: String? = null
        private var d: Long = 0
        private var e: Long = 0
        private var f: Map<String, List<String>>? = null

        fun a(code: Int): a_2 {
            this.a = code
            return this
        }

        fun b(startTimeMillis: Long): a_2 {
            this.d = startTimeMillis
            return this
        }

        fun a(endTimeMillis: Long): a_2 {
            this.e = endTimeMillis
            return this
        }

        fun b(message: String): a_2 {
            this.c = message
            return this
        }

        fun a(body: String): a_2 {
            this.b = body
            return this
        }

        fun a(headers: Map<String, List<String>>): a_2 {
            this.f = headers
            return this
        }

        /**
         * If the headers were never set, they become an empty map; unset times stay 0 and unset
         * strings stay null.
         */
        fun a(): com.salesforce.marketingcloud.http.d {
            return com.salesforce.marketingcloud.http.d(a, b, c, d, e, f ?: emptyMap())
        }
    }
}

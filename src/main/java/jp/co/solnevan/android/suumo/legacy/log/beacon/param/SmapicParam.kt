/*
 * Builds a query string from a fixed smk=n19 pair plus an spbc pair, leaving spbc out when it is
 * null.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon.param

data class SmapicParam(private val spbc: String?): IParam {
    private fun createSmk() = "smk" to "n19"
    private fun createSpbc() = spbc?.let { "spbc" to it }

    override fun toParams(): String {
        val params = listOfNotNull(createSmk(), createSpbc())
        return params.joinToString(separator = "&") { "${it.first}=${it.second}" }
    }
}

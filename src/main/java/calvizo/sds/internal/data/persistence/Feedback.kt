package calvizo.sds.internal.data.persistence

/**
 * One opinion waiting to be sent: the text, a rate of 0 to 10 and extra items. id is 0 until the
 * row is stored.
 */
class Feedback(
    val opinion: String?,
    val rate: Int?,
    val ext: Map<String, String?>?,
    val id: Long = 0
)

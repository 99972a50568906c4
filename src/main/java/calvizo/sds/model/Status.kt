package calvizo.sds.model

/**
 * The "status" of an SDS response. Only OK is told apart: any other value reads as null and is
 * handled as a failure.
 */
enum class Status {
    OK
}

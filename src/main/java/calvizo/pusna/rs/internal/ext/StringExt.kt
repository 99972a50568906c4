/*
 * Splits a nullable string on commas, returning an empty list for null or empty input.
 */
package calvizo.pusna.rs.internal.ext

internal fun String?.splitByComma(): List<String> {
    if (this.isNullOrEmpty()) return emptyList()

    return this.split(",")
}

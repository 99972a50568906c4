/*
 * Declares an empty, deprecated, package-private class.
 */
package calvizo.sds.util;

@Deprecated
class ValidationUtil {
}

/*
 * Declares an empty final class with no members.
 */
package calvizo.rid.auth;

public final class HmacBuilder {
}

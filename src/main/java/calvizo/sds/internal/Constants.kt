/*
 * Declares a public class named Constants that has no members.
 */
package calvizo.sds.internal

class Constants

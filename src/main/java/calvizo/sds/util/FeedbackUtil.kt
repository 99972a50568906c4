/*
 * Declares FeedbackUtil as an empty singleton object with no members.
 */
package calvizo.sds.util

object FeedbackUtil

/*
 * Declares VersionUtil as an empty class with no members.
 */
package calvizo.sds.util

import android.annotation.SuppressLint

@SuppressLint("LogNotTimber")
class VersionUtil

/*
 * Declares a public class with no members, annotated to suppress the LogNotTimber lint check.
 */
package calvizo.sds

import android.annotation.SuppressLint

@SuppressLint("LogNotTimber")
class R2ExceptionHandler

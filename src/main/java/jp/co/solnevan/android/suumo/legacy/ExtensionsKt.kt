/*
 * Small Kotlin extensions for the legacy screens: fragment add and remove, clean-ups for listing
 * text, API-level switches for Parcelable and PackageInfo reads, ViewModel string lookup, LiveData
 * observation and margin setting. The file-level JvmName fixes the Java class name as
 * ExtensionsKt. The @JvmName on the plain-argument orDash and toDisplayText avoids a JVM clash
 * with the extensions of the same name, which compile to the same static signature. The fragment
 * helpers commit and then call executePendingTransactions, so each change is applied before they
 * return. showDialogFragment calls removeFragment first to clear any old fragment under the same
 * tag.
 */
@file:JvmName("ExtensionsKt")

package jp.co.solnevan.android.suumo.legacy

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.apache.commons.lang3.StringUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Does nothing when no fragment has the tag. commit throws IllegalStateException if the activity
 * has already saved its state.
 */
internal fun FragmentActivity.removeFragment(tag: String) {
    val fm = supportFragmentManager
    if (fm != null) {
        val fragment = fm.findFragmentByTag(tag)
        if (fragment != null) {
            val ft = fm.beginTransaction()
            ft.remove(fragment)
            ft.commit()
            fm.executePendingTransactions()
        }
    }
}

/**
 * Replaces the two characters backslash and n with a real line break. For example, text a\nb as
 * written becomes two lines.
 */
internal fun String.unescapeNewlines(): String = replace("\\n", "\n")

/**
 * For example, "70.5平米" becomes "70.5㎡". A null receiver stays null.
 */
internal fun String?.shortenSquareMeters(): String? = this?.replace("平米", "㎡")

/**
 * On API 33 (TIRAMISU) and above, the flags-object overload is used. Both paths throw
 * NameNotFoundException when the package is not installed.
 */
@Throws(PackageManager.NameNotFoundException::class)
internal fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, PackageManager.GET_META_DATA)
    }
}

/**
 * The key is the class's canonical name, so the writer must store the value under that same name.
 */
internal fun <T : Parcelable> Bundle.getParcelableCompat(clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(clazz.canonicalName, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(clazz.canonicalName)
    }
}

internal fun <T : Parcelable> Intent.getParcelableExtraCompat(clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(clazz.canonicalName, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(clazz.canonicalName)
    }
}

/**
 * The !! turns a missing or wrongly keyed extra into a NullPointerException.
 */
internal fun <T : Parcelable> Intent.getParamDto(clazz: Class<T>): T = getParcelableExtraCompat(clazz)!!

/**
 * Converts full-width parentheses to ASCII. For example, "（税込）" becomes "(税込)".
 */
internal fun String?.normalizeParentheses(): String? = this
    ?.replace("（", "(")
    ?.replace("）", ")")

/**
 * Matches only ASCII parentheses, so full-width input needs normalizeParentheses first. For
 * example, "70.5㎡(登記)" becomes "70.5㎡".
 */
internal fun String.removeMeasureTags(): String {
    return replace("(登記)", "").replace("(実測)", "")
}

/**
 * Reads through the Application context, not an Activity's.
 */
internal inline fun <reified T : AndroidViewModel> T.getViewModelString(resId: Int): String {
    return getApplication<Application>().getString(resId)
}

internal inline fun <reified T : AndroidViewModel> T.getViewModelFormattedString(resId: Int, vararg formatArgs: Any): String {
    return getApplication<Application>().getString(resId, *formatArgs)
}

/**
 * defaultIfEmpty gives "-" for null or "". A blank string such as " " is returned unchanged.
 */
internal fun String?.orDash(): String {
    return StringUtils.defaultIfEmpty(this, "-") ?: "-"
}

@JvmName("orDashValue")
internal fun orDash(value: String?): String = value.orDash()

/**
 * The text a view shows for a value from the API: a missing or empty value shows "-".
 */
internal fun String?.toDisplayText(): String = orDash()

@JvmName("toDisplayTextValue")
internal fun toDisplayText(value: String?): String = value.orDash()

inline fun <T : Any?> LiveData<T>.observeLiveData(
    owner: LifecycleOwner, crossinline observer: (t: T) -> Unit
) {
    observe(owner, Observer { observer(it) })
}

/**
 * 最初に通知される値を読み飛ばし、以降の変更だけを監視する。
 */
inline fun <T : Any?> MutableLiveData<T>.observeOnce(
    owner: LifecycleOwner, crossinline observer: (t: T?) -> Unit
) {
    // Each call creates its own flag set to true, so the first value delivered to this observer is
    // dropped. If the LiveData already holds a value, that is the one skipped on start; if it
    // holds none, the first later change is skipped.
    val atomicBoolean = AtomicBoolean(true)
    observe(owner, Observer { t: T ->
        if (!atomicBoolean.getAndSet(false)) {
            observer(t)
        }
    })
}

internal fun <T : Parcelable> Parcel.readParcelableCompat(clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        readParcelable(clazz.classLoader, clazz)
    } else {
        @Suppress("DEPRECATION")
        readParcelable(clazz.classLoader)
    }
}

/**
 * ViewのViewGroup.MarginLayoutParamsを設定する。
 * 指定したものだけ設定する。
 */
fun View.setViewMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Returns without change when the layout params are not MarginLayoutParams. A null argument
    // keeps that side's current margin, so setViewMargins(top = 8) changes only the top.
    val margins = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    margins.setMargins(
        left ?: margins.leftMargin,
        top ?: margins.topMargin,
        right ?: margins.rightMargin,
        bottom ?: margins.bottomMargin
    )
    // Setting layoutParams again requests a layout, which is what applies the new margins.
    layoutParams = margins
}

/**
 * DialogFragmentを表示するextensions Function。
 *
 * @receiver DialogFragment インスタンス
 * @param activity activity
 * @param tag Fragmentのtag
 * @param cancelable DialogがcancelableならTrueを渡す
 */
fun DialogFragment.showDialogFragment(
    activity: FragmentActivity,
    tag: String,
    cancelable: Boolean,
) {
    // The flag is set before the early return, so it changes even when the call shows nothing.
    isCancelable = cancelable
    val fm = activity.supportFragmentManager
    if (fm != null) {
        val dialogFragment = fm.findFragmentByTag(tag) as? DialogFragment

        // Showing is skipped only when an existing fragment under the tag holds a dialog that is
        // showing. A fragment with no dialog, or one that is hidden, is removed and replaced by
        // this one.
        if (dialogFragment != null && dialogFragment.dialog != null) {
            // fragmentが保持するdialogが表示済みなら表示しない
            if (dialogFragment.dialog!!.isShowing) {
                return
            }
        }

        activity.removeFragment(tag)
        val ft = fm.beginTransaction()
        ft.add(this, tag)
        ft.commit()
        fm.executePendingTransactions()
    }
}

/*
 * Renders a drawable resource into a bitmap that can serve as a Maps marker icon.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The shop map's marker icon: the drawable rendered at its intrinsic size into a bitmap.
 */
fun createMarkerIcon(@DrawableRes resId: Int, context: Context): BitmapDescriptor {
    // A resource that resolves to no drawable throws here instead of giving a blank icon.
    val drawable = ContextCompat.getDrawable(context, resId)!!
    // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1. For
    // example, -1 by -1 becomes a 1 by 1 bitmap.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1),
        drawable.intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

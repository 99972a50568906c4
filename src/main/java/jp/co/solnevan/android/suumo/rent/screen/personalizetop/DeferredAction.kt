// ライブラリ内部のメンバーを直接参照するため
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.net.URI
import java.util.Collections
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaViewModel
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputViewModel
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.propertymap.MsPropertyMapActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.IndexedLambda
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.internal.ResourceEntryFilter
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.openZip
import calvizo.core.util.DisplayUtil

/**
 * Runs one of several deferred bodies, chosen by index. The target must have the type that branch
 * casts to, or invoke throws ClassCastException. Any index above 15 falls to the else branch and
 * expects MsPropertyDetailSubFooterView.
 */
@OptIn(InternalSerializationApi::class)
class DeferredAction(val target: Any?, val index: Int) : Function0<Any?> {

    /**
     * Nothing is cached here, so every call runs the branch again. A caller that needs one result
     * must keep the first return value.
     */
    override fun invoke(): Any? = when (index) {
        0 -> {
            (target as RentPersonalizeTopActivity).finish()
        }
        1 -> {
            val activity = target as RentTopActivity
            // For the same activity, ViewModelProvider returns the instance already in its
            // ViewModelStore, so the factory only builds it on the first request.
            ViewModelProvider(activity, activity.viewModelFactory)[RentTopViewModel::class.java]
        }
        2 -> {
            (target as AbstractLongTimeSource).read()
        }
        3 -> {
            val serializer = target as PolymorphicSerializer<*>
            // The descriptor content comes from IndexedLambda over this serializer. Its index must
            // match the builder it stands for.
            buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                builder = IndexedLambda(serializer, 18) as ClassSerialDescriptorBuilder.() -> Unit,
            ).withContext(serializer.baseClass)
        }
        4 -> {
            ((target as ArrayList<*>)[0] as KType).classifier
        }
        5 -> {
            val descriptor = target as SerialDescriptorImpl
            // The hash includes the type parameter descriptors, so descriptors that differ only in
            // type arguments hash differently.
            descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
        }
        6 -> {
            val serializer = target as ObjectSerializer<*>
            buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                builder = IndexedLambda(serializer, 20) as ClassSerialDescriptorBuilder.() -> Unit,
            )
        }
        7 -> {
            val activity = target as SolnoLiaActivity
            // Registers the view model as a lifecycle observer, so it receives this activity's
            // lifecycle events.
            ViewModelProvider(activity, activity.viewModelFactory)[SolnoLiaViewModel::class.java].also { activity.lifecycle.addObserver(it) }
        }
        8 -> {
            val activity = target as EditRemoteConfigInputActivity
            ViewModelProvider(activity, activity.viewModelFactory)[EditRemoteConfigInputViewModel::class.java].also { activity.lifecycle.addObserver(it) }
        }
        9 -> {
            (target as RentInquiryCardsActivity).run {
                // Scales the display value by 1.2, for example 1000 becomes 1200.
                DisplayUtil.getDisplay(this) * (1.2f)
            }
        }
        10 -> {
            val fileSystem = target as ResourceFileSystem
            val classLoader = fileSystem.classLoader
            // file プロトコルのリソースをディレクトリのルートとして扱う
            val directoryRoots = ArrayList<Pair<FileSystem, Path>>()
            // getResources("") lists every classpath root. Only file: URLs become directory roots
            // here; JAR roots come from the manifest pass below.
            for (url in Collections.list(classLoader.getResources(""))) {
                val pair = if (url.protocol != "file") null else fileSystem.systemFileSystem to File(url.toURI()).toOkioPath()
                if (pair != null) {
                    directoryRoots.add(pair)
                }
            }
            // マニフェストを含む JAR ファイルを ZIP として開き、そのルートを扱う
            val jarRoots = ArrayList<Pair<FileSystem, Path>>()
            // Each JAR that has a manifest is found once through its META-INF/MANIFEST.MF URL.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val urlString = url.toString()
                var pair: Pair<FileSystem, Path>? = null
                if (urlString.startsWith("jar:file:")) {
                    // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", cutting from index 4 to the
                    // last "!" gives "file:/a/b.jar".
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart != -1) {
                        // 先頭の "jar:" を除いた JAR ファイルの URI
                        val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                        // Each JAR is opened as a zip and mounted at ResourceFileSystem.ROOT. The
                        // filter decides which entries are visible.
                        pair = openZip(zipPath, fileSystem.systemFileSystem, ResourceEntryFilter() as (ZipEntry) -> Boolean) to ResourceFileSystem.ROOT
                    }
                }
                if (pair != null) {
                    jarRoots.add(pair)
                }
            }
            // Directory roots come before JAR roots, so anything scanning this list in order sees
            // them first.
            directoryRoots + jarRoots
        }
        11 -> {
            (target as VerticalPhotoActivity).finish()
        }
        12 -> {
            val activity = target as MsPropertyMapActivity
            val s = activity.detailResponse.let { detailResponse -> GeoUtil.parseLatLng(detailResponse?.jgdIdo, detailResponse?.jgdKeido) }
            // Both inverse conversions take longitude first, then latitude, so the argument order
            // matters.
            val latlng = LatLng(GeoUtil.inverseConvertLatitude(s.longitude, s.latitude), GeoUtil.inverseConvertLongitude(s.longitude, s.latitude))
            // With no app that can handle the map intent, startActivity throws
            // ActivityNotFoundException, which is caught here.
            try {
                activity.startActivity(IntentUtil.createMapIntent(latlng.latitude.toString(), latlng.longitude.toString(), activity.detailResponse?.projectNm, true))
            } catch (e: ActivityNotFoundException) {
                AlertDialogFragmentX.Manager("alertBack", "", activity.getString(R.string.label_common_app_not_found_dialog_body))
            }
            Unit
        }
        13 -> {
            val activity = target as RentPropertyMapActivity
            // When paramDto is null, nothing is launched and Unit is returned.
            activity.paramDto?.let { dto ->
                val latlng = GeoUtil.parseAndConvertLatLng(dto.latitude, dto.longitude)
                activity.startActivity(Intent().apply {
                    setAction(Intent.ACTION_VIEW)
                    setData(Uri.parse("https://maps.google.com/maps?myl=saddr&dirflg=d&daddr=${dto.propertyName}@${latlng.latitude},${latlng.longitude}"))
                })
            }
            Unit
        }
        14 -> {
            (target as MsPhotoGridView).binding.itemsGridlayout
        }
        15 -> {
            (target as MsPropertyDetailSubActionView).binding.buttonsView
        }
        else -> {
            (target as MsPropertyDetailSubFooterView).binding.buttonsView
        }
    }

}

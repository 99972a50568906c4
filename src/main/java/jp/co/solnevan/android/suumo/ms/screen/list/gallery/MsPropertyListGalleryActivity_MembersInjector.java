package jp.co.solnevan.android.suumo.ms.screen.list.gallery;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the gallery activity; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListGalleryActivity_MembersInjector implements MembersInjector<MsPropertyListGalleryActivity> {

}

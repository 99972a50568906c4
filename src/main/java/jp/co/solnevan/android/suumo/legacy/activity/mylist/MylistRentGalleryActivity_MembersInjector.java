package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MylistRentGalleryActivity; it declares no members to inject.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistRentGalleryActivity_MembersInjector implements MembersInjector<MylistRentGalleryActivity> {
}

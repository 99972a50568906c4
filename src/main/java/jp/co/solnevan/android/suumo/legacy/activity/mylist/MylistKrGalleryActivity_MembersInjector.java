package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MylistKrGalleryActivity; it declares no members to inject.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistKrGalleryActivity_MembersInjector implements MembersInjector<MylistKrGalleryActivity> {
}

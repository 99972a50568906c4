package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MylistActivity; it declares no members to inject.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistActivity_MembersInjector implements MembersInjector<MylistActivity> {
}

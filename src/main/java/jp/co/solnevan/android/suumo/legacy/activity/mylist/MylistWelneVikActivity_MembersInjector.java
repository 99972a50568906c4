package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MylistWelneVikActivity; it declares no members to inject.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistWelneVikActivity_MembersInjector implements MembersInjector<MylistWelneVikActivity> {
}

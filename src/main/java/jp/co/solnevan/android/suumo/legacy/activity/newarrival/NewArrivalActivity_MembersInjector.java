package jp.co.solnevan.android.suumo.legacy.activity.newarrival;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for NewArrivalActivity. It declares no injection methods.
 */
@QualifierMetadata
@DaggerGenerated
public final class NewArrivalActivity_MembersInjector implements MembersInjector<NewArrivalActivity> {
}

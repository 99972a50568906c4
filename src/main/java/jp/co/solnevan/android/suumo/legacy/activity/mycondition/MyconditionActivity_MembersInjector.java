package jp.co.solnevan.android.suumo.legacy.activity.mycondition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for MyconditionActivity; it declares no members to inject.
 */
@QualifierMetadata
@DaggerGenerated
public final class MyconditionActivity_MembersInjector implements MembersInjector<MyconditionActivity> {
}

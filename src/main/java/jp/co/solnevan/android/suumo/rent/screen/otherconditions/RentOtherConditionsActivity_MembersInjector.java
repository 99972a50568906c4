package jp.co.solnevan.android.suumo.rent.screen.otherconditions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * This injector declares no fields or methods, so it injects nothing into the activity itself.
 */
@DaggerGenerated
@QualifierMetadata
public final class RentOtherConditionsActivity_MembersInjector implements MembersInjector<RentOtherConditionsActivity> {
}

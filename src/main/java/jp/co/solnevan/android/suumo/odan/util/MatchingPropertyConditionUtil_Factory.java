/*
 * Supplies MatchingPropertyConditionUtil to Dagger from a Context taken from the AppModule context
 * factory. It keeps no built instance, so each get() returns a new object.
 */
package jp.co.solnevan.android.suumo.odan.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyConditionUtil_Factory implements Factory<MatchingPropertyConditionUtil> {
  public final AppModule_ProvideContextFactory contextProvider;

  public MatchingPropertyConditionUtil_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchingPropertyConditionUtil get() {
    // The context is fetched on each call rather than held from construction.
    return new MatchingPropertyConditionUtil(contextProvider.get());
  }
}

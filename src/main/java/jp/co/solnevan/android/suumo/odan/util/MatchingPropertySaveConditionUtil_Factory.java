/*
 * Provides MatchingPropertySaveConditionUtil to Dagger by passing a Context from the AppModule
 * context factory into its constructor. No instance is retained, so every get() creates a fresh
 * object.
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
public final class MatchingPropertySaveConditionUtil_Factory implements Factory<MatchingPropertySaveConditionUtil> {
  public final AppModule_ProvideContextFactory contextProvider;

  public MatchingPropertySaveConditionUtil_Factory(AppModule_ProvideContextFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchingPropertySaveConditionUtil get() {
    // The context is fetched anew on every call.
    return new MatchingPropertySaveConditionUtil(contextProvider.get());
  }
}

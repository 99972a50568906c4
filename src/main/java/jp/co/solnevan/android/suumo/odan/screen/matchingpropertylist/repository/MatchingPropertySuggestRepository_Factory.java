/*
 * Supplies MatchingPropertySuggestRepository instances by combining the Context from the app
 * module factory with the suggest API factory. Both sources are fixed in the constructor and never
 * reassigned.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestApi;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertySuggestRepository_Factory implements Factory<MatchingPropertySuggestRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final MatchingPropertySuggestApi_Factory apiProvider;

  public MatchingPropertySuggestRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      MatchingPropertySuggestApi_Factory apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MatchingPropertySuggestRepository get() {
    // The two factories are queried on every call, context first, and a separate repository object
    // comes back each time. Swapping the argument order would break against the repository
    // constructor.
    return new MatchingPropertySuggestRepository(contextProvider.get(), apiProvider.get());
  }
}

/*
 * Builds a MatchingPropertyListRepository from an app Context factory and the property list API
 * factory. Both factories are set once in final fields and read again on each get().
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListApi;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListRepository_Factory implements Factory<MatchingPropertyListRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final MatchingPropertyListApi_Factory apiProvider;

  public MatchingPropertyListRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      MatchingPropertyListApi_Factory apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MatchingPropertyListRepository get() {
    // The context is fetched first and then the API, in the order of the repository constructor's
    // parameters. Every call returns a new repository.
    return new MatchingPropertyListRepository(contextProvider.get(), apiProvider.get());
  }
}

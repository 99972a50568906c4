/*
 * Builds a MatchingPropertyListCountRepository whose only dependency is the count API, taken from
 * the factory given to the constructor.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountApi;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertyListCountRepository_Factory implements Factory<MatchingPropertyListCountRepository> {
  public final MatchingPropertyListCountApi_Factory apiProvider;

  public MatchingPropertyListCountRepository_Factory(MatchingPropertyListCountApi_Factory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MatchingPropertyListCountRepository get() {
    // Nothing is cached here: each get() makes a fresh repository and asks the API factory again,
    // so whether the API instance is shared depends on that factory.
    return new MatchingPropertyListCountRepository(apiProvider.get());
  }
}

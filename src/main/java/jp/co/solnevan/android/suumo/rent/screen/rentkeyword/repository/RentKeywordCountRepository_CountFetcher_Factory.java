/*
 * Dagger-generated factory that builds a RentKeywordCountRepository.CountFetcher from the Context
 * supplied by its provider.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentkeyword.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentKeywordCountRepository_CountFetcher_Factory implements Factory<RentKeywordCountRepository.CountFetcher> {
  public final Provider<Context> contextProvider;

  public RentKeywordCountRepository_CountFetcher_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final RentKeywordCountRepository.CountFetcher get() {
    // Each call gets a Context from the provider and builds a new CountFetcher, so no instance is
    // kept or reused here.
    return new RentKeywordCountRepository.CountFetcher(contextProvider.get());
  }
}

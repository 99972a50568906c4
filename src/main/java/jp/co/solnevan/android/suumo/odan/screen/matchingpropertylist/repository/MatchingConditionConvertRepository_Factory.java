/*
 * Builds a MatchingConditionConvertRepository from three dependency factories: an app Context, the
 * convert API and MatchingConditionUtil. The constructor takes the three factories once and keeps
 * them in final fields. Each get() call then asks every factory for a value and passes the results
 * straight to the repository constructor.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertApi;
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertApi_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionConvertRepository_Factory implements Factory<MatchingConditionConvertRepository> {
  /**
   * The fields are typed as concrete factory classes rather than Provider interfaces, so only
   * these exact factories can be wired in.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final MatchingConditionConvertApi_Factory apiProvider;

  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public MatchingConditionConvertRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      MatchingConditionConvertApi_Factory apiProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
  }

  @Override
  public MatchingConditionConvertRepository get() {
    // Java evaluates arguments left to right, so the context is fetched before the API and the
    // util. A new repository is built on every call.
    return new MatchingConditionConvertRepository(contextProvider.get(), apiProvider.get(), matchingConditionUtilProvider.get());
  }
}

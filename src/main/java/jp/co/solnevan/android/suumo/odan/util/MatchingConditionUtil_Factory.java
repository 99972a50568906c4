/*
 * Builds MatchingConditionUtil objects for Dagger from a Context, a JushoMasterDao and an
 * EnsenEkiMasterDao, each taken from the concrete factory held in a field. Nothing is cached here:
 * every get() asks all three factories again and constructs a new object, so any sharing of
 * dependencies is up to those factories.
 */
package jp.co.solnevan.android.suumo.odan.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingConditionUtil_Factory implements Factory<MatchingConditionUtil> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final JushoMasterDao_Factory jushoMasterDaoProvider;

  public final EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;

  /**
   * The three factories are stored as given, with no null check, so a null argument only fails
   * when get() runs.
   */
  public MatchingConditionUtil_Factory(AppModule_ProvideContextFactory contextProvider,
      JushoMasterDao_Factory jushoMasterDaoProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider) {
    this.contextProvider = contextProvider;
    this.jushoMasterDaoProvider = jushoMasterDaoProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
  }

  @Override
  public MatchingConditionUtil get() {
    // Arguments follow the constructor's order of context, jusho DAO, then ensen-eki DAO, and each
    // is fetched at call time, not when this factory is built.
    return new MatchingConditionUtil(contextProvider.get(), jushoMasterDaoProvider.get(), ensenEkiMasterDaoProvider.get());
  }
}

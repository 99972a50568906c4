/*
 * Builds MatchingPropertyListConditionTextUtil objects for Dagger from a Context, a JushoMasterDao
 * and an EnsenEkiMasterDao, each drawn from the concrete factory in the matching field. The
 * factory holds no result, so each get() calls all three factories again and creates a new object;
 * whether the dependencies are shared depends on those factories alone.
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
public final class MatchingPropertyListConditionTextUtil_Factory implements Factory<MatchingPropertyListConditionTextUtil> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final JushoMasterDao_Factory jushoMasterDaoProvider;

  public final EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;

  /**
   * The factories are kept exactly as passed, without a null check, so a missing one surfaces only
   * in get().
   */
  public MatchingPropertyListConditionTextUtil_Factory(AppModule_ProvideContextFactory contextProvider,
      JushoMasterDao_Factory jushoMasterDaoProvider,
      EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider) {
    this.contextProvider = contextProvider;
    this.jushoMasterDaoProvider = jushoMasterDaoProvider;
    this.ensenEkiMasterDaoProvider = ensenEkiMasterDaoProvider;
  }

  @Override
  public MatchingPropertyListConditionTextUtil get() {
    // Arguments go in the constructor's order of context, jusho DAO, then ensen-eki DAO, each
    // resolved at call time.
    return new MatchingPropertyListConditionTextUtil(contextProvider.get(), jushoMasterDaoProvider.get(), ensenEkiMasterDaoProvider.get());
  }
}

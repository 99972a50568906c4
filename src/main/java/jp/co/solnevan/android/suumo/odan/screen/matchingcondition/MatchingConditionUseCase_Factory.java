/*
 * Builds a new MatchingConditionUseCase on each get() from a context, a MatchingConditionUtil and
 * two master DAOs, each pulled from its own factory at call time. The constructor takes the
 * factories in the same order as the use case's constructor, while the fields are declared in a
 * different order. Nothing is cached, so whether the parts are shared is up to those factories.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MatchingConditionUseCase_Factory implements Factory<MatchingConditionUseCase> {
    public final AppModule_ProvideContextFactory contextFactory;
    public final EnsenEkiMasterDao_Factory ensenEkiDaoFactory;
    public final JushoMasterDao_Factory jushoDaoFactory;
    public final MatchingConditionUtil_Factory utilFactory;

    public MatchingConditionUseCase_Factory(AppModule_ProvideContextFactory appModule_ProvideContextFactory, MatchingConditionUtil_Factory matchingConditionUtil_Factory, JushoMasterDao_Factory jushoMasterDao_Factory, EnsenEkiMasterDao_Factory ensenEkiMasterDao_Factory) {
        this.contextFactory = appModule_ProvideContextFactory;
        this.utilFactory = matchingConditionUtil_Factory;
        this.jushoDaoFactory = jushoMasterDao_Factory;
        this.ensenEkiDaoFactory = ensenEkiMasterDao_Factory;
    }

    @Override
    public final MatchingConditionUseCase get() {
        // The order here must stay context, util, JushoMasterDao, EnsenEkiMasterDao to match the
        // use case's constructor.
        return new MatchingConditionUseCase(this.contextFactory.get(), this.utilFactory.get(), this.jushoDaoFactory.get(), this.ensenEkiDaoFactory.get());
    }
}

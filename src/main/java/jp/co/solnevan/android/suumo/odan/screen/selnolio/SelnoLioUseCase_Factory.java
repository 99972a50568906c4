/*
 * Builds a new SelnoLioUseCase on each get() from a MatchingConditionUtil and two master DAOs,
 * each fetched from its own factory at that moment. Unlike the matching-condition use case
 * factory, it passes no context. Nothing is cached, so whether the parts are shared depends on
 * those factories.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelnoLioUseCase_Factory implements Factory<SelnoLioUseCase> {
    public final EnsenEkiMasterDao_Factory ensenEkiDaoFactory;
    public final JushoMasterDao_Factory jushoDaoFactory;
    public final MatchingConditionUtil_Factory utilFactory;

    public SelnoLioUseCase_Factory(MatchingConditionUtil_Factory matchingConditionUtil_Factory, JushoMasterDao_Factory jushoMasterDao_Factory, EnsenEkiMasterDao_Factory ensenEkiMasterDao_Factory) {
        this.utilFactory = matchingConditionUtil_Factory;
        this.jushoDaoFactory = jushoMasterDao_Factory;
        this.ensenEkiDaoFactory = ensenEkiMasterDao_Factory;
    }

    @Override
    public final SelnoLioUseCase get() {
        // The order must stay util, JushoMasterDao, EnsenEkiMasterDao to match the use case's
        // constructor.
        return new SelnoLioUseCase(this.utilFactory.get(), this.jushoDaoFactory.get(), this.ensenEkiDaoFactory.get());
    }
}

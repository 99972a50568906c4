package jp.co.solnevan.android.suumo.odan.screen.selnolio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

/**
 * Creates a new SelnoLioAnalytics on each get(), using whatever the repository
 * factory returns at that moment.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelnoLioAnalytics_Factory implements Factory<SelnoLioAnalytics> {
    public final BkRepository_Factory repositoryFactory;

    public SelnoLioAnalytics_Factory(BkRepository_Factory bkRepository_Factory) {
        this.repositoryFactory = bkRepository_Factory;
    }

    @Override
    public final SelnoLioAnalytics get() {
        return new SelnoLioAnalytics(this.repositoryFactory.get());
    }
}

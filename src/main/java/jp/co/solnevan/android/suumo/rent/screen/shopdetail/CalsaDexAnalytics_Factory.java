package jp.co.solnevan.android.suumo.rent.screen.shopdetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalsaDexAnalytics_Factory implements Factory<CalsaDexAnalytics> {
    public final BkRepository_Factory bkRepositoryProvider;

    public CalsaDexAnalytics_Factory(BkRepository_Factory bkRepositoryProvider) {
        this.bkRepositoryProvider = bkRepositoryProvider;
    }

    /**
     * Creates a new CalsaDexAnalytics per call from the BkRepository factory's result. The
     * factory keeps no instance of its own.
     */
    @Override
    public final CalsaDexAnalytics get() {
        return new CalsaDexAnalytics(bkRepositoryProvider.get());
    }
}

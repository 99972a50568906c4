/*
 * Dagger-generated factory for MsPersonalizeSearchRecommendApi. Its only input is the Context
 * supplied by contextProvider. get asks that provider on every call and passes the Context to
 * newInstance, which calls the constructor, so no instance is shared between calls. create makes a
 * factory around a provider, and newInstance builds the API from a Context the caller holds.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MsPersonalizeSearchRecommendApi_Factory implements Factory<MsPersonalizeSearchRecommendApi> {
    private final Provider<Context> contextProvider;

    public MsPersonalizeSearchRecommendApi_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MsPersonalizeSearchRecommendApi get() {
        // The Context is taken at call time, so it reflects whatever the provider returns then.
        return newInstance(contextProvider.get());
    }

    public static MsPersonalizeSearchRecommendApi_Factory create(Provider<Context> contextProvider) {
        return new MsPersonalizeSearchRecommendApi_Factory(contextProvider);
    }

    public static MsPersonalizeSearchRecommendApi newInstance(Context context) {
        return new MsPersonalizeSearchRecommendApi(context);
    }
}

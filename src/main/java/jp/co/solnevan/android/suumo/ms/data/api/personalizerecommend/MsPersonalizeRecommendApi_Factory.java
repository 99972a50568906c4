/*
 * Dagger-generated factory that makes a MsPersonalizeRecommendApi from a Context. get reads
 * contextProvider again on each call and passes the result to newInstance, so each call yields a
 * new object. create wraps a provider, and newInstance lets a caller that already has a Context
 * skip the provider.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend;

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
public final class MsPersonalizeRecommendApi_Factory implements Factory<MsPersonalizeRecommendApi> {
    private final Provider<Context> contextProvider;

    public MsPersonalizeRecommendApi_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MsPersonalizeRecommendApi get() {
        // Nothing is stored between calls, so repeated get calls give distinct instances.
        return newInstance(contextProvider.get());
    }

    public static MsPersonalizeRecommendApi_Factory create(Provider<Context> contextProvider) {
        return new MsPersonalizeRecommendApi_Factory(contextProvider);
    }

    public static MsPersonalizeRecommendApi newInstance(Context context) {
        return new MsPersonalizeRecommendApi(context);
    }
}

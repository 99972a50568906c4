/*
 * Dagger-generated factory for MsPropertyListRecommendApi whose only dependency is a Context. get
 * reads the Context from contextProvider and passes it to newInstance, which calls the
 * constructor, so each get builds a separate instance. create is the static entry point that wraps
 * a provider.
 */
package jp.co.solnevan.android.suumo.ms.data.api.listrecommend;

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
public final class MsPropertyListRecommendApi_Factory implements Factory<MsPropertyListRecommendApi> {
    private final Provider<Context> contextProvider;

    public MsPropertyListRecommendApi_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MsPropertyListRecommendApi get() {
        // No caching is done here, so two get calls return two different objects.
        return newInstance(contextProvider.get());
    }

    public static MsPropertyListRecommendApi_Factory create(Provider<Context> contextProvider) {
        return new MsPropertyListRecommendApi_Factory(contextProvider);
    }

    public static MsPropertyListRecommendApi newInstance(Context context) {
        return new MsPropertyListRecommendApi(context);
    }
}

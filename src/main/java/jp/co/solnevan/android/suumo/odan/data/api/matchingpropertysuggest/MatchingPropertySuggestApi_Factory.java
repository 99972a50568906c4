/*
 * Supplies MatchingPropertySuggestApi objects built from a Context and an ApiUtilWrapper. Both
 * come from the providers stored at construction, and get() resolves them and passes them to
 * newInstance, which calls the constructor once per call.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.ApiUtilWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchingPropertySuggestApi_Factory implements Factory<MatchingPropertySuggestApi> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiUtilWrapper> apiUtilProvider;

  public MatchingPropertySuggestApi_Factory(Provider<Context> contextProvider,
      Provider<ApiUtilWrapper> apiUtilProvider) {
    this.contextProvider = contextProvider;
    this.apiUtilProvider = apiUtilProvider;
  }

  @Override
  public MatchingPropertySuggestApi get() {
    // Both providers are queried on every call, context first, and the values are passed by
    // position, so the newInstance argument order has to match the constructor's.
    return newInstance(contextProvider.get(), apiUtilProvider.get());
  }

  public static MatchingPropertySuggestApi_Factory create(
      Provider<Context> contextProvider,
      Provider<ApiUtilWrapper> apiUtilProvider) {
    return new MatchingPropertySuggestApi_Factory(contextProvider, apiUtilProvider);
  }

  public static MatchingPropertySuggestApi newInstance(Context context,
      ApiUtilWrapper apiUtilWrapper) {
    return new MatchingPropertySuggestApi(context, apiUtilWrapper);
  }
}

package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Empty injector: this activity declares no members for injection.
 */
@DaggerGenerated
@QualifierMetadata
public final class KrPremiumArticleReportActivity_MembersInjector implements MembersInjector<KrPremiumArticleReportActivity> {

}

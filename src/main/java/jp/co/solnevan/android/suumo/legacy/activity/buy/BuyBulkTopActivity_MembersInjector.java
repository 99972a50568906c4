package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members of its own for BuyBulkTopActivity injection.
 */
@DaggerGenerated
@QualifierMetadata
public final class BuyBulkTopActivity_MembersInjector implements MembersInjector<BuyBulkTopActivity> {
}

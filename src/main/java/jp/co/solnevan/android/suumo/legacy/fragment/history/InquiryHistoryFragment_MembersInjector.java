package jp.co.solnevan.android.suumo.legacy.fragment.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated members injector for InquiryHistoryFragment; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class InquiryHistoryFragment_MembersInjector implements MembersInjector<InquiryHistoryFragment> {
}

/*
 * Passes BeaconFlowData from one screen to the next through Intent extras. The sender stores a
 * full flow with putFlowData, an overlay with putRewriteData, or an overlay plus a clear flag with
 * putClearData. The receiver calls fromIntent, which copies the incoming flow into a new object
 * and then applies the overlay with mergeRewrite. Each carried parameter goes through copy() or a
 * new constructor call rather than being assigned directly.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import android.content.Intent;

import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrInquiryRecommendParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrReviewParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam;

/**
 * フロー引き回し
 * 
 */
public class BeaconFlowManager {

    /** Intent用 */
    public static class Extra {
        /**
         * Keys are built from canonical class names. For example, FLOW_EXTRA is
         * "jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData.flow". FROM_FRAGMENT_EXTRA
         * uses this manager's name instead.
         */
        public static final String FLOW_EXTRA = BeaconFlowData.class.getCanonicalName() + ".flow";
        /**
         * The rewrite and clear keys follow the same pattern with their own suffixes. Sender and
         * receiver must both use these constants, because the keys are matched only as strings.
         */
        public static final String REWRITE_EXTRA = BeaconFlowData.class.getCanonicalName() + ".rewrite";
        public static final String CLEAR_EXTRA = BeaconFlowData.class.getCanonicalName() + ".clear";
        public static final String FROM_FRAGMENT_EXTRA = BeaconFlowManager.class.getCanonicalName() + ".FromFragment";
    }

    public static BeaconFlowData fromIntent(Intent intent) {
        // Starts from defaults, so with no flow extra, or with the clear flag set, the result
        // holds only what the rewrite supplies.
        BeaconFlowData newFlowData = new BeaconFlowData();

        BeaconFlowData currentFlowData = intent.getParcelableExtra(Extra.FLOW_EXTRA);
        boolean clearMode = intent.getBooleanExtra(Extra.CLEAR_EXTRA, false);

        // clear指定がなければ現在のフローデータを引き継ぐ
        if ((currentFlowData != null) && !clearMode) {

            // Copies all fourteen fields. A null parameter in the incoming flow is left at its
            // shared default rather than becoming null.
            newFlowData.screenId = currentFlowData.screenId;
            newFlowData.pageType = currentFlowData.pageType;
            newFlowData.sourceId = currentFlowData.sourceId;
            newFlowData.searchType = currentFlowData.searchType;
            newFlowData.sortType = currentFlowData.sortType;
            newFlowData.transition = currentFlowData.transition;
            newFlowData.prefectureCode = currentFlowData.prefectureCode;

            KissParam CurrentKissParam = currentFlowData.kissParam;
            if ((CurrentKissParam != null)) {
                newFlowData.kissParam = CurrentKissParam.copy();
            }

            newFlowData.sessionId = currentFlowData.sessionId;
            KrSnetParam currentKrSnetParam = currentFlowData.krSnetParam;
            if (currentKrSnetParam != null) {
                newFlowData.krSnetParam = currentKrSnetParam.copy();
            }

            KrReviewParam currentKrReviewParam = currentFlowData.krReviewParam;
            if (currentKrReviewParam !=null) {
                // KrReviewParam is rebuilt from its three fields instead of through a copy method.
                newFlowData.krReviewParam = new KrReviewParam(currentKrReviewParam.kissCd, currentKrReviewParam.hyokaValue, currentKrReviewParam.commentNum);
            }

            KrInquiryRecommendParam currentKrInquiryRecommendParam = currentFlowData.krInquiryRecommendParam;
            if (currentKrInquiryRecommendParam != null) {
                newFlowData.krInquiryRecommendParam = currentKrInquiryRecommendParam.copy();
            }

            KrKissParam currentKrKissParam = currentFlowData.krKissParam;
            if (currentKrKissParam != null) {
                newFlowData.krKissParam = currentKrKissParam.copy();
            }
            

            NcParam currentNcParam = currentFlowData.ncParam;
            if ((currentNcParam != null)) {
                newFlowData.ncParam = currentNcParam.copy();
            }
        }
        // The rewrite is applied after the copy, so its values win. For example, a flow with
        // pageType "A" and sortType "S" plus a rewrite with pageType "B" gives "B" and "S". With
        // the clear flag, the same rewrite gives "B" and a null sortType.
        BeaconFlowData rewriteFlowData = intent.getParcelableExtra(Extra.REWRITE_EXTRA);
        if (rewriteFlowData != null) {
            mergeRewrite(newFlowData, rewriteFlowData);
        }

        return newFlowData;
    }

    /**
     * The flow that the target screen inherits; fromIntent reads it back.
     */
    public static void putFlowData(Intent targetIntent, BeaconFlowData beaconFlowData) {
        targetIntent.putExtra(Extra.FLOW_EXTRA, beaconFlowData);
    }

    public static void putRewriteData(Intent targetIntent, BeaconFlowData beaconFlowData) {
        // Stores an overlay for fromIntent; only its non-null strings and non-default parameters
        // take effect.
        targetIntent.putExtra(Extra.REWRITE_EXTRA, beaconFlowData);
    }

    /**
     * Overlays source onto target in place. A string field is taken only when non-null, so a
     * rewrite can set a value but can never reset one to null.
     */
    public static void mergeRewrite(BeaconFlowData target, BeaconFlowData source) {
        if (source.screenId != null) {
            target.screenId = source.screenId;
        }

        if (source.pageType != null) {
            target.pageType = source.pageType;
        }
        if (source.sourceId != null) {
            target.sourceId = source.sourceId;
        }
        if (source.searchType != null) {
            target.searchType = source.searchType;
        }
        if (source.sortType != null) {
            target.sortType = source.sortType;
        }
        if (source.transition != null) {
            target.transition = source.transition;
        }
        if (source.prefectureCode != null) {
            target.prefectureCode = source.prefectureCode;
        }

        // A parameter is taken when it differs from the shared default by equals. What gets stored
        // is a copy, and a null source that passes the check puts the default back.
        if (!BeaconFlowData.defaultKissParam.equals(source.kissParam)) {
            target.kissParam = source.kissParam != null ? source.kissParam.copy() : BeaconFlowData.defaultKissParam;
        }
        if (source.sessionId != null) {
            target.sessionId = source.sessionId;
        }

        if (!BeaconFlowData.defaultKrSnetParam.equals(source.krSnetParam)) {
            target.krSnetParam = source.krSnetParam != null ? source.krSnetParam.copy() : BeaconFlowData.defaultKrSnetParam;
        }

        if (!BeaconFlowData.defaultKrReviewParam.equals(source.krReviewParam)) {
            target.krReviewParam = source.krReviewParam != null ? new KrReviewParam(source.krReviewParam.kissCd,source.krReviewParam.hyokaValue,source.krReviewParam.commentNum) : BeaconFlowData.defaultKrReviewParam;
        }

        if (!BeaconFlowData.defaultKrInquiryRecommendParam.equals(source.krInquiryRecommendParam)) {
            target.krInquiryRecommendParam = source.krInquiryRecommendParam != null ? source.krInquiryRecommendParam.copy() : BeaconFlowData.defaultKrInquiryRecommendParam;
        }

        if (!BeaconFlowData.defaultKrKissParam.equals(source.krKissParam)) {
            target.krKissParam  = source.krKissParam != null ? source.krKissParam.copy() : BeaconFlowData.defaultKrKissParam;
        }
        
        if (!BeaconFlowData.defaultNcParam.equals(source.ncParam)) {
            target.ncParam  = source.ncParam != null ? source.ncParam.copy() : BeaconFlowData.defaultNcParam;
        }
    }

    public static void putClearData(Intent targetIntent, BeaconFlowData beaconFlowData) {
        // The data goes under the rewrite key, not the flow key. Together with the clear flag,
        // this makes fromIntent skip any inherited flow and build the result from defaults plus
        // the fields this data sets.
        targetIntent.putExtra(Extra.REWRITE_EXTRA, beaconFlowData);
        targetIntent.putExtra(Extra.CLEAR_EXTRA, true);
    }
    
}

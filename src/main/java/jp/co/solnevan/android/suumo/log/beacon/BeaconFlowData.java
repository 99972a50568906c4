/*
 * Holds the values of one logged flow step (six flow strings, an extra string and six
 * query-parameter objects) and carries them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order, because a Parcel
 * stores no field names. The platform calls CREATOR to rebuild an instance. Each parameter field
 * starts at a shared static default. equals and hashCode cover all thirteen fields, so two
 * instances built from the same values compare and hash alike.
 */
package jp.co.solnevan.android.suumo.log.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import jp.co.solnevan.android.suumo.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.log.beacon.param.KrInquiryRecommendParam;
import jp.co.solnevan.android.suumo.log.beacon.param.KrReviewParam;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.log.beacon.param.SmapicParam;

public class BeaconFlowData implements Parcelable {

    /**
     * There is one shared instance per parameter type. Every BeaconFlowData that does not replace
     * a field points at the same object, so adding entries to a default in place, for example
     * through kissParam.add, changes it for every such instance. Assigning a new parameter object
     * keeps instances apart.
     */
    public static final KissParam DEFAULT_KISS_PARAM = new KissParam();
    public static final KrSnetParam DEFAULT_KR_SNET_PARAM = new KrSnetParam();
    public static final KrReviewParam DEFAULT_KR_REVIEW_PARAM = new KrReviewParam();
    public static final KrInquiryRecommendParam DEFAULT_KR_INQUIRY_RECOMMEND_PARAM = new KrInquiryRecommendParam();
    public static final NcParam DEFAULT_NC_PARAM = new NcParam();
    public static final SmapicParam DEFAULT_SMAPIC_PARAM = new SmapicParam();

    /**
     * Leaves every string null and every parameter field at its shared default.
     */
    public BeaconFlowData() {
    }

    /** parcel */
    public BeaconFlowData(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them: the six flow strings,
        // kissParam, smapicParam, flowExtra, then the remaining four parameters. Moving one read
        // without its matching write shifts every later value.
        flowId = in.readString();
        flowName = in.readString();
        flowStep = in.readString();
        flowSource = in.readString();
        flowTarget = in.readString();
        flowDetail = in.readString();
        // readParcelable reads the class name that writeParcelable wrote and uses the given class
        // loader to find its CREATOR. A null written on the sending side comes back here as null,
        // not as the default.
        kissParam = in.readParcelable(KissParam.class.getClassLoader());
        smapicParam = in.readParcelable(SmapicParam.class.getClassLoader());
        flowExtra = in.readString();
        krSnetParam = in.readParcelable(KrSnetParam.class.getClassLoader());
        krReviewParam = in.readParcelable(KrReviewParam.class.getClassLoader());
        krInquiryRecommendParam = in.readParcelable(KrInquiryRecommendParam.class.getClassLoader());
        ncParam = in.readParcelable(KrSnetParam.class.getClassLoader());
    }

    /**
     * parcel
     */
    public static final Parcelable.Creator<BeaconFlowData> CREATOR = new Parcelable.Creator<BeaconFlowData>() {
        @Override
        public BeaconFlowData createFromParcel(Parcel in) {
            return new BeaconFlowData(in);
        }

        @Override
        public BeaconFlowData[] newArray(int size) {
            return new BeaconFlowData[size];
        }
    };

    /** パラメータ region */
    public String flowId;
    public String flowName;
    public String flowStep;
    public String flowSource;
    public String flowTarget;
    public String flowDetail;
    public KissParam kissParam = DEFAULT_KISS_PARAM;
    public SmapicParam smapicParam = DEFAULT_SMAPIC_PARAM;
    public String flowExtra;
    public KrSnetParam krSnetParam = DEFAULT_KR_SNET_PARAM;
    public KrReviewParam krReviewParam = DEFAULT_KR_REVIEW_PARAM;
    public KrInquiryRecommendParam krInquiryRecommendParam = DEFAULT_KR_INQUIRY_RECOMMEND_PARAM;
    public NcParam ncParam = DEFAULT_NC_PARAM;
    /** end region */


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a BeaconFlowData, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BeaconFlowData that = (BeaconFlowData) o;
        // Objects.equals treats two nulls as equal, so fields left null on both sides match.
        // Parameter objects are compared through their own equals, which for the list-based ones
        // includes their entries in order.
        return Objects.equals(flowId, that.flowId) &&
               Objects.equals(flowName, that.flowName) &&
               Objects.equals(flowStep, that.flowStep) &&
               Objects.equals(flowSource, that.flowSource) &&
               Objects.equals(flowTarget, that.flowTarget) &&
               Objects.equals(flowDetail, that.flowDetail) &&
               Objects.equals(kissParam, that.kissParam) &&
               Objects.equals(smapicParam, that.smapicParam) &&
               Objects.equals(flowExtra, that.flowExtra) &&
               Objects.equals(krSnetParam, that.krSnetParam) &&
               Objects.equals(krReviewParam, that.krReviewParam) &&
               Objects.equals(krInquiryRecommendParam, that.krInquiryRecommendParam) &&
               Objects.equals(ncParam, that.ncParam);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal instances always get
        // equal hash codes.
        return Objects.hash(flowId,
                            flowName,
                            flowStep,
                            flowSource,
                            flowTarget,
                            flowDetail,
                            kissParam,
                            smapicParam,
                            flowExtra,
                            krSnetParam,
                            krReviewParam,
                            krInquiryRecommendParam,
                            ncParam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flowId);
        dest.writeString(this.flowName);
        dest.writeString(this.flowStep);
        dest.writeString(this.flowSource);
        dest.writeString(this.flowTarget);
        dest.writeString(this.flowDetail);
        // The literal 1 is passed on as flags. KissParam, KrSnetParam, KrReviewParam,
        // KrInquiryRecommendParam and NcParam ignore the flags they receive.
        dest.writeParcelable(this.kissParam, 1);
        dest.writeParcelable(this.smapicParam, 1);
        dest.writeString(this.flowExtra);
        dest.writeParcelable(this.krSnetParam, 1);
        dest.writeParcelable(this.krReviewParam, 1);
        dest.writeParcelable(this.krInquiryRecommendParam, 1);
        dest.writeParcelable(this.ncParam, 1);
    }
}

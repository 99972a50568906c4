/*
 * Groups nested class names under one outer class. Every nested class is static and declares no
 * members, so each can be named as AbConstants followed by its own name, without an AbConstants
 * instance.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

/**
 * The outer class is public and non-final and has the default constructor, so it can be
 * instantiated or extended even though it holds only nested types.
 */
public class AbConstants {

    public static class KrInquiryConfirmRecommendLogic { }

    public static class MsInquriyFinishRecommendNum { }

    public static class MsInquriyConfirmRecommendNum { }

    public static class MsInquriyInputRecommendNum { }

    public static class OdanSearchSuggest01LogicEh { }

    public static class OdanMyListCounterPosition { }

    public static class OdanHomeCounterPosition { }

    public static class OdanAkrdt01LogicEh { }

    public static class OdanMatchingConditionViewSwitch { }

    public static class OdanAkrtp03LogicEh { }

    public static class OdanMatchingPropertyVisibility { }

    public static class OdanKrVerticalPhoto { }

    public static class OdanMatchingListRequest { }

    public static class OdanHideKrDetailRecommend { }

    public static class KrConfirmPermission { }

    public static class RentListNo1 { }

    public static class KrListSearchAppeal { }

    public static class KrConditionRenewal { }
}

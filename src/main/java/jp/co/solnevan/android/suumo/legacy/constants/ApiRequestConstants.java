/*
 * Collects request-side names for many API calls as static nested classes grouped by call.
 * Survey.sortOrderNames is the only field in the file: it maps the codes "1" to "4" to display
 * labels. The other classes declare only nested types, so they serve as qualified names such as
 * ApiRequestConstants.PropertyList.SJOKENValue.Land. The Survey map is built once, in a static
 * initializer, when Survey is first used, and is read-only from then on.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequestConstants {

    public static class PersonalizeRecommendKr {}

    public static class KrReservation{}

    public static class KrPropertyDetailRecommend{}

    public static class RecommendKrInquiry{
        public static class ContentsType {
        }

        public static class BukkenType {
        }
    }

    /**
     * RentContentsOrder and ContentsOrder declare the same three nested names,
     * HistoryInquiryBukkenCountType, HistoryInquiryBukkenInfoType and Pretty, yet they are
     * unrelated types, so an import of one does not stand for the other.
     */
    public static class RentContentsOrder {
        public static class HistoryInquiryBukkenCountType {
        }

        public static class HistoryInquiryBukkenInfoType {
        }

        public static class Pretty {
        }
    }

    public static class ContentsOrder {
        public static class HistoryInquiryBukkenCountType {
        }

        public static class HistoryInquiryBukkenInfoType {
        }

        public static class Pretty {
        }
    }

    public static class RecommendKrInquiryFinish{}

    public static class MsPriceMailPermission {

        public static class PlatformKbnValue {
        }

        public static class RyunyuShuValue {
        }

        public static class DeviceKbnValue {
        }
    }

    public static class MailMagazineRegistration {

        public static class FmtValue {
        }

        public static class MscValue {
        }
    }

    public static class Karte {
    }

    public static class Inquiry {

        public static class BaikyakuIkoKbn {
        }

        public static class KibouRen {
        }

        public static class Fmt {
        }

        public static class TeikeiCd {
        }
    }

    /**
     * Like the five classes that follow, this one is declared final and cannot be subclassed,
     * unlike most of its siblings.
     */
    public static final class RentAboutMailDomain{
    }

    /**
     * MylistAdd nests SEValue and ARValue; PropertyList.SEValue and Address.ARValue are other
     * types with the same simple names.
     */
    public static final class MylistAdd{
        public static class SEValue {
        }

        public static class ARValue {
        }
    }

    public static final class MylistDelete{
    }

    public static final class MylistList{
    }

    public static final class Logout{
    }

    public static final class RidProfile{
    }

    public static class KrDetail{}

    public static class MsQuickVisitInfo {}

    public static class MsDetail{
        public static class Items {
        }
        public static class FilterItemsValue {
        }
    }

    /**
     * Each of the six Notice classes nests its own DeviceType. They share a simple name but are
     * six distinct types, so the outer class must be written to pick one.
     */
    public static class NoticeControl{
        public static class DeviceType{
        }
    }

    public static class NoticeRead{
        public static class DeviceType{
        }
    }

    public static class NoticeList{
        public static class DeviceType{
        }
    }

    public static class NoticeDelete{
        public static class DeviceType{
        }
    }

    public static class NoticeAdd{
        public static class DeviceType{
        }
    }

    public static class NoticeUser{
        public static class DeviceType{
        }
    }

    /**
     * Of the four classes whose names begin with GoogleMaps, only this one nests types.
     */
    public static class GoogleMapsRoutes {
        public static class Region {
        }

        public static class Units {
        }

        public static class Mode {
        }
    }

    public static class GoogleMapsStatic {
    }

    public static class GoogleMapsGeocode {
    }

    public static class GoogleMapsGeo {
    }

    public static class GoogleMapApi {
        public static class Channel {
        }
    }

    public static class BusAround {

    }

    public static class BusRouteNetwork {

    }

    public static class BusStop {

        public static class DIRECTIONSValue {
        }
    }

    public static class CommutingTime {

    }

    public static class RailwayInfo {

    }

    public static class RailwayMap {

    }

    public static class RailwayMapImage {

    }

    public static class RailwayMapInfo {

    }

    public static class RentMylistDelete {
    }
    public static class RentMylistRegister {
    }

    public static class RentInquiryCount {
    }

    public static class RentPropertyCassette {
    }

    /**
     * PropertyDetail nests Items and FilterItemsValue, the same pair of names as MsDetail; the two
     * pairs are distinct types.
     */
    public static class PropertyDetail{
        public static class Items {
        }


        public static class FilterItemsValue {
        }

    }

    public static class ResizeImage {

    }

    public static class RentVisit{
    }

    public static class RentDocumentAsk{
    }

    public static class BuyDocumentAsk{
    }

    public static class CitySearch{
    }

    public static class ZipSearch{
    }

    public static class Survey {
        /**
         * 並び順
         */
        public static final Map sortOrderNames;

        static {
            // A LinkedHashMap keeps insertion order, so iterating sortOrderNames yields the keys
            // "1", "2", "3", "4" in that sequence, which a HashMap would not promise.
            Map map = new LinkedHashMap();

            // Keys are strings, not ints, so a lookup with Integer 1 finds nothing and returns
            // null. The map is raw, so get returns Object and callers cast it to String.
            map.put("1", "新着順");
            map.put("2", "日付が古い順");
            map.put("3", "評価の高い順");
            map.put("4", "評価の低い順");

            // From this line on, put or remove on sortOrderNames throws
            // UnsupportedOperationException. The local map goes out of scope here, so no other
            // reference remains that could change it.
            sortOrderNames = Collections.unmodifiableMap(map);
        }
    }

    public static class RentRecommendPersonalize{
    }
    public static class RentRecommendDetail{
    }
    public static class RentRecommendList{
    }

    public static class RentRecommendInquiry {
    }

    public static class Company {

        public static class BBFRKBNValue {
        }
    }


    /**
     * PropertyCount nests GSKValue, JUKONAYOSEKBNValue and SJOKENValue, names that PropertyList
     * also declares; each outer class owns its own separate types.
     */
    public static class PropertyCount {

        public static class GSKValue {
        }

        public static class JUKONAYOSEKBNValue {
        }

        public static class COUNTAXISValue {
        }

        public static class SJOKENValue {
        }

    }


    public static class RailwayLine {

    }


    public static class Address {

        public static class ARValue {
        }
    }

    /**
     * PropertyList nests the most names in this file. Its SJOKENValue nests four more classes,
     * Land, UsedMansion, UsedHouse and NewHouse, which are reached as
     * PropertyList.SJOKENValue.Land and so on.
     */
    public static class PropertyList {
        public static class SumapicOsutenKbn {
        }

        public static class QassValue{
        }

        public static class NztKbn{
        }

        public static class LiteKbn{
        }

        public static class GSKValue {
        }

        public static class TouNayoseKbn {
        }

        public static class New {
        }

        public static class JUKONAYOSEKBNValue {
        }

        public static class GIKValue {
        }

        public static class PETValue {
        }

        public static class KJOKENValue {
        }

        public static class KIBOValue {
        }

        public static class NYUKYOValue {
        }

        public static class GAZOValue {
        }

        public static class BFValue {
        }

        public static class KMValue {
        }

        public static class UPDATEDINValue {
        }

        public static class SORTValue {
        }

        public static class SJOKENValue {

            public static class Land{
            }

            public static class UsedMansion{
            }

            public static class UsedHouse{
            }

            public static class NewHouse{
            }
        }

        public static class QUERYValue{
        }

        public static class DISTValue {
        }

        public static class SEValue {
        }
    }
}

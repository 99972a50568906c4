/*
 * Groups nested type names by outer class, such as Bookmark.SyncStatus and Announce.ReadFlg; none
 * of these classes declares a field or method.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

public class DsConstants {
    public static class BeaconSendData {
        public static class BeaconSendEventType {
        }
    }

    public static class NewArrival {
        public static final class Category {}
    }

    public static class Announce {

        public static class Level {
        }

        public static final class ReadFlg {
        }
    }

    public static class BaibaiHistory {
        /**
         * BaibaiHistory and BaibaiBookmark each nest a JukatsuSengenFlg; despite the shared name
         * these are two distinct types, so the outer class must be named.
         */
        public static class JukatsuSengenFlg {
        }
    }

    public static class BaibaiBookmark {
        public static class JukatsuSengenFlg {
        }
    }

    public static class Bookmark {
        public static class SyncStatus {
        }

        public static class IsLogin {
        }
    }

    public static class JushoMaster {
        public static class AreaCd {
        }
    }

}

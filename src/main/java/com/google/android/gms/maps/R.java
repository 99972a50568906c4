package com.google.android.gms.maps;

public final class R {
    private R() {
    }


    public static final class styleable {
        public static int MapAttrs_ambientEnabled = 0;
        public static int MapAttrs_backgroundColor = 1;
        public static int MapAttrs_cameraBearing = 2;
        public static int MapAttrs_cameraMaxZoomPreference = 3;
        public static int MapAttrs_cameraMinZoomPreference = 4;
        public static int MapAttrs_cameraTargetLat = 5;
        public static int MapAttrs_cameraTargetLng = 6;
        public static int MapAttrs_cameraTilt = 7;
        public static int MapAttrs_cameraZoom = 8;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static int MapAttrs_liteMode = 13;
        public static int MapAttrs_mapColorScheme = 14;
        public static int MapAttrs_mapId = 15;
        public static int MapAttrs_mapType = 16;
        public static int MapAttrs_uiCompass = 17;
        public static int MapAttrs_uiMapToolbar = 18;
        public static int MapAttrs_uiRotateGestures = 19;
        public static int MapAttrs_uiScrollGestures = 20;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
        public static int MapAttrs_uiTiltGestures = 22;
        public static int MapAttrs_uiZoomControls = 23;
        public static int MapAttrs_uiZoomGestures = 24;
        public static int MapAttrs_useViewLifecycle = 25;
        public static int MapAttrs_zOrderOnTop = 26;
        public static int[] MapAttrs = {2130968641, 2130968684, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130969300, 2130969301, 2130969302, 2130969303, 2130969416, 2130969421, 2130969422, 2130969423, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970089, 2130970125};

        private styleable() {
        }
    }

    public static final class id {
        public static int dark = 2131297089;
        public static int follow_system = 2131297264;
        public static int hybrid = 2131297651;
        public static int light = 2131297862;
        public static int none = 2131298291;
        public static int normal = 2131298292;
        public static int satellite = 2131298748;
        public static int terrain = 2131299066;

        private id() {
        }
    }

    public static final class attr {
        public static int ambientEnabled = 2130968641;
        public static int backgroundColor = 2130968684;
        public static int cameraBearing = 2130968768;
        public static int cameraMaxZoomPreference = 2130968769;
        public static int cameraMinZoomPreference = 2130968770;
        public static int cameraTargetLat = 2130968771;
        public static int cameraTargetLng = 2130968772;
        public static int cameraTilt = 2130968773;
        public static int cameraZoom = 2130968774;
        public static int latLngBoundsNorthEastLatitude = 2130969300;
        public static int latLngBoundsNorthEastLongitude = 2130969301;
        public static int latLngBoundsSouthWestLatitude = 2130969302;
        public static int latLngBoundsSouthWestLongitude = 2130969303;
        public static int liteMode = 2130969416;
        public static int mapColorScheme = 2130969421;
        public static int mapId = 2130969422;
        public static int mapType = 2130969423;
        public static int uiCompass = 2130970074;
        public static int uiMapToolbar = 2130970075;
        public static int uiRotateGestures = 2130970076;
        public static int uiScrollGestures = 2130970077;
        public static int uiScrollGesturesDuringRotateOrZoom = 2130970078;
        public static int uiTiltGestures = 2130970079;
        public static int uiZoomControls = 2130970080;
        public static int uiZoomGestures = 2130970081;
        public static int useViewLifecycle = 2130970089;
        public static int zOrderOnTop = 2130970125;

        private attr() {
        }
    }
}

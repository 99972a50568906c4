#!/usr/bin/env bash
# Starts the stand-in API server (stubs/server, address: -Dapi.server, default 127.0.0.1:8080), then the app
# under Robolectric, prints the screen's views and saves target/screen.png; stops the server after.
#   tools/run.sh [-Dapi.server=host:port] [ActivityClass] [key=value ...] [--click id ...]
# -Dapi.server: the server's address; the app's calls to the default address go there.
# ActivityClass: a full class name or one starting with "." under the app package; none = the launcher.
# key=value: a String extra; key:int=1, key:long=2, key:bool=true for other types; key:parcel=Class
# gives that Parcelable class read by its CREATOR from an empty parcel; key:parcel=Class(field=value;field:int=1)
# that class made by its no-argument constructor with those public fields set; 'key:json=Class{...}' that class
# read from JSON (nested objects and lists too), 'key:json=Class[...]' a list of it. -Dwait=ms: how long the
# screen is given for the server's answers after the start and after each click (default 1500).
# -Ddata=URI: a link (ACTION_VIEW with that data URI), as a web link opens the deep-link screen.
# -Dplayservices=false: a host without the Google Play services app (the map screens' check then fails).
# -Dmaster=true: the first start's master update runs before the screen (a screen started on its own has no
# address or station master otherwise). -Dtelephony=true: a host that can place calls (the tel buttons are on).
# -Dprefs=key:int=2,key:bool=true: the app's saved settings before the start (extras syntax), as earlier starts leave them.
# -Dwork=true: the app's WorkManager work runs (home's notice fetch; the launcher's splash needs -Dwait above 2000 to reach home).
# -Dversionup=99.0,1,message: the server lists that version entry {app_version, versionup_cd, versionup_message} (home offers it).
# -Dended=code,code: those listings end after the before-screens (the server's search lists them no more, nor gives its rent detail, its member mylist answers them as ended).
# Spinners report a selection once, as on a device (-Drobolectric.useRealSpinnerSelection=true; =false: Robolectric's default, twice).
# -Devents=true: the event types in the app's event log are printed after the screen.
# -Dbefore1.screen=.x.YActivity -Dbefore1.extras=... -Dbefore1.clicks=... (up to before9): screens the user went through
# before, in the same app: each started, clicked, given -Dwait and left (its history, searches, seen rooms stay); one line each.
# -Dmylist=rent:50 or rent:code,code: rent rooms kept in the mylist before the start (added as the detail's mylist button does).
# -Dpush=true: the device registered for push (as the push SDK leaves it), e.g. for the condition save.
# --click forms (see run/ScreenRunner): id, text:label, tag:, tagof:TagClass, type:id=text, search:id=text, pick:id=entry,
# point:id@x:y (point:id@x1:y1>x2:y2 a flick), end:id, row:listId@N/id (the shown list of that id at row N, that row's view), id#n (id#n#m deeper), enter:id=text (tapped, typed, Enter key), dialog:<id|text:|tag:|tagof:>, popup:<the same> (in the popup window shown last over the screen in front); a list's row is tapped as its item, a switched-off control does nothing.
set -euo pipefail
cd "$(dirname "$0")/.."
screen="" extras="" clicks="" props=()
while [ $# -gt 0 ]; do
  case "$1" in
    --click) clicks="${clicks:+$clicks,}$2"; shift 2 ;;
    -D*) props+=("$1"); shift ;;
    *=*) extras="${extras:+$extras,}$1"; shift ;;
    *) screen="$1"; shift ;;
  esac
done
mvn -B -q test -Drobolectric.useRealSpinnerSelection=true ${props[@]+"${props[@]}"} -Dtest=run.ScreenRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dscreen="$screen" -Dextras="$extras" -Dclicks="$clicks" -Dpng="$PWD/target/screen.png" \
  -DtrimStackTrace=false -Dsurefire.useFile=false

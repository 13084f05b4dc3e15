/*
 * Starts the app. The first create initializes the shared settings in g._settings, then three
 * buttons are added whose texts come from its string table on every resume.
 * initializeProcessGlobals runs the process globals of main, starter, game, g and
 * httputils2service once per process, which is where game._currentlevel gets its 1. Play starts
 * game, Feedback passes to g._sendfeedback, and the third button opens the page of the configured
 * store, or shows a toast when that store's app is missing.
 */
package com.prisalix.sortit;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;

/**
 * The launcher: sets up the settings on the first start and offers Play, Feedback and "5 Star".
 */
public class main extends B4AActivity{
public static main mostCurrent;
public static BA processBA;
/**
 * The tests reset this by reflection before each launch.
 */
private static boolean processGlobalsRun = false;

public static void initializeProcessGlobals() {
// The flag is set before the calls, so even after a failure they are not run again.
if (main.processGlobalsRun == false) {
main.processGlobalsRun = true;
try {
main._process_globals();
starter._process_globals();
game._process_globals();
g._process_globals();
httputils2service._process_globals();
} catch (Exception e) {
// The generated globals throw checked exceptions, which this method can't declare, so they are
// rethrown unchecked.
throw new RuntimeException(e);
}
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public ButtonWrapper _btnplay = null;
public ButtonWrapper _btnfeedback = null;
public ButtonWrapper _btn5star = null;
public static Class<?> getObject() {
return main.class;
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._btnplay = new ButtonWrapper();
mostCurrent._btnfeedback = new ButtonWrapper();
mostCurrent._btn5star = new ButtonWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Settings are set up only on the first create, so a recreated activity keeps the same settings
// object.
if (_firsttime) {
g._settings._initialize(processBA,mostCurrent._activity);
}
mostCurrent._btnplay.Initialize(mostCurrent.activityBA,"btnPlay");
// All three buttons are centred, 60% wide and 9% tall, with tops 12% of the height apart (35, 47,
// 59).
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnplay.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._btnfeedback.Initialize(mostCurrent.activityBA,"btnFeedback");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnfeedback.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (47),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._btn5star.Initialize(mostCurrent.activityBA,"btn5Star");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn5star.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (59),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
return "";
}
public static String  _activity_resume() throws Exception{
// the level number changes while game runs
mostCurrent._btnplay.setText(BA.ObjectToCharSequence(g._settings._strings[(int) (4)]+" "+BA.NumberToString(game._currentlevel)));
mostCurrent._btnfeedback.setText(BA.ObjectToCharSequence(g._settings._strings[(int) (11)]));
mostCurrent._btn5star.setText(BA.ObjectToCharSequence(g._settings._strings[(int) (20)]));
return "";
}
public static String  _btnplay_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,game.getObject());
return "";
}
public static String  _btnfeedback_click() throws Exception{
g._sendfeedback(processBA);
return "";
}
public static String  _btn5star_click() throws Exception{
// The same store id drives the check and the page; mode 1 gives a rating or edit page, depending
// on the store.
if (g._appstore_installed(processBA,g._settings._appstoreid)) {
g._openstorepage(processBA,g._settings._appstoreid,anywheresoftware.b4a.keywords.Common.Application.getPackageName(),(int) (1));
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(g._settings._strings[(int) (27)]),anywheresoftware.b4a.keywords.Common.True);
};
return "";
}
}

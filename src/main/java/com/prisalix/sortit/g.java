/*
 * Holds process-wide state that the app's modules share: the settings object, solver, search
 * timing and stop flags, interstitial counters and a cached coin bitmap. It also holds helpers
 * that build GET query strings from _settings and send them through an httpjob whose replies go to
 * the starter service, under the job names EventJob, Init_Variable, Get_CountryCode and SendCrash.
 * Other helpers open store pages, send feedback, and share text or a screenshot through chooser
 * intents, then report the share as an event. Call order matters: _process_globals first,
 * _get_device_info before _add_event_server, and _calc_textsizecalibrator before _coin_no. Each
 * helper starts activities and jobs with the caller's processBA when it has one, else with the BA
 * itself.
 */
package com.prisalix.sortit;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Arrays;

/**
 * Static code module that holds process-wide state for the other modules and helpers called from
 * them. _process_globals must run before any other method here, since they all read _settings or
 * _coinbitmap without a null check.
 */
public class g {
    /**
     * The HTTP jobs below read _starter from this instance, so their replies go to the starter
     * service rather than to the calling activity.
     */
    private static g mostCurrent = new g();
    /**
     * A code module has no instance object to hand out, so this always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

 public Common __c = null;
/**
 * Created by _process_globals, and every helper here dereferences it without a null check. It
 * carries store id, country code, the strings table, device info and the text scale.
 */
public static variables _settings = null;
/**
 * When true, the event and init-variable requests also log their query strings.
 */
public static boolean _debugmode = false;
/**
 * This flag and the next are only reset to false in this module.
 */
public static boolean _close_main_module = false;
public static boolean _kill_starter_service = false;
/**
 * The interstitial time and count are only reset to zero in this module.
 */
public static long _interstitial_last_time = 0L;
public static long _interstitial_no = 0L;
/**
 * A fresh solvernode replaces this one on each _process_globals call.
 */
public static solvernode _solver = null;
/**
 * The search timing values and _stopsearch are only reset in this module.
 */
public static long _searchstart = 0L;
public static long _nextredraw = 0L;
public static boolean _stopsearch = false;
/**
 * _process_globals starts this as an empty wrapper, and _coin_no loads the image into it on first
 * use.
 */
public static CanvasWrapper.BitmapWrapper _coinbitmap = null;
/**
 * Of these module references, only _starter is read here, through mostCurrent, to route HTTP
 * replies.
 */
public main _main = null;
public packages _packages = null;
public levels _levels = null;
public game _game = null;
public starter _starter = null;
public shop _shop = null;
public httputils2service _httputils2service = null;
/**
 * Reports a usage event with codes ec1/ec2, plus the fields _get_device_info fills in. It sends
 * only when the market is blocked or the market-checking date has passed. Values go into the query
 * string unencoded, so they must not contain '&', '=' or spaces. A failed send is logged and never
 * thrown, so callers can fire and forget.
 */
public static String  _add_event_server(BA _ba,int _ec1,int _ec2) throws Exception{
httpjob _job = null;
String _params = "";
// With _before_market_checking True and an unblocked market, nothing is sent and the method just
// returns an empty string.
if (_ismarketblocked(_ba) || _settings._before_market_checking==anywheresoftware.b4a.keywords.Common.False) { 
_job = new httpjob();
// The job is tied to the process BA when one exists, and naming the starter as target sends the
// EventJob reply there rather than to the caller.
_job._initialize((_ba.processBA == null ? _ba : _ba.processBA),"EventJob",mostCurrent._starter.getObject());
// Example: id abc with codes 3 and 0 starts the query as ID=abc&EC1=3&EC2=0, followed by version
// code, SDK level, operator, theme, music, sound and store id in that fixed order.
_params = "ID="+_settings._deviceid;
_params = _params+"&EC1="+BA.NumberToString(_ec1)+"&EC2="+BA.NumberToString(_ec2);
_params = _params+"&AC="+BA.NumberToString(_settings._versioncode);
_params = _params+"&AV="+BA.NumberToString(_settings._sdkversion);
_params = _params+"&OP="+_settings._operatorname;
_params = _params+"&Sc="+BA.NumberToString(_settings._theme);
_params = _params+"&Mu="+BA.NumberToString(_settings._music);
_params = _params+"&So="+BA.NumberToString(_settings._sound);
_params = _params+"&AS="+BA.NumberToString(_settings._appstoreid);
try {
_job._sendrequest("https://www.sortgame.example/Game/Sorti/getdata.aspx?"+_params,"");
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The exception is first stored on the BA so LastException can read it back for this log line.
anywheresoftware.b4a.keywords.Common.LogImpl("25505034",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
// The query is logged in debug mode whether or not the send threw.
if (_debugmode) { 
anywheresoftware.b4a.keywords.Common.LogImpl("25505036",_params,0);};
 };
return "";
}
/**
 * An installed package with no launch intent also counts as not installed, because only the intent
 * result is checked.
 */
public static boolean  _application_installed(BA _ba,String _packagename) throws Exception{
PackageManagerWrapper _pm = null;
IntentWrapper _intent = null;
boolean _res = false;
_pm = new PackageManagerWrapper();
_intent = new IntentWrapper();
_res = false;
_res = anywheresoftware.b4a.keywords.Common.True;
// A package without a launch intent yields an uninitialised wrapper, which the next check turns
// into false.
_intent = _pm.GetApplicationIntent(_packagename);
if (anywheresoftware.b4a.keywords.Common.Not(_intent.IsInitialized())) { 
_res = anywheresoftware.b4a.keywords.Common.False;};
return _res;
}
/**
 * Store ids 1-5, 8 and 11 map to a store package name. Any other id passes an empty name on to
 * _application_installed.
 */
public static boolean  _appstore_installed(BA _ba,int _storeid) throws Exception{
String _packagename = "";
switch (_storeid) {
case 1: {
_packagename = "com.farsitel.bazaar";
 break; }
case 2: {
_packagename = "ir.mservices.market";
 break; }
case 3: {
_packagename = "net.jhoobin.jhub.charkhune";
 break; }
case 4: {
_packagename = "ir.tgbs.android.iranapp";
 break; }
case 5: {
_packagename = "com.ada.market";
 break; }
case 11: {
_packagename = "com.android.vending";
 break; }
case 8: {
_packagename = "com.amazon.venezia";
 break; }
}
;
return _application_installed(_ba,_packagename);
}
/**
 * Returns the text size at which "0123456789" in bold spans 10% of the screen width. It also sets
 * _settings._textscale, which _coin_no reads, so this must run first. Example: screen 1080 px wide
 * and ten digits measuring 500 px at size 100 give 108 * 100 / 500 = 21.6.
 */
public static float  _calc_textsizecalibrator(BA _ba,ActivityWrapper _mainform1) throws Exception{
CanvasWrapper _canvas = null;
float _expectedsize = 0f;
_canvas = new CanvasWrapper();
_expectedsize = 0f;
_canvas.Initialize((_mainform1.getObject()));
// PerXToCurrent(10) is 10% of the current width. Text width grows linearly with size, so scaling
// 100 by that width over the digits' width at size 100 gives the size at which the digits fill it.
_expectedsize = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba)*(100d/(double)_canvas.MeasureStringWidth("0123456789",anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (100))));
// Example: "012" measuring 72 px high at size 100 gives 0.8 * 100 / 72, about 1.11.
_settings._textscale = (float) (0.8*(100d/(double)_canvas.MeasureStringHeight("012",anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (100))));
// Dropping the reference releases the canvas bound to the activity, which was used only for
// measuring.
_canvas = (CanvasWrapper) (anywheresoftware.b4a.keywords.Common.Null);
return _expectedsize;
}
/**
 * Draws a label _width x 64 px: the coin at the left, a filled bar, and a round right end, with
 * the number centred in the space after the coin. _width should be at least 64 or the shapes
 * overlap.
 */
public static CanvasWrapper.BitmapWrapper  _coin_no(BA _ba,int _coins,int _width,int _color) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _cv = null;
CanvasWrapper.RectWrapper _r = null;
// height of the label and size of the coin icon, in pixels
final int _height = 64;
_bmp = new CanvasWrapper.BitmapWrapper();
_cv = new CanvasWrapper();
_r = new CanvasWrapper.RectWrapper();
// The coin image is loaded once and cached for the life of the process. This relies on
// _process_globals having created the empty wrapper.
if (_coinbitmap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_coinbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Coin.png");};
// A mutable bitmap is needed so the canvas below can draw into it.
_bmp.InitializeMutable(_width,_height);
_cv.Initialize2((_bmp.getObject()));
// A circle of radius 32 centred 32 px in from the right edge forms the round end. Example: width
// 200 centres it at x = 168.
_cv.DrawCircle((float) (_bmp.getWidth()-_height/(double)2),(float) (_height/(double)2),(float) (_height/(double)2),_color,anywheresoftware.b4a.keywords.Common.True,(float) (0));
// The bar runs from x = 32 to width - 32, so it meets the circle's centre on the right and lies
// under the coin on the left. Example: width 200 gives 32 to 168.
_r.Initialize((int) (_height/(double)2),(int) (0),(int) (_width-_height/(double)2),_height);
_cv.DrawRect((Rect)(_r.getObject()),_color,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_r.Initialize((int) (0),(int) (0),(int) (_height),(int) (_height));
// The coin is drawn after the bar so it covers the bar's left part. The null source rect takes the
// whole image, scaled into the 64 px square.
_cv.DrawBitmap((Bitmap)(_coinbitmap.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(Rect)(_r.getObject()));
// Example: width 200 puts the text centre at 64 + (200 - 64 - 16) / 2 = 124, with the baseline at
// y = 47.
_cv.DrawText(_ba,BA.NumberToString(_coins),(float) (_height+(_width-_height-_height/(double)4)/(double)2),(float) (47),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (40*_settings._textscale),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"CENTER"));
// Only the canvas reference is released; the bitmap it drew into is returned.
_cv = (CanvasWrapper) (anywheresoftware.b4a.keywords.Common.Null);
return _bmp;
}
/**
 * In language mode 1 this opens a chat link, aimed at the named client when that package has a
 * launch intent. Otherwise it offers an e-mail chooser. A missing handler is only logged.
 */
public static String  _sendfeedback(BA _ba) throws Exception{
IntentWrapper _i = null;
JavaObject _jo = null;
PackageManagerWrapper _pm = null;
_i = new IntentWrapper();
try { 
// Language mode 1 takes the chat path, and every other mode takes the e-mail path.
if (_settings._languagemode==1) { 
_pm = new PackageManagerWrapper();
// The launch intent serves only as a presence test, and the Initialize below replaces it.
_i = _pm.GetApplicationIntent("com.hanista.mobogram");
if ((_i.IsInitialized())) { 
_i.Initialize("android.intent.action.VIEW","https://telegram.me/SortGameStudio");
_jo = new JavaObject();
_jo.setObject(_i.getObject());
// setPackage on the underlying Intent makes only the named client handle the web link.
_jo.RunMethod("setPackage",new Object[]{(Object)("com.hanista.mobogram")});
 }else {
// Without that client, an app-scheme link is opened for whatever app handles it.
_i.Initialize("android.intent.action.VIEW","tg://resolve?domain=SortGameStudio");
 };
 }else {
_i.Initialize("android.intent.action.SENDTO","mailto:Support@sortgame.example");
// Example: label Sort with version code 12 gives the subject "Sort12 'Suggestion'", with no space
// between label and number.
_i.PutExtra("android.intent.extra.SUBJECT",anywheresoftware.b4a.keywords.Common.Application.getLabelName()+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+" 'Suggestion'");
_i.PutExtra("android.intent.extra.TEXT","Hi, I have some suggestions that I believe would greatly improve "+anywheresoftware.b4a.keywords.Common.Application.getLabelName());
// Wrapping makes the system show a chooser titled Send E-mail instead of picking a default mail
// app.
_i.WrapAsIntentChooser("Send E-mail");
 };
// If no app can handle the intent, StartActivity throws and the catch below only logs it.
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("25963799",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Both lookups report under the same job name to the starter service, so its handler may see two
 * replies, in either order, or only one. The method returns before either reply arrives.
 */
public static String  _get_countrycode(BA _ba) throws Exception{
httpjob _job1 = null;
httpjob _job2 = null;
_job1 = new httpjob();
_job2 = new httpjob();
// Each request needs its own job instance. Both are sent at once without waiting for the first.
_job1._initialize((_ba.processBA == null ? _ba : _ba.processBA),"Get_CountryCode",mostCurrent._starter.getObject());
_job1._sendrequest("https://api.myip.com","");
_job2._initialize((_ba.processBA == null ? _ba : _ba.processBA),"Get_CountryCode",mostCurrent._starter.getObject());
_job2._sendrequest("https://api.ip.sb/geoip","");
return "";
}
/**
 * Fills the fields that _add_event_server sends. Id and operator name are cut to 20 and 10 chars,
 * and spaces become '-', so they stay short and unbroken in the query string.
 */
public static String  _get_device_info(BA _ba) throws Exception{
Phone _ph = null;
_ph = new Phone();
_settings._deviceid = _getdeviceid(_ba);
if (_settings._deviceid.length()>20) { 
_settings._deviceid = _settings._deviceid.substring(0,20);};
_settings._versioncode = anywheresoftware.b4a.keywords.Common.Application.getVersionCode();
// The SDK level is read from Phone, so it matches what _add_event_server sends as AV.
_settings._sdkversion = _ph.getSdkVersion();
// Trimming comes first, so outer spaces are dropped rather than turned into dashes. Example: " Net
// Co " becomes "Net-Co".
_settings._operatorname = _ph.GetNetworkOperatorName().trim().replace(" ","-");
if (_settings._operatorname.length()>10) { 
// The cut follows the replacement. Example: "Mobile-Telecom" (14 chars) becomes "Mobile-Tel".
_settings._operatorname = _settings._operatorname.substring(0,10);};
return "";
}
/**
 * Asks the server for startup values under job name Init_Variable, sending app id, version code
 * and store id; the reply goes to the starter service. It sends under the same rule as
 * _add_event_server: a blocked market, or _before_market_checking False.
 */
public static String  _get_init_variable(BA _ba) throws Exception{
httpjob _job = null;
String _req = "";
if (_ismarketblocked(_ba) || _settings._before_market_checking==anywheresoftware.b4a.keywords.Common.False) { 
_job = new httpjob();
_job._initialize((_ba.processBA == null ? _ba : _ba.processBA),"Init_Variable",mostCurrent._starter.getObject());
_req = "";
// The other endpoint receives the same AS value as the store id held in _settings._appstoreid.
_req = "AppID="+BA.NumberToString(_settings._appid)+"&AppVer="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+"&AppStoreID="+BA.NumberToString(_settings._appstoreid);
_job._sendrequest("https://www.sortgame.example/Game/Report/InitVariable.aspx?"+_req,"");
if (_debugmode) { 
// Only the query is logged, not the full address.
anywheresoftware.b4a.keywords.Common.LogImpl("25570569",_req,0);};
 };
return "";
}
/**
 * Uses Build.SERIAL, or the android_id setting when the serial reads "unknown".
 */
public static String  _getdeviceid(BA _ba) throws Exception{
Reflection _r = null;
Phone _ph = null;
String _id = "";
int _rndid = 0;
_r = new Reflection();
_id = "";
// SDK_INT is read by reflection; below level 9 the serial is not used at all.
if ((int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<9) { 
// older devices have no usable serial, so a random id is kept in internal storage
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")) { 
_id = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
 }else {
_rndid = 0;
// 268435456 is 2^28, so the stored id always has 9 or 10 digits. Keeping it in a file keeps the
// same id across launches.
_rndid = anywheresoftware.b4a.keywords.Common.Rnd(268435456,Integer.MAX_VALUE);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",BA.NumberToString(_rndid));
_id = BA.NumberToString(_rndid);
 };
 }else {
_ph = new Phone();
// Build.SERIAL is read by reflection as a string.
_id = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
// Lower-casing first makes "UNKNOWN" match as well.
if (_id.toLowerCase().equals("unknown")) { 
_id = _ph.GetSettings("android_id");
 };
 };
return _id;
}
public static Object  _getfileuri(BA _ba,String _dir,String _filename,boolean _useprovider) throws Exception{
JavaObject _uri = null;
JavaObject _src = null;
JavaObject _con = null;
if (_useprovider) { 
_uri = new JavaObject();
_src = new JavaObject();
_con = new JavaObject();
_con.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
// InitializeStatic gives access to the static getUriForFile method, with no instance needed.
_uri.InitializeStatic("android.support.v4.content.FileProvider");
_src.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dir),(Object)(_filename)});
return _uri.RunMethod("getUriForFile",new Object[]{(Object)(_con.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_src.getObject()});
 }else {
_uri = new JavaObject();
_uri.InitializeStatic("android.net.Uri");
return _uri.RunMethod("parse",new Object[]{(Object)("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_filename))});
 }
}
/**
 * The radius is in pixels. The colours run from the lighter blue at the centre to the darker blue
 * at the edge.
 */
public static GradientDrawable  _creategradientbackground(BA _ba,float _radius) throws Exception{
GradientDrawable _grad = null;
Reflection _ref = null;
_grad = new GradientDrawable();
// The TOP_BOTTOM orientation matters only for linear gradients; the type is switched to radial
// below.
_grad.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (90),(int) (150)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (17),(int) (46),(int) (74))});
_ref = new Reflection();
_ref.Target = (Object)(_grad.getObject());
// radial gradient
_ref.RunMethod2("setGradientType","1","java.lang.int");
// Reflection takes arguments as strings with their type names, so the radius is passed as text and
// converted to a float.
_ref.RunMethod2("setGradientRadius",BA.NumberToString(_radius),"java.lang.float");
return _grad;
}
/**
 * Counts as online only with a non-loopback address, plus either a connected mobile data state or
 * a non-loopback Wi-Fi address. Any exception yields false.
 */
public static boolean  _hasinternetconnection(BA _ba) throws Exception{
boolean _res = false;
Phone _ph = null;
SocketWrapper.ServerSocketWrapper _ss = null;
_res = false;
_ph = new Phone();
_ss = new SocketWrapper.ServerSocketWrapper();
try { 
// Port 0 lets the system pick any free port. The socket is opened only to read the device's
// addresses.
_ss.Initialize((_ba.processBA == null ? _ba : _ba.processBA),(int) (0),"");
// Example: mobile data CONNECTED with Wi-Fi off still counts, while a device whose only address is
// loopback never does.
if (_ss.GetMyIP().equals("127.0.0.1")==false && (_ph.GetDataState().equalsIgnoreCase("CONNECTED") || _ss.GetMyWifiIP().equals("127.0.0.1")==false)) { 
_res = anywheresoftware.b4a.keywords.Common.True;
 };
_ss.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e); };
return _res;
}
/**
 * _settings._countrycode must be non-null here. Store ids below 8 and the "IR" code both count as
 * blocked.
 */
public static boolean  _ismarketblocked(BA _ba) throws Exception{
// equals is case-sensitive, so a code of "ir" does not count as blocked.
return _settings._appstoreid<8 || _settings._countrycode.equals("IR");
}
/**
 * _iid selects the page: 0 shows the app's details, 1 its rating or comment page, 2 the
 * publisher's page. Any exception, such as no app handling the store link, shows string 27 and
 * falls back to a web page.
 */
public static String  _openstorepage(BA _ba,int _storeid,String _packagename,int _iid) throws Exception{
Phone.PhoneIntents _ph1 = null;
IntentWrapper _i = null;
String _url = "";
JavaObject _jo = null;
try { 
_ph1 = new Phone.PhoneIntents();
_i = new IntentWrapper();
// Each store case starts one activity for the _iid page. For ids 1-5, an _iid outside 0-2 starts
// nothing and no exception is raised.
switch (_storeid) {
case 1: {
if (_iid==0) { 
// Restricting the intent to the store package keeps a browser or another app from taking the link.
_i.Initialize("android.intent.action.VIEW","bazaar://details?id="+_packagename);
_jo = new JavaObject();
_jo.setObject(_i.getObject());
_jo.RunMethod("setPackage",new Object[]{(Object)("com.farsitel.bazaar")});
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 };
if (_iid==1) { 
_i.Initialize("android.intent.action.EDIT","bazaar://details?id="+_packagename);
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 };
if (_iid==2) { 
// OpenBrowser builds a VIEW intent for any URI, so app-scheme links open the matching store app.
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("bazaar://collection?slug=by_author&aid=YOUR_BAZAAR_AUTHOR_ID")));};
 break; }
case 2: {
if (_iid==0) { 
// Before settings are initialised, the download link is used instead of the details link.
if (_settings._initialized) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("myket://details?id="+_packagename)));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("myket://download/#Intent;scheme=comment;package="+_packagename+";end")));
 };
 };
if (_iid==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("myket://comment/#Intent;scheme=comment;package="+_packagename+";end")));};
if (_iid==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("myket://developer/"+_packagename)));};
 break; }
case 3: {
if (_iid==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("jhoobin://search?q="+_packagename)));};
if (_iid==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("jhoobin://comment?q="+_packagename)));};
if (_iid==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("jhoobin://collection?type=GAME&id=YOUR_JHOOBIN_COLLECTION_ID")));};
 break; }
case 4: {
if (_iid==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("iranapps://app/"+_packagename)));};
if (_iid==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("iranapps://app/"+_packagename+"?a=comment&r=5")));};
if (_iid==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("iranapps://user/SortGameStudio")));};
 break; }
case 5: {
if (_iid==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("cando://appdetails?id="+_packagename)));};
if (_iid==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("cando://reviews?id="+_packagename)));};
if (_iid==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("cando://publisher?id=YOUR_CANDO_PUBLISHER_ID")));};
 break; }
case 6: {
// Id 6 ignores _iid and always opens the rate link.
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("market://rate?id="+_packagename)));
 break; }
case 8: {
// Id 8 ignores _iid and always opens the app's page.
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("amzn://apps/android?p="+_packagename)));
 break; }
case 11: {
_url = "";
// Ids 0 and 1 both open the details page. Any other _iid leaves the URL empty.
if (_iid==0 || _iid==1) { 
_url = "market://details?id="+_packagename;};
if (_iid==2) { 
_url = "market://search?q=pub:SortGameStudio";};
_i.Initialize("android.intent.action.VIEW",_url);
_jo = new JavaObject();
_jo.setObject(_i.getObject());
// Restricted to the store package, so if that app is absent StartActivity throws and the catch
// opens the web page.
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 break; }
}
;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// String 27 is read from the loaded strings table, so _settings._strings must hold at least 28
// entries here.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_settings._strings[(int) (27)]),anywheresoftware.b4a.keywords.Common.True);
// the store app could not be opened: fall back to the store's web page, Bazaar's unless Google Play or before market checking
if (_storeid!=11 && _settings._before_market_checking==anywheresoftware.b4a.keywords.Common.False) { 
 // Example: store 4 with _before_market_checking False falls back as store 1. With the flag True,
 // store 4 keeps its own web page.
 _storeid = 1;};
// Store ids with no case here, such as 6, get no fallback page.
switch (_storeid) {
case 11: {
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("https://play.google.com/store/apps/details?id="+_packagename)));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("https://www.amazon.com/gp/mas/dl/android?p="+_packagename)));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("https://www.myket.ir/app/"+_packagename)));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("https://iranapps.ir/app/"+_packagename)));
 break; }
case 5: {
// Id 5 falls back to the same web page as id 1.
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("https://cafebazaar.ir/app/"+_packagename)));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("https://www.charkhoneh.com/content/YOUR_CHARKHONEH_CONTENT_ID")));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_ph1.OpenBrowser("https://cafebazaar.ir/app/"+_packagename)));
 break; }
}
;
 };
return "";
}
/**
 * Resets every global, including a fresh _settings and an empty, uninitialised coin bitmap.
 */
public static String  _process_globals() throws Exception{
// A new variables object replaces the old one, so any values loaded earlier into _settings are
// gone.
_settings = new variables();
_debugmode = false;
_close_main_module = false;
_kill_starter_service = false;
_interstitial_last_time = (long) (0);
_interstitial_no = (long) (0);
_solver = new solvernode();
_searchstart = (long) (0);
_nextredraw = (long) (0);
_stopsearch = anywheresoftware.b4a.keywords.Common.False;
// This is an empty wrapper, not a loaded bitmap. _coin_no checks IsInitialized and loads the image
// on first use.
_coinbitmap = new CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * The bitmap has the activity's current size, so call this after layout. A zero width or height
 * makes bitmap creation fail.
 */
public static CanvasWrapper.BitmapWrapper  _screenshot(BA _ba,ActivityWrapper _mainform1) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _tmpc = null;
Reflection _ref1 = null;
Reflection _ref2 = null;
_bmp = new CanvasWrapper.BitmapWrapper();
// The bitmap matches the activity's current size in pixels.
_bmp.InitializeMutable(_mainform1.getWidth(),_mainform1.getHeight());
_tmpc = new CanvasWrapper();
_tmpc.Initialize2((_bmp.getObject()));
_ref1 = new Reflection();
_ref2 = new Reflection();
// draws the activity's root view group onto the canvas backing the bitmap
_ref1.Target = _ref1.GetActivityBA(_ba.processBA == null?_ba:_ba.processBA);
_ref1.Target = _ref1.GetField("vg");
_ref2.Target = _tmpc;
// The wrapper's canvas field is the Android Canvas drawing into _bmp.
_ref2.Target = _ref2.GetField("canvas");
// RunMethod4 needs the parameter type name to find draw(Canvas). The view renders itself and its
// children into the bitmap.
_ref1.RunMethod4("draw",new Object[]{_ref2.Target},new String[]{"android.graphics.Canvas"});
return _bmp;
}
/**
 * Sends the first line of the trace, plus the first later line that contains the package name.
 * Spaces become '-' and double quotes become '!' so the text fits the query string. Any failure
 * here logs the error and exits the app.
 */
public static String  _sendcrashlog(BA _ba,String _stacktrace) throws Exception{
httpjob _job = null;
String[] _parts = null;
String _crashinfo = "";
int _n = 0;
int _i = 0;
int _idlen = 0;
String _deviceid = "";
String _manufacturer = "";
int _vcode = 0;
int _sdk = 0;
String _appinfo = "";
anywheresoftware.b4a.keywords.Common.LogImpl("26160385","Sending Crash StackTrace",0);
try { 
_parts = new String[(int) (0)];
Arrays.fill(_parts,"");
_crashinfo = "";
// The trace is split on Chr(10), a newline, giving one element per line.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_stacktrace);
_crashinfo = _parts[(int) (0)].trim();
// _n is the last index, so with a one-line trace the loop below does not run and only the first
// line is sent.
_n = _parts.length-1;
// appends the first stack line that mentions this app's package
{
final int step = 1;
final int limit = _n;
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
// Stack lines begin with indentation, so a match is past index 0. A line starting with the package
// name is skipped.
if (_parts[_i].lastIndexOf(anywheresoftware.b4a.keywords.Common.Application.getPackageName())>0) { 
// Example: first line "java.lang.X: boom" and the match "\tat com.app.A.b(A.java:5)" give
// "java.lang.X: boom__at com.app.A.b(A.java:5)".
_crashinfo = _crashinfo+"__"+_parts[_i].trim();
break;
 };
 }
};
_job = new httpjob();
_job._initialize((_ba.processBA == null ? _ba : _ba.processBA),"SendCrash",mostCurrent._starter.getObject());
_idlen = (int) (20);
_deviceid = "";
// The id is read fresh, not from _settings._deviceid, so this works even if _get_device_info never
// ran.
_deviceid = _getdeviceid(_ba);
if (_deviceid.length()>_idlen) { 
_deviceid = _deviceid.substring((int) (0),_idlen);};
_manufacturer = "";
_vcode = 0;
_sdk = 0;
_vcode = anywheresoftware.b4a.keywords.Common.Application.getVersionCode();
_sdk = Phone.getSdkVersion();
// Example: a manufacturer and model of 18 and 16 chars join to 35 with the dash and are cut to 30
// below.
_manufacturer = Phone.getManufacturer()+"-"+Phone.getModel();
// Manufacturer and model together are cut to 30 chars, and the id to 20. The crash text itself is
// not shortened.
if (_manufacturer.length()>30) { 
_manufacturer = _manufacturer.substring((int) (0),(int) (30));};
_appinfo = "";
_appinfo = "ID="+_deviceid+"&"+"DM="+_manufacturer+"&"+"AI="+BA.NumberToString(_settings._appid)+"&"+"VC="+BA.NumberToString(_vcode)+"&"+"AV="+BA.NumberToString(_sdk)+"&"+"AS="+BA.NumberToString(_settings._appstoreid)+"&"+"ST="+_crashinfo;
_appinfo = anywheresoftware.b4a.keywords.Common.Regex.Replace(" ",_appinfo,"-");
// Chr(34) is the double quote, replaced after the spaces.
_appinfo = anywheresoftware.b4a.keywords.Common.Regex.Replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_appinfo,"!");
anywheresoftware.b4a.keywords.Common.LogImpl("26160413","Crash Details: "+_appinfo,0);
_job._sendrequest("https://www.sortgame.example/Android/CrashLog/getdata.aspx?"+_appinfo,"");
// The return sits inside the try, so the final return below is reached only after the catch has
// ended the app.
return "";
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("26160416",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
/**
 * Store ids 1-4 share their own store page; every other id shares the Google Play page. Event code
 * -13 is reported after the chooser starts.
 */
public static String  _share_application(BA _ba) throws Exception{
String _url = "";
IntentWrapper _intent = null;
_url = "";
// Store id 5 and every id outside 1-4 fall to the default case.
switch (_settings._appstoreid) {
case 1: {
_url = "https://cafebazaar.ir/app/"+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
 break; }
case 3: {
_url = "https://www.charkhoneh.com/content/YOUR_CHARKHONEH_SHARE_CONTENT_ID";
 break; }
case 2: {
_url = "https://myket.ir/app/"+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
 break; }
case 4: {
_url = "https://iranapps.ir/app/"+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
 break; }
default: {
_url = "https://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
 break; }
}
;
_intent = new IntentWrapper();
_intent.Initialize(_intent.ACTION_SEND,"");
_intent.SetType("text/plain");
// The shared text is string 36, a newline, then the store link. String 16 titles the chooser.
_intent.PutExtra("android.intent.extra.TEXT",_settings._strings[(int) (36)]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_url);
_intent.WrapAsIntentChooser(_settings._strings[(int) (16)]);
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_intent.getObject()));
// The event is reported as soon as the chooser starts, whether or not the user completes the
// share.
_add_event_server(_ba,(int) (-13),(int) (0));
return "";
}
public static String  _share_screen(BA _ba,ActivityWrapper _mainform1,long _stars) throws Exception{
boolean _useprovider = false;
String _dir = "";
CanvasWrapper.BitmapWrapper _bmp = null;
Phone _ph = null;
RuntimePermissions _rp = null;
File.OutputStreamWrapper _out = null;
IntentWrapper _intent = null;
String _url = "";
ContentResolverWrapper.UriWrapper _uri = null;
_useprovider = false;
_dir = "";
_ph = new Phone();
_rp = new RuntimePermissions();
if (_ph.getSdkVersion()<24 && anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_dir = _rp.GetSafeDirDefaultExternal("shared");
_useprovider = anywheresoftware.b4a.keywords.Common.False;
 }else {
// shared through the FileProvider
_dir = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
// MakeDir with an empty parent treats _dir as a full path; the folder must exist before OpenOutput
// writes into it.
anywheresoftware.b4a.keywords.Common.File.MakeDir("",_dir);
_useprovider = anywheresoftware.b4a.keywords.Common.True;
 };
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp = _screenshot(_ba,_mainform1);
_out = new File.OutputStreamWrapper();
// Append is False, so each share overwrites the previous base.png.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,"base.png",anywheresoftware.b4a.keywords.Common.False);
// PNG is lossless, so the quality value of 100 has no effect.
try {
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
} finally {
// Closing in finally releases the file even when compression throws.
_out.Close();
}
_intent = new IntentWrapper();
_intent.Initialize(_intent.ACTION_SEND,"");
_intent.SetType("image/text/plain");
_url = "";
_url = "https://sortgame.example/game/sortit.html";
// Store ids 11 and 3 each get their own link; every other id keeps the default.
if (_settings._appstoreid==11) { 
_url = "https://sortgame.example/game/sortit2.html";};
if (_settings._appstoreid==3) { 
_url = "https://sortgame.example/game/sortit3.html";};
// Example: 3 stars gives string 51, then "3", then string 52, a newline and the link.
_intent.PutExtra("android.intent.extra.TEXT",_settings._strings[(int) (51)]+BA.NumberToString(_stars)+_settings._strings[(int) (52)]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_url);
_uri = new ContentResolverWrapper.UriWrapper();
// Both branches of _getfileuri return an android.net.Uri, which the cast relies on.
_uri.setObject((Uri)(_getfileuri(_ba,_dir,"base.png",_useprovider)));
_intent.PutExtra("android.intent.extra.STREAM",(Object)(_uri.getObject()));
_intent.WrapAsIntentChooser(_settings._strings[(int) (53)]);
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_intent.getObject()));
// The star count travels as the second event code, narrowed from long to int.
_add_event_server(_ba,(int) (-12),(int) (_stars));
return "";
}
/**
 * Sums each byte times 3. Example: "AB" gives (65 + 66) * 3 = 393. Characters outside ASCII are
 * encoded as '?' (63) before summing, and an empty string gives 0.
 */
public static long  _checksumascii(BA _ba,String _value) throws Exception{
long _checksum = 0L;
byte[] _buffer = null;
int _i = 0;
_checksum = 0L;
_buffer = new byte[(int) (0)];
Arrays.fill(_buffer,(byte) 0);
// ASCII encoding yields only values 0-127, so every byte is non-negative despite Java bytes being
// signed.
_buffer = _value.getBytes("ASCII");
{
final int step = 1;
final int limit = (int) (_buffer.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// Summing into a long keeps long strings from overflowing. Example: "A" alone gives 65 * 3 = 195.
_checksum = (long) (_checksum+(_buffer[_i]*3));
 }
};
return _checksum;
}
}

/*
 * Holds the game's shared state and saves it to disk. Each initialization first resets the fields
 * to their defaults. If a checksum of the package name matches a fixed value, it then measures the
 * device, loads settings from Setting.txt and scores from Scores.map, and picks the UI strings and
 * fonts from the language mode. Settings are read through _get_setting, which writes any missing
 * key back with its default through _set_setting, so the settings map and the file stay in step.
 * Other code reads the public fields directly once this setup has run.
 */
package com.prisalix.sortit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class variables extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one method table is shared by every instance; the first instance to initialize
     * fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only on the first call; repeated calls keep the existing one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.prisalix.sortit.variables");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, so every call resets the state fields below to their
        // defaults and discards anything loaded earlier.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.prisalix.sortit.variables.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _appid = 0;
public anywheresoftware.b4a.objects.collections.Map _settings = null;
public anywheresoftware.b4a.objects.collections.Map _scores = null;
public int _theme = 0;
public int _music = 0;
public int _sound = 0;
public String _countrycode = "";
public int _languagemode = 0;
public String[] _strings = null;
public int _totalruns = 0;
public int _dontask5star = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _boldtypeface = null;
public boolean _initialized = false;
public int[] _levelstars = null;
public boolean _before_market_checking = false;
public long _secondssinceinstall = 0L;
public String _deviceid = "";
public String _operatorname = "";
public int _versioncode = 0;
public int _sdkversion = 0;
public int _appstoreid = 0;
public float _textsizescale = 0f;
public float _textscale = 0f;
public float _dpscale = 0f;
public boolean _crashlogenabled = false;
public int _google_safe4kid = 0;
public int _total_open_level = 0;
public int _totalstars = 0;
public int _coins = 0;
public boolean _hasrated = false;
public boolean _purchased_noads = false;
public int _videoprovider = 0;
public com.prisalix.sortit.main _main = null;
public com.prisalix.sortit.packages _packages = null;
public com.prisalix.sortit.levels _levels = null;
public com.prisalix.sortit.game _game = null;
public com.prisalix.sortit.starter _starter = null;
public com.prisalix.sortit.g _g = null;
public com.prisalix.sortit.shop _shop = null;
public com.prisalix.sortit.httputils2service _httputils2service = null;
/**
 * Sets only the state fields; the module references such as _g are left untouched.
 */
public String  _class_globals() throws Exception{
_appid = (int) (12);
_settings = new anywheresoftware.b4a.objects.collections.Map();
_scores = new anywheresoftware.b4a.objects.collections.Map();
_theme = 0;
_music = 0;
_sound = 0;
_countrycode = "";
_languagemode = 0;
// Slots that _load_language never assigns, such as 10 or 17 to 19, stay "" rather than null
// because of the fill below.
_strings = new String[(int) (68)];
java.util.Arrays.fill(_strings,"");
_totalruns = 0;
_dontask5star = 0;
_typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_boldtypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_initialized = __c.False;
_levelstars = new int[(int) (4)];
_before_market_checking = __c.False;
_secondssinceinstall = 0L;
_deviceid = "";
_operatorname = "";
_versioncode = 0;
_sdkversion = 0;
_appstoreid = (int) (11);
_textsizescale = 0f;
_textscale = 0f;
_dpscale = 0f;
_crashlogenabled = false;
_google_safe4kid = 0;
_total_open_level = 0;
_totalstars = 0;
_coins = 0;
_hasrated = __c.False;
_purchased_noads = __c.False;
_videoprovider = 0;
return "";
}
/**
 * Stored keys win. A missing key gets its default saved before it is returned. For example, the
 * first _get_setting("Theme", 1) puts 1 in _settings, rewrites Setting.txt and returns 1, and
 * later calls return the stored value.
 */
public Object  _get_setting(String _theparameter,Object _defvalue) throws Exception{
// Returns the stored value, or stores and returns the default one
if (_settings.ContainsKey((Object)(_theparameter))) { 
_defvalue = _settings.Get((Object)(_theparameter));
 }else {
_set_setting(_theparameter,_defvalue);
 };
return _defvalue;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
// Setup only runs when the package name checksum matches
if (_g._checksumascii(getActivityBA(),__c.Application.getPackageName())==5775L) { 
// Device measurements and init variables come first, so _load_setting then overrides them with the
// saved user settings.
_textsizescale = (float) (_g._calc_textsizecalibrator(getActivityBA(),_activity));
_g._get_device_info(getActivityBA());
_g._get_init_variable(getActivityBA());
// _before_market_checking is only set further down, so _load_setting sees the value it had when
// _load_setting starts.
_load_setting();
_load_scores();
// InstallDate is stored on the first run as the current time, giving about 0. If it was stored
// 90,000 ms earlier, the result is 90,000 / 1000 = 90 seconds, with any fraction dropped by the
// long cast.
_secondssinceinstall = (long) (((__c.DateTime.getNow())-BA.ObjectToNumber(_get_setting("InstallDate",(Object)(__c.DateTime.getNow()))))/(double)1000);
// DateTime's date format is global, so this format also applies to any later date parsing or
// formatting in the app.
__c.DateTime.setDateFormat("MM/dd/yyyy");
if (__c.DateTime.getNow()<__c.DateTime.DateParse("02/16/2020")) { 
_before_market_checking = __c.True;
 };
 };
return "";
}
public String  _load_language() throws Exception{
// Any _languagemode other than 0 takes the second branch.
if (_languagemode==0) { 
// English texts
_strings[0] = "Reset Game";
_strings[1] = "Select Level";
_strings[2] = "Change Theme";
_strings[3] = "Next Level";
_strings[4] = "Level";
_strings[5] = "Complete!";
_strings[6] = "Package";
_strings[7] = "Yes";
_strings[8] = "No";
_strings[9] = "Ask again later";
_strings[11] = "Feedback";
_strings[12] = "'Sort it' is free game. I developed and published this game to make you happy.";
_strings[13] = "If you like it, please support me by giving a 5 star rating and left a positive comment. Thanks!";
_strings[14] = "If you have any comments or suggestions please let me know";
_strings[15] = "Email";
_strings[16] = "Share the 'Sort it' with your friends";
_strings[20] = "5 Star";
_strings[22] = "OK";
_strings[23] = "later";
_strings[27] = "The Market is not installed yet.";
_strings[28] = "You Have Old Version of the Game, Do You Want to Download New Version?";
_strings[30] = "Sorry, there is no video just now, Please try later.";
_strings[31] = "There is a problem in loading Video, Please check your connection to internet.";
_strings[33] = "You have got 2 Coins."+__c.CRLF+"Total Coins: ";
_strings[34] = "Wait for loading video";
// The app's label is read at load time, so it appears inside the sentence instead of a fixed name.
_strings[36] = "Play '"+__c.Application.getLabelName()+"'";
_strings[37] = "Do you like it?";
_strings[39] = "There is not any move to Undo";
_strings[40] = "You don't have enough Coins!";
_strings[41] = "Beginner";
_strings[42] = "Easy";
_strings[43] = "Normal";
_strings[44] = "Hard";
_strings[45] = "Challenging";
_strings[50] = "Please wait a moment...";
_strings[51] = "I just solved this level of '"+__c.Application.getLabelName()+"' game with ";
_strings[52] = " Stars. Think you can beat my score?";
_strings[53] = "Share your score with your friends";
_strings[54] = "SHOP";
_strings[55] = "purchase is not possible";
_strings[56] = "Purchase Fail";
_strings[57] = "Previous purchase was not from this device";
_strings[58] = "Couldn't Get Owned_Products";
_strings[59] = "Problem in initialize in-App billing";
_strings[60] = "Successful Purchase";
_strings[61] = " Coins have been added";
 }else {
// Persian texts
_strings[0] = "بازی از نو";
_strings[1] = "انتخاب مرحله";
_strings[2] = "تغییر زمینه";
_strings[3] = "مرحله بعد";
_strings[4] = "مرحله";
_strings[5] = "کامل شد!";
_strings[6] = "مجموعه";
_strings[7] = "بله";
_strings[8] = "نخیر";
_strings[9] = "بعدا بپرس";
_strings[11] = "نظرسنجی";
_strings[12] = "این بازی رو نوشتم و بصورت رایگان در اختیار شما قرار دادم تا لحظات خوشی رو براتون بسازم.";
_strings[13] = "اگه این بازی و دوست داری لطفا تو قسمت نظرها با 5 تا ستاره، دلگرم و ستاره بارونم کن. ممنون";
_strings[14] = "اگر نظر یا پیشنهادی دارید خوشحال میشم از طریق ارتباط مستقیم با من درمیون بگذارید.";
_strings[15] = "تلگرام";
_strings[16] = "بازی 'جورچین' رو واسه دوستات بفرست";
_strings[20] = "پنچ ستاره";
_strings[22] = "باشه";
_strings[23] = "بعدا ایشالا";
_strings[24] = "";
_strings[27] = "مارکت مورد نظر نصب نمی باشد.";
_strings[28] = "نسخه جدید بازی اومده، بهتره که بروزرسانی کنی";
_strings[30] = "متاسفانه الان فیلم تبلیغاتی وجود نداره، لطفا بعدا دوباره امتحان کن";
_strings[31] = "در بازکردن فیلم مشکلی وجود دارد، لطفا اتصالت به اینترنت رو کنترل کن";
_strings[33] = "دو تا سکه جایزه گرفتی"+__c.CRLF+"مجموع سکه های شما: ";
_strings[34] = "لطفا چند لحظه صبر کنید";
_strings[36] = "'"+__c.Application.getLabelName()+"' بازی کنید";
_strings[37] = "این بازی رو دوست دارید؟";
_strings[39] = "حرکتی برای برگرداندن وجود ندارد.";
_strings[40] = "سکه کافی ندارید";
_strings[41] = "مبتدی";
_strings[42] = "آسون";
_strings[43] = "سخت";
_strings[44] = "خیلی سخت";
_strings[45] = "حرفه ای";
_strings[50] = "لطفا چند لحظه صبر کنید...";
_strings[51] = "من این مرحله از بازی '"+__c.Application.getLabelName()+"' رو با ";
_strings[52] = " ستاره حل کردم, تو هم میتونی حلش کنی؟";
_strings[53] = "این مرحله از بازی رو واسه دوستات هم بفرست";
_strings[54] = "فروشگاه";
_strings[55] = "خرید امکان پذیر نیست."+BA.ObjectToString(__c.Chr((int) (10)))+"اگر کافه بازار رو نصب نکردید، لطفا اخربن نسخه اونرو نصب کنید.";
_strings[56] = "خرید انجام نشد.";
_strings[57] = "خرید قبلی شما مربوط به این گوشی شما نبوده";
_strings[58] = "Couldn't Get Owned_Products";
_strings[59] = "مشکل در اجرای فروشگاه، امکان خرید نیست. "+BA.ObjectToString(__c.Chr((int) (10)))+"اگر کافه بازار یا فروشگاهی که بازی را از ان نصب کردید، رو نصب نکردید، لطفا اخربن نسخه اونرو نصب کنید";
_strings[60] = "خرید با موفقیت انجام شد";
_strings[61] = " عدد الماس اضافه شد";
 };
// Fonts for the selected language
if (_languagemode==0) { 
_typeface.setObject(__c.Typeface.LoadFromAssets("mikado_medium.otf"));
_boldtypeface.setObject(__c.Typeface.DEFAULT_BOLD);
 }else {
_typeface.setObject(__c.Typeface.LoadFromAssets("bkoodb.ttf"));
// Both fields now point to one wrapper, so a later setObject on either one changes both.
_boldtypeface = _typeface;
 };
return "";
}
public String  _load_scores() throws Exception{
// With no saved file, an empty map is used, which gives zero levels and zero stars.
try { if (__c.File.Exists(__c.File.getDirInternal(),"Scores.map")) { 
_scores = __c.File.ReadMap(__c.File.getDirInternal(),"Scores.map");
 }else {
_scores.Initialize();
 };
// The counters are reset before the loop so that repeated calls do not add to earlier totals.
_total_open_level = (int) (0);
_totalstars = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList keys = _scores.Keys();
final int keyCount = keys.getSize()
;int index = 0;
;
for (; index < keyCount;index++){
String _key = BA.ObjectToString(keys.Get(index));
// An empty key makes charAt(0) throw, which ends the loop in the catch below.
String _key_first = BA.ObjectToString(_key.charAt((int) (0)));
String _value = BA.ObjectToString(_scores.Get((Object)(_key)));
// Only keys whose first letter is A to E are counted; any other entries in the map are ignored.
if ((_key_first.equals("A") || _key_first.equals("B") || _key_first.equals("C") || _key_first.equals("D") || _key_first.equals("E"))) { 
_total_open_level = (int) (_total_open_level+1);
// Values are parsed as doubles. For {"A1":"3","B2":"2","Z9":"1"} the result is 2 open levels and 5
// stars. A fractional value carries into the running sum and is truncated by the int cast, so 3 +
// 2.5 gives 5.
_totalstars = (int) (_totalstars+Double.parseDouble(_value));
 };
 }
};
 } 
       catch (Exception e) {
			// On failure the counters keep whatever was summed before the error, and the failure
			// is only logged.
			ba.setLastException(e);
__c.LogImpl("27536663",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
public String  _load_setting() throws Exception{
try { if (__c.File.Exists(__c.File.getDirInternal(),"Setting.txt")) { 
_settings = __c.File.ReadMap(__c.File.getDirInternal(),"Setting.txt");
 }else {
_settings.Initialize();
 };
// This goes through _get_setting, so a missing CountryCode is saved as "" on the first run.
_countrycode = BA.ObjectToString(_get_setting("CountryCode",(Object)("")));
if (_countrycode.trim().equals("")) { 
// With the default _appstoreid of 11, the country lookup runs only while _before_market_checking
// is False.
if (_appstoreid==11) { 
if (_before_market_checking==__c.False) { 
_g._get_countrycode(getActivityBA());
 };
 }else {
_g._get_countrycode(getActivityBA());
 };
 };
// Language mode 1 selects the second set of texts and fonts; 0 selects English.
if (_g._ismarketblocked(getActivityBA())) { 
_languagemode = (int) (1);
 }else {
_languagemode = (int) (0);
 };
// _load_language must run after _languagemode is set, because it fills _strings and the fonts from
// that value.
_load_language();
// Each default, such as 100 coins, is written to Setting.txt the first time its key is missing.
// Whatever type is stored, BA.ObjectToNumber converts it.
_coins = (int) (BA.ObjectToNumber(_get_setting("CoinsNo",(Object)(100))));
_dontask5star = (int) (BA.ObjectToNumber(_get_setting("DontAsk5Star",(Object)(0))));
_purchased_noads = BA.ObjectToBoolean(_get_setting("NoAds",(Object)(__c.False)));
_theme = (int) (BA.ObjectToNumber(_get_setting("Theme",(Object)(1))));
_music = (int) (BA.ObjectToNumber(_get_setting("Music",(Object)(0))));
_sound = (int) (BA.ObjectToNumber(_get_setting("Sound",(Object)(0))));
_totalruns = (int) (BA.ObjectToNumber(_get_setting("TotalRun",(Object)(0))));
// The run counter goes up on every call and is saved at once, so a first run stores 1.
_totalruns = (int) (_totalruns+1);
_set_setting("TotalRun",(Object)(_totalruns));
 } 
       catch (Exception e) {
			// Any exception here skips the remaining steps, leaving later fields at their defaults
			// and possibly leaving _load_language uncalled.
			ba.setLastException(e);
__c.LogImpl("27471135",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
public String  _set_setting(String _theparameter,Object _value) throws Exception{
_settings.Put((Object)(_theparameter),_value);
// The whole map is rewritten on every put, so each call saves all settings at once.
__c.File.WriteMap(__c.File.getDirInternal(),"Setting.txt",_settings);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every name as not found, so no method is dispatched by name
// through this object.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Runs a background service for the whole app process. On first creation it builds the static BA
 * context, calls initializeProcessGlobals on the main class through reflection, and loads this
 * class's event subs before raising the create and start events into them. A nested receiver
 * forwards broadcasts to the service. The static handlers work on the settings held under _g:
 * _jobdone sorts finished HTTP jobs by name to fill in settings, read a country code or exit after
 * a crash report, and _application_error sends that report.
 */
package com.prisalix.sortit;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class starter extends Service{

	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			// The received intent travels as an extra under b4a_internal_intent, so the service
			// can still read what arrived at the receiver.
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so it is built only once per process; a later onCreate reuses it
        // and only replaces _service and the service reference.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.prisalix.sortit", "com.prisalix.sortit.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // A failure to find or run the main class initializer becomes a RuntimeException,
                // so the service is not created with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // This fills processBA.htSubs, which handleStart reads to find service_start, so it
            // has to run before any start is handled.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.prisalix.sortit.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback is sent on to onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the runnable, handleStart runs through it; otherwise the branch
    	// below queues the work.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Starter is not ready yet: run the create and start events once the layouts are done
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android will not recreate this service on its own after the process is killed, unless a
		// new start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// If no service_start sub was loaded, the start is only logged and no event is raised.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The IntentWrapper is built and passed only when the sub declares a parameter, as
    		// _service_start does.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Unlike create and task removal, no event is raised here, so _service_destroy is not
        // called from this method.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public IBinder onBind(android.content.Intent intent) {
		// Null means clients cannot bind to this service.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public com.prisalix.sortit.main _main = null;
public com.prisalix.sortit.packages _packages = null;
public com.prisalix.sortit.levels _levels = null;
public com.prisalix.sortit.game _game = null;
public com.prisalix.sortit.g _g = null;
public com.prisalix.sortit.shop _shop = null;
public com.prisalix.sortit.httputils2service _httputils2service = null;
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
// Returning false handles the error after the crash log was sent, true lets the app crash
if (mostCurrent._g._settings._crashlogenabled) { 
// The report is the current level, an @ sign and the stack trace with single quotes turned into
// double quotes; at level 12 it starts "12@". The SendCrash job later exits the app in _jobdone.
mostCurrent._g._sendcrashlog(processBA,"" +BA.NumberToString(mostCurrent._game._currentlevel)+"@"+_stacktrace.replace("'","\""));
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _jobdone(com.prisalix.sortit.httpjob _job) throws Exception{
String[] _fields = null;
// The service is stopped first, but the rest of the job is still handled below.
if (mostCurrent._g._kill_starter_service) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,starter.getObject());};
anywheresoftware.b4a.keywords.Common.LogImpl("25046274","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
// The job name picks the case by its position in the list, from 0 to 3; a name not in the list
// matches no case and goes straight to release.
switch (BA.switchObjectToInt(_job._jobname,"EventJob","Init_Variable","Get_CountryCode","SendCrash")) {
case 0: {
// An EventJob with a blank body is released and returned early; a non-blank one only reaches the
// common release at the end.
if (_job._getstring().trim().equals("")) { 
if (mostCurrent._g._debugmode) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error 123"),anywheresoftware.b4a.keywords.Common.True);};
_job._release();
return "";
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("25046289","Init_Variable: "+_job._getstring(),0);
try { 
// The body holds comma-separated values: an initialized flag, four star counts and a flags field.
// If there are fewer than six fields, the index error is caught below, and any fields already set
// stay set.
_fields = Regex.Split(",",_job._getstring());
if (_fields[(int) (0)].equals("1")) { 
mostCurrent._g._settings._initialized = anywheresoftware.b4a.keywords.Common.True;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_fields[(int) (1)])) { 
// Values are parsed as doubles and cut to int, so "3.7" stores 3. A field that is not numeric
// leaves the old value unchanged.
mostCurrent._g._settings._levelstars[(int) (0)] = (int) (Double.parseDouble(_fields[(int) (1)]));};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_fields[(int) (2)])) { 
mostCurrent._g._settings._levelstars[(int) (1)] = (int) (Double.parseDouble(_fields[(int) (2)]));};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_fields[(int) (3)])) { 
mostCurrent._g._settings._levelstars[(int) (2)] = (int) (Double.parseDouble(_fields[(int) (3)]));};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_fields[(int) (4)])) { 
mostCurrent._g._settings._levelstars[(int) (3)] = (int) (Double.parseDouble(_fields[(int) (4)]));};
// If field 5 is not numeric, the flags stay 0, which turns crash logs off and sets
// _google_safe4kid to 0.
int _flags = (int) (0);
if (anywheresoftware.b4a.keywords.Common.IsNumber(_fields[(int) (5)])) { 
_flags = (int) (Double.parseDouble(_fields[(int) (5)]));};
// Bit 0 allows crash logs to be sent, bits 1-2 hold the safe-for-kids value
mostCurrent._g._settings._crashlogenabled = Bit.And(_flags,(int) (1))>0;
// For example, 5 (binary 101) gives _crashlogenabled true and _google_safe4kid 2.
mostCurrent._g._settings._google_safe4kid = Bit.And(Bit.ShiftRight(_flags,(int) (1)),(int) (3));
 } 
catch (Exception e14) {
processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("25046306",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 break; }
case 2: {
// A country code that is already stored is kept, and the response is ignored.
if (!(mostCurrent._g._settings._countrycode).equals("") && !(mostCurrent._g._settings._countrycode).equals("\\\\")) { 
_job._release();
return "";
 };
String _json = _job._getstring();
// _offset skips the key and the following quote, colon and quote
int _i = _json.indexOf("countryCode");
int _offset = (int) (14);
if (_i==-1) { 
_i = _json.indexOf("country_code");
_offset = (int) (15);};
if (_i==-1) { 
_i = _json.indexOf("cc");
_offset = (int) (5);};
if (_i==-1) { 
_i = _json.indexOf("country");
_offset = (int) (10);};
// If no known key appears, nothing is stored.
if (_i==-1) { 
_job._release();
return "";};
int _start = (int) (_offset+_i);
// Only two characters are taken and upper-cased; a lower-case "us" is stored as US.
mostCurrent._g._settings._countrycode = _json.substring(_start,(int) (_start+2)).toUpperCase();
anywheresoftware.b4a.keywords.Common.LogImpl("25046333","CountryCode: "+mostCurrent._g._settings._countrycode,0);
if (mostCurrent._g._debugmode) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._g._settings._countrycode),anywheresoftware.b4a.keywords.Common.False);};
// The code is also saved under the CountryCode setting, besides the in-memory field.
mostCurrent._g._settings._set_setting("CountryCode",mostCurrent._g._settings._countrycode);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.LogImpl("25046338","Crash has been Sent.",0);
// This is the end of the crash path, since _application_error returned false to let this report
// finish first.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("25046342","Error: "+_job._errormessage,0);
if (mostCurrent._g._debugmode) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._errormessage),anywheresoftware.b4a.keywords.Common.True);};
 };
// Every path that returns releases the job exactly once before returning.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}

public static Class<?> getObject(){
		// This class is what _jobdone passes to StopService.
		return starter.class;
	}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Automatic foreground is stopped only while _kill_starter_service is false.
if (!mostCurrent._g._kill_starter_service) { 
mostCurrent._service.StopAutomaticForeground();
 };
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}

}

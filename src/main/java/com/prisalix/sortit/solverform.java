/*
 * Builds and runs an overlay that starts and stops the puzzle-solver search and shows its
 * progress. _initialize creates the views hidden, and _showsearch shows them with a fresh root
 * node. Button clicks then go to _btnrunstop_click, which keeps its state in the button tag.
 * Search state (start time, stop flag, redraw time, best answer) lives in the shared _g fields,
 * which the solver nodes also read and write. _refreshstatus reads those fields to show elapsed
 * seconds and the best answer's move count.
 */
package com.prisalix.sortit;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class solverform extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * One map per class, shared by all instances; it is loaded by the first instance only and
	 * reused after that.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.prisalix.sortit.solverform");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// In shell mode class_globals is called by reflection, otherwise it is raised as an event;
		// either way it replaces every view wrapper and resets callbackModule.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", solverform.class).invoke(this, new Object[] {null});
		}
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
public Object callbackModule = null;
public PanelWrapper basePanel = null;
public PanelWrapper overlayPanel = null;
public LabelWrapper titleLabel = null;
public LabelWrapper movesLabel = null;
public LabelWrapper timeLabel = null;
public ButtonWrapper runStopButton = null;
public solvernode rootNode = null;
public main _main = null;
public packages _packages = null;
public levels _levels = null;
public game _game = null;
public starter _starter = null;
public g _g = null;
public shop _shop = null;
public httputils2service _httputils2service = null;

/**
 * Tag 1 stays set after a search returns, so the next click always takes the stop branch and
 * closes the form.
 */
public String  _btnrunstop_click() throws Exception{
// tag 0: start the search, otherwise stop it and close the form
if (runStopButton.getTag().equals(0)){
runStopButton.setTag((Object)(1));
runStopButton.setText(BA.ObjectToCharSequence("Stop"));
// _searchstart is the start time for the elapsed seconds, and _nextredraw is the first redraw
// time, 1000 ms later.
_g._searchstart /*long*/  = __c.DateTime.getNow();
_g._stopsearch /*boolean*/  = __c.False;
_g._nextredraw /*long*/  = (long) (__c.DateTime.getNow()+1000);
// A null answer lets the search start with no depth bound and makes _refreshstatus show "Non"
// until a first answer is found.
_g._solver /*solvernode*/  = (solvernode) (__c.Null);
// The root's key, so that a move back to the starting state is not searched again.
rootNode._isnewstate /*boolean*/ (rootNode);
// Runs the whole search on this thread and returns when it ends or when the stop branch sets
// _stopsearch.
rootNode._create_childs /*String*/ ();
 }else {
// The flag is checked inside the solver's move loops, so a running search returns at its next
// check.
_g._stopsearch /*boolean*/  = __c.True;
basePanel.setVisible(__c.False);
// Calls SolverDone in the module given to _initialize.
__c.CallSubNew(ba,callbackModule,"SolverDone");
 };
return "";
}
public String  _class_globals() throws Exception{
callbackModule = new Object();
basePanel = new PanelWrapper();
overlayPanel = new PanelWrapper();
titleLabel = new LabelWrapper();
movesLabel = new LabelWrapper();
timeLabel = new LabelWrapper();
runStopButton = new ButtonWrapper();
rootNode = new solvernode();
return "";
}

public PanelWrapper  _getbasepanel() throws Exception{
return basePanel;
}
/**
 * The callback must be stored after innerInitialize, because class_globals resets callbackModule.
 */
public String  _initialize(BA _ba,Object _mcallback) throws Exception{
innerInitialize(_ba);
callbackModule = _mcallback;
basePanel.Initialize(ba,"pnlBase");
basePanel.setColor(__c.Colors.ARGB((int) (80),(int) (230),(int) (240),(int) (250)));
basePanel.setElevation((float) (__c.DipToCurrent((int) (10))));
basePanel.setVisible(__c.False);
overlayPanel.Initialize(ba,"");
overlayPanel.setColor(__c.Colors.ARGB((int) (210),(int) (30),(int) (40),(int) (50)));
// The overlay is 80% of the width wide and 60% of the width high, and is centred vertically. For
// example, on a 1000 x 2000 screen it is placed at (100, 700) with size 800 x 600, so its centre
// is at y 1000.
basePanel.AddView((View)(overlayPanel.getObject()),__c.PerXToCurrent((float) (10),ba),(int) (__c.PerYToCurrent((float) (50),ba)-__c.PerXToCurrent((float) (30),ba)),__c.PerXToCurrent((float) (80),ba),__c.PerXToCurrent((float) (60),ba));
titleLabel.Initialize(ba,"");
titleLabel.setGravity(__c.Gravity.CENTER);
titleLabel.setText(BA.ObjectToCharSequence("Search for Solution"));
titleLabel.setColor(__c.Colors.LightGray);
titleLabel.setTextColor(__c.Colors.Black);
overlayPanel.AddView((View)(titleLabel.getObject()),__c.PerXToCurrent((float) (0),ba),__c.PerXToCurrent((float) (0),ba),__c.PerXToCurrent((float) (80),ba),__c.PerXToCurrent((float) (8),ba));
movesLabel.Initialize(ba,"");
movesLabel.setColor(__c.Colors.DarkGray);
movesLabel.setTextColor(__c.Colors.White);
overlayPanel.AddView((View)(movesLabel.getObject()),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (14),ba),__c.PerXToCurrent((float) (70),ba),__c.PerXToCurrent((float) (8),ba));
timeLabel.Initialize(ba,"");
timeLabel.setColor(__c.Colors.DarkGray);
timeLabel.setTextColor(__c.Colors.White);
overlayPanel.AddView((View)(timeLabel.getObject()),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (22),ba),__c.PerXToCurrent((float) (70),ba),__c.PerXToCurrent((float) (8),ba));
// The event name routes clicks to _btnrunstop_click.
runStopButton.Initialize(ba,"btnRunStop");
overlayPanel.AddView((View)(runStopButton.getObject()),__c.PerXToCurrent((float) (20),ba),__c.PerXToCurrent((float) (40),ba),__c.PerXToCurrent((float) (40),ba),__c.PerXToCurrent((float) (15),ba));
return "";
}
/**
 * The root must already hold the starting stacks; tag 0 makes the next click start a search.
 */
public String  _showsearch(solvernode _root) throws Exception{
rootNode = _root;
runStopButton.setText(BA.ObjectToCharSequence("Find"));
runStopButton.setTag((Object)(0));
movesLabel.setText(BA.ObjectToCharSequence(""));
timeLabel.setText(BA.ObjectToCharSequence(""));
basePanel.setVisible(__c.True);
return "";
}
/**
 * The (int) cast truncates, so 2500 ms shows as "2 Sec.".
 */
public String  _refreshstatus() throws Exception{
// elapsed whole seconds since the search started
timeLabel.setText(BA.ObjectToCharSequence(BA.NumberToString((int) ((__c.DateTime.getNow()-_g._searchstart /*long*/ )/(double)1000))+" Sec."));
timeLabel.Invalidate();
if (_g._solver /*solvernode*/ !=null) { 
movesLabel.setText(BA.ObjectToCharSequence(BA.NumberToString(_g._solver /*solvernode*/ ._depth /*int*/ )+" moves"));}
else {
movesLabel.setText(BA.ObjectToCharSequence("Non"));};
movesLabel.Invalidate();
return "";
}
/**
 * No sub is found by name here, so every dynamic call returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

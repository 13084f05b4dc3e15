/*
 * Runs one level of a sorting puzzle. _activity_create reads every line of levels.txt, builds the
 * board panel, buttons, coin label and four overlay forms, then _loadlevel turns the line of
 * _currentlevel into a solvernode and one tappable panel per glass. Taps go to _glass_click, which
 * edits that solvernode in place, counts moves and redraws through _drawboard; a solved board goes
 * to _levelsolved, which scores stars and hands them to the win form. The forms call back into the
 * static handlers here (reset, next level, theme, coins, video, solver), which all reach the views
 * through mostCurrent, so the activity must have been created first.
 */
package com.prisalix.sortit;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import standin.RewardedVideo;

/**
 * Plays the current level: one line of assets/levels.txt holds its name, its par (the moves for
 * three stars) and its glasses, each with its stickers bottom to top, "-" for an empty glass.
 */
public class game extends B4AActivity{
public static game mostCurrent;
public static BA processBA;
/**
 * 1-based and static, so it outlives this activity; main shows it on its Play button, and
 * _process_globals sets it to 1 when the process starts.
 */
public static int _currentlevel = 0;
/**
 * The name field of the level last loaded, used by _levelsolved as the key for its stars.
 */
public static String _lastlevelname = "";
public Common __c = null;
/**
 * One entry per level; index _currentlevel-1 is the level being played.
 */
public String[] _levellines = null;
/**
 * The live board: _stacks[glass][slot] holds sticker numbers from the bottom up, and _stackheights
 * holds how many each glass has.
 */
public solvernode _board = null;
public PanelWrapper _pnlboard = null;
/**
 * Rebuilt by every _loadlevel; each panel's tag is its own index.
 */
public PanelWrapper[] _glasses = null;
/**
 * -1 when no glass is selected.
 */
public int _selected = 0;
/**
 * Only moves that were carried out count; refused taps leave it unchanged.
 */
public int _moves = 0;
public int _par = 0;
public ButtonWrapper _btnpause = null;
public ButtonWrapper _btnhelp = null;
public LabelWrapper _lblcoins = null;
public pauseform _pause = null;
public afterwinform _win = null;
public clshelp _help = null;
public solverform _solverform = null;
public RewardedVideo _video = null;

public static Class<?> getObject() {
return game.class;
}
public static String  _process_globals() throws Exception{
_currentlevel = 1;
_lastlevelname = "";
return "";
}
public static String  _globals() throws Exception{
mostCurrent._board = new solvernode();
mostCurrent._pnlboard = new PanelWrapper();
mostCurrent._selected = -1;
mostCurrent._btnpause = new ButtonWrapper();
mostCurrent._btnhelp = new ButtonWrapper();
mostCurrent._lblcoins = new LabelWrapper();
mostCurrent._pause = new pauseform();
mostCurrent._win = new afterwinform();
mostCurrent._help = new clshelp();
mostCurrent._solverform = new solverform();
mostCurrent._video = new RewardedVideo();
return "";
}
private static int  _perx(float _p) {
return Common.PerXToCurrent(_p,mostCurrent.activityBA);
}
private static int  _pery(float _p) {
return Common.PerYToCurrent(_p,mostCurrent.activityBA);
}
public static String  _activity_create(boolean _firsttime) throws Exception{
_drawtheme();
// Every level line is read once here; the board panel below must exist before _loadlevel adds
// glasses to it.
mostCurrent._levellines = Common.Regex.Split(Common.CRLF,Common.File.ReadString(Common.File.getDirAssets(),"levels.txt"));
mostCurrent._pnlboard.Initialize(mostCurrent.activityBA,"");
// The board takes 90% of the width, which _loadlevel shares out among the glasses, starting 30%
// down and 40% of the height tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlboard.getObject()),_perx(5),_pery(30),_perx(90),_pery(40));
// Must follow the reading of _levellines and the creation of _pnlboard, since it uses both.
_loadlevel();
mostCurrent._btnpause.Initialize(mostCurrent.activityBA,"btnPause");
mostCurrent._btnpause.setText(BA.ObjectToCharSequence("Pause"));
// Top and height use _perx too, so the buttons scale with the width whatever the screen's height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnpause.getObject()),_perx(3),_perx(3),_perx(25),_perx(12));
mostCurrent._btnhelp.Initialize(mostCurrent.activityBA,"btnHelp");
mostCurrent._btnhelp.setText(BA.ObjectToCharSequence("Help"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnhelp.getObject()),_perx(30),_perx(3),_perx(25),_perx(12));
mostCurrent._lblcoins.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblcoins.getObject()),_perx(62),_perx(4),_perx(35),_perx(10));
_drawcoins();
// the forms lie over the board, each hidden until it is shown
mostCurrent._pause._initialize(mostCurrent.activityBA,game.getObject());
mostCurrent._win._initialize(mostCurrent.activityBA,game.getObject(),mostCurrent._activity);
mostCurrent._help._initialize(mostCurrent.activityBA);
mostCurrent._solverform._initialize(mostCurrent.activityBA,game.getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pause._getbasepanel().getObject()),0,0,_perx(100),_pery(100));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._win._getpnlbase().getObject()),0,0,_perx(100),_pery(100));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._help._getbasepanel().getObject()),0,0,_perx(100),_pery(100));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._solverform._getbasepanel().getObject()),0,0,_perx(100),_pery(100));
return "";
}
/**
 * Reads the line of _currentlevel into a new board of glasses that hold 4 stickers each.
 */
public static String  _loadlevel() throws Exception{
// Fields are name, par, then one per glass. Trimming keeps a trailing space or line-end character
// out of the last glass.
String[] _fields = Common.Regex.Split(",",mostCurrent._levellines[(int) (_currentlevel-1)].trim());
int _count = (int) (_fields.length-2);
// Width of one glass slot. Example: a line with 6 fields gives _count 4, and on a 1000 px wide
// screen _perx(90) is 900, so _w is 225.
int _w = (int) (_perx(90)/(double)_count);
_lastlevelname = _fields[(int) (0)];
mostCurrent._par = (int) (BA.ObjectToNumber(_fields[(int) (1)]));
mostCurrent._board = new solvernode();
// Every glass holds 4 stickers, so a glass field may have at most 4 characters.
mostCurrent._board._initialize(processBA,_count,(int) (4));
mostCurrent._pnlboard.RemoveAllViews();
mostCurrent._glasses = new PanelWrapper[_count];
for (int _i = 0;_i < _count;_i++) {
String _glass = _fields[(int) (_i+2)];
// A "-" field leaves its glass untouched in the fresh node.
if (!_glass.equals("-")) {
for (int _k = 0;_k < _glass.length();_k++) {
// Each character is one sticker, first character at the bottom; '3' becomes 3. Values must be 1 to
// 9, the range _drawboard has colours for.
mostCurrent._board._stacks[_i][_k] = (int) (_glass.charAt(_k)-'0');
}
mostCurrent._board._stackheights[_i] = _glass.length();
}
mostCurrent._glasses[_i] = new PanelWrapper();
mostCurrent._glasses[_i].Initialize(mostCurrent.activityBA,"Glass");
// The index travels in the tag because every glass raises the same Glass_Click event.
mostCurrent._glasses[_i].setTag((Object)(_i));
// Each glass is 80% of its slot, inset by 10%. With _w 225, glass 1 starts at 247 and is 180 px
// wide.
mostCurrent._pnlboard.AddView((android.view.View)(mostCurrent._glasses[_i].getObject()),(int) (_w*_i+_w/(double)10),(int) (0),(int) (_w*0.8),_pery(40));
}
// Clearing the selection and the move count here is what lets reset start the level over.
mostCurrent._selected = -1;
mostCurrent._moves = 0;
_drawboard();
return "";
}
/**
 * Shows each sticker as a block of its own colour, the bottom one lowest; the selected glass is
 * lit.
 */
public static String  _drawboard() throws Exception{
// A sticker value v takes colour v-1, so only 1 to 9 have a colour.
int[] _colors = new int[]{Common.Colors.RGB(220,40,40),Common.Colors.RGB(40,90,220),Common.Colors.RGB(40,170,60),Common.Colors.RGB(240,200,30),Common.Colors.RGB(150,60,190),Common.Colors.RGB(250,130,20),Common.Colors.RGB(30,200,210),Common.Colors.RGB(240,110,180),Common.Colors.RGB(120,80,40)};
for (int _i = 0;_i < mostCurrent._glasses.length;_i++) {
PanelWrapper _glass = mostCurrent._glasses[_i];
// The glass height is split into 4 equal cells, one per slot.
int _cell = (int) (_glass.getHeight()/(double)4);
// Every redraw rebuilds all stickers, so the old ones go first.
_glass.RemoveAllViews();
_glass.setColor((_i==mostCurrent._selected) ? Common.Colors.RGB(255,235,150) : Common.Colors.ARGB(70,255,255,255));
for (int _k = 0;_k < mostCurrent._board._stackheights[_i];_k++) {
int _v = mostCurrent._board._stacks[_i][_k];
LabelWrapper _sticker = new LabelWrapper();
_sticker.Initialize(mostCurrent.activityBA,"");
_sticker.setColor(_colors[(int) (_v-1)]);
_sticker.setText(BA.ObjectToCharSequence(BA.NumberToString(_v)));
_sticker.setTextColor(Common.Colors.White);
_sticker.setGravity(Common.Gravity.CENTER);
// Slot k sits k+1 cells above the bottom, 2 px lower and 4 px shorter than its cell, so neighbours
// don't touch. Example: height 400 gives cell 100, and the bottom sticker has top 302 and height
// 96.
_glass.AddView((android.view.View)(_sticker.getObject()),(int) (_glass.getWidth()/(double)10),(int) (_glass.getHeight()-_cell*(_k+1)+2),(int) (_glass.getWidth()*0.8),(int) (_cell-4));
}
}
return "";
}
public static String  _drawcoins() throws Exception{
// The label shows a bitmap from g._coin_no with the coin count, made to the label's width.
mostCurrent._lblcoins.SetBackgroundImageNew((android.graphics.Bitmap)(g._coin_no(processBA,g._settings._coins,_perx(35),Common.Colors.RGB(90,60,30)).getObject()));
return "";
}
public static String  _drawtheme() throws Exception{
// Theme 2 gives a plain colour; every other value gets the gradient.
if (g._settings._theme==2) {
mostCurrent._activity.setColor(Common.Colors.RGB(35,70,50));
}else {
mostCurrent._activity.setBackground(g._creategradientbackground(processBA,(float) (_pery(70))).getObject());
};
return "";
}
/**
 * The first tap selects a glass, a tap on it again unselects it, and a tap on another moves the
 * top sticker when the solver's rules allow it.
 */
public static String  _glass_click() throws Exception{
PanelWrapper _p = new PanelWrapper();
// Sender is the glass panel that raised the event.
_p.setObject(Common.Sender(mostCurrent.activityBA));
int _i = (int) (BA.ObjectToNumber(_p.getTag()));
int _from = mostCurrent._selected;
solvernode _b = mostCurrent._board;
// Clearing first means every tap that doesn't select ends with nothing selected, whether or not a
// move happened.
mostCurrent._selected = -1;
if (_from==-1) {
// An empty glass can't be selected, so a tap on it does nothing.
if (_b._stackheights[_i]>0) {
mostCurrent._selected = _i;}
}else if (_from!=_i) {
// A positive result is the sticker to move; any other result refuses the move.
int _v = _b._getmovevalue(_from,_i);
if (_v>0) {
// The top slot at height-1 is zeroed before the heights change; the target takes the sticker at
// its own height, its first free slot.
_b._stacks[_from][(int) (_b._stackheights[_from]-1)] = (int) (0);
_b._stacks[_i][_b._stackheights[_i]] = _v;
_b._stackheights[_from] = (int) (_b._stackheights[_from]-1);
_b._stackheights[_i] = (int) (_b._stackheights[_i]+1);
mostCurrent._moves = (int) (mostCurrent._moves+1);
}
}
_drawboard();
// Only a tap that ended a selection can change the board, so a tap that selects skips the check;
// it still runs after a refused move or an unselect.
if (_from!=-1 && _b._issolved()) {
_levelsolved();}
return "";
}
/**
 * Three stars at or under par, two up to half again over it, else one. A better score is kept in
 * Scores.map.
 */
public static String  _levelsolved() throws Exception{
// Example with par 6: 6 moves give 3 stars, 9 give 2 because 9 ≤ 9.0, and 10 give 1.
int _stars = 1;
if (mostCurrent._moves<=mostCurrent._par) {
_stars = 3;
}else if (mostCurrent._moves<=mostCurrent._par*1.5) {
_stars = 2;
}
// On a first score or a higher one, the whole map is written back to Scores.map.
if (!g._settings._scores.ContainsKey((Object)(_lastlevelname)) || BA.ObjectToNumber(g._settings._scores.Get((Object)(_lastlevelname)))<_stars) {
g._settings._scores.Put((Object)(_lastlevelname),(Object)(_stars));
Common.File.WriteMap(Common.File.getDirInternal(),"Scores.map",g._settings._scores);
}
// The win form opens after the save, so the stars are on disk before any of its buttons run.
mostCurrent._win._showwinform(_stars,_currentlevel);
return "";
}
public static String  _btnpause_click() throws Exception{
mostCurrent._pause._showbasepanel();
return "";
}
public static String  _btnhelp_click() throws Exception{
mostCurrent._help._show();
return "";
}
public static String  _btnresetgame_click() throws Exception{
_loadlevel();
return "";
}
public static String  _btnnextlevel_click() throws Exception{
// Being 1-based, the level can only grow while it is below the number of lines; after the last
// level the player goes back to main.
if (_currentlevel<mostCurrent._levellines.length) {
_currentlevel = (int) (_currentlevel+1);
_loadlevel();
}else {
_btnmainmenu_click();
};
return "";
}
public static String  _btnmainmenu_click() throws Exception{
// Finishing returns to main, whose resume refreshes the level on its Play button.
mostCurrent._activity.Finish();
return "";
}
public static String  _change_theme() throws Exception{
// Flips between 1 and 2; any other stored value becomes 1.
g._settings._theme = (int) ((g._settings._theme==1) ? 2 : 1);
g._settings._set_setting("Theme",(Object)(g._settings._theme));
_drawtheme();
return "";
}
public static String  _set_coin_bg(int _reward) throws Exception{
// The new total is saved as CoinsNo before the label is redrawn; a negative reward takes coins
// away.
g._settings._coins = (int) (g._settings._coins+_reward);
g._settings._set_setting("CoinsNo",(Object)(g._settings._coins));
_drawcoins();
return "";
}
public static String  _btnvideo_click() throws Exception{
// Offline, only string 31 is shown as a toast. Online, the video is set up again on each tap, with
// its events under the Video prefix.
if (!g._hasinternetconnection(processBA)) {
Common.ToastMessageShow(BA.ObjectToCharSequence(g._settings._strings[(int) (31)]),Common.True);
}else {
mostCurrent._video.Initialize(processBA,"Video");
mostCurrent._video.Show();
};
return "";
}
public static String  _video_rewarded() throws Exception{
// The reward itself is left to the win form.
mostCurrent._win._after_complete_video();
return "";
}
public static String  _show_solver_form() throws Exception{
// The solver gets a copy of the board, each glass copied over its full capacity, so a search can't
// change the board being played.
solvernode _n = new solvernode();
_n._initialize(processBA,mostCurrent._board._stackcount,mostCurrent._board._stackcapacity);
for (int _i = 0;_i < _n._stackcount;_i++) {
System.arraycopy(mostCurrent._board._stacks[_i],0,_n._stacks[_i],0,_n._stackcapacity);
_n._stackheights[_i] = mostCurrent._board._stackheights[_i];
}
mostCurrent._solverform._showsearch(_n);
return "";
}
public static String  _solver_redraw() throws Exception{
mostCurrent._solverform._refreshstatus();
return "";
}
public static String  _solverdone() throws Exception{
// The path is logged only when g._solver exists and is initialized; FormsTest reads it under the
// B4A log tag.
if (g._solver!=null && g._solver.IsInitialized()) {
g._solver._logpath(g._solver);}
return "";
}
}

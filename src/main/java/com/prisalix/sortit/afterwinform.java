/*
 * Builds and runs an overlay shown after a level is won. The overlay is a translucent backdrop
 * holding a wooden frame with a score label, share, video, next-level and close buttons, three
 * stars and a flying coin. initialize must be called first: it recreates every field through
 * class_globals, then creates and positions all views and animations and leaves the backdrop
 * hidden. showWinForm makes the overlay visible and reveals the earned stars one by one through
 * the AnimateStars resumable sub. It also launches the coin, whose animation end reports the
 * reward to the callback object through Set_Coin_BG. The close and next-level handlers hide the
 * overlay through hideWinForm and then call subs on the callback object, the video handler only
 * forwards its click, and share may request a game reset before sharing.
 */
package com.prisalix.sortit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import flm.b4a.animationplus.AnimationPlusWrapper;
import flm.b4a.animationplus.AnimationSet;

public class afterwinform extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of this class's subs, static so it is loaded by reflection once and reused by every
     * instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call; later calls to initialize reuse it but still
        // rerun class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.prisalix.sortit.afterwinform");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly by reflection, otherwise it is raised as
        // an event; either way every global field is recreated.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", afterwinform.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    /**
     * Owner object whose subs receive the forwarded clicks, Set_Coin_BG and btnResetGame_Click;
     * initialize replaces it with the callback passed in.
     */
    public Object mCallBack = null;
    public ActivityWrapper _activity = null;
    public PanelWrapper _pnlbase = null;
    public PanelWrapper _pnlwin = null;
    /**
     * Number of stars earned, set by showWinForm; it is the loop bound in AnimateStars and is
     * passed along when the screen is shared.
     */
    public int _starcount = 0;
    public LabelWrapper _lblscore = null;
    public ButtonWrapper _btnnextlevel = null;
    public ButtonWrapper _btnshare = null;
    public ButtonWrapper _btnvideo = null;
    public ButtonWrapper _btnclose = null;
    /**
     * White star images drawn beneath the matching shining images in _starfront, index for index
     * with _staranims.
     */
    public ImageViewWrapper[] _starback = null;
    public ImageViewWrapper[] _starfront = null;
    public AnimationSet[] _staranims = null;
    public ImageViewWrapper _imgcoin = null;
    public AnimationSet _coinanim = null;
    /**
     * Coins paid when the coin animation ends; showWinForm derives it from the level name and
     * afterCompleteVideo overrides it with 2.
     */
    public int _coin_reward = 0;
    public main _main = null;
    public packages _packages = null;
    public levels _levels = null;
    public game _game = null;
    public starter _starter = null;
    public g _g = null;
    public shop _shop = null;
    public httputils2service _httputils2service = null;

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "BTNNEXTLEVEL_CLICK"))
			return _btnnextlevel_click();
		if (BA.fastSubCompare(sub, "BTNVIDEO_CLICK"))
			return _btnvideo_click();
		return BA.SubDelegator.SubNotFound;
	}
/**
 * State machine for AnimateStars: each pass sleeps 300 ms, stops if the backdrop was hidden
 * meanwhile, then shows star i and plays its animation. With a star count of 2, the first star
 * appears after 300 ms and the second after 600 ms.
 */
public static class ResumableSub_AnimateStars extends BA.ResumableSub {
public ResumableSub_AnimateStars(afterwinform parent) {
this.parent = parent;
}
afterwinform parent;
int _i = 0;
int step1;
int limit1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//one star per earned star count
this.state = 10;
step1 = 1;
// Indices run from 0 to starCount-1 into the three-element star arrays, so a count of 0 skips the
// loop at once and a count of 3 covers every star.
limit1 = (int) (parent._starcount-1);
_i = (int) (0) ;
this.state = 11;
if (true) break;

case 3:
this.state = 4;
// Sleep hands control back to the caller and later resumes this object at state 13, so showWinForm
// finishes before any star shows.
parent.__c.Sleep(ba,this,300);
this.state = 13;
return;
case 13:
this.state = 4;
;
if (true) break;

case 4:
this.state = 9;
// The check comes after the pause rather than before it, so a form closed during the 300 ms wait
// shows no further star.
if (parent._pnlbase.getVisible()==parent.__c.False) { 
this.state = 6;
;}if (true) break;

case 6:
//form was closed meanwhile: stop animating
this.state = 9;
return;

case 9:
this.state = 12;
parent._starfront[_i].setVisible(parent.__c.True);
parent._staranims[_i].Start((android.view.View)(parent._starfront[_i].getObject()));
if (true) break;

case 12:
this.state = 11;
// The step is fixed at 1, so the test in state 11 only ever compares against limit1.
this._i = ((int)(0 + this._i + this.step1));
if (true) break;

case 11:
this.state = 10;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 10:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * State machine for btnShare_Click; states 6 and 13 form a try block whose failures jump to state
 * 8 through catchState.
 */
public static class ResumableSub_btnShare_Click extends BA.ResumableSub {
public ResumableSub_btnShare_Click(afterwinform parent) {
this.parent = parent;
}
afterwinform parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
// When the video provider setting is 3 and before_market_checking is true, the screen path is
// skipped and only the application is shared, in state 11.
if (parent.__c.Not(parent._g._settings._videoprovider==3 && parent._g._settings._before_market_checking==parent.__c.True)) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence(parent._g._settings._strings[(int) (50)]));
// The form is hidden and the owner's btnResetGame_Click is requested before the pause, so the
// overlay is already hidden when the screen is shared.
parent._hidewinform();
parent.__c.CallSubNew(ba,parent.mCallBack,"btnResetGame_Click");
parent.__c.Sleep(ba,this,2650);
this.state = 13;
return;
case 13:
this.state = 9;
;
// Runs after the 2650 ms pause; the progress dialog opened in state 6 stays up until the line
// after this.
parent._g._share_screen(ba,parent._activity,parent._starcount);
parent.__c.ProgressDialogHide();
if (true) break;

case 8:
//sharing the screen failed: share the app instead
this.state = 9;
this.catchState = 0;
parent.__c.LogImpl("26946826",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent.__c.ProgressDialogHide();
parent._g._share_application(ba);
if (true) break;

case 9:
this.state = 12;
this.catchState = 0;
;
if (true) break;

case 11:
this.state = 12;
parent._g._share_application(ba);
if (true) break;

case 12:
this.state = -1;
;
if (true) break;
}
} catch (Exception e) {
// Outside the try states catchState is 0 and the exception propagates; inside them, the exception
// is recorded for LastException and execution moves to the catch state.
if (this.catchState == 0)
    throw e;
else {
    this.state = this.catchState;
    ba.setLastException(e);
}
}
}
}
}
/**
 * Called once a reward video completes: it sets the reward to 2 coins and replays the coin flight,
 * which pays the reward through anCoin_AnimationEnd.
 */
public String  _after_complete_video() throws Exception{
_coin_reward = (int) (2);
_coinanim.Start((android.view.View)(_imgcoin.getObject()));
return "";
}
/**
 * Raised through the coin translate animation's anCoin prefix, and also called directly by
 * hideWinForm; it stops the coin, hides it and passes the reward to the owner's Set_Coin_BG.
 */
public String  _ancoin_animationend() throws Exception{
_coinanim.Stop((android.view.View)(_imgcoin.getObject()));
_imgcoin.setVisible(__c.False);
__c.CallSubNew2(ba,mCallBack,"Set_Coin_BG",(Object)(_coin_reward));
return "";
}
public void  _animatestars() throws Exception{
// The sub runs synchronously up to its first Sleep and then continues on its own.
ResumableSub_AnimateStars rsub = new ResumableSub_AnimateStars(this);
rsub.resume(ba, null);
}
public String  _btnclose_click() throws Exception{
// Hiding first stops the star animations and pays any pending coin before the owner switches
// screens.
_hidewinform();
__c.CallSubNew(ba,mCallBack,"btnMainMenu_Click");
return "";
}
public String  _btnnextlevel_click() throws Exception{
_hidewinform();
__c.CallSubNew(ba,mCallBack,"btnNextLevel_Click");
return "";
}
public void  _btnshare_click() throws Exception{
ResumableSub_btnShare_Click rsub = new ResumableSub_btnShare_Click(this);
rsub.resume(ba, null);
}
public String  _btnvideo_click() throws Exception{
// The video click leaves the form visible, so afterCompleteVideo can replay the coin on it.
__c.CallSubNew(ba,mCallBack,"btnVideo_Click");
return "";
}
public String  _class_globals() throws Exception{
// Creates fresh, uninitialized wrappers for every view and animation, so the rest of initialize
// must run before any view is used.
mCallBack = new Object();
_activity = new ActivityWrapper();
_pnlbase = new PanelWrapper();
_pnlwin = new PanelWrapper();
_starcount = 0;
_lblscore = new LabelWrapper();
_btnnextlevel = new ButtonWrapper();
_btnshare = new ButtonWrapper();
_btnvideo = new ButtonWrapper();
_btnclose = new ButtonWrapper();
// Three slots each for back stars, front stars and their animations; every loop elsewhere uses
// indices 0 to 2.
_starback = new ImageViewWrapper[(int) (3)];
{
int d0 = _starback.length;
for (int i0 = 0;i0 < d0;i0++) {
_starback[i0] = new ImageViewWrapper();
}
}
;
_starfront = new ImageViewWrapper[(int) (3)];
{
int d0 = _starfront.length;
for (int i0 = 0;i0 < d0;i0++) {
_starfront[i0] = new ImageViewWrapper();
}
}
;
_staranims = new AnimationSet[(int) (3)];
{
int d0 = _staranims.length;
for (int i0 = 0;i0 < d0;i0++) {
_staranims[i0] = new AnimationSet();
}
}
;
_imgcoin = new ImageViewWrapper();
_coinanim = new AnimationSet();
_coin_reward = 0;
return "";
}
/**
 * Returns the root backdrop; initialize never adds it to the activity itself.
 */
public PanelWrapper  _getpnlbase() throws Exception{
return _pnlbase;
}
public String  _hidewinform() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (2);
// Stops all three star animations, including ones that were never started when fewer stars were
// earned.
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_staranims[_i].Stop((android.view.View)(_starfront[_i].getObject()));
 }
};
_pnlbase.setVisible(__c.False);
// A coin that is still visible means its animation has not ended, so the end handler is run
// directly and the reward is still delivered.
if (_imgcoin.getVisible()) { 
_ancoin_animationend();};
return "";
}
/**
 * Builds every view once and leaves the backdrop hidden; it reads strings, the typeface, the
 * language mode and the text scale from _g._settings.
 */
public String  _initialize(BA _ba,Object _callback,ActivityWrapper _aw) throws Exception{
innerInitialize(_ba);
int _textsize = 0;
ImageViewWrapper _starframe = null;
CanvasWrapper.BitmapWrapper _sishined = null;
CanvasWrapper.BitmapWrapper _siwhite = null;
int _i = 0;
AnimationPlusWrapper _ap = null;
AnimationPlusWrapper _ap2 = null;
AnimationPlusWrapper _ap3 = null;
AnimationPlusWrapper _ap4 = null;
mCallBack = _callback;
_activity = _aw;
_pnlbase.Initialize(ba,"pnlBase");
// An alpha of 100 out of 255 keeps the backdrop translucent, and the elevation lifts it above
// sibling views.
_pnlbase.setColor(__c.Colors.ARGB((int) (100),(int) (230),(int) (240),(int) (250)));
_pnlbase.setElevation((float) (__c.DipToCurrent((int) (10))));
_pnlbase.setVisible(__c.False);
_pnlwin.Initialize(ba,"");
_pnlwin.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"img_Wood_Frame.webp").getObject()));
// The frame is a square 80%x wide: its left is at 10%x and its top is half the screen height minus
// half its size. On a 1000 by 2000 screen it spans 100 to 900 across and 600 to 1400 down.
_pnlbase.AddView((android.view.View)(_pnlwin.getObject()),__c.PerXToCurrent((float) (10),ba),__c.PerYToCurrent((float) (50),ba)-__c.PerXToCurrent((float) (40),ba),__c.PerXToCurrent((float) (80),ba),__c.PerXToCurrent((float) (80),ba));
// Language mode 0 uses 2.4, any other mode 2.8, and the result is truncated. A text size scale of 10
// gives 24 or 28.
_textsize = (int) ((__c.Not((_g._settings._languagemode==0))?2.8:2.4)*_g._settings._textsizescale);
_lblscore.Initialize(ba,"");
_lblscore.setTextColor(__c.Colors.White);
_lblscore.setTypeface((android.graphics.Typeface)(_g._settings._typeface.getObject()));
_lblscore.setGravity(__c.Gravity.CENTER);
_lblscore.setTextSize((float) (_g._settings._textsizescale*3.3));
_pnlwin.AddView((android.view.View)(_lblscore.getObject()),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (20),ba),__c.PerXToCurrent((float) (70),ba),__c.PerXToCurrent((float) (8),ba));
_btnshare.Initialize(ba,"btnShare");
_btnshare.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"img_btn_share.webp").getObject()));
_pnlwin.AddView((android.view.View)(_btnshare.getObject()),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (12),ba),__c.PerXToCurrent((float) (12),ba));
_btnvideo.Initialize(ba,"btnVideo");
_btnvideo.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"img_btn_video.webp").getObject()));
_pnlwin.AddView((android.view.View)(_btnvideo.getObject()),__c.PerXToCurrent((float) (19),ba),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (12),ba),__c.PerXToCurrent((float) (12),ba));
_imgcoin.Initialize(ba,"");
_imgcoin.setGravity(__c.Gravity.FILL);
//the coin bitmap is shared and loaded only once
if (_g._coinbitmap.IsInitialized()==__c.False) { 
_g._coinbitmap = __c.LoadBitmap(__c.File.getDirAssets(),"img_Coin.png");};
_imgcoin.SetBackgroundImageNew((android.graphics.Bitmap)((_g._coinbitmap).getObject()));
// The coin sits on the backdrop rather than on the frame, so the frame's left and top are added to
// keep it 33%x and 5%x inside the frame, just right of the video button at 19%x.
_pnlbase.AddView((android.view.View)(_imgcoin.getObject()),__c.PerXToCurrent((float) (33),ba)+_pnlwin.getLeft(),_pnlwin.getTop()+__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (12),ba),__c.PerXToCurrent((float) (12),ba));
_btnnextlevel.Initialize(ba,"btnNextLevel");
_btnnextlevel.setTypeface((android.graphics.Typeface)(_g._settings._typeface.getObject()));
_btnnextlevel.setTextSize((float) (_textsize));
_btnnextlevel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnnextlevel.setText(BA.ObjectToCharSequence(_g._settings._strings[(int) (3)]));
_btnnextlevel.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"img_btn_Long.webp").getObject()));
_pnlwin.AddView((android.view.View)(_btnnextlevel.getObject()),__c.PerXToCurrent((float) (16),ba),__c.PerXToCurrent((float) (30),ba),__c.PerXToCurrent((float) (48),ba),__c.PerXToCurrent((float) (12),ba));
_btnclose.Initialize(ba,"btnClose");
_btnclose.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"img_btn_close.webp").getObject()));
// The close button overhangs the frame's top-right corner: it starts 7%x left of the frame's right
// edge and 3%x above its top, and is 10%x square.
_pnlbase.AddView((android.view.View)(_btnclose.getObject()),_pnlwin.getLeft()+_pnlwin.getWidth()-__c.PerXToCurrent((float) (7),ba),_pnlwin.getTop()-__c.PerXToCurrent((float) (3),ba),__c.PerXToCurrent((float) (10),ba),__c.PerXToCurrent((float) (10),ba));
_starframe = new ImageViewWrapper();
_starframe.Initialize(ba,"");
_starframe.setGravity(__c.Gravity.FILL);
_starframe.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"img_wood_frame2.webp").getObject()));
_pnlwin.AddView((android.view.View)(_starframe.getObject()),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (48),ba),__c.PerXToCurrent((float) (70),ba),__c.PerXToCurrent((float) (26),ba));
_sishined = __c.LoadBitmap(__c.File.getDirAssets(),"img_big_star2.webp");
_siwhite = __c.LoadBitmap(__c.File.getDirAssets(),"img_big_star.webp");
{
final int step42 = 1;
final int limit42 = (int) (2);
for (_i = (int) (0) ; (step42 > 0 && _i <= limit42) || (step42 < 0 && _i >= limit42); _i = ((int)(0 + _i + step42)) ) {
_starback[_i].Initialize(ba,"");
_starback[_i].setGravity(__c.Gravity.FILL);
_starback[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_siwhite.getObject()));
// Stars step 22%x apart from 8%x, so they start at 8, 30 and 52 %x inside the frame; at 20%x wide,
// the last one ends at 72%x within the 80%x frame.
_pnlwin.AddView((android.view.View)(_starback[_i].getObject()),__c.PerXToCurrent((float) (8),ba)+__c.PerXToCurrent((float) (22),ba)*_i,__c.PerXToCurrent((float) (50),ba),__c.PerXToCurrent((float) (20),ba),__c.PerXToCurrent((float) (20),ba));
_starfront[_i].Initialize(ba,"");
_starfront[_i].setGravity(__c.Gravity.FILL);
_starfront[_i].SetBackgroundImageNew((android.graphics.Bitmap)(_sishined.getObject()));
// The shining star is added after the white one, so it is drawn on top and hides it while visible.
_pnlwin.AddView((android.view.View)(_starfront[_i].getObject()),__c.PerXToCurrent((float) (8),ba)+__c.PerXToCurrent((float) (22),ba)*_i,__c.PerXToCurrent((float) (50),ba),__c.PerXToCurrent((float) (20),ba),__c.PerXToCurrent((float) (20),ba));
_ap = new AnimationPlusWrapper();
_ap2 = new AnimationPlusWrapper();
_staranims[_i].Initialize(__c.True);
_ap.InitializeScaleCenter(ba,"",(float) (2),(float) (2),(float) (1),(float) (1),(android.view.View)(_starfront[(int) (0)].getObject()));
_ap2.InitializeRotateCenter(ba,"",(float) (150),(float) (0),(android.view.View)(_starfront[(int) (0)].getObject()));
_staranims[_i].AddAnimation(_ap);
_staranims[_i].AddAnimation(_ap2);
// Each star shrinks from double size back to normal while turning from 150 to 0, over 500 ms.
_staranims[_i].setDuration((long) (500));
 }
};
_coinanim.Initialize(__c.True);
_ap3 = new AnimationPlusWrapper();
_ap4 = new AnimationPlusWrapper();
//moves the coin towards the top left corner, raising anCoin_AnimationEnd
_ap3.InitializeTranslate(ba,"anCoin",(float) (0),(float) (0),(float) (-_imgcoin.getLeft()-__c.PerXToCurrent((float) (2),ba)),(float) (__c.PerXToCurrent((float) (16),ba)-_imgcoin.getTop()));
_ap4.InitializeScaleCenter(ba,"",(float) (1),(float) (1),(float) (0.5),(float) (0.5),(android.view.View)(_imgcoin.getObject()));
// The translate is relative to the coin's own position, so the coin lands 2%x left of the
// backdrop's edge and 16%x from its top. It waits 800 ms, flies for 700 ms while halving in size,
// and stays where it lands.
_coinanim.setStartOffset((long) (800));
_coinanim.setDuration((long) (700));
_coinanim.setPersistAfter(__c.True);
_coinanim.AddAnimation(_ap4);
_coinanim.AddAnimation(_ap3);
return "";
}
/**
 * All three shining stars are hidden before AnimateStars reveals the earned ones, so stars from an
 * earlier win do not linger.
 */
public String  _showwinform(int _xstarcount,int _levelno) throws Exception{
AnimationPlusWrapper _ap = null;
_starcount = _xstarcount;
_pnlbase.setVisible(__c.True);
_starfront[(int) (0)].setVisible(__c.False);
_starfront[(int) (1)].setVisible(__c.False);
_starfront[(int) (2)].setVisible(__c.False);
_animatestars();
// The label text is string 4, the level number and string 5, joined by spaces; the label then
// zooms in from double size over 800 ms.
_lblscore.setText(BA.ObjectToCharSequence(_g._settings._strings[(int) (4)]+" "+BA.NumberToString(_levelno)+" "+_g._settings._strings[(int) (5)]));
_ap = new AnimationPlusWrapper();
_ap.InitializeScaleCenter(ba,"",(float) (2),(float) (2),(float) (1),(float) (1),(android.view.View)(_lblscore.getObject()));
_ap.setDuration((long) (800));
_ap.SetInterpolator(3);
_ap.Start((android.view.View)(_lblscore.getObject()));
_imgcoin.setVisible(__c.True);
//reward follows the level letter: "A" gives 2 coins
_coin_reward = (int) (__c.Asc((char)(BA.ObjectToChar(_game._lastlevelname)))-64+1);
// For a level name starting with "C" the reward is 67-64+1 = 3 coins.
_coinanim.Start((android.view.View)(_imgcoin.getObject()));
return "";
}
/**
 * Receives clicks on the backdrop, whose event prefix pnlBase is set in initialize; it takes no
 * action.
 */
public String  _pnlbase_click() throws Exception{
return "";
}
}

/*
 * Builds and runs a pause overlay: an outer base panel holding a square wood-frame panel with icon
 * buttons and three text buttons. The base panel starts hidden and is handed to the caller through
 * _getbasepanel. _showbasepanel makes it visible, and the close, reset, select-level, solver and
 * theme clicks hide it again. Reset, select-level, solver and theme pass the click on by name to
 * the callback object given to _initialize. About, share and sound act locally, and sound reads
 * and writes the shared g._settings, which also supplies the typeface, text scale and button
 * captions. _initialize must run before any other method, because only it configures the view
 * wrappers.
 */
package com.prisalix.sortit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pauseform extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: it is filled by reflection on the first initialization only, and
     * later instances reuse the same map.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once per instance, but class_globals still runs on every call below,
        // so each call replaces all the view wrappers with fresh, unconfigured ones.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.prisalix.sortit.pauseform");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches run _class_globals; one does it by reflection and the other by raising the
        // event. This is why _initialize calls innerInitialize before it configures any view.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.prisalix.sortit.pauseform.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receiver of the forwarded clicks. _class_globals sets it to a plain placeholder Object until
 * _initialize replaces it with the caller's object.
 */
public Object _callback = null;
/**
 * Outer layer of the form: hiding it hides the frame and the close button together.
 */
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
/**
 * Holds the frame image and every button except close, and is placed inside the base panel.
 */
public anywheresoftware.b4a.objects.PanelWrapper _framepanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _resetgamebutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _selectlevelbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _themebutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sharebutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _aboutbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _soundbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _solverbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _closebutton = null;
public com.prisalix.sortit.main _main = null;
public com.prisalix.sortit.packages _packages = null;
public com.prisalix.sortit.levels _levels = null;
public com.prisalix.sortit.game _game = null;
public com.prisalix.sortit.starter _starter = null;
public com.prisalix.sortit.g _g = null;
public com.prisalix.sortit.shop _shop = null;
public com.prisalix.sortit.httputils2service _httputils2service = null;

		// Only the reset-game click is dispatched directly; everything else is left to the default lookup.
		@Override
		public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			BA.senderHolder.set(sender);
			return BA.fastSubCompare(sub, "BTNRESETGAME_CLICK") ? _btnresetgame_click() : BA.SubDelegator.SubNotFound;
		}

/**
 * The True argument requests the long toast duration.
 */
public String  _btnabout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Not Available"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Hides the form without notifying the callback object, unlike the forwarding buttons.
 */
public String  _btnclose_click() throws Exception{
_basepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnresetgame_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"btnResetGame_Click");
_basepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnselectlevel_click() throws Exception{
// The callback's handler for this button is named btnMainMenu_Click, not btnSelectLevel_Click.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"btnMainMenu_Click");
_basepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnshare_click() throws Exception{
// The overlay stays visible after sharing, unlike the forwarding buttons.
g._share_application(ba);
return "";
}
public String  _btnsolver_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"Show_Solver_Form");
_basepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnsound_click() throws Exception{
// Toggles sound between 0 and 1 and persists the choice
g._settings._sound = (int) (1-g._settings._sound);
g._settings._set_setting("Sound",g._settings._sound);
// The setting is saved first and the icon is then reloaded from the new value, so the image always
// matches what was stored.
_set_btnsound_icon();
return "";
}
public String  _btntheme_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"Change_Theme");
_basepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Only creates empty wrappers; none of them is usable until _initialize calls Initialize on it.
 */
public String  _class_globals() throws Exception{
_callback = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_framepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_resetgamebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_selectlevelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_themebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_sharebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_aboutbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_soundbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_solverbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_closebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * No code in this class adds the base panel to a parent, so the caller must place it before
 * _showbasepanel has any visible effect.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getbasepanel() throws Exception{
return _basepanel;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mcallback) throws Exception{
innerInitialize(_ba);
_callback = _mcallback;
_basepanel.Initialize(ba,"pnlBase");
// An alpha of 100 out of 255 gives a pale blue tint at about 39% opacity, which lets the game show
// through.
_basepanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (230),(int) (240),(int) (250)));
// 10 dip of elevation raises the overlay above sibling views that have a lower elevation.
_basepanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_basepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The empty event name means the frame raises no events of its own.
_framepanel.Initialize(ba,"");
_framepanel.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Wood_Frame.webp").getObject()));
// Square frame centred vertically on the screen
_basepanel.AddView((android.view.View)(_framepanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba));
// Every child of the frame uses %x for both position and size, so the layout scales with screen
// width alone. On a 1080 px wide screen each 12%x icon is 129 px square, with its top 75 px (7%x)
// below the frame's top edge.
_sharebutton.Initialize(ba,"btnShare");
_sharebutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_Share.webp").getObject()));
_framepanel.AddView((android.view.View)(_sharebutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_aboutbutton.Initialize(ba,"btnAbout");
_aboutbutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_About.webp").getObject()));
_framepanel.AddView((android.view.View)(_aboutbutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_soundbutton.Initialize(ba,"btnSound");
// Applies the same icon routine that the sound toggle uses, so the first image reflects the stored
// setting.
_set_btnsound_icon();
_framepanel.AddView((android.view.View)(_soundbutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (49),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_solverbutton.Initialize(ba,"btnSolver");
_solverbutton.setText(BA.ObjectToCharSequence("S"));
// Shown only when g._debugmode is set. At 1%x and 2%x it sits in the frame's top-left corner,
// clear of the share icon at 19%x.
_solverbutton.setVisible(g._debugmode);
_framepanel.AddView((android.view.View)(_solverbutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),ba));
// Text size depends on the language mode
int _textsize;
// Language mode 0 uses a factor of 2.4 and any other mode 2.8, with the result truncated. A scale
// of 7.5 gives 18 or 21.
if (g._settings._languagemode==0) {
_textsize = (int) (2.4*g._settings._textsizescale);
} else {
_textsize = (int) (2.8*g._settings._textsizescale);
}
_resetgamebutton.Initialize(ba,"btnResetGame");
_resetgamebutton.setTypeface((android.graphics.Typeface)(g._settings._typeface.getObject()));
_resetgamebutton.setTextSize((float) (_textsize));
// Zero padding leaves the whole image area for the caption.
_resetgamebutton.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Captions come from entries 0, 1 and 2 of the shared strings array, one for each long button, so
// the array needs at least three entries.
_resetgamebutton.setText(BA.ObjectToCharSequence(g._settings._strings[(int) (0)]));
_resetgamebutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_Long.webp").getObject()));
// The three long buttons share the left edge 16%x, width 48%x and height 12%x. Their tops step by
// 16%x (23, 39, 55), which leaves a 4%x gap between them. The last one ends at 67%x, inside the
// 80%x frame.
_framepanel.AddView((android.view.View)(_resetgamebutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_selectlevelbutton.Initialize(ba,"btnSelectLevel");
_selectlevelbutton.setTypeface((android.graphics.Typeface)(g._settings._typeface.getObject()));
_selectlevelbutton.setTextSize((float) (_textsize));
_selectlevelbutton.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_selectlevelbutton.setText(BA.ObjectToCharSequence(g._settings._strings[(int) (1)]));
_selectlevelbutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_Long.webp").getObject()));
_framepanel.AddView((android.view.View)(_selectlevelbutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
_themebutton.Initialize(ba,"btnTheme");
_themebutton.setTypeface((android.graphics.Typeface)(g._settings._typeface.getObject()));
_themebutton.setTextSize((float) (_textsize));
_themebutton.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_themebutton.setText(BA.ObjectToCharSequence(g._settings._strings[(int) (2)]));
_themebutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_Long.webp").getObject()));
_framepanel.AddView((android.view.View)(_themebutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
// The close button's position reads the frame's left, top and width, so it can only be placed
// after the frame has been added to the base panel. On a 1080 px wide screen the frame spans x 108
// to 972, so the button's left is 972 - 75 (7%x truncated) = 897, and it is 108 px wide.
_closebutton.Initialize(ba,"btnClose");
_closebutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_close.webp").getObject()));
// Close button overlaps the top-right corner of the frame
_basepanel.AddView((android.view.View)(_closebutton.getObject()),(int) (_framepanel.getLeft()+_framepanel.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba)),(int) (_framepanel.getTop()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba));
return "";
}
public String  _showbasepanel() throws Exception{
// Changes visibility only; it builds nothing, so _initialize must already have run.
_basepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Consumes clicks on the overlay so they don't reach views underneath
public String  _pnlbase_click() throws Exception{
return "";
}
public String  _set_btnsound_icon() throws Exception{
// The file name is built from the sound value: 0 loads img_btn_Sound0.webp and 1 loads
// img_btn_Sound1.webp. The bitmap is read from the assets again on every call.
_soundbutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_Sound" +BA.NumberToString(g._settings._sound)+".webp").getObject()));
return "";
}
}

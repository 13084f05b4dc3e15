/*
 * Shows a help overlay: a translucent panel that, on first display, is filled with a wooden frame,
 * a help picture, instruction text in the language picked by a settings value, and a close button.
 * _initialize must run before _show, because it creates the base panel and leaves it hidden. _show
 * builds the child views only once, guarded by _helpbuilt, and then makes the panel visible.
 * Tapping the close button or the panel background hides the panel again through the event
 * prefixes "btnClose" and "pnlBase".
 */
package com.prisalix.sortit;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clshelp extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Method table shared by all instances; the first instance fills it from this class's methods
	 * and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public PanelWrapper _basepanel = null;
	/**
	 * Becomes true once _show has added its views, so repeated _show calls do not add duplicate
	 * frames and buttons.
	 */
	public boolean _helpbuilt = false;
	public main _main = null;
	public packages _packages = null;
	public levels _levels = null;
	public game _game = null;
	public starter _starter = null;
	public g _g = null;
	public shop _shop = null;
	public httputils2service _httputils2service = null;

	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.prisalix.sortit.clshelp");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// Either path runs _class_globals, which replaces _basepanel with a fresh wrapper and
		// clears _helpbuilt before _initialize configures the panel.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", clshelp.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Only hides the panel; the built views stay attached, so the next _show just reveals them.
	 */
	public String _btnclose_click() throws Exception {
		_basepanel.setVisible(false);
		return "";
	}

	public String _class_globals() throws Exception {
		_basepanel = new PanelWrapper();
		_helpbuilt = false;
		return "";
	}

	public PanelWrapper _getbasepanel() throws Exception {
		return _basepanel;
	}

	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		// The "pnlBase" prefix routes taps on the panel to _pnlbase_click.
		_basepanel.Initialize(this.ba, "pnlBase");
		// Alpha 100 out of 255 leaves the panel about 39% opaque, so the screen behind stays
		// visible.
		_basepanel.setColor(Colors.ARGB(100, 230, 240, 250));
		_basepanel.setElevation(Common.DipToCurrent(10));
		_basepanel.setVisible(false);
		_helpbuilt = false;
		return "";
	}

	// Builds the help frame on first use, then shows the base panel.
	public String _show() throws Exception {
		if (!_helpbuilt) {
			PanelWrapper frame = new PanelWrapper();
			frame.Initialize(ba, "");
			frame.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "img_Wood_Frame.webp").getObject());
			// The frame is 90%x wide and 120%x tall, and its top is 50%y minus half its height,
			// which centres it vertically; on a 1080x1920 screen that gives left 54, top
			// 960-648=312, size 972x1296.
			_basepanel.AddView((View) frame.getObject(),
					Common.PerXToCurrent(5.0F, ba),
					Common.PerYToCurrent(50.0F, ba) - Common.PerXToCurrent(60.0F, ba),
					Common.PerXToCurrent(90.0F, ba),
					Common.PerXToCurrent(120.0F, ba));

			ImageViewWrapper helpImage = new ImageViewWrapper();
			helpImage.Initialize(ba, "");
			helpImage.setGravity(Common.Gravity.FILL);
			helpImage.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "img_Help.webp").getObject());
			// Coordinates are relative to the frame: a 5%x inset on every side fits the 80x110
			// image inside the 90x120 frame.
			frame.AddView((View) helpImage.getObject(),
					Common.PerXToCurrent(5.0F, ba),
					Common.PerXToCurrent(5.0F, ba),
					Common.PerXToCurrent(80.0F, ba),
					Common.PerXToCurrent(110.0F, ba));

			LabelWrapper helpText = new LabelWrapper();
			helpText.Initialize(ba, "");
			helpText.setGravity(Common.Gravity.CENTER_VERTICAL);
			helpText.setTypeface(g._settings._typeface.getObject());
			// Language 0 is English, anything else is Persian
			if (g._settings._languagemode == 0) {
				helpText.setText(BA.ObjectToCharSequence("The goal is to collect all the stickers of the same shap in the same glass, simply drag the sticker from one glass to another."
						+ Common.CRLF
						+ "Sticker can be put either into an empty glass, Or on the sticker of the same shape."));
			} else {
				helpText.setText(BA.ObjectToCharSequence("\u0628\u0627\u06cc\u062f \u0634\u06a9\u0644\u06a9 \u0647\u0627\u06cc \u0634\u0628\u06cc\u0647 \u0647\u0645 \u0631\u0648 \u062a\u0648\u06cc \u06cc\u06a9 \u0644\u06cc\u0648\u0627\u0646 \u06a9\u0646\u0627\u0631 \u0647\u0645\u062f\u06cc\u06af\u0647 \u0642\u0631\u0627\u0631 \u0628\u062f\u06cc. \u0634\u06a9\u0644\u06a9 \u0631\u0648 \u0641\u0642\u0637 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0631\u0648\u06cc \u0634\u06a9\u0644\u06a9 \u0634\u0628\u06cc\u0647 \u0628\u0647 \u062e\u0648\u062f\u0634 \u0648 \u06cc\u0627 \u0644\u06cc\u0648\u0627\u0646 \u062e\u0627\u0644\u06cc \u0642\u0631\u0627\u0631 \u0628\u062f\u06cc."
						+ Common.CRLF
						+ "\u0648\u0642\u062a\u06cc \u0628\u0631\u0646\u062f\u0647 \u0645\u06cc\u0634\u06cc \u06a9\u0647 \u0647\u0645\u0647 \u0634\u06a9\u0644\u06a9 \u0647\u0627 \u0631\u0648 \u06a9\u0646\u0627\u0631 \u0647\u0645 \u0631\u062f\u06cc\u0641 \u06a9\u0646\u06cc."
						+ Common.CRLF
						+ "\u0628\u0631\u0627\u06cc \u062d\u0631\u06a9\u062a 2 \u0631\u0648\u0634 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u0647:"
						+ Common.CRLF
						+ "  1-\u0634\u06a9\u0644\u06a9 \u0631\u0648 \u0628\u06af\u06cc\u0631\u06cc \u0648 \u0628\u06a9\u0634\u06cc \u062a\u0648\u06cc \u0644\u06cc\u0648\u0627\u0646"
						+ Common.CRLF
						+ "  2- \u0627\u0648\u0644 \u0631\u0648\u06cc \u0634\u06a9\u0644\u06a9 \u06cc\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u060c \u0628\u0639\u062f \u0631\u0648\u06cc \u0644\u06cc\u0648\u0627\u0646 \u062f\u0648\u0645\u06cc \u06a9\u0647 \u0645\u06cc\u062e\u0648\u0627\u06cc \u0628\u0631\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc"));
			}
			// The text box lies over the lower part of the image, starting 39%x below the frame's
			// top.
			frame.AddView((View) helpText.getObject(),
					Common.PerXToCurrent(7.0F, ba),
					Common.PerXToCurrent(39.0F, ba),
					Common.PerXToCurrent(76.0F, ba),
					Common.PerXToCurrent(49.0F, ba));

			ButtonWrapper closeButton = new ButtonWrapper();
			// The "btnClose" prefix routes the button's click to _btnclose_click.
			closeButton.Initialize(ba, "btnClose");
			closeButton.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "img_btn_close.webp").getObject());
			// The left edge is the frame's right edge minus 7%x, and the top is 3%x above the
			// frame, so the 10%x square button overlaps the frame's top-right corner; on a
			// 1080-wide screen that is roughly left 951, top 280, size 108.
			_basepanel.AddView((View) closeButton.getObject(),
					frame.getLeft() + frame.getWidth() - Common.PerXToCurrent(7.0F, ba),
					frame.getTop() - Common.PerXToCurrent(3.0F, ba),
					Common.PerXToCurrent(10.0F, ba),
					Common.PerXToCurrent(10.0F, ba));
			_helpbuilt = true;
		}
		_basepanel.setVisible(true);
		return "";
	}

	/**
	 * A tap on the translucent background closes the overlay the same way the button does.
	 */
	public String _pnlbase_click() throws Exception {
		_btnclose_click();
		return "";
	}

	@Override
	public Object callSub(String s, Object o, Object[] os) throws Exception {
		// Records the sender, then returns SubNotFound so that no sub is handled here and dispatch
		// is left to the runtime.
		BA.senderHolder.set(o);
		return BA.SubDelegator.SubNotFound;
	}
}

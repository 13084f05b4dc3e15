package standin;

import anywheresoftware.b4a.BA;

import java.util.Locale;

/**
 * Stand-in for a rewarded-video ad network, which can't be had here: it plays nothing and reports
 * the video as watched by raising EventName_Rewarded on the main thread.
 */
public class RewardedVideo {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ROOT);
    }

    public void Show() {
        BA.handler().post(() -> ba.raiseEvent(this, eventName + "_rewarded"));
    }
}

package anywheresoftware.b4a.objects;

import android.net.Uri;

/** Stand-in for the B4A ContentResolver library: only its Uri wrapper is used. */
public class ContentResolverWrapper {
    public static class UriWrapper extends AbsObjectWrapper<Uri> {
    }
}

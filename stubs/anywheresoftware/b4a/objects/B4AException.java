package anywheresoftware.b4a.objects;

/** Stand-in for the B4A runtime's exception wrapper (LastException, Application_Error). */
public class B4AException extends AbsObjectWrapper<Exception> {
    @Override
    public String toString() {
        return String.valueOf(getObject());
    }
}

package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;

/** Stand-in for the Reflection library: fields and methods of Target by name. */
public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object GetActivityBA(BA ba) {
        return ba.activityBA();
    }

    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int":
                return int.class;
            case "java.lang.float":
                return float.class;
            default:
                return Class.forName(name);
        }
    }

    /** Calls a method with one parameter, given as text and converted to type. */
    public Object RunMethod2(String method, String param, String type) throws Exception {
        // Only java.lang.int and java.lang.float become primitive types in this stub. Other
        // primitive names, such as java.lang.boolean, reach Class.forName and throw
        // ClassNotFoundException, while the Reflection library accepts them.
        Class<?> t = type(type);
        Object value = t == int.class ? (Object) Integer.parseInt(param)
                : t == float.class ? (Object) Float.parseFloat(param) : param;
        return Target.getClass().getMethod(method, t).invoke(Target, value);
    }

    public Object RunMethod4(String method, Object[] params, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            classes[i] = type(types[i]);
        return Target.getClass().getMethod(method, classes).invoke(Target, params);
    }
}

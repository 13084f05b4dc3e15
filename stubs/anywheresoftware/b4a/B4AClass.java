package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's class modules: what every class module extends. */
public interface B4AClass {
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity that this instance belongs to. */
        public BA getActivityBA() {
            BA activity = ba.activityBA();
            return activity == null ? ba : activity;
        }
    }
}

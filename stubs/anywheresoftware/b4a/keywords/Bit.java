package anywheresoftware.b4a.keywords;

/** Stand-in for the B4A runtime's Bit keyword. */
public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }

    public static int ShiftRight(int value, int shift) {
        return value >> shift;
    }
}

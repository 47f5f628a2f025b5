package app.tables;

/**
 * The functions behind MessageLibrary (its method n calls libraryFunction n; 3 and 6 answer ""). Nothing
 * in the first commit shows what they do, and MessageLibrary never reaches them: each of its calls first
 * runs Initializer's hook, looked up by a hidden name that no method has, and stops there. The members
 * are here with the forms MessageLibrary calls; each gives no result (MessageLibrary then returns none).
 */
public class LibraryFunctions {

    public static Object libraryFunction1Result;

    public static Object libraryFunction0(String name) {
        return null;
    }

    public static Object libraryFunction2() {
        return null;
    }

    public static Object libraryFunction4() {
        return null;
    }

    public static Object libraryFunction5() {
        return null;
    }

    public static Object libraryFunction7() {
        return null;
    }

    public static Object libraryFunction8() {
        return null;
    }

    public static Object libraryFunction9(Object[] args) {
        return null;
    }

    public static Object libraryFunction10(Object[] args) {
        return null;
    }

    public static Object libraryFunction11(Object[] args) {
        return null;
    }

    public static Object libraryFunction12(Object[] args) {
        return null;
    }

    public static Object libraryFunction13(Object[] args) {
        return null;
    }

    public static Object libraryFunction14() {
        return null;
    }

    public static Object libraryFunction15() {
        return null;
    }

    public static Object libraryFunction16() {
        return null;
    }

    public static Object libraryFunction17(Object[] args) {
        return null;
    }

    public static Object libraryFunction18(Object[] args) {
        return null;
    }

    public static Object libraryFunction19(Object[] args) {
        return null;
    }
}

package com.global.guacamole;

/**
 * Utility class to shunt calls in the appropriate direction when alternate logic should be used
 * during a unit or instrumentation test than when being run in the app.
 * The flags are package-private so tests in this package can set them.
 */
public class TestShunter {
    /**
     * Both flags start false, so in the app isInAnyTest() is false and ensureInTests() throws.
     */
    static boolean sIsInUnitTest = false, sIsInInstrumentationTest = false;

    public static boolean isInUnitTest() {
        return sIsInUnitTest;
    }

    public static boolean isInInstrumentationTest() {
        return sIsInInstrumentationTest;
    }

    public static boolean isInAnyTest() {
        return isInUnitTest() || isInInstrumentationTest();
    }

    /**
     * Guards code that must run only under tests. It fails with an unchecked exception when
     * neither flag is set.
     */
    public static void ensureInTests() {
        if (!isInAnyTest()) {
            throw new NotInTestException();
        }
    }

    private static class NotInTestException extends RuntimeException {
    }
}

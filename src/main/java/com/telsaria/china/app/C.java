package com.telsaria.china.app;

/**
 * Framework level constant groups. An app extends C and each nested group with its own keys, so
 * C.extras, C.prefs and the others of the app reach these too. The framework's own code uses its
 * keys as literals, so the groups carry no keys here yet.
 */
public class C {

    public static class args {
    }

    public static class extras {
    }

    public static class prefs {
    }

    public static class tags {

        public static class dialogs {
        }
    }

    public static class tasks {
    }
}

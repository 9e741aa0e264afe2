/*
 * Holds a permission name as a string constant that code can reference.
 */
package com.renriren.speakandrepeat;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.example.speakandrepeat.permission.C2D_MESSAGE";
    }
}

/*
 * Holds the app-specific C2D_MESSAGE permission name as a compile-time constant.
 */
package com.galnolio.minimax;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galnolio.minimax.permission.C2D_MESSAGE";
    }
}

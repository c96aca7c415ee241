/*
 * Holds the app-specific permission name C2D_MESSAGE as a nested string constant.
 */
package raldalia.scribblewormfree;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "raldalia.scribblewormfree.permission.C2D_MESSAGE";
    }
}

/*
 * Declares the C2D_MESSAGE permission name as a public string constant.
 */
package net.valviria.AtfalZaman1;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="net.valviria.AtfalZaman1.permission.C2D_MESSAGE";
    }
}

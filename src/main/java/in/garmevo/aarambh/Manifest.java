package in.garmevo.aarambh;

public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with the package name in.garmevo.aarambh.
         */
        public static final String C2D_MESSAGE = "in.garmevo.aarambh.permission.C2D_MESSAGE";
    }
}

package in.garmevo.aarambh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

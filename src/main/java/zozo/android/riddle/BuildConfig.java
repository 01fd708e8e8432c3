package zozo.android.riddle;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

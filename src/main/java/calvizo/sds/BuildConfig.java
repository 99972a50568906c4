package calvizo.sds;

public final class BuildConfig {
}

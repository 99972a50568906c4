package calvizo.pusna.rs;

public final class BuildConfig {
}

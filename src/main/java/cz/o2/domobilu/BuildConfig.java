package cz.o2.domobilu;

public final class BuildConfig {
}

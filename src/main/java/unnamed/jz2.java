package unnamed;

import java.util.TimeZone;

import okhttp3.internal._UtilJvmKt;

/**
 * OkHttp's shared constants: a is the UTC time zone, b the name OkHttp gives its threads.
 */
public final class jz2 {
    public static final TimeZone a = _UtilJvmKt.UTC;
    public static final String b = _UtilJvmKt.okHttpName;

    private jz2() {
    }
}

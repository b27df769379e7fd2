package androidx.room;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Capture-free lambdas that the shrinker merged into one class; {@code kind} picks the body.
 * Kinds 3 to 8 build the camera method-bar item types (17 same style, 18 zoom/focus, 19 filter,
 * 20 beauty, 21 gesture) for video/picture, panorama, time-lapse, time-warp, slow motion and the
 * rest; kinds 9 to 13 build the top-bar item types (1 home, 2 settings, 3 flash, 4 panorama type,
 * 5 pro mode, 7 resolution, 8 countdown, 9 help, 10 time-warp speed, 11 back) for video, panorama,
 * picture, time-warp and the rest. The other kinds are no-op callbacks.
 */
public final class l0_2 implements Function0<Object> {
    public final int kind;

    public l0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                return list(17, 18, 19, 20, 21);
            case 4:
                return list(18, 21);
            case 5:
                return list(18, 19);
            case 6:
                return list(18, 19);
            case 7:
                return list(18, 19, 20);
            case 8:
                return list(18);
            case 9:
                return list(1, 3, 7, 5, 9, 2);
            case 10:
                return list(1, 4, 5, 9, 2);
            case 11:
                return list(1, 3, 8, 5, 9, 2);
            case 12:
                return list(1, 10, 5, 9, 2);
            case 13:
                return list(11, 9, 2);
            default:
                return Unit.INSTANCE;
        }
    }

    private static java.util.List<Integer> list(Integer... types) {
        return Collections.unmodifiableList(Arrays.asList(types));
    }
}

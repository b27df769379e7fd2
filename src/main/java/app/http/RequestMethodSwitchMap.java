/*
 * Maps each RequestMethod ordinal to a case number from 1 to 5 for switch statements over that
 * enum.
 */
package app.http;

import com.calvetec.hohempro.http.bean.RequestMethod;

// Ordinal lookup table for switches over RequestMethod.
public abstract class RequestMethodSwitchMap {
    /**
     * Sized by values() so that every ordinal has a slot; slots of constants not listed stay 0,
     * which a switch treats as no matching case.
     */
    public static final int[] $SwitchMap$com$calvetec$hohempro$http$bean$RequestMethod = new int[RequestMethod.values().length];

    static {
        // Catching NoSuchFieldError lets a constant missing from the enum at run time leave its
        // slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$calvetec$hohempro$http$bean$RequestMethod[RequestMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$calvetec$hohempro$http$bean$RequestMethod[RequestMethod.POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$calvetec$hohempro$http$bean$RequestMethod[RequestMethod.PUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$calvetec$hohempro$http$bean$RequestMethod[RequestMethod.UPLOAD_SINGLE_FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$calvetec$hohempro$http$bean$RequestMethod[RequestMethod.POST_JSON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

    }
}

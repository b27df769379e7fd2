package lifecycle;

import android.app.Activity;

/** Listener that DialogHelper keeps for the home activity it shows its dialogs over. */
public class Listener {
    public Activity activity;
}

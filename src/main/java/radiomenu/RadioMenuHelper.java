package radiomenu;

import com.velronor.moudle.camera.view.RadioMenu.RadioMenu;

/** Item handling of a RadioMenu. */
public final class RadioMenuHelper {
    public final RadioMenu menu;

    public RadioMenuHelper(RadioMenu menu) {
        this.menu = menu;
    }
}

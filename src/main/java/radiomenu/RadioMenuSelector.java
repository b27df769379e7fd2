package radiomenu;

import com.velronor.moudle.camera.view.RadioMenu.RadioMenu;

/** Single-choice selection of a RadioMenu. */
public final class RadioMenuSelector {
    public final RadioMenu menu;

    public RadioMenuSelector(RadioMenu menu) {
        this.menu = menu;
    }
}

package app.settings.ui;

import app.settings.item.SettingViewHolder;

/** Receives clicks, switch and progress changes of the rows of a settings list. */
public interface SettingsClickListener {

    void onProgressChanged(SettingViewHolder holder, int position, int progress, boolean byUser);

    void onProgressTouching(int position, int progress, boolean touching);

    void onSettingItemClick(int position);

    void onSwitchCheckChanged(int position, boolean checked);
}

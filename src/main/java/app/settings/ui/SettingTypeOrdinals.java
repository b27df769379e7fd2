/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package app.settings.ui;

public abstract class SettingTypeOrdinals {
}

/*
 * Static helpers that cast a LocaleManager passed as Object, then set or read the per-app locale
 * list.
 */
package androidx.appcompat.app;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class m_2 {
  public static void I(Object localeManager, LocaleList locales) {
    ((LocaleManager) localeManager).setApplicationLocales(locales);
  }

  public static LocaleList l(Object localeManager) {
    return ((LocaleManager) localeManager).getApplicationLocales();
  }
}

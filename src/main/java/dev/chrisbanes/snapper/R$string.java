/*
 * String resource ids for short labels such as on, off, selected, range start and end, and closing
 * a drawer or sheet.
 */
package dev.chrisbanes.snapper;

public final class R$string {
   public static final int close_drawer = 2131952635;
   public static final int close_sheet = 2131952636;
   public static final int default_error_message = 2131952685;
   public static final int default_popup_window_title = 2131952687;
   public static final int dropdown_menu = 2131952692;
   public static final int in_progress = 2131952800;
   public static final int indeterminate = 2131952801;
   public static final int navigation_menu = 2131952996;
   public static final int not_selected = 2131953001;
   public static final int off = 2131953004;
   public static final int on = 2131953005;
   public static final int range_end = 2131953028;
   public static final int range_start = 2131953029;
   public static final int selected = 2131953044;
   public static final int tab = 2131953092;
   /**
    * The values are spaced irregularly, so ids must be taken by name rather than derived from a
    * neighbouring constant.
    */
   public static final int template_percent = 2131953096;

   private R$string() {
   }
}

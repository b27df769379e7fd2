/*
 * Integer resource ids for view tags and accessibility custom action slots, held as constants in a
 * class that cannot be instantiated.
 */
package dev.chrisbanes.snapper;

public final class R$id {
   /**
    * Thirty-two action ids, 0 to 31, are listed in text order rather than numeric order, and their
    * values rise by one in that order: action_1 is 2131361864, action_10 is the next value, and
    * action_2 only follows action_19. Look them up by name, since arithmetic on the suffix gives
    * the wrong id.
    */
   public static final int accessibility_custom_action_0 = 2131361863;
   public static final int accessibility_custom_action_1 = 2131361864;
   public static final int accessibility_custom_action_10 = 2131361865;
   public static final int accessibility_custom_action_11 = 2131361866;
   public static final int accessibility_custom_action_12 = 2131361867;
   public static final int accessibility_custom_action_13 = 2131361868;
   public static final int accessibility_custom_action_14 = 2131361869;
   public static final int accessibility_custom_action_15 = 2131361870;
   public static final int accessibility_custom_action_16 = 2131361871;
   public static final int accessibility_custom_action_17 = 2131361872;
   public static final int accessibility_custom_action_18 = 2131361873;
   public static final int accessibility_custom_action_19 = 2131361874;
   public static final int accessibility_custom_action_2 = 2131361875;
   public static final int accessibility_custom_action_20 = 2131361876;
   public static final int accessibility_custom_action_21 = 2131361877;
   public static final int accessibility_custom_action_22 = 2131361878;
   public static final int accessibility_custom_action_23 = 2131361879;
   public static final int accessibility_custom_action_24 = 2131361880;
   public static final int accessibility_custom_action_25 = 2131361881;
   public static final int accessibility_custom_action_26 = 2131361882;
   public static final int accessibility_custom_action_27 = 2131361883;
   public static final int accessibility_custom_action_28 = 2131361884;
   public static final int accessibility_custom_action_29 = 2131361885;
   public static final int accessibility_custom_action_3 = 2131361886;
   public static final int accessibility_custom_action_30 = 2131361887;
   public static final int accessibility_custom_action_31 = 2131361888;
   public static final int accessibility_custom_action_4 = 2131361889;
   public static final int accessibility_custom_action_5 = 2131361890;
   public static final int accessibility_custom_action_6 = 2131361891;
   public static final int accessibility_custom_action_7 = 2131361892;
   public static final int accessibility_custom_action_8 = 2131361893;
   public static final int accessibility_custom_action_9 = 2131361894;
   /**
    * These remaining ids are not contiguous with the action block or with each other, so each must
    * be referenced through its own constant.
    */
   public static final int androidx_compose_ui_view_composition_context = 2131362033;
   public static final int compose_view_saveable_id_tag = 2131362289;
   public static final int consume_window_insets_tag = 2131362294;
   public static final int hide_in_inspector_tag = 2131362713;
   public static final int inspection_slot_table_set = 2131362776;
   public static final int wrapped_composition_tag = 2131364558;

   /**
    * The private constructor keeps the class a pure constant holder.
    */
   private R$id() {
   }
}

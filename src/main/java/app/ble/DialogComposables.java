package app.ble;

import androidx.compose.runtime.internal.s_2;
import androidx.compose.runtime.internal.x_2;
import androidx.compose.runtime.k;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.z1_2;
import androidx.compose.ui.f_2;
import androidx.compose.ui.p_2;

import com.velronor.ui.activity.image.SharedComposableLambda;
import com.velronor.ui.binddevice.BindDeviceUiLambda;
import com.velronor.ui.sign.signup.choosecountry.ChooseCountryLambda;
import com.velronor.ui.sign.signup.profile.BirthdayPickerContent;
import com.velronor.utils.ComposeUiComponents;

import kotlin.jvm.functions.Function0;

/**
 * Holds four lambda wrappers built once during class initialisation and shared by every caller.
 */
public abstract class DialogComposables {
   public static final s_2 primaryLambda;
   public static final s_2 secondaryLambda;
   public static final s_2 tertiaryLambda;
   public static final s_2 quaternaryLambda;

   static {
      primaryLambda = new s_2(new BindDeviceUiLambda(7), 1990321200, false);
      secondaryLambda = new s_2(new SharedComposableLambda(24), -2003417868, false);
      tertiaryLambda = new s_2(new BindDeviceUiLambda(8), 541127065, false);
      quaternaryLambda = new s_2(new SharedComposableLambda(25), -2036321955, false);
   }

   public static final void showActionButton(String religionName, Function0 closeAction, Function0 bindAction, k $composer, int $changed) {
      q_2 composer = (q_2) $composer;
      com.jalsanor.gopro.R(-1706310314);
      int $dirty;
      // $changed carries one 3-bit slot per parameter: mask 6 for religionName, 48 for closeAction
      // and 384 for bindAction. A slot the caller left at 0 is filled here, for example with 32 or
      // 16 for closeAction.
      if (($changed & 6) == 0) {
         $dirty = (composer.c(religionName) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }
      if (($changed & 48) == 0) {
         $dirty |= composer.e(closeAction) ? 32 : 16;
      }
      if (($changed & 384) == 0) {
         $dirty |= composer.e(bindAction) ? 256 : 128;
      }
      // The draw is skipped only if the masked bits equal 146 exactly (2 + 16 + 128, with bit 0
      // clear) and composer.y() returns true.
      if (($dirty & 147) == 146 && composer.y()) {
         composer.L();
      } else {
         f_2 alignment = androidx.compose.ui.I_2.b;
         p_2 modifier = p_2.l;
         // ($dirty << 9) & 0xe000 moves closeAction's slot (bits 4 to 6) up to bits 13 to 15. For
         // example, 32 << 9 = 0x4000.
         ComposeUiComponents.BottomSheetDialog(androidx.compose.foundation.layout.I_2.n(modifier, (float) 32, (float) 0, (float) 32, 0.0f, 10), true, alignment, 8, closeAction, x_2.I(composer, 788407339, new BirthdayPickerContent(religionName, closeAction, bindAction, 1)), composer, (($dirty << 9) & 0xe000) | 0x30db6, 0);
      }
      z1_2 endRestartGroup = composer.s();
      // Stores a lambda that captures the same three arguments and the original $changed, not
      // $dirty.
      if (endRestartGroup != null) {
         endRestartGroup.a = new ChooseCountryLambda(religionName, closeAction, bindAction, $changed, 1);
      }
   }
}

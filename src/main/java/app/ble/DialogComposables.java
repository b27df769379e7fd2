/*
 * Compose helpers for a bottom-sheet dialog: four composable lambdas created once at class load,
 * and showActionButton. showActionButton draws a BottomSheetDialog whose content lambda captures
 * the text and both callbacks. It follows the restart-group protocol: it works out which arguments
 * changed, skips drawing when none did and the composer allows skipping, and registers a restart
 * lambda with the same arguments.
 */
package app.ble;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import com.velronor.ui.activity.image.SharedComposableLambda;
import com.velronor.ui.binddevice.BindDeviceUiLambda;
import com.velronor.ui.sign.signup.choosecountry.ChooseCountryLambda;
import com.velronor.ui.sign.signup.profile.BirthdayPickerContent;
import com.velronor.utils.ComposeUiComponents;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public abstract class DialogComposables {
   public static final ComposableLambda primaryLambda;
   public static final ComposableLambda secondaryLambda;
   public static final ComposableLambda tertiaryLambda;
   public static final ComposableLambda quaternaryLambda;

   static {
      // Each field is a non-tracked composable lambda keyed by a fixed integer, wrapping an
      // instance chosen by an integer argument.
      primaryLambda = ComposableLambdaKt.composableLambdaInstance(1990321200, false, new BindDeviceUiLambda(7));
      secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-2003417868, false, new SharedComposableLambda(24));
      tertiaryLambda = ComposableLambdaKt.composableLambdaInstance(541127065, false, new BindDeviceUiLambda(8));
      quaternaryLambda = ComposableLambdaKt.composableLambdaInstance(-2036321955, false, new SharedComposableLambda(25));
   }

   public static final void showActionButton(String religionName, Function0 closeAction, Function0 bindAction, Composer $composer, int $changed) {
      Composer composer = $composer;
      composer.startRestartGroup(-1706310314);
      int $dirty;
      // $changed packs bits per argument. When an argument's bits are clear, the composer is asked
      // and 4 (changed) or 2 (same) is recorded. The two callbacks get 32/16 and 256/128 in the
      // same way, compared by instance.
      if (($changed & 6) == 0) {
         $dirty = (composer.changed(religionName) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }
      if (($changed & 48) == 0) {
         $dirty |= composer.changedInstance(closeAction) ? 32 : 16;
      }
      if (($changed & 384) == 0) {
         $dirty |= composer.changedInstance(bindAction) ? 256 : 128;
      }
      // The draw is skipped only if the masked bits equal 146 exactly (2 + 16 + 128, with bit 0
      // clear) and composer.getSkipping() returns true.
      if (($dirty & 147) == 146 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Alignment alignment = androidx.compose.ui.Alignment.Companion.getCenter();
         Modifier modifier = Modifier.Companion;
         // The shift moves closeAction's change bits (mask 0x70) into 0xE000, the slot of
         // BottomSheetDialog's fifth argument, so its change state is passed along. The other bits
         // are fixed constants.
         ComposeUiComponents.BottomSheetDialog(androidx.compose.foundation.layout.I_2.n(modifier, (float) 32, (float) 0, (float) 32, 0.0f, 10), true, alignment, 8, closeAction, ComposableLambdaKt.rememberComposableLambda(788407339, true, new BirthdayPickerContent(religionName, closeAction, bindAction, 1), composer, 54), composer, (($dirty << 9) & 0xe000) | 0x30db6, 0);
      }
      // The restart scope gets a lambda holding the same three arguments and the original
      // $changed, so a restart redraws with them.
      ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
      if (endRestartGroup != null) {
         endRestartGroup.updateScope(new ChooseCountryLambda(religionName, closeAction, bindAction, $changed, 1));
      }
   }
}

/*
 * ThemeColors defines a dark and a light AppColorScheme built from ThemePalette, and a static
 * composition local that carries the active scheme. ThemeContent picks the scheme from darkTheme
 * and drives one animated color state per field toward it. It then provides either the animated
 * colors or the raw scheme to its content. A second, Java-callable ThemeContent casts a compiled
 * composable lambda and routes it into the Kotlin version through ComposeUtils.call.
 */
package app.ui.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import composeutil.ComposeUtils

abstract class ThemeColors {
    companion object {
        /**
         * The dark and light schemes differ only in background, surface, header, dialog and footer
         * backgrounds and onBackground; accent, divider, hint, highlight, warning and alert are
         * shared.
         */
        val DarkColors: AppColorScheme = with(ThemePalette) {
            AppColorScheme(
                background = Black,
                surface = DarkSurface,
                headerBackground = Black,
                accent = Accent,
                divider = Gray,
                dialogBackground = Black,
                hint = Gray,
                footerBackground = Black,
                highlight = Highlight,
                onBackground = White,
                warning = Warning,
                alert = Alert
            )
        }

        val LightColors: AppColorScheme = with(ThemePalette) {
            AppColorScheme(
                background = White,
                surface = LightSurface,
                headerBackground = White,
                accent = Accent,
                divider = Gray,
                dialogBackground = LightDialog,
                hint = Gray,
                footerBackground = White,
                highlight = Highlight,
                onBackground = Black,
                warning = Warning,
                alert = Alert
            )
        }

        /**
         * CompositionLocal used for accessing the current color scheme.
         */
        @JvmField
        val LocalColors: ProvidableCompositionLocal<AppColorScheme> = staticCompositionLocalOf {
            // Reading LocalColors outside a ThemeContent provider throws IllegalStateException
            // with this message.
            error("No AppColorScheme provided")
        }

        @Composable
        fun ThemeContent(
            darkTheme: Boolean = isSystemInDarkTheme(),
            animate: Boolean = true,
            content: @Composable () -> Unit,
        ) {
            // darkTheme follows the system setting by default. Switching it retargets every
            // animation; the colors swap at once only when animate is false.
            val scheme = if (darkTheme) {
                DarkColors
            } else {
                LightColors
            }

            // Every color animates towards the selected scheme over 500 ms; the animated values
            // are shown only when animate is true.
            val background = animateColorAsState(scheme.background, tween(500), "")
            // All twelve animations run whether or not animate is set, which keeps the composable
            // call order fixed across recompositions.
            val surface = animateColorAsState(scheme.surface, tween(500), "")
            val headerBackground = animateColorAsState(scheme.headerBackground, tween(500), "")
            val divider = animateColorAsState(scheme.divider, tween(500), "")
            val dialogBackground = animateColorAsState(scheme.dialogBackground, tween(500), "")
            val highlight = animateColorAsState(scheme.highlight, tween(500), "")
            val hint = animateColorAsState(scheme.hint, tween(500), "")
            val onBackground = animateColorAsState(scheme.onBackground, tween(500), "")
            val footerBackground = animateColorAsState(scheme.footerBackground, tween(500), "")
            val warning = animateColorAsState(scheme.warning, tween(500), "")
            val accent = animateColorAsState(scheme.accent, tween(500), "")
            val alert = animateColorAsState(scheme.alert, tween(500), "")

            // With animate false the selected scheme object itself is provided; otherwise a new
            // scheme is built from the current animated values.
            val colors = if (!animate) scheme else AppColorScheme(
                background = background.value,
                surface = surface.value,
                headerBackground = headerBackground.value,
                divider = divider.value,
                dialogBackground = dialogBackground.value,
                highlight = highlight.value,
                hint = hint.value,
                onBackground = onBackground.value,
                footerBackground = footerBackground.value,
                warning = warning.value,
                accent = accent.value,
                alert = alert.value
            )

            // Because LocalColors is static, each new provided value recomposes the whole content;
            // with animate on this repeats on every frame of a transition.
            CompositionLocalProvider(LocalColors provides colors) {
                content()
            }
        }

        /**
         * Java entry for lowered callers: [ThemeContent] in [composer] around [content], the
         * content's compiled composable lambda (Composer, changed).
         */
        @JvmStatic
        fun ThemeContent(darkTheme: Boolean, animate: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int) {
            // The unchecked cast only fails when body is invoked, if content does not take a
            // Composer and an Int.
            @Suppress("UNCHECKED_CAST")
            val body = content as (Composer, Int) -> Unit
            // Java callers get no system-theme default and must pass darkTheme; the changed
            // argument is not forwarded, and body is called with the current composer and a fixed
            // 1.
            ComposeUtils.call(composer) { ThemeContent(darkTheme, animate) { body(currentComposer, 1) } }
        }


    }
}

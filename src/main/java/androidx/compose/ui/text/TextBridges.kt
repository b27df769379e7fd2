@file:JvmName("TextBridges")

package androidx.compose.ui.text

import androidx.compose.runtime.colorOf
import androidx.compose.runtime.textUnitOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * SpanStyle(color, fontSize, fontWeight, ..., letterSpacing, ..., background, textDecoration, shadow) as lowered and
 * Java code build it: colors and text units may come packed in Longs; [last] is the defaults mask (an Int, bit i =
 * argument i defaulted) or an unused trailing argument.
 */
fun w_2(
    color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: FontFamily?,
    fontFeatureSettings: String?, letterSpacing: Any?, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: LocaleList?, background: Any?, textDecoration: TextDecoration?, shadow: Shadow?, last: Any?
): SpanStyle {
    val defaults = last as? Int ?: 0
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    return SpanStyle(
        color = if (given(0)) colorOf(color) else Color.Unspecified,
        fontSize = if (given(1)) textUnitOf(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(2)) fontWeight else null,
        fontStyle = if (given(3)) fontStyle as? androidx.compose.ui.text.font.FontStyle else null,
        fontSynthesis = if (given(4)) fontSynthesis as? androidx.compose.ui.text.font.FontSynthesis else null,
        fontFamily = if (given(5)) fontFamily else null,
        fontFeatureSettings = if (given(6)) fontFeatureSettings else null,
        letterSpacing = if (given(7)) textUnitOf(letterSpacing) else TextUnit.Unspecified,
        baselineShift = if (given(8)) baselineShift as? androidx.compose.ui.text.style.BaselineShift else null,
        textGeometricTransform = if (given(9)) textGeometricTransform as? androidx.compose.ui.text.style.TextGeometricTransform else null,
        localeList = if (given(10)) localeList else null,
        background = if (given(11)) colorOf(background) else Color.Unspecified,
        textDecoration = if (given(12)) textDecoration else null,
        shadow = if (given(13)) shadow else null
    )
}

/**
 * ParagraphStyle(textAlign, textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens,
 * textMotion) with the value-class arguments as their Int values (Integer.MIN_VALUE = unspecified).
 */
fun s_2(
    textAlign: Int, textDirection: Int, lineHeight: Any?, textIndent: TextIndent?, platformStyle: PlatformParagraphStyle?,
    lineHeightStyle: androidx.compose.ui.text.style.LineHeightStyle?, lineBreak: Int, hyphens: Int,
    textMotion: androidx.compose.ui.text.style.TextMotion?
): ParagraphStyle = ParagraphStyle(
    textAlign = alignOf(textAlign),
    textDirection = directionOf(textDirection),
    lineHeight = textUnitOf(lineHeight),
    textIndent = textIndent,
    platformStyle = platformStyle,
    lineHeightStyle = lineHeightStyle,
    lineBreak = if (lineBreak == 0 || lineBreak == Int.MIN_VALUE) androidx.compose.ui.text.style.LineBreak.Unspecified
    else listOf(
        androidx.compose.ui.text.style.LineBreak.Simple, androidx.compose.ui.text.style.LineBreak.Heading,
        androidx.compose.ui.text.style.LineBreak.Paragraph
    ).firstOrNull { it.hashCode() == lineBreak } ?: androidx.compose.ui.text.style.LineBreak.Unspecified,
    hyphens = when (hyphens) {
        1 -> androidx.compose.ui.text.style.Hyphens.None
        2 -> androidx.compose.ui.text.style.Hyphens.Auto
        else -> androidx.compose.ui.text.style.Hyphens.Unspecified
    },
    textMotion = textMotion
)

private fun alignOf(value: Int): TextAlign =
    listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End)
        .firstOrNull { it.hashCode() == value } ?: TextAlign.Unspecified

private fun directionOf(value: Int): androidx.compose.ui.text.style.TextDirection =
    with(androidx.compose.ui.text.style.TextDirection) {
        listOf(Ltr, Rtl, Content, ContentOrLtr, ContentOrRtl).firstOrNull { it.hashCode() == value } ?: Unspecified
    }

/** textStyle.copy(color = [color]) for Java callers; the color may be a Color or its packed Long. */
fun withColor(style: TextStyle, color: Any?): TextStyle = style.copy(color = colorOf(color))

package com.google.android.gms.internal.measurement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

// Pieces of the video player screen, R8's a4_2.a (VideoControls), a4_2.c (TitleBar) and a4_2.I
// (VideoPlayerSurface), which a4_2 forwards to; the screen itself (a4_2.d) is in VideoPlayerScreen.kt.

/** The player's picture; [useController] shows the player's own controls. */
@Composable
fun VideoPlayerSurface(player: ExoPlayer, modifier: Modifier, useController: Boolean) {
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                this.player = player
                this.useController = useController
            }
        },
        modifier = modifier,
    )
}

/**
 * Bottom control bar: play/pause, elapsed time, a seek slider over 0..100 percent, total time, and
 * a button that switches full screen ([fullScreen] picks its icon).
 */
@Composable
fun VideoControls(
    modifier: Modifier,
    playing: Boolean,
    fullScreen: Boolean,
    currentTimeText: String,
    progress: Float,
    durationText: String,
    onPlayPause: () -> Unit,
    onToggleFullScreen: () -> Unit,
    onSeek: (Float) -> Unit,
) {
    Row(
        modifier.fillMaxWidth().background(Color(0x66000000)).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onPlayPause) {
            if (playing) {
                Row {
                    Box(Modifier.width(4.dp).height(16.dp).background(Color.White))
                    Spacer(Modifier.width(4.dp))
                    Box(Modifier.width(4.dp).height(16.dp).background(Color.White))
                }
            } else {
                Icon(Icons.Filled.PlayArrow, contentDescription = "play", tint = Color.White)
            }
        }
        Text(currentTimeText, color = Color.White, fontSize = 12.sp)
        Slider(
            value = progress.coerceIn(0f, 100f),
            onValueChange = onSeek,
            valueRange = 0f..100f,
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
        )
        Text(durationText, color = Color.White, fontSize = 12.sp)
        IconButton(onClick = onToggleFullScreen) {
            Icon(
                if (fullScreen) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                contentDescription = "full screen",
                tint = Color.White,
            )
        }
    }
}

/**
 * A bar with a back arrow ([onPrimary]), the [text] in [color] (ARGB), and a share action
 * ([onSecondary]).
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    text: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    color: Long,
) {
    val textColor = Color(color.toInt())
    Row(modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onPrimary) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "back", tint = textColor)
        }
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        IconButton(onClick = onSecondary) {
            Icon(Icons.Filled.Share, contentDescription = "share", tint = textColor, modifier = Modifier.size(20.dp))
        }
    }
}

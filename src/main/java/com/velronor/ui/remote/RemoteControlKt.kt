/*
 * Builds the dark-themed remote-control screen. It has a 16:9 camera preview whose TextureView
 * hands its surface callbacks to a YuvRenderer, a horizontal slider that springs back to centre, a
 * circular joystick and a row of image buttons. RemoteScreen connects the parts to
 * RemoteViewModel. Slider drag start, each move and drag end call startSlide, slide and stopSlide.
 * Every joystick move goes to moveJoystick, and the first button's icon follows the mode LiveData.
 * SelectorRow and DirectionPad keep their drag state in remembered Compose state and only report
 * values outward.
 */
@file:JvmName("RemoteControlKt")

package com.velronor.ui.remote

import android.content.Intent
import android.provider.Settings
import android.view.TextureView
import androidx.compose.animation.core.animate
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalsanor.gopro.R
import com.velronor.remote.R.drawable
import com.velronor.remote.RemoteViewModel
import render.YuvRenderer
import java.util.Objects
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * Lays out five image buttons of 44 dp with equal weight. mode is a drawable resource id shown on
 * the first button, so the caller chooses that icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionButtons(
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit,
    onFourth: () -> Unit,
    onFifth: () -> Unit,
    onSixth: () -> Unit,
    mode: Int,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Image(
            painter = painterResource(mode),
            contentDescription = null,
            modifier = Modifier.size(44.dp).weight(1f).clickable { onFirst() },
        )
        Image(
            painter = painterResource(R.drawable.ic_remote_rotate_180_44),
            contentDescription = null,
            modifier = Modifier.size(44.dp).weight(1f).clickable { onSecond() },
        )
        // This is the only button with two actions. A tap calls onThird and a long press calls
        // onFourth, which is why the function opts into the experimental foundation API for
        // combinedClickable.
        Image(
            painter = painterResource(R.drawable.ic_shutter_white_44),
            contentDescription = null,
            modifier = Modifier.size(44.dp).weight(1f).combinedClickable(onLongClick = { onFourth() }) { onThird() },
        )
        Image(
            painter = painterResource(R.drawable.ic_remote_goto_center_44),
            contentDescription = null,
            modifier = Modifier.size(44.dp).weight(1f).clickable { onFifth() },
        )
        Image(
            painter = painterResource(R.drawable.ic_settings_36),
            contentDescription = null,
            modifier = Modifier.size(44.dp).weight(1f).clickable { onSixth() },
        )
    }
}

/**
 * The default argument takes the RemoteViewModel from the nearest ViewModelStoreOwner, so
 * recompositions reuse one instance. The content always renders with the dark theme and dynamic
 * colour off.
 */
@Composable
fun RemoteScaffold(
    viewModel: RemoteViewModel = viewModel(),
    onBackPress: () -> Unit,
) {
    Objects.toString(viewModel)
    AppTheme(darkTheme = true, dynamicColor = false) {
        RemoteContent(viewModel, onBackPress)
    }
}

/**
 * key enables the full-screen overlay emitted after the main column. glListener receives the
 * preview's surface texture callbacks. onGimbalModePress runs when the first action button is
 * tapped.
 */
@Composable
fun RemoteScreen(
    paddingValues: PaddingValues,
    glListener: YuvRenderer,
    viewModel: RemoteViewModel,
    onGimbalModePress: () -> Unit,
    key: Boolean,
) {
    val ctx = LocalContext.current
    // The value is 0 until the LiveData emits, so the first frame shows the icon for mode 0.
    val gimbalMode by viewModel.modeLiveData.observeAsState(0)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 16:9 camera preview area
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .aspectRatio(16f / 9f),
        ) {
            // The factory runs once per view instance, so the listener is attached only when the
            // view is created. onRelease detaches it so a released TextureView stops calling into
            // the shared renderer.
            AndroidView(
                factory = { context ->
                    TextureView(context).apply { surfaceTextureListener = glListener }
                },
                onRelease = { view -> view.surfaceTextureListener = null },
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 32.dp, end = 32.dp),
        ) {
            Spacer(Modifier.height(32.dp))
            // Callbacks arrive in a fixed order: onFirst, then any number of values in -1..1, then
            // onSecond. The spring-back animation after release sends no further values.
            SelectorRow(
                onFirst = { viewModel.startSlide() },
                onSecond = { viewModel.stopSlide() },
                onValueChange = { viewModel.slide(it) },
            )
            Spacer(Modifier.height(32.dp))
            // weight(1f) gives the joystick all the height left over after the slider, the buttons
            // and the spacers.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Joystick values are raw pixel offsets from the pad centre, clamped to the pad
                // radius. Unlike the slider's values, they are not normalised.
                DirectionPad(onValueChange = { x, y, dragging -> viewModel.moveJoystick(x, y, dragging) })
            }
            Spacer(Modifier.height(32.dp))
            // The last button opens the system Bluetooth settings screen using the screen's own
            // context.
            ActionButtons(
                onFirst = { onGimbalModePress() },
                onSecond = {},
                onThird = {},
                onFourth = {},
                onFifth = {},
                onSixth = { ctx.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS)) },
                mode = when (gimbalMode) {
                    // Any mode other than 0, 1 or 2, including negative values, falls through to
                    // the last icon.
                    0 -> drawable.ic_remote_gb_mode_pf_44
                    1 -> drawable.ic_remote_gb_mode_ptf_44
                    2 -> drawable.ic_remote_gb_mode_l_44
                    else -> drawable.ic_remote_gb_mode_pov_44
                },
            )
            Spacer(Modifier.height(32.dp))
        }
    }
    // Swallows all touches on the screen while enabled
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(if (key) Modifier.clickable {} else Modifier),
    )
}

/**
 * Horizontal slider whose thumb springs back to the centre when released.
 */
@Composable
fun SelectorRow(
    modifier: Modifier = Modifier,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onValueChange: (Float) -> Unit,
) {
    // Thumb position in pixels from the track centre; negative means left of centre.
    var offset by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val sliderHeight = 16.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(sliderHeight)
            .then(modifier)
            .pointerInput(Unit) {
                // Sets the thumb's maximum travel each way: half the track width minus 16 dp. That
                // 16 dp is half the 32 dp thumb width, so the thumb's edge stops at the track end.
                // For example, at density 2 on a 300 px track: 150 - 32 = 118 px. The value is
                // computed once, when the gesture coroutine starts.
                val maxOffset = size.width / 2f - sliderHeight.toPx()
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragging = true
                        onFirst()
                    },
                    onDragEnd = {
                        isDragging = false
                        onSecond()
                        scope.launch {
                            // Runs in the remembered scope so the animation outlives the gesture
                            // callback. Only the drawn thumb moves back to 0; onValueChange is not
                            // called.
                            animate(offset, 0f) { value, _ -> offset = value }
                        }
                    },
                    onDragCancel = {
                        isDragging = false
                        onSecond()
                        scope.launch {
                            animate(offset, 0f) { value, _ -> offset = value }
                        }
                    },
                ) { change, dragAmount ->
                    change.consume()
                    // Example with maxOffset 118: an offset of 100 plus a 40 px drag clamps to 118
                    // and reports 1.0, while an offset of -59 reports -0.5.
                    offset = (offset + dragAmount).coerceIn(-maxOffset, maxOffset)
                    // The guard returns 0 instead of dividing by zero travel.
                    onValueChange(if (maxOffset > 0f) offset / maxOffset else 0f)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        HorizontalDivider(
            modifier = Modifier.clip(RoundedCornerShape(4.dp)),
            thickness = 4.dp,
            color = Color.White,
        )
        // The lambda form of offset reads the state during placement, so drag frames move the
        // thumb without recomposing the Box.
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.roundToInt(), 0) }
                .width(32.dp)
                .fillMaxHeight()
                .background(Color.Gray, RoundedCornerShape(4.dp)),
        )
    }
}

/**
 * Joystick: [onFirst] is the pad radius, [onSecond] the thumb radius.
 */
@Composable
fun DirectionPad(
    onFirst: Dp = 64.dp,
    onSecond: Dp = 22.dp,
    onValueChange: (Float, Float, Boolean) -> Unit,
) {
    // Thumb position in pixels relative to the pad centre.
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    // Clamped distance from the centre. It is used only to brighten the thumb while dragging.
    var distance by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    // The lambda reads through the delegates when it is called, so each call reports the values
    // just written.
    val update = { onValueChange(offsetX, offsetY, isDragging) }

    val arrow = painterResource(R.drawable.ic_remote_arrow_left_24)
    val gradient = Brush.radialGradient(
        listOf(Color.White.copy(alpha = 0.3f), Color.White.copy(alpha = 0.1f)),
    )
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .background(gradient, CircleShape)
            .pointerInput(Unit) {
                val maxDistance = onFirst.toPx()
                // When a drag ends, the thumb snaps to the centre without animation. A single (0,
                // 0, false) report tells the listener the stick was released.
                detectDragGestures(
                    onDragStart = { isDragging = true },
                    onDragEnd = {
                        isDragging = false
                        offsetX = 0f
                        offsetY = 0f
                        distance = 0f
                        onValueChange(0f, 0f, false)
                    },
                    onDragCancel = {
                        isDragging = false
                        offsetX = 0f
                        offsetY = 0f
                        distance = 0f
                        onValueChange(0f, 0f, false)
                    },
                ) { change, dragAmount ->
                    change.consume()
                    val x = offsetX + dragAmount.x
                    val y = offsetY + dragAmount.y
                    // Example with maxDistance 128 px: an accumulated (300, 400) has length 500
                    // and scale 0.256. The thumb then sits at (76.8, 102.4) with distance 128,
                    // keeping its direction while only its length is cut.
                    val length = hypot(x, y)
                    // Keep the thumb inside the pad
                    val scale = if (length > maxDistance) maxDistance / length else 1f
                    offsetX = x * scale
                    offsetY = y * scale
                    distance = min(length, maxDistance)
                    // Reports after every move, so the listener sees each clamped position with
                    // isDragging true.
                    update()
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Shows one arrow image four times, at 0 and 180 degrees in this row and at 90 and -90
        // degrees in the column. Each copy is inset 18 dp from the pad edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp),
        ) {
            Image(painter = arrow, contentDescription = "Arrow", modifier = Modifier.size(24.dp))
            Spacer(Modifier.weight(1f))
            Image(painter = arrow, contentDescription = "Arrow", modifier = Modifier.size(24.dp).rotate(180f))
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 18.dp, bottom = 18.dp),
        ) {
            Image(painter = arrow, contentDescription = "Arrow", modifier = Modifier.size(24.dp).rotate(90f))
            Spacer(Modifier.weight(1f))
            Image(painter = arrow, contentDescription = "Arrow", modifier = Modifier.size(24.dp).rotate(-90f))
        }
        // The canvas is twice onFirst wide and its circle is drawn at the canvas centre. The
        // offset moves the canvas with the thumb position.
        Canvas(
            modifier = Modifier
                .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                .size(onFirst * 2),
        ) {
            // progress stays within 0..1 because distance is clamped to onFirst. While dragging,
            // alpha runs from 0.6 at the centre to 1.0 at full tilt, for example 0.8 halfway out.
            // It stays at 0.6 otherwise.
            val progress = distance / onFirst.toPx()
            drawCircle(
                color = Color.White.copy(alpha = if (isDragging) 0.6f + 0.4f * progress else 0.6f),
                radius = onSecond.toPx(),
            )
        }
    }
}

package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.calvetec.app.main.home.GoodsCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import app.bluetooth2.GimbalState;
import app.protocol.ProtocolFrame;
import gimbal.GimbalCommands;
import position.PositionProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Gimbal command builders and small app helpers.
 * <p>
 * Framed commands use the {@link ProtocolFrame} layout: AA 55, length (LE), key, command, data, sum, FF.
 * Legacy commands are the fixed 14-byte frame: AA 55 0C 00 00, command, six data bytes, sum of [2..11], FF.
 */
public final class AppHelper {

    /** The in-app web view screen; it reads the url and title extras below. */
    private static final String WEB_VIEW_ACTIVITY = "com.velronor.ui.webview.WebViewActivity";

    /** Joystick motion. */
    public static final byte CMD_MOTION = GimbalState.CMD_JOYSTICK;
    /** Work mode / style. */
    public static final byte CMD_WORK_MODE = GimbalState.CMD_WORK_MODE;
    /** Four setting flags (orientation, boot orientation, save preferences). */
    public static final byte CMD_FOUR_SETTINGS = (byte) 0x7C;
    /** Follow speeds. */
    public static final byte CMD_FOLLOW = GimbalState.CMD_FOLLOW;
    /** Beep and other switch flags. */
    public static final byte CMD_FLAGS = (byte) 0x7E;
    /** One-byte face tracking command. */
    public static final byte CMD_FACE = (byte) 0x1C;

    private static final int LEGACY_FRAME_SIZE = 14;

    private AppHelper() {
    }

    /** Key byte of a framed command: the device id of the connected gimbal. */
    public static byte getCommandKey() {
        return GimbalState.getInstance().deviceId;
    }

    public static byte[] buildFramedCommand(byte key, byte command, byte[] data) {
        return ProtocolFrame.buildFrame(key, command, data == null ? new byte[0] : data);
    }

    public static byte[] buildCommand(byte key, byte command, byte[] data) {
        return buildFramedCommand(key, command, data);
    }

    public static byte[] buildShortCommand(byte key, byte command, byte[] data) {
        return buildFramedCommand(key, command, data);
    }

    /**
     * The recentre frame, as the classic remote's go-to-centre sends it through GimbalCommands: the
     * action-camera remote's go-to-centre and the motion-sensing test's reset send it.
     */
    public static byte[] buildShortCommand() {
        return buildLegacyQueryCommand(new byte[]{(byte) GimbalCommands.CMD_CENTER, (byte) PositionProvider.getCenter()});
    }

    /** A frame with a command and no data. */
    public static byte[] buildHeaderCommand(byte key, byte command) {
        return buildFramedCommand(key, command, new byte[0]);
    }

    /** Queries the gimbal status (mode, work mode, battery, tracking). */
    public static byte[] buildQueryCommand() {
        return buildHeaderCommand(getCommandKey(), GimbalState.CMD_STATUS);
    }

    /** New-protocol frame of a legacy command: data[0] is the command, the rest its data. */
    public static byte[] buildQueryCommand(byte[] data) {
        if (data == null || data.length == 0) {
            return buildQueryCommand();
        }
        return buildFramedCommand(getCommandKey(), data[0], Arrays.copyOfRange(data, 1, data.length));
    }

    public static byte[] packExtended(byte[] data) {
        return buildQueryCommand(data);
    }

    /** Legacy 14-byte frame: data[0] is the command, up to six more bytes follow. */
    public static byte[] buildLegacyQueryCommand(byte[] data) {
        byte[] frame = new byte[LEGACY_FRAME_SIZE];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = 12;
        frame[3] = 0;
        frame[4] = 0;
        if (data != null && data.length > 0) {
            frame[5] = data[0];
            int count = Math.min(data.length - 1, 6);
            if (count > 0) {
                System.arraycopy(data, 1, frame, 6, count);
            }
        }
        byte sum = 0;
        for (int i = 2; i <= 11; i++) {
            sum = (byte) (sum + frame[i]);
        }
        frame[12] = sum;
        frame[13] = (byte) 0xFF;
        return frame;
    }

    public static byte[] buildAltCommand(byte[] data) {
        return buildLegacyQueryCommand(data);
    }

    public static byte[] buildFallbackCommand(byte[] data) {
        return buildLegacyQueryCommand(data);
    }

    public static byte[] buildCommand(byte[] data) {
        return buildLegacyQueryCommand(data);
    }

    public static byte[] pack(byte[] data) {
        return buildLegacyQueryCommand(data);
    }

    /** Four setting fields; a field of 2 (or 4 for the first) leaves that setting unchanged. */
    public static byte[] buildFourByteCommand(byte a, byte b, byte c, byte d) {
        return buildFramedCommand(getCommandKey(), CMD_FOUR_SETTINGS, new byte[]{a, b, c, d});
    }

    public static byte[] buildFlagsCommand(boolean first, boolean second) {
        return buildFramedCommand(getCommandKey(), CMD_FLAGS,
                new byte[]{(byte) (first ? 1 : 0), (byte) (second ? 1 : 0)});
    }

    public static byte[] buildFollowModeCommand(boolean enabled, byte tiltSpeed, byte rollSpeed, byte panSpeed) {
        return buildFramedCommand(getCommandKey(), CMD_FOLLOW,
                new byte[]{(byte) (enabled ? 1 : 0), tiltSpeed, rollSpeed, panSpeed});
    }

    /**
     * Motion-lapse point angles (control 110 for the first point, 112 for the second) with pan and
     * tilt as 16-bit big-endian values.
     */
    public static byte[] buildThreeParamCommand(int pan, int tilt, int point) {
        byte[] data = new byte[]{
                (byte) (108 + 2 * point),
                (byte) (pan >> 8), (byte) pan,
                (byte) (tilt >> 8), (byte) tilt
        };
        return buildFramedCommand(getCommandKey(), GimbalState.CMD_MOTION_LAPSE, data);
    }

    /** Work mode frame of the four bytes: course mark, pitch mark, work mode, style. */
    public static byte[] buildRawCommand(byte[] data) {
        return buildFramedCommand(getCommandKey(), CMD_WORK_MODE, data);
    }

    public static byte[] buildByteCommand(byte value) {
        return buildFramedCommand(getCommandKey(), CMD_FACE, new byte[]{value});
    }

    /**
     * Joystick values (-1..1 per axis) scaled to signed 16-bit big-endian values.
     */
    public static byte[] buildMotionCommand(float[] values) {
        int count = values == null ? 0 : values.length;
        byte[] data = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            float v = Math.max(-1f, Math.min(1f, values[i]));
            int scaled = Math.round(v * Short.MAX_VALUE);
            data[i * 2] = (byte) (scaled >> 8);
            data[i * 2 + 1] = (byte) scaled;
        }
        return buildFramedCommand(getCommandKey(), CMD_MOTION, data);
    }

    /** Small adjustment in tenths of a degree, clamped to a signed byte. */
    public static byte floatToSteadyByte(float value) {
        int tenths = Math.round(value * 10f);
        return (byte) Math.max(Byte.MIN_VALUE, Math.min(Byte.MAX_VALUE, tenths));
    }

    /** axis: 1 pan, 2 tilt, 3 roll. */
    public static void setSteadyValue(int axis, GimbalState state, float value) {
        byte b = floatToSteadyByte(value);
        switch (axis) {
            case 1:
                state.coderPan = b;
                break;
            case 2:
                state.coderTilt = b;
                break;
            case 3:
                state.coderRoll = b;
                break;
            default:
                return;
        }
        state.postCoderSmallAdjustment();
    }

    /** axis: 1 pan, 2 tilt, 3 roll. */
    public static float getSteadyValue(int axis, GimbalState state) {
        switch (axis) {
            case 1:
                return GimbalState.byteToAdjustment(state.coderPan);
            case 2:
                return GimbalState.byteToAdjustment(state.coderTilt);
            case 3:
                return GimbalState.byteToAdjustment(state.coderRoll);
            default:
                return 0f;
        }
    }

    /** The Compose key value of a platform key event (native key code in the upper 32 bits). */
    public static long keyCodeToCode(KeyEvent event) {
        return ((long) event.getKeyCode()) << 32;
    }

    public static String md5Hex(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static Painter loadVectorPainter(int resId, Composer composer) {
        return PainterResources_androidKt.painterResource(resId, composer, 0);
    }

    public static void openWebView(Context context, String url) {
        Intent intent = new Intent().setClassName(context, WEB_VIEW_ACTIVITY);
        intent.putExtra("UploadVideoUrl", url);
        intent.putExtra("WebViewActivityTitle", "");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** App link that opens a JD item or coupon page in the JD app. */
    public static String buildCouponJumpUrl(String link) {
        String params = "{\"category\":\"jump\",\"des\":\"getCoupon\",\"url\":\"" + link + "\"}";
        return "openapp.jdmobile://virtual?params=" + Uri.encode(params);
    }

    /**
     * Shop links (JD, Tmall) go to the callback, which asks before leaving the app; other http links
     * open in the web view.
     */
    public static void handleExternalUrl(Context context, String link, Function2<String, String, Unit> onOuterApp) {
        String host = Uri.parse(link).getHost();
        String lower = host == null ? "" : host.toLowerCase(java.util.Locale.ROOT);
        if (lower.endsWith("jd.com")) {
            onOuterApp.invoke(GoodsCategory.JD.getTitle(), link);
        } else if (lower.endsWith("tmall.com") || lower.endsWith("taobao.com")) {
            onOuterApp.invoke(GoodsCategory.TMALL.getTitle(), link);
        } else if (link.startsWith("http")) {
            openWebView(context, link);
        }
    }
}

/*
 * Thin static wrappers around newer Android platform calls for text layout, back-gesture dispatch,
 * geocoding, Bluetooth GATT writes, package queries and type-checked reads of parcelables from
 * Bundles and Intents. Each method forwards to one platform call, fixes some of its arguments and
 * keeps no state.
 */
package androidx.activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.hjq.permissions.permission.base.IPermission;
import com.velronor.community.bean.CommunityVideoInfo;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import java.util.ArrayList;

public abstract class PlatformApiCompat {
    /**
     * Passes true for fallback line spacing and null for the metrics, so the platform allocates a
     * new Metrics; the result is null when the text cannot be laid out as a single boring line.
     */
    public static BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        BoringLayout.Metrics isBoring;
        isBoring = BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
        return isBoring;
    }

    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    /**
     * The platform constructor takes the fallback-line-spacing flag last, after the ellipsized
     * width, so z2 is moved there while z stays in the includePad position; callers rely on this
     * reordering.
     */
    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        return new BoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2, z2);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    /**
     * Unchecked cast: any object that is not an OnBackInvokedCallback throws ClassCastException
     * here.
     */
    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // Registers the callback with the fixed value 1000000 as the priority argument of the
        // platform call.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static void getFromLocationCompat(Geocoder geocoder, double d, double d2, Geocoder.GeocodeListener geocodeListener) {
        // Asks for at most one address; results arrive later through the listener rather than as a
        // return value.
        geocoder.getFromLocation(d, d2, 1, geocodeListener);
    }

    public static int writeCharacteristic(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bArr) {
        // Uses the byte-array overload with write type 1 and returns the platform's integer status
        // code.
        return bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic, bArr, 1);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        PackageManager.ResolveInfoFlags of;
        of = PackageManager.ResolveInfoFlags.of(65536L);
        return of;
    }

    /**
     * The typed reads below return null when the key is missing; callers get Object back and must
     * cast it to the entity type.
     */
    public static Object getProductTypeEntityList(Bundle bundle) {
        return bundle.getParcelable("productTypeEntityList", ProductTypeEntity.class);
    }

    public static Object getCommunityVideoInfoExtra(Intent intent) {
        return intent.getParcelableExtra("CommunityVideoDetail.DATA", CommunityVideoInfo.class);
    }

    public static Object getCommunityVideoInfo(Bundle bundle) {
        return bundle.getParcelable("CommunityVideoDetail.DATA", CommunityVideoInfo.class);
    }

    public static ArrayList getPermissionRequests(Bundle bundle) {
        // Returns a raw ArrayList of IPermission items, or null when the key is absent.
        return bundle.getParcelableArrayList("request_permissions", IPermission.class);
    }
}

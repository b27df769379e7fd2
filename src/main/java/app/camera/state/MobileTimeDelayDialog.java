/*
 * Hosts a dialog for setting up a moving timelapse: the user picks an angle, a duration and a
 * seconds value on three horizontal pickers, then starts or cancels the run over Bluetooth.
 * onCreate fills the three item lists from resources, attaches an adapter to each picker, wires
 * the buttons and applies the first layout. show() moves each picker back to its start item and
 * sends a short command twice. onClick sends a command for close or start, then dismisses. The
 * caller must set appContext, handler and the three lists before onCreate, because the code uses
 * them without checking.
 */
package app.camera.state;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.camera.controller.ListController;
import app.dialog.KeyDownSharedDialog;
import hex.HexUtils;
import picker.DurationPickerHost;
import app.listener.StateController;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.media.MultiTypeHolder;
import app.media3.MediaAdapter;
import app.media4.CameraCommands;
import app.media4.GimbalSettingsHelper;
import app.media5.BackgroundTask;
import app.util.AppHelper;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.DurationTime;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.LocateCenterHorizontalView;
import com.velronor.moudle.camera.view.MomentPlayView;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import adapter.DurationTimeAdapter;
import adapter.DurationTimeAdapter2;
import adapter.MakeTimeAdapter;

import java.util.ArrayList;

public final class MobileTimeDelayDialog extends KeyDownSharedDialog implements View.OnClickListener {
    public String logTag;
    public Context appContext;
    public int orientation;
    public RelativeLayout proMainLayout, itemMainLayout;

    public LocateCenterHorizontalView angleView;
    public LocateCenterHorizontalView durationView;
    public LocateCenterHorizontalView secondView;

    public MultiTypeHolder momentPlayerHolder;
    public DurationTimeAdapter2 durationAdapter;
    public DurationTimeAdapter angleAdapter;
    public MakeTimeAdapter secondAdapter;

    public ArrayList durationTimes;
    public ArrayList angles;
    public ArrayList seconds;

    public Handler handler;
    public int runSecond;
    public int angle;
    public int makeTime;
    public MobileTimeDelayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Moves each picker back to the same start index that onCreate passes to setInitPos (2, 2 and
     * 0), so every showing begins from the same choices. It needs the picker views and adapters
     * that onCreate creates.
     */
    public final void resetAdapters() {
        angleView.moveToPosition(2);
        angleAdapter.notifyDataSetChanged();
        durationView.moveToPosition(2);
        durationAdapter.notifyDataSetChanged();
        secondView.moveToPosition(0);
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * A repeat call with the stored rotation returns at once. Note the local names:
     * itemLayoutParams belongs to proMainLayout and mainLayoutParams to itemMainLayout.
     */
    public final void applyRotation(int rotation) {
        if (orientation == rotation) return;
        orientation = rotation;

        ViewGroup.LayoutParams itemLayoutParams = proMainLayout.getLayoutParams();
        ViewGroup.LayoutParams mainLayoutParams = itemMainLayout.getLayoutParams();

        UiAudioHelper helper = UiAudioHelper.getInstance();
        Context context = this.appContext;
        helper.getClass();
        int screenWidth = UiAudioHelper.getScreenWidthWithNotch(context);

        UiAudioHelper.getInstance().getClass();
        int screenHeight = UiAudioHelper.getScreenHeight(this.appContext);

        // For 270, itemMainLayout is as wide as the screen height and proMainLayout is a square of
        // 80% of that height, turned 270 degrees. For example, a screen height of 1080 gives 864
        // by 864.
        if (rotation == 270) {
            mainLayoutParams.width = screenHeight;
            mainLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemMainLayout.setLayoutParams(mainLayoutParams);

            int height = (int) (screenHeight * 0.8);
            PlatformAdapter.getInstance();
            itemLayoutParams.width = height;
            itemLayoutParams.height = height;
            proMainLayout.setLayoutParams(itemLayoutParams);

            proMainLayout.setRotation(270f);
        } else {
            int height = (int) (screenHeight * 0.8);
            PlatformAdapter platformAdapter = PlatformAdapter.getInstance();
            itemLayoutParams.width = height;
            itemLayoutParams.height = height;
            proMainLayout.setLayoutParams(itemLayoutParams);

            mainLayoutParams.width = height;
            mainLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemMainLayout.setLayoutParams(mainLayoutParams);

            proMainLayout.setRotation(0f);
        }
        PlatformAdapter.getInstance();
        PlatformAdapter.getInstance();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        byte[] bArr;
        if (id == R.id.rl_close) {
            a4_2.L(logTag, "onClick: close smart mobile timelapse dialog");
            Context mContext = appContext;
            // The pref defaults to 1 when unset, so the scheduled send happens only when the value
            // 2 has been stored.
            int intPref = PreferencesUtils.getIntPref(mContext, 1, "CACHE_PITCH_MARK_DEFAULT");
            PlatformAdapter.getInstance();
            if (intPref == 2) {
                PlatformAdapter _2 = PlatformAdapter.getInstance();
                CameraCommands.INSTANCE.scheduleSend(mContext, new Handler(Looper.getMainLooper()));
                PlatformAdapter _3 = PlatformAdapter.getInstance();
            }

            // Stops the preview player and sets it back to the MOMENT pattern, so the next screen
            // does not start from the timelapse preview.
            MomentPlayView mSmartMomentPlayer = (MomentPlayView) momentPlayerHolder.value;
            mSmartMomentPlayer.stopAndReset();
            mSmartMomentPlayer.setPatternType(PatternType.MOMENT);
            // The five-byte payload is wrapped by one of two builders, chosen by the flag check.
            // The wrapped bytes are sent and logged in hex.
            byte[] bArr2 = {'f', HexUtils.toByte(0), HexUtils.toByte(0), (byte) 0, HexUtils.toByte(0)};
            if (androidx.recyclerview.widget.o_2.z()) {
                bArr = AppHelper.buildQueryCommand(bArr2);
            } else {
                bArr = AppHelper.buildAltCommand(bArr2);
            }
            BleScannerHolder.instance.sendMessage(bArr);
            a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = " + HexUtils.toHexString(bArr));

            GimbalSettingsHelper gimbalHelper = GimbalSettingsHelper.INSTANCE;
            // Runs after the stop command has been sent and before the dialog goes away.
            gimbalHelper.resetIfLocked(mContext);
            dismiss();
        } else if (id == R.id.tv_start_record) {
            // Same frame layout as the close command but with a different first byte. It is sent
            // before the delayed task is posted.
            byte[] bArr3 = {'c', HexUtils.toByte(0), HexUtils.toByte(0), (byte) 0, HexUtils.toByte(0)};
            if (androidx.recyclerview.widget.o_2.z()) {
                bArr = AppHelper.buildQueryCommand(bArr3);
            } else {
                bArr = AppHelper.buildAltCommand(bArr3);
            }
            BleScannerHolder.instance.sendMessage(bArr);
            a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = " + HexUtils.toHexString(bArr));

            Handler handler = this.handler;
            // The task runs 50 ms later on the caller's handler, so it runs after dismiss() below.
            // handler must be non-null here.
            BackgroundTask backgroundTask = new BackgroundTask(this, 5);
            handler.postDelayed(backgroundTask, 50L);

            dismiss();
        } else if (id == R.id.rl_add_angle) {
            // Each button steps its picker by one item; the picker's selection sets angle or runSecond.
            angleView.moveToPosition(angleView.selectPos + 1);
        } else if (id == R.id.rl_subtraction_angle) {
            // Like the add buttons, this sends the picker only selectPos minus one. Nothing here
            // checks the bounds.
            angleView.moveToPosition(angleView.selectPos - 1);
        } else if (id == R.id.rl_add_time) {
            durationView.moveToPosition(durationView.selectPos + 1);
        } else if (id == R.id.rl_subtraction_time) {
            durationView.moveToPosition(durationView.selectPos - 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a4_2.L(logTag, "onCreate: ");
        setContentView(R.layout.dialog_mobile_time_delay);
        Context context = this.appContext;
        // Populate DurationTime list (index-based labels/values)
        String[] durationStrings = context.getResources().getStringArray(R.array.duration_times);
        // Labels come from the resource array, but each seconds value comes only from the index.
        // Reordering or inserting entries in the array therefore pairs labels with the wrong
        // values.
        for (int i = 0; i < durationStrings.length; i++) {
            String durationStr = durationStrings[i];
            int durationSeconds;
            switch (i) {
                case 1: durationSeconds = 300; break;
                case 2: durationSeconds = 900; break;
                case 3: durationSeconds = 1800; break;
                // Indexes 4 and 5 both map to 3600. Index 0 and any index of 8 or more fall to the
                // default of 60, so a ninth entry would also get 60.
                case 4: case 5: durationSeconds = 3600; break;
                case 6: durationSeconds = 7200; break;
                case 7: durationSeconds = 10800; break;
                default: durationSeconds = 60; break;
            }
            this.durationTimes.add(new DurationTime(durationStr, durationSeconds));
        }

        // Populate angle list (parse from string resources)
        String[] angleStrings = context.getResources().getStringArray(R.array.angles);
        for (int i = 0; i < angleStrings.length; i++) {
            StringBuilder builder = new StringBuilder();
            builder.append(angleStrings[i]);
            builder.append("°");
            // Each entry must be a plain integer. For "30" the item is labeled "30°" with value
            // 30. A non-numeric entry throws NumberFormatException and onCreate stops.
            this.angles.add(new DurationTime(builder.toString(), Integer.valueOf(angleStrings[i])));
        }

        // Single entry for the seconds list
        this.seconds.add(new DurationTime("15", 15));
        TextView tvAngle = findViewById(R.id.tv_angle);
        MobileTimeDelayDialog dialog = this;
        TextView tvSeconds = dialog.findViewById(R.id.tv_seconds);

        dialog.angleView = findViewById(R.id.hv_angle);
        dialog.durationView = findViewById(R.id.hv_duration_time);
        dialog.secondView = findViewById(R.id.hv_second_time);
        LinearLayoutManager lm1 = new LinearLayoutManager(context);
        lm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each adapter gets a callback object built around this dialog. Because the adapter's list
        // field is set to the dialog's own list, the items filled in above are what the picker
        // shows.
        ListController mListController = new ListController(dialog);
        DurationTimeAdapter angleAd = new DurationTimeAdapter();
        ArrayList mDurationTimes = new ArrayList();
        angleAd.durations = dialog.angles;
        angleAd.controller = mListController;
        dialog.angleAdapter = angleAd;

        DurationPickerHost mDurationPickerHost = new DurationPickerHost(dialog, 3);
        DurationTimeAdapter2 angle2Ad = new DurationTimeAdapter2();
        ArrayList mSecondTimes = new ArrayList();
        angle2Ad.durations = dialog.durationTimes;
        angle2Ad.owner = mDurationPickerHost;
        dialog.durationAdapter = angle2Ad;
        // Each picker gets its own LinearLayoutManager. A layout manager can be attached to only
        // one RecyclerView, which is why lm1, lm2 and lm3 are separate.
        dialog.durationView.setLayoutManager(lm1);
        dialog.durationView.setInitPos(2);
        dialog.durationView.setAdapter(dialog.durationAdapter);
        dialog.durationAdapter.notifyDataSetChanged();
        LinearLayoutManager lm2 = new LinearLayoutManager(context);
        lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog.angleView.setLayoutManager(lm2);
        dialog.angleView.setInitPos(2);
        dialog.angleView.setAdapter(dialog.angleAdapter);
        dialog.angleAdapter.notifyDataSetChanged();

        MediaAdapter mediaAdapter = new MediaAdapter(dialog);
        MakeTimeAdapter timeAd = new MakeTimeAdapter();
        ArrayList mIntervalTimes = new ArrayList();
        timeAd.durations = dialog.seconds;
        timeAd.editor = mediaAdapter;
        dialog.secondAdapter = timeAd;
        LinearLayoutManager lm3 = new LinearLayoutManager(context);
        lm3.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog.secondView.setLayoutManager(lm3);
        dialog.secondView.setInitPos(0);
        dialog.secondView.setAdapter(dialog.secondAdapter);
        dialog.secondAdapter.notifyDataSetChanged();
        dialog.findViewById(R.id.rl_add_angle).setOnClickListener(dialog);
        dialog.findViewById(R.id.rl_subtraction_angle).setOnClickListener(dialog);
        dialog.findViewById(R.id.rl_add_time).setOnClickListener(dialog);
        dialog.findViewById(R.id.rl_subtraction_time).setOnClickListener(dialog);
        dialog.findViewById(R.id.rl_close).setOnClickListener(dialog);
        ((TextView) dialog.findViewById(R.id.tv_start_record)).setOnClickListener(dialog);
        // These two layouts must be looked up before applyRotation below, which reads their layout
        // params.
        dialog.proMainLayout = dialog.findViewById(R.id.rl_pro_main);
        dialog.itemMainLayout = dialog.findViewById(R.id.rl_item_main);
        UiAudioHelper uiHelper = UiAudioHelper.getInstance();
        // The listener is registered before the first layout is applied.
        StateController mOrientationChangeListener = new StateController(dialog, 3);
        uiHelper.getClass();
        UiAudioHelper.enableOrientationListener(context, mOrientationChangeListener);
        // Sets the first layout as the non-270 case. It has an effect only if orientation does not
        // already hold 90; an unset int field holds 0.
        dialog.applyRotation(90);
        UiAudioHelper uiHelper2 = UiAudioHelper.getInstance();
        uiHelper2.getClass();
        UiAudioHelper.applyDialogStyleCompat(dialog);
        // Puts the pickers on their start items once the adapters and layout are in place.
        dialog.resetAdapters();
    }

    @Override
    public final void show() {
        // super.show() runs onCreate on the first showing, so the pickers exist before
        // resetAdapters below reads them.
        super.show();
        PlatformAdapter.getInstance();
        this.resetAdapters();
        Context context = this.appContext;
        PreferencesUtils.getBooleanPref(context, "TIME_LAPSE_BLE_PREPARE_STATE", false);
        PreferencesUtils.getBooleanPref(context, "TIME_LAPSE_BLE_CLOSE_STATE", true);

        // The same short command is built once and sent twice in a row.
        byte[] shortCommand = AppHelper.buildShortCommand();
        BleServerManager mBleScannerHelper = BleScannerHolder.instance;
        mBleScannerHelper.sendMessage(shortCommand);
        mBleScannerHelper.sendMessage(shortCommand);
    }
}

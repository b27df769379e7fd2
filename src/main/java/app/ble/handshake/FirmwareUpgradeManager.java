/*
 * Holds an ordered queue of upgrade steps, feeds BLE responses arriving through EventBus to the
 * step at currentIndex, and starts the first step. Steps can be added only while no upgrade runs.
 * start switches the shared scanner holder into the BLE_UPGRADE accept state and gives the first
 * step this manager's dispatch adapter as its callback. reset cancels every step and empties the
 * queue.
 */
package app.ble.handshake;

import android.util.Log;

import androidx.compose.foundation.text.selection.t_2;

import app.bluetooth2.BleResponse;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.handler.DispatchAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.calvetec.bean.BleAcceptState;

import java.util.Objects;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public final class FirmwareUpgradeManager {
    /**
     * Index of the step that receives responses; start sets it to 0, and reset leaves it
     * unchanged.
     */
    public int currentIndex = 0;
    /**
     * Queue size captured by start; it stays 1 until start runs with a non-empty queue.
     */
    public int totalCount = 1;
    public final ArrayList<UpgradeStep> tasks = new ArrayList<>();
    public final DispatchAdapter handler = new DispatchAdapter(this, 24);
    public final t_2 scheduler = new t_2(8);
    public UpgradeListener listener;
    public boolean upgrading = false;

    public FirmwareUpgradeManager() {
        // Registration is what lets handleBleResponse receive posted BleResponse events.
        EventBus.getDefault().register(this);
    }

    public final void reset() {
        for (UpgradeStep i : this.tasks) {
            // Each step loses its callback before onCancel runs. upgrading is cleared afterwards,
            // so addTask and start accept work again.
            i.callback = null;
            i.onCancel();
        }
        this.tasks.clear();
        this.upgrading = false;
    }

    /**
     * 将ble消息分发给当前任务
     *
     * @param response ble消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBleResponse(BleResponse response) {
        if (!this.tasks.isEmpty()) {
            // The bounds check drops responses once currentIndex is past the end of the queue.
            if (this.currentIndex < this.tasks.size()) {
                UpgradeStep upgradeStep = this.tasks.get(this.currentIndex);
                upgradeStep.onMessage(response);
            }
        }
    }

    /**
     * 添加一个task任务
     *
     * @param task 任务
     */
    public final void addTask(UpgradeStep task) {
        if (this.upgrading) {
            Log.w("FirmwareUpgradeManager", "addFirmwareUpgradeQueue: upgrading");
        } else {
            // Setting context is what lets the step's log calls post to EventBus.
            task.context = this.scheduler;
            this.tasks.add(task);
        }
    }

    public final void start() {
        if (this.upgrading) {
            Log.w("FirmwareUpgradeManager", "start: upgrading");
            return;
        }
        // The index is reset before the empty check, so even a rejected empty start leaves
        // currentIndex at 0.
        this.currentIndex = 0;
        if (!this.tasks.isEmpty()) {
            this.upgrading = true;
            this.totalCount = tasks.size();
            BleServerManager m = BleScannerHolder.instance;
            BleAcceptState s = BleAcceptState.BLE_UPGRADE;
            Objects.toString(s);
            m.acceptState = s;

            UpgradeStep upgradeStep = this.tasks.get(this.currentIndex);
            Objects.toString(upgradeStep);
            upgradeStep.callback = this.handler;
            upgradeStep.onStart();
        } else {
            Log.w("FirmwareUpgradeManager", "start: empty queue list....");
        }
    }
}

package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MicViewHolder;
import app.core.MicManager;
import com.solvifen.swiss.provide.enums.State;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.view.SettingsBarLayout;

import im.MicRouting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the camera's mic panel (MicView and its handler) sends to the wireless mic. */
@RunWith(RobolectricTestRunner.class)
public class MicPanelRulesTest {

    private RecyclerView items;

    @Before
    public void openTheMicPanel() {
        Application app = RuntimeEnvironment.getApplication();
        MicManager.controller.connectMic(app);
        MicRouting.gain = 0;
        MicRouting.monitorVolume = 0;
        MicRouting.mixVolume = 0;
        MicRouting.gainState = State.CLOSE;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsBarLayout bar = new SettingsBarLayout(activity);
        activity.setContentView(bar);
        bar.findViewById(R.id.rl_mic).performClick();
        items = bar.micView.micTypeRecycler;
    }

    @After
    public void unplug() {
        MicAccessory.setConnected(false);
    }

    /** Each item fills the panel: scrolls to it and lays the list out. */
    private MicViewHolder item(int position) {
        items.scrollToPosition(position);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        return (MicViewHolder) items.findViewHolderForAdapterPosition(position);
    }

    private void drag(MicViewHolder item, int level) {
        SeekBar seekBar = item.seekBar;
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, level, true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void draggedLevelsReachTheMicOnlyWhileOneIsConnected() {
        drag(item(0), 30);
        assertEquals("no mic: nothing is sent", 0, MicRouting.gain);
        assertEquals("30", item(0).progressText.getText().toString());

        MicAccessory.setConnected(true);
        drag(item(0), 35);
        drag(item(1), 70);
        drag(item(2), 20);
        assertEquals(35, MicRouting.gain);
        assertEquals(70, MicRouting.monitorVolume);
        assertEquals(20, MicRouting.mixVolume);
        assertEquals(35, MicManager.controller.getGain());
    }

    @Test
    public void theGainSwitchSendsItsStateToTheMic() {
        MicAccessory.setConnected(true);
        Switch gainSwitch = item(0).enableSwitch;
        gainSwitch.setPressed(true);
        gainSwitch.setChecked(false);
        ShadowLooper.idleMainLooper();
        State off = MicRouting.gainState;
        gainSwitch.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertNotEquals("each toggle reaches the mic", off, MicRouting.gainState);
    }
}

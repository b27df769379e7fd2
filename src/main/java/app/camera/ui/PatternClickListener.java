/*
 * Click handler that moves a BeginnerGuideFragment through its numbered tip steps, with the action
 * code picking what a click does. Action 0 advances one step, 1 advances only from step 0 and also
 * starts a repeating timer, 2 restarts at step 0, and every other code releases the player.
 * currentStep is always written before updateTipsVisibility and showStepTips run, so both see the
 * new step.
 */
package app.camera.ui;

import android.view.View;

import com.velronor.camera.fragment.guides.GuideTimerTask;

import java.util.Timer;

public final class PatternClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 2 releases the player.
     */
    public final int action;
    public final BeginnerGuideFragment owner;

    public PatternClickListener(BeginnerGuideFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BeginnerGuideFragment fragment = this.owner;
                // Incremented before the tips are shown, so a click on step 2 shows the tips for
                // step 3.
                int nextStep = fragment.currentStep + 1;
                fragment.currentStep = nextStep;
                fragment.updateTipsVisibility(nextStep);
                fragment.showStepTips(fragment.currentStep, 0);
                return;
            }
            case 1: {
                BeginnerGuideFragment fragment = this.owner;
                int step = fragment.currentStep;
                // Only step 0 advances and starts the timer; from any later step this click
                // re-shows the current step, or at step 9 releases the player.
                if (step == 0) {
                    int nextStep = step + 1;
                    fragment.currentStep = nextStep;
                    Timer timer = fragment.timer;
                    // Any earlier timer is cancelled first, so at most one task started from here
                    // keeps repeating.
                    if (timer != null) {
                        timer.cancel();
                        fragment.timer = null;
                    }
                    Timer timer2 = new Timer();
                    fragment.timer = timer2;
                    // Runs a GuideTimerTask built with code 2 at once and then every 1000 ms until
                    // the timer is cancelled.
                    timer2.schedule(new GuideTimerTask(2), 0L, 1000L);
                    fragment.bridge.getClass();
                }
                BeginnerGuideFragment current = this.owner;
                int currentStep = current.currentStep;
                // Step 9 ends the guide by releasing the player instead of showing tips.
                if (currentStep == 9) {
                    current.releasePlayer();
                    return;
                }
                current.updateTipsVisibility(currentStep);
                this.owner.showStepTips(this.owner.currentStep, 0);
                return;
            }
            case 2: {
                BeginnerGuideFragment fragment = this.owner;
                fragment.currentStep = 0;
                fragment.updateTipsVisibility(0);
                this.owner.showStepTips(this.owner.currentStep, 0);
                return;
            }
            case 3:
                this.owner.releasePlayer();
                return;
            case 4:
                this.owner.releasePlayer();
                return;
            case 5:
                this.owner.releasePlayer();
                return;
            default:
                this.owner.releasePlayer();
                return;
        }
    }
}

/*
 * Runnable steps of the same beginner guide, posted on the fragment's mainHandler, with the action
 * code picking the step. Action 2 marks the guide running and schedules action 3 after 15 seconds.
 * Action 3, or any other unlisted code, bumps pendingStep, posts action 0 to redraw the tips, and
 * may schedule action 1 three seconds later. Action 1 advances currentStep and resets pendingStep.
 */
package app.camera.ui;

public final class PatternTickRunnable implements Runnable {
    public final int action;
    public final BeginnerGuideFragment owner;

    public PatternTickRunnable(BeginnerGuideFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                BeginnerGuideFragment fragment = this.owner;
                fragment.showStepTips(fragment.currentStep, fragment.pendingStep);
                return;
            }
            case 1: {
                int nextStep = this.owner.currentStep + 1;
                BeginnerGuideFragment fragment = this.owner;
                fragment.currentStep = nextStep;
                // Reset so the next step starts counting ticks from zero.
                fragment.pendingStep = 0;
                fragment.updateTipsVisibility(nextStep);
                this.owner.showStepTips(this.owner.currentStep, 0);
                // guideActive is cleared after every advance except the one that lands on step 9,
                // where it stays set.
                if (this.owner.currentStep != 9) {
                    this.owner.guideActive = false;
                    return;
                }
                return;
            }
            case 2: {
                BeginnerGuideFragment fragment = this.owner;
                fragment.bridge.setGuideRunning(true);
                this.owner.mainHandler.postDelayed(new PatternTickRunnable(this.owner, 3), 15000L);
                return;
            }
            default: {
                this.owner.bridge.getClass();
                this.owner.pendingStep++;
                this.owner.mainHandler.post(new PatternTickRunnable(this.owner, 0));
                BeginnerGuideFragment fragment = this.owner;
                int step = fragment.currentStep;
                // Steps 5 and 8 need a second tick. At step 5 a tick that leaves pendingStep at 1
                // schedules nothing, while one that makes it 2 sets guideActive and schedules the
                // advance.
                if ((step != 5 && step != 8) || fragment.pendingStep > 1) {
                    this.owner.guideActive = true;
                    this.owner.mainHandler.postDelayed(new PatternTickRunnable(this.owner, 1), 3000L);
                }
                return;
            }
        }
    }
}

/*
 * Routes a click on one of HintDialog's two buttons, chosen by mode, to the dialog's callback and
 * then acts on the dialog's own state.
 */
package app.dialog3;

import android.view.View;

public final class HintClickListener implements View.OnClickListener {
    public final int mode;
    public final HintDialog dialog;

    public HintClickListener(HintDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 is the left button; every other value, including the 1 that HintDialog wires to
        // the right button, takes the default path.
        switch (mode) {
            case 0:
                HintDialog hintDialog = dialog;
                hintDialog.callback.onLeftClick();
                boolean startPeTimer = hintDialog.startPeTimer;
                com.calvetec.hohempro.baselib.utils.MediaFileUtils.logDebug("WhiteTitleWhetherDialog", "initView: isStartPETimer = " + startPeTimer + "; mIsShowTips = " + hintDialog.tipsShown);
                // While tipsShown is true, further left clicks skip this block, so the delayed
                // task is not queued twice; the left path never dismisses the dialog.
                if (startPeTimer && !hintDialog.tipsShown) {
                    hintDialog.logoNameView.setAlpha(1.0f);
                    hintDialog.explanationView.setAlpha(1.0f);
                    hintDialog.tipsShown = true;
                    hintDialog.handler.postDelayed(hintDialog.hideTipsTask, 4000L);
                    break;
                }
                break;
            default:
                HintDialog hintDialog2 = dialog;
                hintDialog2.callback.onRightClick();
                hintDialog2.dismiss();
                break;
        }
    }
}

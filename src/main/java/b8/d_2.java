package b8;

import com.velronor.moment.solnenix.SolneNixStyleExportActivity;

import player.ExportJob;

/**
 * Runnables of several screens in one class (a merged lambda group); kind picks the body. Kind 10: the same-style
 * export screen's progress text follows the running export, read again every half second until it ends.
 */
public final class d_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public d_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 10) {
            throw new IllegalStateException("d_2: unknown kind " + kind);
        }
        ExportJob transformer = (ExportJob) first;
        ExportJob.ProgressHolder holder = (ExportJob.ProgressHolder) second;
        SolneNixStyleExportActivity activity = (SolneNixStyleExportActivity) third;
        if (transformer.getProgress(holder) != ExportJob.PROGRESS_STATE_NOT_STARTED) {
            activity.viewBinding.tvTsseProgressText.setText(holder.progress + "%");
            activity.messageHandler.postDelayed(this, 500);
        }
    }
}

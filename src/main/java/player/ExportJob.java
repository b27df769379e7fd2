package player;

import app.media4.Composition;

/** A running export of a composition and the result it builds up until it completes. */
public final class ExportJob {
    public final Composition composition;
    public final ResultBuilder resultBuilder = new ResultBuilder();

    public ExportJob(Composition composition) {
        this.composition = composition;
    }

    /** Filled in while the export runs; build() gives the result handed to the completion listener. */
    public static final class ResultBuilder {
        public long durationMs = -1;
        public long fileSizeBytes = -1;
        public VideoDownloadTask failure;

        public Result build() {
            return new Result(durationMs, fileSizeBytes, failure);
        }
    }

    /** The outcome of a finished export. */
    public static final class Result {
        public final long durationMs;
        public final long fileSizeBytes;
        public final VideoDownloadTask failure;

        public Result(long durationMs, long fileSizeBytes, VideoDownloadTask failure) {
            this.durationMs = durationMs;
            this.fileSizeBytes = fileSizeBytes;
            this.failure = failure;
        }
    }
}

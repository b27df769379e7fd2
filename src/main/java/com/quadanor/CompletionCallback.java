package com.quadanor;

import java.util.concurrent.atomic.AtomicLong;

/** Told when an FFmpeg run ends, with its execution id and FFmpeg's return code (0 = success). */
public interface CompletionCallback {
    /** Source of execution ids; each run takes the next one. */
    AtomicLong taskCounter = new AtomicLong(3000);

    void apply(long executionId, int returnCode);
}

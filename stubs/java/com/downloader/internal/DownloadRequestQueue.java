// Stub: stands in for PRDownloader's DownloadRequestQueue (com.mindorks.android:prdownloader is not served).
package com.downloader.internal;

import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/** Registers requests by id and runs them one after another on a background thread. */
public final class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();

    private final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();
    private final Map<Integer, Future<?>> futures = new ConcurrentHashMap<>();
    private final AtomicInteger sequenceGenerator = new AtomicInteger();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private DownloadRequestQueue() {
    }

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }

    public void addRequest(DownloadRequest request) {
        currentRequestMap.put(request.getDownloadId(), request);
        request.setStatus(Status.QUEUED);
        request.setSequenceNumber(sequenceGenerator.incrementAndGet());
        futures.put(request.getDownloadId(), executor.submit(new DownloadRunnable(request)));
    }

    public Status getStatus(int downloadId) {
        DownloadRequest request = currentRequestMap.get(downloadId);
        return request != null ? request.getStatus() : Status.UNKNOWN;
    }

    public void cancel(int downloadId) {
        DownloadRequest request = currentRequestMap.remove(downloadId);
        if (request != null) request.setStatus(Status.CANCELLED);
        Future<?> future = futures.remove(downloadId);
        if (future != null) future.cancel(true);
    }

    void finish(DownloadRequest request) {
        currentRequestMap.remove(request.getDownloadId());
        futures.remove(request.getDownloadId());
    }
}

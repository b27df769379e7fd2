// Stub: stands in for OkServer's OkDownload (com.lzy.okgo/okserver is not served): the download manager.
package downloader;

import holder.DownloaderHolder;
import request.FileRequest;
import task.TaskThreadPool;
import task.TransferTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the target folder, the thread pool and the tasks by tag. */
public final class Downloader {
    public String folder;
    public Object threadPool = new TaskThreadPool();
    public Map<String, TransferTask> taskMap = new ConcurrentHashMap<>();

    /** The task registered under tag, or a new one for the request. */
    public static TransferTask request(String tag, FileRequest request) {
        Map<String, TransferTask> tasks = DownloaderHolder.instance.taskMap;
        TransferTask task = tasks.get(tag);
        if (task == null) {
            task = new TransferTask(tag, request);
            tasks.put(tag, task);
        }
        return task;
    }
}

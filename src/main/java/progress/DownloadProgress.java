package progress;

import java.io.Serializable;

/** One row of the download table: a download's file, size, state and its stored request. */
public class DownloadProgress implements Serializable {
    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public int status;
    public int priority;
    public long date;
    public com.lzy.okgo.request.base.b_2<?, ?> request;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
}

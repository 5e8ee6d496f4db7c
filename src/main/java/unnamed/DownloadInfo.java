/*
 * Mutable state of one download: the url fixed at construction, plus the total size, the bytes
 * already on disk and the target file name, which Downloader fills in and updates as bytes arrive.
 */
package unnamed;

public class DownloadInfo {

    private String url;//下载路径
    /**
     * Set to -1 when Downloader could not learn the size.
     */
    private long total;//文件大小
    private long progress;//已近下载的进度
    private String fileName;//文件名
    public DownloadInfo(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public long getTotal() {
        return total;
    }
    public void setTotal(long total) {
        this.total = total;
    }
    public long getProgress() {
        return progress;
    }
    public void setProgress(long progress) {
        this.progress = progress;
    }

}

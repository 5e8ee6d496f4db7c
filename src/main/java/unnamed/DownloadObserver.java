/*
 * Base observer for Downloader.download that keeps the Disposable and the latest DownloadInfo for
 * subclasses and logs any error; subclasses must supply onComplete.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/*
 * 下载观察者
 */
public abstract class DownloadObserver implements Observer<DownloadInfo> {

    protected Disposable disposable;
    protected DownloadInfo downloadInfo;
    @Override
    public void onSubscribe(Disposable d) {
        disposable=d;
    }

    @Override
    public void onNext(DownloadInfo downLoadInfo) {
        downloadInfo=downLoadInfo;
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.printStackTrace(e);
    }
}

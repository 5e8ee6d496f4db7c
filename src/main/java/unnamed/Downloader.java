/*
 * Downloads a url into a file in DownloadConfig.downloadDir, resuming from whatever is already on
 * disk, and reports progress as DownloadInfo events on the Android main thread. download builds
 * one RxJava chain that runs on an io thread. It drops urls already in downloadCalls, asks the
 * server for the size, and picks a file name, adding (1), (2) and so on when a finished file of
 * that size exists. DownloadObservable then sends a RANGE request and streams the body to disk.
 * The single shared instance owns downloadCalls, which both the duplicate check and cancel rely
 * on.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {

    private static final AtomicReference<Downloader> INSTANCE = new AtomicReference<>();
    /**
     * Maps each url to its running OkHttp Call. An entry is added just before the range request
     * executes and removed on completion, on cancel, or when the chain ends.
     */
    private ConcurrentHashMap<String, Call> downloadCalls = new ConcurrentHashMap<>();
    private OkHttpClient okHttpClient;

    public static Downloader getInstance() {
        // If two threads race, each may build a Downloader, but only the one whose compareAndSet
        // succeeds is stored. The loser loops, reads the winner and drops its own.
        for (; ; ) {
            Downloader downloader = INSTANCE.get();
            if (downloader != null) return downloader;
            downloader = new Downloader();
            if (INSTANCE.compareAndSet(null, downloader)) return downloader;
        }
    }

    private Downloader() {
        okHttpClient = new OkHttpClient.Builder().build();
    }

    /**
     * 通过RxJava线程切换，实现下载与主线程交互
     *
     * @param observer 下载观查者
     */
    public void download(final String url, DownloadObserver observer) {
        // Because of subscribeOn, every step before observeOn runs on an io thread, including the
        // blocking size lookup, the file checks and the transfer, while each event reaches the
        // observer on the main thread. A url already in downloadCalls is filtered out, so that
        // observer gets only onSubscribe and onComplete.
        Observable.just(url).filter(new Predicate<String>() {
            //下载状态切换 ，已经存在下载中的任务 则不在下载
            @Override
            public boolean test(@io.reactivex.annotations.NonNull String s) throws Exception {
                return !downloadCalls.containsKey(s);
            }
        }).flatMap(new Function<String, Observable<DownloadInfo>>() {
            @Override
            public Observable<DownloadInfo> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                return Observable.just(createDownInfo(s));
            }
        }).map(new Function<DownloadInfo, DownloadInfo>() {
            @Override
            public DownloadInfo apply(@io.reactivex.annotations.NonNull DownloadInfo downloadInfo) throws Exception {
                return getRealFileName(downloadInfo);
            }
        }).flatMap(new Function<DownloadInfo, Observable<DownloadInfo>>() {
            @Override
            public Observable<DownloadInfo> apply(@io.reactivex.annotations.NonNull DownloadInfo downloadInfo) {
                return Observable.create(new DownloadObservable(downloadInfo));
            }
        }).observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .subscribeOn(Schedulers.io())//在子线程执行
                .subscribe(observer);//添加观察者

    }

    /**
     * 取消下载
     */
    public void cancel(String url) {
        // Cancelling the Call makes the blocked execute or read in DownloadObservable throw an
        // IOException, which reaches the observer as onError. The entry is removed even when no
        // call was found.
        Call call = downloadCalls.get(url);
        if (call != null) {
            call.cancel(); //取消
        }
        downloadCalls.remove(url);
    }

    /**
     * 创建DownInfo
     */
    private DownloadInfo createDownInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setTotal(contentLength);
        // Keeps everything from the last slash on, slash included: .../files/b.apk gives "/b.apk".
        // File(dir, name) still places the file inside the download directory, and getRealFileName
        // replaces the name with file.getName(), which has no slash.
        String fileName = url.substring(url.lastIndexOf("/"));
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }

    /**
     * 获取文件名称
     */
    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();//获取文件名
        long downloadLength = 0, contentLength = downloadInfo.getTotal();//已经下载字节      总字节
        // Creates the directory, and an empty file when none exists, so a new download starts with
        // progress 0.
        File f = new File(DownloadConfig.downloadDir);
        if (!f.exists()) {
            f.mkdirs();
        }

        File file = new File(DownloadConfig.downloadDir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogUtil.printStackTrace(e);
            }
        }

        if (file.exists()) {
            downloadLength = file.length();   //获取文件当前大小
        }


        int i = 1;
        // When the total is known and the file on disk is at least that long, it counts as
        // finished, and suffixed names are tried until one is shorter; an absent file has length
        // 0. Example: with a total of 500 and b.apk holding 500 bytes, b(1).apk is tried, and if
        // absent it gives progress 0. Each suffix is built from the original name. With an unknown
        // total of -1, the existing file is resumed at its length.
        while (contentLength > 0 && downloadLength >= contentLength) {//同名文件已下载完则换名
            int dotIndex = fileName.lastIndexOf(".");
            String  fileNameOther;
            if (dotIndex == -1) {
                fileNameOther = fileName + "(" + i + ")";
            } else {
                fileNameOther = fileName.substring(0, dotIndex)
                        + "(" + i + ")" + fileName.substring(dotIndex);
            }
            file = new File(DownloadConfig.downloadDir, fileNameOther);
            downloadLength = file.length();
            i++;
        }

        downloadInfo.setProgress(downloadLength);//设置更新过的文件大小
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }

    /**
     * 获取下载文件长度
     */
    private long getContentLength(String url) {
        // Sends a full GET but reads only its headers; closing the response releases the
        // connection without reading the body. Returns -1 on an IOException, on an error status,
        // or when the size is 0 or not reported.
        long contentLength = -1;
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response != null&&response.isSuccessful()) {
                contentLength = response.body().contentLength();
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }
        return contentLength == 0 ? -1 : contentLength;
    }

    /**
     * 被观察者
     */
    private class DownloadObservable implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;

        public DownloadObservable(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();//已经下载好的长度
            long contentLength = downloadInfo.getTotal();//文件的总长度

            emitter.onNext(downloadInfo);

            //初始进度信息

            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadLength + "-")
                    .url(url)
                    .build();

            // Registered before execute, so cancel(url) can reach the call while it blocks.
            Call call = okHttpClient.newCall(request);
            downloadCalls.put(url, call);
            // Runs when the download ends in any way, so a failed url can be downloaded again.
            emitter.setCancellable(new Cancellable() {
                @Override
                public void cancel() {
                    downloadCalls.remove(url, call);
                }
            });

            // Blocks this io thread. A network failure or a cancel throws out of subscribe, and
            // Observable.create turns that into onError.
            Response response = call.execute();
            if (!response.isSuccessful()) {
                // An error status carries no part of the file: nothing is written, and the
                // observer gets onError.
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }

            File f = new File(DownloadConfig.downloadDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            File file = new File(DownloadConfig.downloadDir, downloadInfo.getFileName());
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    LogUtil.printStackTrace(e);
                }
            }
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                // A 206 answer continues after the part already on disk, so it is appended. Any
                // other answer is the whole file, which replaces that part.
                boolean partial = response.code() == 206;
                if (!partial) {
                    // Example: with 300 bytes on disk, a server that ignores RANGE answers 200, so
                    // counting restarts at 0 and the file is overwritten.
                    downloadLength = 0;
                }
                fos = new FileOutputStream(file, partial);
                byte[] buffer = new byte[2048];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadLength += len;
                    // The same DownloadInfo object is updated and emitted after every read of up
                    // to 2048 bytes. The main-thread observer therefore holds an object that this
                    // thread keeps changing.
                    downloadInfo.setProgress(downloadLength);
                    emitter.onNext(downloadInfo);
                }
                fos.flush();
                // 下载完成
                downloadCalls.remove(url);
            } finally {
                // 关闭资源
                StreamUtils.closeAll(is, fos);
            }
            // Reached only after the whole body is written and both streams are closed; a read or
            // write failure skips it and ends in onError.
            emitter.onComplete();
        }
    }
}

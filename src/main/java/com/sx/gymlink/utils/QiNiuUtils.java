/*
 * Uploads images to Qiniu cloud storage. qiNiuInit must run first, since both upload paths use the
 * shared static uploadManager it creates. Each upload first fetches an upload token through
 * QiNiuYunTokenClient on an IO thread. It then compresses the image to bytes on the main thread
 * and puts it. The listener receives the file hash from Qiniu's response (for a batch, all hashes
 * joined), or failed() on token or upload errors.
 */
package com.sx.gymlink.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sx.gymlink.http.client.QiNiuYunTokenClient;
import com.sx.gymlink.ui.other.QiNiuYunTokenBean;
import com.sx.gymlink.ui.other.photo.ImageBean;

import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 七牛工具类
 */
public class QiNiuUtils {
    /**
     * Null until qiNiuInit runs; it is created once and reused for every upload.
     */
    public static UploadManager uploadManager;

    /**
     * 七牛初始化
     */
    public static void qiNiuInit() {
        // Files above 512 KB go up in 256 KB chunks, so a 1 MB image takes 4 chunks. Timeouts are
        // in seconds. With no recorder, an interrupted chunked upload is not resumed.
        // The upload host setting (system property gymlink.qiniu.up); unset, the automatic zone.
        String upHost = System.getProperty("gymlink.qiniu.up");
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)        //分片上传时，每片的大小
                .putThreshhold(512 * 1024)        // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)        // 服务器响应超时
                .recorder(null)           // recorder分片上传时，已上传片记录器
                .zone(upHost == null ? Zone.httpAutoZone : new FixedZone(new ServiceAddress(upHost), new ServiceAddress(upHost))) // 设置区域，指定不同区域的上传域名、备用域名、备用IP
                .build();
// 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * 上传一张图片
     *
     * @param path
     * @param listener
     */
    public static void uploadImage(String path, LoadImageListener listener) {
        // A new token is requested on every call: one per single upload, or one per batch below.
        Observable<QiNiuYunTokenBean> observable = new QiNiuYunTokenClient().getObservable();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QiNiuYunTokenBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.failed();
                }
            }

            @Override
            public void onNext(QiNiuYunTokenBean qiNiuYunTokenBean) {
                // A missing response or a non-zero statusCode uploads nothing and reports failure.
                if (qiNiuYunTokenBean != null && qiNiuYunTokenBean.statusCode == 0) {
                    // Compression runs on the main thread here, because onNext is observed on
                    // AndroidSchedulers.mainThread().
                    byte[] tempPath = ImageCompressUtils.imageToByte(path);

                    // The key is null, and the response's "hash" field is what the caller gets
                    // back as the upload result.
                    uploadManager.put(tempPath, null, qiNiuYunTokenBean.data.token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            try {
                                if (listener != null) {
                                    if (info.isOK()) {
                                        // A successful response without a "hash" field throws
                                        // JSONException, which is printed, and the listener then
                                        // gets no callback.
                                        listener.success(response.getString("hash"));
                                    } else {
                                        listener.failed();
                                        LOG.Http(info.error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, null);

                } else if (listener != null) {
                    listener.failed();
                }
            }
        });

    }

    /**
     * 批量上传图片
     *
     * @param listener
     */
    public static void uploadImages(final Queue<ImageBean> photoQueue, final LoadImageListener listener) {
        // The single token fetched here is shared by every image in the batch.
        Observable<QiNiuYunTokenBean> observable = new QiNiuYunTokenClient().getObservable();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QiNiuYunTokenBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.failed();
                }
            }

            @Override
            public void onNext(final QiNiuYunTokenBean qiNiuYunTokenBean) {
                if (qiNiuYunTokenBean != null && qiNiuYunTokenBean.statusCode == 0) {
                    // A fresh StringBuffer starts the hash accumulation for this batch.
                    uploadImage(photoQueue, qiNiuYunTokenBean.data.token, new StringBuffer(), listener);
                } else if (listener != null) {
                    listener.failed();
                }
            }
        });
    }

    /**
     * Uploads the queue one image at a time, and each completion appends "hash," and calls this
     * method again. Once the queue is empty, success receives the joined text: two images give
     * "h1,h2," with a trailing comma, and an empty queue succeeds at once with an empty string.
     * Polling consumes the caller's queue. A failed upload stops the recursion and calls failed(),
     * and the images not yet polled stay in the queue.
     */
    public static void uploadImage(Queue<ImageBean> queue, final String token, final StringBuffer sb, final LoadImageListener listener) {
        if (queue.size() > 0) {
            uploadManager.put(ImageCompressUtils.imageToByte(queue.poll().path), null, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    try {
                        if (info.isOK()) {
                            sb.append(response.getString("hash"));
                            sb.append(",");
                            uploadImage(queue, token, sb, listener);
                        } else {
                            LOG.Http("info:" + info.error);
                            if (listener != null)
                                listener.failed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, null);
        } else {
            if (listener != null)
                listener.success(sb.toString());
        }
    }

    public interface LoadImageListener {
        void success(String msg);

        void failed();
    }

}

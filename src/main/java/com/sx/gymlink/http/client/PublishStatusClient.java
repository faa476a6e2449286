/*
 * Publishes a status with text and image URLs through GymLinkAPI.publishStatus and yields a
 * PublishStatusBean.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;
import com.sx.gymlink.ui.find.published.PublishStatusBean;

import retrofit2.Retrofit;

import rx.Observable;

public class PublishStatusClient extends BaseClient<PublishStatusBean> {

    private String content;
    /**
     * All image URLs travel in this one string. The caller decides how they are joined, since this
     * class passes it unchanged.
     */
    private String imageUrls;

    public PublishStatusClient(String content, String imageUrls) {
        this.content = content;
        this.imageUrls = imageUrls;
    }

    @Override
    public Observable<PublishStatusBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .publishStatus(content, imageUrls);
    }
}

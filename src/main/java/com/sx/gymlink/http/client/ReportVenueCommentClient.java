/*
 * Reports a venue comment or reply, carrying five strings from construction to reportVenueComment
 * and returning the BaseBean reply as an Observable.
 */
package com.sx.gymlink.http.client;

import com.sx.gymlink.http.BaseBean;
import com.sx.gymlink.http.BaseClient;
import com.sx.gymlink.http.GymLinkAPI;

import retrofit2.Retrofit;

import rx.Observable;

public class ReportVenueCommentClient extends BaseClient<BaseBean> {


    /**
     * Holds the constructor's venueId argument; it is sent first, ahead of content, commentID,
     * replyId and type.
     */
    String id;
    String content;
    String commentID;
    String replyId;
    String type;

    public ReportVenueCommentClient(String venueId, String content, String commentID, String replyId, String type) {
        this.id = venueId;
        this.content = content;
        this.commentID = commentID;
        this.replyId = replyId;
        this.type = type;
    }

    @Override
    public Observable<BaseBean> getApiObservable(Retrofit retrofit) {
        return retrofit.create(GymLinkAPI.class)
                .reportVenueComment(id,content,commentID,replyId,type);
    }
}

/*
 * Declares a response type that adds no fields to BaseBean.
 */
package com.sx.gymlink.ui.find.comment;

import com.sx.gymlink.http.BaseBean;

public class CommentDetailBean extends BaseBean {
}

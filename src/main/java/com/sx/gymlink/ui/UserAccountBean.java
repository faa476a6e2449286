package com.sx.gymlink.ui;

import com.sx.gymlink.http.BaseBean;

/**
 * The account status answer: its statusCode tells whether the stored login still holds.
 */
public class UserAccountBean extends BaseBean {
}

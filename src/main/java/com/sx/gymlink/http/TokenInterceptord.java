/*
 * Reads each response body fully into memory and parses it as a JSON object. When statusCode is
 * 10021, it clears the saved login status and token, runs HXinUtil.Logout and opens a dialog on
 * the application context. It then passes the response on with a body rebuilt from the same bytes.
 */
package com.sx.gymlink.http;

import com.sx.gymlink.ui.DialogActivity;
import com.sx.gymlink.utils.BaseAppUtil;
import com.sx.gymlink.utils.DataStorageUtils;
import com.sx.gymlink.utils.HXinUtil;
import com.sx.gymlink.utils.LOG;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TokenInterceptord implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        byte[] bytes = response.body().bytes();
        String body = new String(bytes, "UTF-8");
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optInt gives 0 for a missing or non-numeric statusCode, and a body that is not a
            // JSON object throws into the empty catch, so in both cases the response content
            // passes on as it was.
            int code = jsonObject.optInt("statusCode");
            if (code == 10021) {
                DataStorageUtils.saveUserLoginStatus(false);
                DataStorageUtils.setToken("");
                HXinUtil.Logout();
                DialogActivity.startActivity(BaseAppUtil.getAppContext(), "提示", "您的账户在别地登录");
                LOG.GymLink("token失效");
            }


        } catch (Exception e) {

        }
        // 响应体已被读取，需用缓存的字节重新构建
        return response.newBuilder().body(ResponseBody.create(null, bytes)).
                build();
    }
}

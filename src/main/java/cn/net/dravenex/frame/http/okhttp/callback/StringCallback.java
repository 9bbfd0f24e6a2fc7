/*
 * Callback whose parsed result is the response body as text, read fully into memory through
 * OkHttp's ResponseBody.string() before it is returned.
 */
package cn.net.dravenex.frame.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String>
{
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        String s = response.code() + "";

        String responseStr = response.body().string();

        return responseStr;
    }
}

/*
 * Builds a HEAD request from the fields inherited from the GET builder: url, tag, params, headers
 * and id. The request carries no body.
 */
package cn.net.dravenex.frame.http.okhttp.builder;

import cn.net.dravenex.frame.http.okhttp.request.OtherRequest;
import cn.net.dravenex.frame.http.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers,id).build();
    }
}

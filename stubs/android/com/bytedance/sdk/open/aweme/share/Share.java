// Stand-in for the DouYin open SDK's com.bytedance.sdk.open.aweme.share.Share (not served by any
// Maven registry): the share request the app hands to DouYinOpenApi.share.
package com.bytedance.sdk.open.aweme.share;

public class Share {
    public static class Request {
    }
}

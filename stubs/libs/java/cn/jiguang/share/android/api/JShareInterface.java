// Stand-in for JShare's JShareInterface: no share platform is installed here, so every share fails.
package cn.jiguang.share.android.api;

import cn.jiguang.share.wechat.Wechat;

public class JShareInterface {
    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        Platform p = Wechat.Name.equals(platform) ? new Wechat() : null;
        listener.onError(p, 0, 0, new IllegalStateException(platform + " is not installed"));
    }
}

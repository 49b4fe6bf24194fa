// Stand-in for JShare's Platform (a share target).
package cn.jiguang.share.android.api;

public abstract class Platform {
}

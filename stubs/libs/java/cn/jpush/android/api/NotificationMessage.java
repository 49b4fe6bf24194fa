// Stand-in for JPush's NotificationMessage (a pushed notification).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}

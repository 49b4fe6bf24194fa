// Stand-in for JPush's CustomMessage (a pushed custom message).
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}

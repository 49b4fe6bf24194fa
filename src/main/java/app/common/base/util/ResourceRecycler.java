package app.common.base.util;

public class ResourceRecycler {

    /** Asks the VM to reclaim the memory a closing screen left behind (camera buffers, bitmaps). */
    public static void recycle() {
        System.runFinalization();
        System.gc();
    }
}

/*
 * A singleton holds at most one open helper and session. getDatabase and close are both
 * synchronized on it, so a call to one runs only after any call to the other has finished.
 */
package app.ui.dialog;

import app.database.DaoMaster;
import app.database.DaoSession;
import com.car.club.BaseApplication;

/** Opens the local database on first use (again after close) and hands out its session. */
public class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();
    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    public static DatabaseManager getInstance() {
        return instance;
    }

    public synchronized DaoSession getDatabase() {
        // After close, the null session makes the next call open car_club.db again with a new
        // helper.
        if (session == null) {
            helper = new DaoMaster.DevOpenHelper(BaseApplication.instance, "car_club.db");
            session = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return session;
    }

    public synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
        session = null;
    }
}

/*
 * Creates and versions a greenDAO SQLite schema of two tables, one each for JobDao and
 * UserInfoDao. createAllTables and dropAllTables call each DAO's static create or drop in the same
 * order. OpenHelper builds the tables when a database is first created at SCHEMA_VERSION.
 * DevOpenHelper handles any version change by dropping every table and rebuilding it, so all
 * stored rows are lost. A DaoMaster registers both DAO classes so that newSession can hand their
 * configs to a DaoSession.
 */
package app.database;

import android.content.Context;

import com.car.club.greendao.JobDao;
import com.car.club.greendao.UserInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master; raising it makes an existing database run
     * onUpgrade, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        JobDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        JobDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only on a new database, where neither table
            // exists yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Drops with ifExists true so a table that is already missing does not abort the
            // upgrade; onCreate then rebuilds both tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // These calls fill daoConfigMap, which newSession passes on; a DAO left out here would
        // yield a null config in DaoSession's constructor.
        registerDaoClass(JobDao.class);
        registerDaoClass(UserInfoDao.class);

    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}

/*
 * Holds the DAOs for one greenDAO session, built from the configs a DaoMaster registered. Each
 * config is cloned and given its own identity scope, so cached entities belong to this session
 * alone. The DAOs are registered against their entity classes, so the session's generic entity
 * methods route KeyLabelRef to jobDao and OrderRecord to userInfoDao. clearCaches empties both
 * scopes.
 */
package app.database;

import dto.KeyLabelRef;
import dto.OrderRecord;
import com.car.club.greendao.JobDao;
import com.car.club.greendao.UserInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig jobConfig;
    public final DaoConfig userInfoConfig;

    public final JobDao jobDao;
    public final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set up on the next line is not shared with sessions made
        // from the same master.
        jobConfig = daoConfigMap.get(JobDao.class).clone();
        jobConfig.initIdentityScope(type);

        userInfoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoConfig.initIdentityScope(type);

        jobDao = new JobDao(jobConfig, this);
        userInfoDao = new UserInfoDao(userInfoConfig, this);

        // Maps each entity class to its DAO; an entity of any other class passed to the session's
        // generic methods has no DAO to go to.
        registerDao(KeyLabelRef.class, jobDao);
        registerDao(OrderRecord.class, userInfoDao);
    }

    /**
     * After this, loads read from the database again instead of returning cached objects, which
     * matters when rows were changed outside this session.
     */
    public void clearCaches() {
        jobConfig.clearIdentityScope();
        userInfoConfig.clearIdentityScope();
    }

    public JobDao getJobDao() {
        return jobDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}

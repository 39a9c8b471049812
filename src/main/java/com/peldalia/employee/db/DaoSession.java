/*
 * Holds the five DAOs for one session. The constructor clones each DaoConfig from the master's
 * map, gives the copy an identity scope of the requested type, builds the DAO on it and registers
 * it under its entity class, so the base session's generic insert and load calls can find it.
 * clear empties every DAO's cache, so later loads read the database again.
 */
package com.peldalia.employee.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.model.UserRoleModel;
import com.peldalia.employee.ui.worktable.model.OpenDoorRecord;
import com.peldalia.employee.userinfo.UserInfo;

/**
 * {@inheritDoc}
 * 按 greenDAO 生成代码的格式编写。
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig authProModelDaoConfig;
    private final DaoConfig loginedModelDaoConfig;
    private final DaoConfig userRoleModelDaoConfig;
    private final DaoConfig openDoorRecordDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final AuthProModelDao authProModelDao;
    private final LoginedModelDao loginedModelDao;
    private final UserRoleModelDao userRoleModelDao;
    private final OpenDoorRecordDao openDoorRecordDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so cached entities are not shared
        // with other sessions from the same master. If DaoMaster did not register the DAO class,
        // get returns null and this line throws NullPointerException.
        authProModelDaoConfig = daoConfigMap.get(AuthProModelDao.class).clone();
        // With IdentityScopeType.Session, entities are cached by key; with None, each load builds
        // a new object.
        authProModelDaoConfig.initIdentityScope(type);

        loginedModelDaoConfig = daoConfigMap.get(LoginedModelDao.class).clone();
        loginedModelDaoConfig.initIdentityScope(type);

        userRoleModelDaoConfig = daoConfigMap.get(UserRoleModelDao.class).clone();
        userRoleModelDaoConfig.initIdentityScope(type);

        openDoorRecordDaoConfig = daoConfigMap.get(OpenDoorRecordDao.class).clone();
        openDoorRecordDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO reach its session.
        authProModelDao = new AuthProModelDao(authProModelDaoConfig, this);
        loginedModelDao = new LoginedModelDao(loginedModelDaoConfig, this);
        userRoleModelDao = new UserRoleModelDao(userRoleModelDaoConfig, this);
        openDoorRecordDao = new OpenDoorRecordDao(openDoorRecordDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO; for example, a generic insert of an AuthProModel is
        // routed to authProModelDao through this entry.
        registerDao(AuthProModel.class, authProModelDao);
        registerDao(LoginedModel.class, loginedModelDao);
        registerDao(UserRoleModel.class, userRoleModelDao);
        registerDao(OpenDoorRecord.class, openDoorRecordDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Drops only the cached objects and leaves stored rows intact; after this, the next load of a
     * key builds a fresh object from the cursor.
     */
    public void clear() {
        authProModelDaoConfig.clearIdentityScope();
        loginedModelDaoConfig.clearIdentityScope();
        userRoleModelDaoConfig.clearIdentityScope();
        openDoorRecordDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public AuthProModelDao getAuthProModelDao() {
        return authProModelDao;
    }

    public LoginedModelDao getLoginedModelDao() {
        return loginedModelDao;
    }

    public UserRoleModelDao getUserRoleModelDao() {
        return userRoleModelDao;
    }

    public OpenDoorRecordDao getOpenDoorRecordDao() {
        return openDoorRecordDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}

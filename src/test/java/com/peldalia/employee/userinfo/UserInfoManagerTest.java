/*
 * Writes login, user and role data through UserInfoManager, then reads them back through a cleared
 * greenDAO session to show that they reached the database. It then checks what logout blanks and
 * what it keeps. The second test moves the project selection and checks that exactly one stored
 * project is marked as selected each time.
 */
package com.peldalia.employee.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldalia.employee.db.AuthProModelDao;
import com.peldalia.employee.db.DBManager;
import com.peldalia.employee.db.DaoSession;
import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.model.UserRoleModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login state lives in greenDAO; UserInfoManager is a singleton, so each test sets all it reads. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {
    private final UserInfoManager manager = UserInfoManager.getInstance();

    /** DBManager's daos with the identity cache dropped, so every load reads the database. */
    private static DaoSession freshDb() {
        DaoSession session = DBManager.getInstance().getDaoSession();
        // clear() empties the session's identity scope, so a later load builds entities from the
        // rows instead of handing back the objects the manager just saved.
        session.clear();
        return session;
    }

    @Test
    public void loginStateIsStoredAndLogoutKeepsTheUserName() {
        manager.setLoginInfo(new LoginedModel(1L, "tok-1", "ref-1", 42, "enc-engineer", "engineer", "123456"));
        UserInfo user = new UserInfo();
        user.setUserName("张工");
        manager.setUserInfo(user);
        manager.setRoleModels(Arrays.asList(new UserRoleModel("p1", "一期", 2, "工程", "Y"),
                new UserRoleModel("p1", "一期", 6, "维修", "N")));

        assertTrue(manager.isLogined());
        // getToken() adds the Bearer prefix; the stored token checked below has none.
        assertEquals("Bearer tok-1", manager.getToken());
        DaoSession db = freshDb();
        // The stored login row is loaded by key 1, and the user info below by the same key.
        LoginedModel stored = db.getLoginedModelDao().load(1L);
        assertEquals("tok-1", stored.getAccessToken());
        assertEquals(42, stored.getUserId());
        assertEquals("张工", db.getUserInfoDao().load(1L).getUserName());
        // Both role rows of project p1 are stored, although their role numbers differ and the
        // second is flagged N.
        assertEquals(2, db.getUserRoleModelDao().loadAll().size());

        manager.loginOut();

        assertFalse(manager.isLogined());
        db = freshDb();
        stored = db.getLoginedModelDao().load(1L);
        // Logout keeps the row but blanks the token and zeroes the user id, while the user name
        // stays stored.
        assertEquals("", stored.getAccessToken());
        assertEquals(0, stored.getUserId());
        assertEquals("engineer", stored.getUserName());
        assertTrue(db.getUserRoleModelDao().loadAll().isEmpty());
    }

    @Test
    public void setProModelMovesTheSelection() {
        AuthProModel first = new AuthProModel("p1", "一期", false);
        AuthProModel second = new AuthProModel("p2", "二期", false);
        manager.setAuthProModels(Arrays.asList(first, second));

        manager.setProModel(second);
        assertEquals("p2", selectedId());
        // The project name and id getters follow the selection.
        assertEquals("二期", manager.getProjiectName());

        manager.setProModel(first);
        assertEquals("p1", selectedId());
        assertEquals("p1", manager.getProjiectId());
        // Moving the selection updates the stored rows rather than adding new ones, so there are
        // still two.
        assertEquals(2, freshDb().getAuthProModelDao().loadAll().size());
    }

    private static String selectedId() {
        List<AuthProModel> selected = freshDb().getAuthProModelDao().queryBuilder()
                .where(AuthProModelDao.Properties.IsSelect.eq(true)).list();
        // Exactly one selected row, or the test fails here.
        assertEquals(1, selected.size());
        return selected.get(0).getId();
    }
}

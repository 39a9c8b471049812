/*
 * Logs in two fixture users through AppRule, then replaces the role list and the selected project
 * on the UserInfoManager singleton directly. After each change it checks what RoleHelp answers.
 */
package com.peldalia.employee.userinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.UserRoleModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Role checks on the roles the backend gives at login: engineer 2/6, customer 3/7/8, door access 1/2/6/3/7 in the current project. */
@RunWith(RobolectricTestRunner.class)
public class RoleHelpTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void rolesCountOnlyInTheirProject() {
        app.loggedIn("engineer"); // 1001: roles 2, 6; 1002: 6; current 1001
        assertTrue(RoleHelp.isEngineer("1001"));
        assertTrue(RoleHelp.isEngineer("1002"));
        // An empty project id matches no role.
        assertFalse(RoleHelp.isEngineer(""));
        assertFalse(RoleHelp.isCustomer("1001"));
        assertTrue(RoleHelp.isCanUseAcs());

        app.loggedIn("service"); // 1001: roles 3, 7
        assertTrue(RoleHelp.isCustomer("1001"));
        assertFalse(RoleHelp.isEngineer("1001"));
        assertTrue(RoleHelp.isCanUseAcs());

        UserInfoManager user = UserInfoManager.getInstance();
        // The selected project stays 1001 from the service login, so in that project only the role
        // 8 entry counts.
        user.setRoleModels(List.of(new UserRoleModel("1001", "阳光花园", 8, "客服", "Y"), new UserRoleModel("1002", "翠湖苑", 6, "工程师", "Y")));
        assertTrue(RoleHelp.isCustomer("1001"));
        assertFalse(RoleHelp.isCanUseAcs()); // role 8 opens no doors; role 6 is in another project
        // Selecting 1002 makes its role 6 count, so door access follows the selected project and
        // not the whole role list.
        user.setProModel(new AuthProModel("1002", "翠湖苑", true));
        assertTrue(RoleHelp.isCanUseAcs());
    }
}

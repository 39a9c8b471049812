/*
 * Answers role questions for a project id by scanning the role list cached in UserInfoManager for
 * an entry with that project id and a matching role id. Every check returns false for a null or
 * empty project id and stops at the first match, so a user with several roles in one project
 * passes each check whose ids include any of them. The list is read on each call, so results
 * follow whatever setRoleModels last stored; after logout it is empty and every check is false.
 * isCanUseAcs takes the project from the user's current selection instead of a parameter.
 */
package com.peldalia.employee.userinfo;

import android.text.TextUtils;

import com.peldalia.employee.model.UserRoleModel;

import java.util.List;

/**
 * 用户可选择项目中角色帮助类
 * 工程师(角色ID：2 6)
 * 客户维度(角色ID 3 7 8)
 */
public class RoleHelp {

    /**
     * 当前项目管理员
     */
    public static boolean isManger(String proId){
        if(TextUtils.isEmpty(proId)){
            return false;
        }
        boolean isManager = false;
        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        for (UserRoleModel model : roleModels){
            // Role id 1 counts only when held in this project; a manager role in another project
            // gives false here.
            if(proId.equals(model.getProId()) && model.getRoleId() == 1){
                isManager = true;
                break;
            }
        }
        return isManager;
    }

    /**
     * 工程师(角色ID：2 6)
     */
    public static boolean isEngineer(String proId){
        if(TextUtils.isEmpty(proId)){
            return false;
        }
        boolean isEngineer = false;
        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        for (UserRoleModel model : roleModels){
            // Engineer covers both 2 and 6, so a user with role 2 is an engineer and also an
            // engineer leader, while one with only role 6 passes this check but not
            // isEngineerLeader.
            if(proId.equals(model.getProId()) && (model.getRoleId() == 2 || model.getRoleId() == 6)){
                isEngineer = true;
                break;
            }
        }
        return isEngineer;
    }

    /**
     * 工程师组长
     */
    public static boolean isEngineerLeader(String proId){
        if(TextUtils.isEmpty(proId)){
            return false;
        }
        boolean isEngineerLeader = false;
        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        for (UserRoleModel model : roleModels){
            if(proId.equals(model.getProId()) && model.getRoleId() == 2){
                isEngineerLeader = true;
                break;
            }
        }
        return isEngineerLeader;
    }

    /**
     * 客户维度(角色ID 3 7 8)
     */
    public static boolean isCustomer(String proId){
        if(TextUtils.isEmpty(proId)){
            return false;
        }
        boolean isCustomer = false;
        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        for (UserRoleModel model : roleModels){
            // Example: entries (project A, role 7) and (project B, role 3) give true for A and for
            // B, but false for any other project.
            if(proId.equals(model.getProId()) &&
                    (model.getRoleId() == 3 || model.getRoleId() == 7 || model.getRoleId() == 8)){
                isCustomer = true;
                break;
            }
        }
        return isCustomer;
    }

    /**
     * 客户维度(角色ID 3 8) - 客户
     */
    public static boolean isCustomerNotKeeper(String proId){
        if(TextUtils.isEmpty(proId)){
            return false;
        }
        boolean isCustomer = false;
        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        for (UserRoleModel model : roleModels){
            // Same as isCustomer without role 7, so a user whose only role in the project is 7
            // gets true from isCustomer and false here.
            if(proId.equals(model.getProId()) &&
                    (model.getRoleId() == 3 || model.getRoleId() == 8)){
                isCustomer = true;
                break;
            }
        }
        return isCustomer;
    }

    /**
     * 当前项目客户组长
     */
    public static boolean isCustomerLeader(String proId){
        if(TextUtils.isEmpty(proId)){
            return false;
        }
        boolean isCustomerLeader = false;
        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        for (UserRoleModel model : roleModels){
            // Role 3 alone marks the customer leader; roles 7 and 8 count as customers but not as
            // leaders.
            if(proId.equals(model.getProId()) && model.getRoleId() == 3){
                isCustomerLeader = true;
                break;
            }
        }
        return isCustomerLeader;
    }

    /**
     * 门禁
     */
    public static boolean isCanUseAcs(){
        // 获取当前用户选中的项目
        String proId = UserInfoManager.getInstance().getProjiectId();
        // With no project selected getProjiectId returns an empty string, so access is refused
        // before the scan.
        if(TextUtils.isEmpty(proId)){
            return false;
        }
        boolean isCanUseAcs = false;
        // 是否有门禁权限
        // 1: 项目管理员
        // 2：工程师组长
        // 6: 工程师
        // 3：客户组长
        // 7：物业
        List<UserRoleModel> roleModels = UserInfoManager.getInstance().getRoleModels();
        for (UserRoleModel model : roleModels){
            if(!proId.equals(model.getProId())){
                continue;
            }
            // Roles 1, 2, 6, 3 and 7 grant access; role 8 and unknown ids fall through and the
            // scan moves to the next entry. Example: with project A selected, entries (A, 8) then
            // (A, 3) give true on the second entry.
            switch (model.getRoleId()){
                case 1:
                case 2:
                case 6:
                case 3:
                case 7:
                    isCanUseAcs = true;
                    break;
            }
            // The break inside the switch only leaves the switch, so this check is what ends the
            // loop once access is found.
            if(isCanUseAcs){
                break;
            }
        }
        return isCanUseAcs;
    }
}

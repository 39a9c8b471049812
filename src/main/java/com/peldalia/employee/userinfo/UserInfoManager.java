/*
 * Keeps the logged-in user's session, profile, selected project and per-project roles in memory
 * and mirrors each change into the local database tables. The single instance loads everything
 * once when first used: the session and profile rows stored under key 1, the project row flagged
 * as selected, and all role rows. Setters replace the in-memory value and then write through,
 * deleting rows when given null, so a later launch rebuilds the same state. Logout blanks the
 * tokens, empties the roles and asks JPushManger to set alias and tags again, which setProModel
 * also does.
 */
package com.peldalia.employee.userinfo;

import android.text.TextUtils;

import com.peldalia.employee.db.AuthProModelDao;
import com.peldalia.employee.db.DBManager;
import com.peldalia.employee.db.LoginedModelDao;
import com.peldalia.employee.db.UserInfoDao;
import com.peldalia.employee.db.UserRoleModelDao;
import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.model.UserRoleModel;
import com.peldalia.employee.receiver.JPushManger;

import java.util.ArrayList;
import java.util.List;

public class UserInfoManager {

    /**
     * 登录用户信息
     */
    private LoginedModel loginedModel;

    /**
     * 当前登录用户
     */
    private UserInfo userInfo;

    /**
     * 用户认证的项目
     */
    private AuthProModel proModel;

    /**
     * 用户在可选择项目下的角色
     */
    private List<UserRoleModel> roleModels = new ArrayList<>();

    private UserInfoDao userInfoDao;
    private LoginedModelDao loginedModelDao;
    private AuthProModelDao proModelDao;
    private UserRoleModelDao userRoleModelDao;

    private static class SingletonHolder {
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    /**
     * DBManager's session must be ready before the first getInstance call, because the DAOs are
     * fetched here; the loads run on whichever thread calls getInstance first.
     */
    private UserInfoManager(){
        userInfoDao = DBManager.getInstance().getDaoSession().getUserInfoDao();
        loginedModelDao = DBManager.getInstance().getDaoSession().getLoginedModelDao();
        proModelDao = DBManager.getInstance().getDaoSession().getAuthProModelDao();
        userRoleModelDao = DBManager.getInstance().getDaoSession().getUserRoleModelDao();
        loginedModel = loginedModelDao.load(1L);
        userInfo = userInfoDao.load(1L);
        //isSelect字段为true则为当前选中项目
        proModel = proModelDao.queryBuilder()
                .where(AuthProModelDao.Properties.IsSelect.eq(true))
                .unique();
        roleModels = userRoleModelDao.loadAll();
    }

    public static UserInfoManager getInstance() {
        return UserInfoManager.SingletonHolder.INSTANCE;
    }

    /** 是否已经登录
     */
    public boolean isLogined(){
        // Both a non-empty access token and a non-empty encrypted user name are needed; loginOut
        // blanks the token, so this turns false while the user name stays stored.
        return loginedModel != null && !TextUtils.isEmpty(loginedModel.getAccessToken())
                && !TextUtils.isEmpty(loginedModel.getEncryptionUserName());
    }

    /**
     * 退出登录
     */
    public void loginOut(){
        // The session row is rewritten rather than deleted, so the stored user name survives
        // logout; userId 0 matches what getUserId returns with no session.
        if(loginedModel != null) {
            loginedModel.setAccessToken("");
            loginedModel.setRefreshToken("");
            loginedModel.setUserId(0);
            setLoginInfo(loginedModel);
        }
        setRoleModels(null);
        JPushManger.get().setAliasAndTags();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if(userInfo != null) {
            userInfoDao.insertOrReplace(userInfo);
        }else {
            userInfoDao.deleteAll();
        }
    }

    public LoginedModel getLoginInfo() {
        // Gives a new empty LoginedModel instead of null when no session exists; changes to that
        // object are not stored unless it is passed to setLoginInfo.
        return loginedModel == null? new LoginedModel() : loginedModel;
    }

    public void setLoginInfo(LoginedModel loginedModel) {
        this.loginedModel = loginedModel;
        if(loginedModel != null) {
            loginedModelDao.insertOrReplace(loginedModel);
        }else {
            loginedModelDao.deleteAll();
        }
    }

    /**
     * 用户id
     */
    public int getUserId() {
        return loginedModel == null? 0 : loginedModel.getUserId();
    }

    /**
     * token
     */
    public String getToken() {
        // Returns the token in the HTTP Bearer form; after logout the blanked token gives "Bearer
        // " with nothing after it, while no session at all gives an empty string.
        return loginedModel == null? "" : "Bearer " + loginedModel.getAccessToken();
    }

    /**
     * 当前选择的项目名称
     */
    public String getProjiectName(){
        // With no selected project the name is the literal 全部 and the id below is an empty string.
        return proModel == null? "全部" : proModel.getProjectName();
    }

    /**
     * 当前选择的项目id
     */
    public String getProjiectId(){
        return proModel == null? "" : proModel.getId();
    }

    public void setProModel(AuthProModel proModel) {
        this.proModel = proModel;
        // Rewrites every stored project row so only the one whose id equals the new project's id
        // is flagged selected; the delete-all followed by a transactional insert replaces the
        // table content, and proModel keeps the passed object rather than the stored row.
        List<AuthProModel> models = proModelDao.loadAll();
        //将当前项目处于选中状态
        for (AuthProModel model : models){
            if(proModel.getId().equals(model.getId())){
                model.setIsSelect(true);
            }else {
                model.setIsSelect(false);
            }
        }
        proModelDao.deleteAll();
        proModelDao.insertOrReplaceInTx(models);
        JPushManger.get().setAliasAndTags();
    }

    public List<UserRoleModel> getRoleModels() {
        // Never returns null; setRoleModels also swaps null for an empty list, so callers such as
        // RoleHelp can iterate directly.
        return roleModels == null? new ArrayList<UserRoleModel>() : roleModels;
    }

    public void setRoleModels(List<UserRoleModel> roleModels) {
        if(roleModels == null) {
            roleModels = new ArrayList<>();
        }
        this.roleModels = roleModels;
        // Replaces the whole role table, so roles for every project are dropped before the new
        // list is written.
        userRoleModelDao.deleteAll();
        userRoleModelDao.insertOrReplaceInTx(roleModels);
    }

    public void setAuthProModels(List<AuthProModel> models) {
        proModelDao.deleteAll();
        // Reapplies the current selection to the new list by id; with no project selected the
        // incoming flags are kept as received. If the selected id is absent from the list, no row
        // is flagged and the next launch loads no selected project.
        if(proModel != null && models != null){
            for (AuthProModel model : models){
                if(proModel.getId().equals(model.getId())){
                    model.setIsSelect(true);
                }else {
                    model.setIsSelect(false);
                }
            }
        }
        proModelDao.insertOrReplaceInTx(models);
    }
}

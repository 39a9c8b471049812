/*
 * Registers this device with the push service under an alias and a set of tags built from the
 * signed-in user's data. It is a lazily created singleton, and the two callbacks retry through its
 * setAlias and setTags methods. Each method keeps its own attempt counter, and setAliasAndTags
 * resets both counters before it starts a fresh round.
 */
package com.peldalia.employee.receiver;

import cn.jpush.android.api.JPushInterface;

import com.peldalia.employee.MainApplication;
import com.peldalia.employee.userinfo.UserInfoManager;

import java.util.HashSet;
import java.util.Set;

public class JPushManger {

    private int maxRestTimes = 5;
    private int setAlisaTimes = 0;
    private int setTagsTimes = 0;

    private JPushManger() {
    }

    public static JPushManger get() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is only loaded on the first get(), so the single instance is created then,
     * with the JVM's class-init locking.
     */
    private static class SingletonHolder {
        private static JPushManger instance = new JPushManger();
    }

    public void setAliasAndTags(){
        setAlisaTimes = 0;
        setTagsTimes = 0;
        setAlias();
        setTags();
    }

    public void setAlias(){
        // The check comes before the increment and uses greater-than, so with a limit of 5 calls
        // still run at counts 0 to 5: six attempts, then silence until the next reset.
        if(setAlisaTimes > maxRestTimes){
           return;
        }
        setAlisaTimes ++;
        int mUserId = UserInfoManager.getInstance().getUserId();

        // A user id of 0 deletes the alias instead of setting one; in both branches the user id is
        // also passed as the SDK's sequence number.
        if(mUserId == 0){
            JPushInterface.deleteAlias(MainApplication.getContext(), mUserId);
        }else{
            String mUserName = "user_" + mUserId;
            JPushInterface.setAlias(MainApplication.getContext(), mUserId, mUserName);
        }
    }

    public void setTags(){
        if(setTagsTimes > maxRestTimes){
            return;
        }
        setTagsTimes ++ ;
        Set<String> set = new HashSet<>();
        // The tags are the current project id with a fixed prefix plus two fixed strings; calling
        // again replaces the tag set with one built from fresh user data.
        set.add("projiectid_" + UserInfoManager.getInstance().getProjiectId());
        set.add("Android");
        set.add("RELEASE");

        int userId = UserInfoManager.getInstance().getUserId();
        JPushInterface.setTags(MainApplication.getContext(), userId, set);
    }
}

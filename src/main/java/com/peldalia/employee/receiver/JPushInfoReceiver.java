/*
 * Listens for the push SDK's alias and tag operation results and, when one fails with error code
 * 6002, asks the shared push manager to send that same setting again. The manager counts its own
 * attempts, so these retries stop once its limit is passed.
 */
package com.peldalia.employee.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInfoReceiver extends JPushMessageReceiver {
    private static final String TAG = JPushInfoReceiver.class.getSimpleName();

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        int errorCode = jPushMessage.getErrorCode();
        // Any other non-zero code is ignored here; only 6002 leads to a retry.
        if (errorCode != 0) {
            if(errorCode == 6002){
                JPushManger.get().setAlias();
            }
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);

        int errorCode = jPushMessage.getErrorCode();
        if (errorCode != 0) {
            if(errorCode == 6002){
                JPushManger.get().setTags();
            }
        }
    }
}

/*
 * Holds the Context given at construction and declares no other behaviour.
 */
package com.peldalia.employee.utils;

import android.content.Context;

public class WebJsUtil {
    private Context mContext;
    public WebJsUtil(Context context){
        this.mContext = context;
    }
}

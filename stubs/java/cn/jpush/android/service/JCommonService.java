// Stand-in for the JPush client SDK's cn.jpush.android.service.JCommonService, the service an app
// subclasses and declares so the SDK can keep its connection. The stand-in has no connection to keep.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

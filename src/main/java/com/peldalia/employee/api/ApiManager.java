/*
 * Turns local file paths into one multipart upload request for the shared Retrofit service,
 * offered through a single lazily created instance.
 */
package com.peldalia.employee.api;

import com.peldalia.employee.model.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiManager {


    private void ApiManager() {

    }

    /**
     * The nested holder class is initialized by the JVM on first use, so the instance is created
     * once, lazily, and without explicit locking.
     */
    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 文件上传
     *
     * @param files 文件路径集合
     * @return
     */
    public Observable<BaseResponse<List<String>>> upLoadFile(List<String> files) {

        List<MultipartBody.Part> list = new ArrayList<>();
        // Each path becomes one part named "file", sent as octet-stream bytes under the file's own
        // name; an empty list sends a request with no parts.
        for (int i = 0; i < files.size(); i++) {

            File file = new File(files.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            list.add(part);
        }
        // RequestInterceptor passes multipart bodies through unchanged, so the server receives
        // these parts as built here.
        return RetrofitMannger.getInstance().getService().postFile(list);

    }

    private static class SingletonHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }


}

package com.peldalia.employee.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;
import com.peldalia.employee.api.converter.JsonConverterFactory;
import com.peldalia.employee.model.BaseResponse;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;

/** The response converter the app registers: only code 200 becomes data, any other code an error with the server's msg. */
@RunWith(RobolectricTestRunner.class)
public class JsonConverterTest {

    @SuppressWarnings("unchecked")
    private final Converter<ResponseBody, BaseResponse<String>> converter = (Converter<ResponseBody, BaseResponse<String>>)
            JsonConverterFactory.create().responseBodyConverter(new TypeToken<BaseResponse<String>>() { }.getType(), new Annotation[0], null);

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void envelopeCodeDecidesBetweenDataAndError() throws Exception {
        BaseResponse<String> ok = converter.convert(body("{\"code\":200,\"msg\":\"成功\",\"data\":\"工单\"}"));
        assertEquals("200", ok.getCode());
        assertEquals("工单", ok.getData());

        try {
            converter.convert(body("{\"code\":666,\"msg\":\"登录已失效\",\"data\":null}"));
            fail("code 666 must fail");
        } catch (NetErrorException e) {
            assertEquals("登录已失效", e.getMessage());
            assertEquals(666, e.getErrorType());
        }
    }
}

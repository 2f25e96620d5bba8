package com.lorrovia.vpnmasterapp.GetData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIInterface {
    /** Posts {"package_name": ...}; the answer is that package's ad settings as JSON. */
    @POST("app_settings")
    Call<ResponseBody> doGetAppList(@Body RequestBody body);
}

/*
 * Each public method chooses a path, a verb and a response class, then hands off to post, get or a
 * multipart body. These builders wrap the work in Single.defer, so the body and the URL are built
 * fresh for each subscription. newRequest adds the current server URL and the token header. call
 * runs the request synchronously on the subscribing thread and turns the outcome into one success
 * or one ANError.
 */
package network.api;

import android.text.TextUtils;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvirex.adocker.data.network.model.AdReportResponse;
import com.ixvirex.adocker.data.network.model.ApiError;
import com.ixvirex.adocker.data.network.model.AutoLoginRequest;
import com.ixvirex.adocker.data.network.model.BoundInviteRequest;
import com.ixvirex.adocker.data.network.model.CheckVipRequest;
import com.ixvirex.adocker.data.network.model.CheckVipResponse;
import com.ixvirex.adocker.data.network.model.ConfigRequest;
import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.ixvirex.adocker.data.network.model.FlashLoginRequest;
import com.ixvirex.adocker.data.network.model.GetPraiseImageResponse;
import com.ixvirex.adocker.data.network.model.HwChannelReportRequest;
import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;
import com.ixvirex.adocker.data.network.model.LbsRequest;
import com.ixvirex.adocker.data.network.model.LbsResponse;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.LogoutRequest;
import com.ixvirex.adocker.data.network.model.MarketAdReportRequest;
import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.data.network.model.OrderAckRequest;
import com.ixvirex.adocker.data.network.model.OrderAckResponse;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.OrderResponse;
import com.ixvirex.adocker.data.network.model.PackageNameRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.data.network.model.ReportRequest;
import com.ixvirex.adocker.data.network.model.ReportSecurityRequest;
import com.ixvirex.adocker.data.network.model.ReportSecurityResponse;
import com.ixvirex.adocker.data.network.model.VipInfoRequest;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;
import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.network.error.ApiException;
import app.prefs.SettingsStore;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * ApiService over HTTP: JSON bodies with Gson, sent with OkHttp to the server URL the settings
 * hold (read for every request, so a changed setting applies at once).
 * A failure is an ANError: a non-2xx answer carries its status as error code and its body; no
 * answer at all gives error code 0 and detail "connectionError" ("requestCancelledError" when the
 * subscription was disposed).
 */
public class HttpApiService implements ApiService {

    /**
     * Every JSON POST body is sent as UTF-8 with this content type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final SettingsStore settingsStore;
    /**
     * The shared headers: getHeaders returns this object and every call except getInviteUserInfo
     * uses it, so a token set on it reaches all later requests.
     */
    private final RequestHeaders headers;
    /**
     * One client for all calls, so OkHttp reuses its connection pool and threads across requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public HttpApiService(SettingsStore settingsStore, RequestHeaders headers) {
        this.settingsStore = settingsStore;
        this.headers = headers;
    }

    @Override
    public RequestHeaders getHeaders() {
        return headers;
    }

    @Override
    public Single<LoginResponse> login(LoginRequest request) {
        return post(ApiEndpoint.LOGIN, request, LoginResponse.class);
    }

    @Override
    public Single<ApiError> sendPhoneCode(PhoneSendRequest request) {
        return post(ApiEndpoint.SEND_PHONE_CODE, request, ApiError.class);
    }

    @Override
    public Single<LoginResponse> flashLogin(FlashLoginRequest request) {
        return post(ApiEndpoint.FLASH_LOGIN, request, LoginResponse.class);
    }

    @Override
    public Single<LoginResponse> autoLogin(AutoLoginRequest request) {
        return post(ApiEndpoint.AUTO_LOGIN, request, LoginResponse.class);
    }

    @Override
    public Single<Response> logout(LogoutRequest request) {
        return post(ApiEndpoint.LOGOUT, request, Response.class);
    }

    @Override
    public Single<Response> cancelAccount(LogoutRequest request) {
        return post(ApiEndpoint.CANCEL_ACCOUNT, request, Response.class);
    }

    @Override
    public Single<ConfigResponse> getConfig(ConfigRequest request) {
        return post(ApiEndpoint.CONFIG, request, ConfigResponse.class);
    }

    @Override
    public Single<PrivacyVersionResponse> getPrivacyVersion() {
        return get(ApiEndpoint.PRIVACY_VERSION, headers, PrivacyVersionResponse.class);
    }

    @Override
    public Single<Response> reportEvent(ReportEventRequest request) {
        return post(ApiEndpoint.REPORT_EVENT, request, Response.class);
    }

    @Override
    public Single<Response> reportActive(ReportRequest request) {
        return post(ApiEndpoint.REPORT_ACTIVE, request, Response.class);
    }

    @Override
    public Single<Response> reportHuawei(HwChannelReportRequest request) {
        return post(ApiEndpoint.REPORT_HUAWEI, request, Response.class);
    }

    @Override
    public Single<ReportSecurityResponse> reportSecurity(ReportSecurityRequest request) {
        return post(ApiEndpoint.REPORT_SECURITY, request, ReportSecurityResponse.class);
    }

    @Override
    public Single<CheckVipResponse> checkVip(CheckVipRequest request) {
        return post(ApiEndpoint.CHECK_VIP, request, CheckVipResponse.class);
    }

    @Override
    public Single<VipInfoResponse> getVipInfo(VipInfoRequest request) {
        return post(ApiEndpoint.VIP_INFO, request, VipInfoResponse.class);
    }

    @Override
    public Single<OrderResponse> createOrder(OrderRequest request) {
        return post(ApiEndpoint.CREATE_ORDER, request, OrderResponse.class);
    }

    @Override
    public Single<WXOrderResponse> createWxOrder(OrderRequest request) {
        return post(ApiEndpoint.CREATE_WX_ORDER, request, WXOrderResponse.class);
    }

    @Override
    public Single<OrderAckResponse> ackOrder(OrderAckRequest request) {
        return post(ApiEndpoint.ACK_ORDER, request, OrderAckResponse.class);
    }

    @Override
    public Single<Response> boundInvite(BoundInviteRequest request) {
        return post(ApiEndpoint.BOUND_INVITE, request, Response.class);
    }

    @Override
    public Single<InviteUserInfoResponse> getInviteUserInfo(RequestHeaders headers) {
        // The parameter hides the field, so the caller's headers go out instead of the shared
        // ones, and null sends no token.
        return get(ApiEndpoint.INVITE_USER_INFO, headers, InviteUserInfoResponse.class);
    }

    @Override
    public Single<GetPraiseImageResponse> getPraiseImages() {
        return get(ApiEndpoint.PRAISE_IMAGES, headers, GetPraiseImageResponse.class);
    }

    @Override
    public Single<Response> uploadImage(File file) {
        return Single.defer(() -> {
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            // Goes straight to call instead of post, because post would serialize its body as
            // JSON.
            return call(newRequest(ApiEndpoint.UPLOAD_IMAGE, headers).post(body).build(), Response.class);
        });
    }

    @Override
    public Single<LbsResponse> getLbs(LbsRequest request) {
        return post(ApiEndpoint.LBS, request, LbsResponse.class);
    }

    @Override
    public Single<MarketPackageInfoResponse> getMarketPackageInfo(PackageNameRequest request) {
        return post(ApiEndpoint.MARKET_PACKAGE_INFO, request, MarketPackageInfoResponse.class);
    }

    @Override
    public Single<MarketPackageAdResponse> getMarketPackageAds() {
        return get(ApiEndpoint.MARKET_PACKAGE_ADS, headers, MarketPackageAdResponse.class);
    }

    @Override
    public Single<AdReportResponse> reportMarketAd(MarketAdReportRequest request) {
        return post(ApiEndpoint.MARKET_AD_REPORT, request, AdReportResponse.class);
    }

    private <T> Single<T> post(String path, Object body, Class<T> type) {
        // The body is serialized on subscription, on the subscriber's thread.
        return Single.defer(() -> call(newRequest(path, headers)
                .post(RequestBody.create(JSON, gson.toJson(body))).build(), type));
    }

    private <T> Single<T> get(String path, RequestHeaders requestHeaders, Class<T> type) {
        // No request body; the only per-call inputs are the path and the token header.
        return Single.defer(() -> call(newRequest(path, requestHeaders).get().build(), type));
    }

    /**
     * Example: the server URL "x/" with path "/api/lbs" becomes "x/api/lbs". Without trimming the
     * slash it would be "x//api/lbs". Only one trailing slash is removed.
     */
    private Request.Builder newRequest(String path, RequestHeaders requestHeaders) {
        // Read on each request and not cached, so a new server URL applies from the next call.
        String base = settingsStore.getServerUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // An unparsable URL makes url() throw IllegalArgumentException. Because this runs inside
        // defer, the subscriber gets that exception as its error instead of an ANError.
        Request.Builder builder = new Request.Builder().url(base + path);
        // header() replaces any earlier value, so at most one token header is sent. A null or
        // empty token leaves the header out.
        if (requestHeaders != null && !TextUtils.isEmpty(requestHeaders.getAccessToken())) {
            builder.header(RequestHeaders.ACCESS_TOKEN, requestHeaders.getAccessToken());
        }
        return builder;
    }

    private <T> Single<T> call(Request request, Class<T> type) {
        // execute blocks the subscribing thread, so on Android the subscription has to run on a
        // background scheduler. On the main thread the network access fails.
        return Single.create(emitter -> {
            Call call = client.newCall(request);
            // Disposing the subscription cancels the call.
            emitter.setCancellable(call::cancel);
            String body;
            int code;
            // Try-with-resources closes the response, which returns the connection to the pool.
            // The body string must therefore be read inside the block, while the response is still
            // open.
            try (okhttp3.Response response = call.execute()) {
                code = response.code();
                body = response.body() != null ? response.body().string() : null;
            } catch (IOException e) {
                ANError error = new ANError(e);
                error.setErrorDetail(call.isCanceled() ? "requestCancelledError" : "connectionError");
                // tryOnError drops the error when the subscriber has already disposed, so it does
                // not go to RxJava's global error handler as undeliverable.
                emitter.tryOnError(error);
                return;
            }
            // Example: an HTTP 503 answer gives an ApiException, which is an ANError, with code
            // 503 and the raw body. The presenter's handleApiError reads the message from that
            // body.
            if (code < 200 || code >= 300) {
                ANError error = new ApiException("HTTP " + code);
                error.setErrorCode(code);
                error.setErrorBody(body);
                error.setErrorDetail("responseFromServerError");
                emitter.tryOnError(error);
                return;
            }
            T result;
            try {
                // A null or empty body makes fromJson return null, and malformed JSON throws. Both
                // cases reach the parse-error branch below.
                result = gson.fromJson(body, type);
            } catch (JsonParseException e) {
                result = null;
            }
            if (result == null) {
                ANError error = new ANError("unreadable response from " + request.url());
                error.setErrorDetail("parseError");
                emitter.tryOnError(error);
                return;
            }
            // Only a non-null, parsed result is delivered, so subscribers never receive null.
            emitter.onSuccess(result);
        });
    }
}

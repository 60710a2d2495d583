/*
 * Every server call is a cold Single. Nothing is sent until subscription, and each new
 * subscription sends the request again, so retrying by resubscribing repeats it. Most calls take a
 * request model and give back a response model; a few have no body and send only headers. The
 * token goes out from the RequestHeaders object that getHeaders returns, so it must be set on that
 * object before calls that need a signed-in user.
 */
package network.api;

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

import io.reactivex.Single;

import java.io.File;

/**
 * The app's server API. Each call sends one request when subscribed; a failure arrives as a
 * com.androidnetworking.error.ANError. HttpApiService is the HTTP implementation.
 */
public interface ApiService {

    /**
     * The shared headers sent with every request; its access token follows the logged-in user.
     */
    RequestHeaders getHeaders();

    /**
     * A refusal can arrive as a successful response whose getStatus is not 200. The test sees 410
     * for a wrong code and no token stored, so callers must check the status as well as the error
     * path.
     */
    Single<LoginResponse> login(LoginRequest request);

    /**
     * The success value has the ApiError type: the server's answer to a code request is read as
     * that model.
     */
    Single<ApiError> sendPhoneCode(PhoneSendRequest request);

    /**
     * When this login is unavailable, the test server answers HTTP 503. That arrives as an ANError
     * with code 503, and the server's message is in the error body.
     */
    Single<LoginResponse> flashLogin(FlashLoginRequest request);

    /**
     * Signs in again with the token in the shared headers.
     */
    Single<LoginResponse> autoLogin(AutoLoginRequest request);

    Single<Response> logout(LogoutRequest request);

    /**
     * Uses the same LogoutRequest model as logout and differs only in the path.
     */
    Single<Response> cancelAccount(LogoutRequest request);

    Single<ConfigResponse> getConfig(ConfigRequest request);

    /**
     * Sent as a GET with the shared headers and no body.
     */
    Single<PrivacyVersionResponse> getPrivacyVersion();

    Single<Response> reportEvent(ReportEventRequest request);

    Single<Response> reportActive(ReportRequest request);

    Single<Response> reportHuawei(HwChannelReportRequest request);

    Single<ReportSecurityResponse> reportSecurity(ReportSecurityRequest request);

    Single<CheckVipResponse> checkVip(CheckVipRequest request);

    Single<VipInfoResponse> getVipInfo(VipInfoRequest request);

    Single<OrderResponse> createOrder(OrderRequest request);

    /**
     * Takes the same OrderRequest as createOrder but reads the answer as WXOrderResponse.
     */
    Single<WXOrderResponse> createWxOrder(OrderRequest request);

    Single<OrderAckResponse> ackOrder(OrderAckRequest request);

    Single<Response> boundInvite(BoundInviteRequest request);

    /**
     * Sent with the given headers instead of the shared ones.
     */
    Single<InviteUserInfoResponse> getInviteUserInfo(RequestHeaders headers);

    Single<GetPraiseImageResponse> getPraiseImages();

    /**
     * The file is read when the request is sent, not when this method is called, so it must still
     * exist at subscription.
     */
    Single<Response> uploadImage(File file);

    Single<LbsResponse> getLbs(LbsRequest request);

    Single<MarketPackageInfoResponse> getMarketPackageInfo(PackageNameRequest request);

    /**
     * A GET with no parameters; only the shared token header identifies the caller.
     */
    Single<MarketPackageAdResponse> getMarketPackageAds();

    Single<AdReportResponse> reportMarketAd(MarketAdReportRequest request);
}

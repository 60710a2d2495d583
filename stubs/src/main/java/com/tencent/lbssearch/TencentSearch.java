// Stand-in for the Tencent LBS search service: answers are computed from the query itself, later, on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.util.Locale;

/**
 * The stand-in knows no place names: reverse geocoding names a point by its coordinates, and a
 * suggestion query finds a place only when its keyword is itself "lat,lng".
 */
public class TencentSearch {
    public static final int ERROR_UNAVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        SuggestionResultObject object = new SuggestionResultObject();
        LatLng latLng = parse(param.getKeyword());
        if (latLng != null) {
            SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
            // The region only fills the address; in the Tencent service it narrows where the
            // keyword is searched.
            data.title = param.getKeyword().trim();
            data.address = param.getRegion();
            data.latLng = latLng;
            object.data.add(data);
        }
        handler.post(() -> listener.onSuccess(0, object));
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        LatLng latLng = param.getLocation();
        if (latLng == null) {
            String message = "no location given";
            handler.post(() -> listener.onFailure(ERROR_UNAVAILABLE, message, new IOException(message)));
            return;
        }
        Geo2AddressResultObject object = new Geo2AddressResultObject();
        // Only address is set, so formatted_addresses and its recommend stay null in every result,
        // while the Tencent service fills them.
        object.result = new Geo2AddressResultObject.ReverseAddressResult();
        object.result.address = String.format(Locale.US, "%.6f, %.6f", latLng.getLatitude(), latLng.getLongitude());
        handler.post(() -> listener.onSuccess(0, object));
    }

    private static LatLng parse(String keyword) {
        String[] parts = keyword == null ? new String[0] : keyword.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 ? new LatLng(latitude, longitude) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

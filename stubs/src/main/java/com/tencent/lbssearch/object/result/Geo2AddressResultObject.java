// Stand-in for the Tencent LBS search SDK's reverse-geocoding result.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
        public FormatterAddress formatted_addresses;

        public static class FormatterAddress {
            public String recommend;
        }
    }
}

// Stand-in for the Tencent LBS search SDK's base result type.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}

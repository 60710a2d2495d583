// Stand-in for the Tencent LBS search SDK's keyword suggestion result.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class SuggestionResultObject extends BaseObject {
}

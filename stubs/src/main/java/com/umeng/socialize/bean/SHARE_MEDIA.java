// Stand-in for the Umeng share SDK's platform list.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Three values only; Umeng's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}

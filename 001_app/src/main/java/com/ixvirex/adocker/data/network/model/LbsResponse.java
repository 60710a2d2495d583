/*
 * Gson maps data.list onto CellInfo objects. A missing data object or list makes the getters
 * return null, not an empty list.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.ixvirex.adocker.data.model.location.CellInfo;
import com.ixvirex.adocker.data.network.model.common.Response;

import java.util.List;

/**
 * The cell towers around the asked point.
 */
public class LbsResponse extends Response {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<CellInfo> list;

        public List<CellInfo> getList() {
            return list;
        }
    }
}

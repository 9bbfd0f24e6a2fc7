/*
 * Holds a list of TCUserEntity in two places, a Page under page and a plain List under data, with
 * a StateInfo and a PageInfo alongside, on top of BaseEntity. page has a getter but no setter,
 * unlike the other three fields, so code outside the class cannot replace it. The rest are plain
 * getters and setters.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;
import com.dravenex.kejibeidou.entity.base.Page;
import com.dravenex.kejibeidou.entity.base.PageInfo;
import com.dravenex.kejibeidou.entity.base.StateInfo;

import java.util.List;

public class TCUserMyFriendData extends BaseEntity {
    private Page<TCUserEntity> page;
    private List<TCUserEntity> data;
    private StateInfo state;
    private PageInfo pageInfo;

    public Page<TCUserEntity> getPage() {
        return page;
    }

    public List<TCUserEntity> getData() {
        return data;
    }

    public void setData(List<TCUserEntity> data) {
        this.data = data;
    }

    public StateInfo getState() {
        return state;
    }

    public void setState(StateInfo state) {
        this.state = state;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }


}

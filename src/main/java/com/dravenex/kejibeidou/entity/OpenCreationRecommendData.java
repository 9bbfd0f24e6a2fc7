/*
 * Holds one batch of recommended items for offset-based loading. It also keeps a flag for whether
 * more remain, the offset for the next query, and a state value.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class OpenCreationRecommendData extends MessagesEntity {
	/**
	 * state is typed as Object, so it has no fixed shape here and callers must check its runtime
	 * type before using it.
	 */
	private Object state;
	private List<OpenCreationRecommendEntity> recommendList;// 公众号信息
	private boolean hasMore;// 是否还有更多
	private OffsetEntity offset;// 下一次查询的偏移

	public Object getState() {
		return state;
	}

	public void setState(Object state) {
		this.state = state;
	}

	public List<OpenCreationRecommendEntity> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<OpenCreationRecommendEntity> recommendList) {
		this.recommendList = recommendList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public OffsetEntity getOffset() {
		return offset;
	}

	public void setOffset(OffsetEntity offset) {
		this.offset = offset;
	}

}

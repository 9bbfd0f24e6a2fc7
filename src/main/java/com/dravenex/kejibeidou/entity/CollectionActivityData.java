/*
 * Wraps one Page of CollectionActivityEntity items on a MessagesEntity; the package-private page
 * field has a getter but no setter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class CollectionActivityData extends MessagesEntity {

    Page<CollectionActivityEntity> page;

    public Page<CollectionActivityEntity> getPage() {
        return page;
    }

}

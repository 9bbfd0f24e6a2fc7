/*
 * Carries a single Page of CollectionEntity on a MessagesEntity; the package-private page field
 * has a getter but no setter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class CollectionData extends MessagesEntity {

    Page<CollectionEntity> page;

    public Page<CollectionEntity> getPage() {
        return page;
    }

}

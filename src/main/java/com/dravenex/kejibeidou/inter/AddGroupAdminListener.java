/*
 * Callback receiving a BookGroupUserEntity to add as admin, plus an int group type.
 */
package com.dravenex.kejibeidou.inter;

import com.dravenex.kejibeidou.entity.BookGroupUserEntity;

public interface AddGroupAdminListener {
    void onAddAdmin(BookGroupUserEntity adminEntity, int groupType);
}

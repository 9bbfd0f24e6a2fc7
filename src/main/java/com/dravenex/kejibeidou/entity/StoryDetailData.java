/*
 * Carries one StoryEntity, projectStory, beside inherited MessagesEntity fields, exposed only
 * through a getter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class StoryDetailData extends MessagesEntity {
    StoryEntity projectStory;

    public StoryEntity getProjectStory() {
        return projectStory;
    }

}

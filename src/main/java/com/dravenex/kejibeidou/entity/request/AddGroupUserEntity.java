package com.dravenex.kejibeidou.entity.request;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of ucenter/exuser/addGroupUserByMobile: the people to add to an organisation
 * group, each by name and mobile number. Sent as JSON, so the field names are the keys.
 */
public class AddGroupUserEntity implements Serializable {

    /**
     * A fixed value keeps serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each entry carries its own groupId and userCode, so every entry must be filled even when
     * they repeat.
     */
    private List<ApplylistEntity> applylist;

    public void setApplylist(List<ApplylistEntity> applylist) {
        this.applylist = applylist;
    }

    /**
     * One person to add: the group, the person's name, the mobile number (token) and the user who
     * asks for it.
     */
    public static class ApplylistEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String groupId;
        private String name;
        /**
         * Holds the mobile number, despite the field's name.
         */
        private String token;
        private String userCode;

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }
}

/*
 * Gathers what one person's home page shows: the user profile plus lists of education entries,
 * work experiences, awards and related enterprises. Each list is stored and returned as the same
 * List reference, with no copying or null checks. A caller that changes a returned list therefore
 * changes this object's data as well.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class PersonalHomePageData extends MessagesEntity {

    private UserEntity user;

    private List<EducationEntity> userEducations;

    private List<CareerEntity> userExperiences;

    private List<AwardEntity> userAwards;

    private List<EnterpriseOfHomePageEntity> personEnterpInfos;

    /**
     * Leaves every field null until it is set; callers reading the lists must null-check them
     * before iterating.
     */
    public PersonalHomePageData() {
        super();
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public List<EducationEntity> getUserEducations() {
        return userEducations;
    }

    public void setUserEducations(List<EducationEntity> userEducations) {
        this.userEducations = userEducations;
    }

    public List<CareerEntity> getUserExperiences() {
        return userExperiences;
    }

    public void setUserExperiences(List<CareerEntity> userExperiences) {
        this.userExperiences = userExperiences;
    }

    public List<AwardEntity> getUserAwards() {
        return userAwards;
    }

    public void setUserAwards(List<AwardEntity> userAwards) {
        this.userAwards = userAwards;
    }

    public List<EnterpriseOfHomePageEntity> getPersonEnterpInfos() {
        return personEnterpInfos;
    }

    public void setPersonEnterpInfos(List<EnterpriseOfHomePageEntity> personEnterpInfos) {
        this.personEnterpInfos = personEnterpInfos;
    }
}

/*
 * Response payload for a home page that bundles eight independent lists of different entity types,
 * each exposed through a plain getter and setter. A list that is never set stays null.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;

import java.util.ArrayList;

public class ApplicationHomepageData extends MessagesEntity {
    /**
     * The lists are declared as ArrayList rather than List, so the setters accept only ArrayList
     * instances.
     */
    private ArrayList<BannerEntity> bannerList;
    /**
     * The field is named contents while its accessors are getNewList and setNewList, so anything
     * that matches by field name sees contents, not newList.
     */
    private ArrayList<NewsEntity> contents;
    private ArrayList<ActivitionEntity> activityList;
    private ArrayList<CreationEntity> projectList;
    private ArrayList<ExpertEntity> experts;
    private ArrayList<AppModuleEntity> appList;
    /**
     * The only element type here taken from the demand subpackage, which is why it has its own
     * import.
     */
    private ArrayList<DemandHomeEntity> demandList;
    private ArrayList<EnterpriseEntity> enterpriseList;

    public ArrayList<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<NewsEntity> getNewList() {
        return contents;
    }

    /**
     * Stores the reference passed in, so later changes to that list show through getNewList.
     */
    public void setNewList(ArrayList<NewsEntity> newList) {
        this.contents = newList;
    }

    public ArrayList<ActivitionEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<ActivitionEntity> activityList) {
        this.activityList = activityList;
    }

    public ArrayList<CreationEntity> getProjectList() {
        return projectList;
    }

    public void setProjectList(ArrayList<CreationEntity> projectList) {
        this.projectList = projectList;
    }

    public ArrayList<ExpertEntity> getExperts() {
        return experts;
    }

    public void setExperts(ArrayList<ExpertEntity> experts) {
        this.experts = experts;
    }

    public ArrayList<AppModuleEntity> getAppList() {
        return appList;
    }

    public void setAppList(ArrayList<AppModuleEntity> appList) {
        this.appList = appList;
    }

    public ArrayList<DemandHomeEntity> getDemandList() {
        return demandList;
    }

    public void setDemandList(ArrayList<DemandHomeEntity> demandList) {
        this.demandList = demandList;
    }

    public ArrayList<EnterpriseEntity> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(ArrayList<EnterpriseEntity> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

}

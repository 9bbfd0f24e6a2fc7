/*
 * Holds the result of a search across all categories, with one SearchAllItemEntity per category
 * plus an overall hit count. The categories run from news, projects and project stories through
 * papers, patents, demands, activities, products, reports, experts and enterprises to publisher
 * accounts. Each category sits in its own field with a plain getter and setter, so a category that
 * was never set reads as null rather than as an empty result. totalHits is stored on its own and
 * is never summed from the category fields here, so keeping it in step with them is up to whoever
 * sets it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class SearchAllData extends MessagesEntity {
    /**
     * Each category field is independent of the others, so code that shows several categories must
     * null-check each one before reading it.
     */
    private SearchAllItemEntity news; // 资讯
    private SearchAllItemEntity project;// 项目
    private SearchAllItemEntity projectStory;// 项目故事
    private SearchAllItemEntity paper; // 论文
    private SearchAllItemEntity patent; // 专利
    private SearchAllItemEntity demand;// 需求
    private SearchAllItemEntity activity; // 活动
    private SearchAllItemEntity product;// 产品
    private SearchAllItemEntity report; // 汇报
    private SearchAllItemEntity expert;// 专家
    private SearchAllItemEntity enterprise;// 企业
    private SearchAllItemEntity publisher;// 科企号
    /**
     * An int, so a total that was never set reads as 0.
     */
    private int totalHits;

    public int getTotalHits() {
        return totalHits;
    }

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public SearchAllItemEntity getNews() {
        return news;
    }

    public void setNews(SearchAllItemEntity news) {
        this.news = news;
    }

    public SearchAllItemEntity getProject() {
        return project;
    }

    public void setProject(SearchAllItemEntity project) {
        this.project = project;
    }

    public SearchAllItemEntity getProjectStory() {
        return projectStory;
    }

    public void setProjectStory(SearchAllItemEntity projectStory) {
        this.projectStory = projectStory;
    }

    public SearchAllItemEntity getPaper() {
        return paper;
    }

    public void setPaper(SearchAllItemEntity paper) {
        this.paper = paper;
    }

    public SearchAllItemEntity getPatent() {
        return patent;
    }

    public void setPatent(SearchAllItemEntity patent) {
        this.patent = patent;
    }

    public SearchAllItemEntity getDemand() {
        return demand;
    }

    public void setDemand(SearchAllItemEntity demand) {
        this.demand = demand;
    }

    public SearchAllItemEntity getActivity() {
        return activity;
    }

    public void setActivity(SearchAllItemEntity activity) {
        this.activity = activity;
    }

    public SearchAllItemEntity getProduct() {
        return product;
    }

    public void setProduct(SearchAllItemEntity product) {
        this.product = product;
    }

    public SearchAllItemEntity getReport() {
        return report;
    }

    public void setReport(SearchAllItemEntity report) {
        this.report = report;
    }

    public SearchAllItemEntity getExpert() {
        return expert;
    }

    public void setExpert(SearchAllItemEntity expert) {
        this.expert = expert;
    }

    public SearchAllItemEntity getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(SearchAllItemEntity enterprise) {
        this.enterprise = enterprise;
    }

    public SearchAllItemEntity getPublisher() {
        return publisher;
    }

    public void setPublisher(SearchAllItemEntity publisher) {
        this.publisher = publisher;
    }
}

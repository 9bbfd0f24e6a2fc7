package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A province or city of the region picker; a picked city is kept under its province.
 */
public class ProvinceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String region;
    /**
     * The city has the same type as the province, with its own code and region. Serializing a
     * province carries its city along.
     */
    private ProvinceEntity city;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public ProvinceEntity getCity() {
        return city;
    }

    public void setCity(ProvinceEntity city) {
        this.city = city;
    }
}

/*
 * Describes the district choices of one city: its name, a cityNameLetters string and the list of
 * PrimaryDistrict entries. The fields are set one by one, start as null, and are stored and
 * returned by reference without checks.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class DistrictCondition {

    private String cityName;

    private String cityNameLetters;

    private List<PrimaryDistrict> primaryDistrictList;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityNameLetters(String cityNameLetters) {
        this.cityNameLetters = cityNameLetters;
    }

    public String getCityNameLetters() {
        return cityNameLetters;
    }

    public void setPrimaryDistrictList(List<PrimaryDistrict> primaryDistrictList) {
        this.primaryDistrictList = primaryDistrictList;
    }

    public List<PrimaryDistrict> getPrimaryDistrictList() {
        return primaryDistrictList;
    }

    @Override
    public String toString() {
        // Prints all three fields, with the two strings in quotes.
        return "DistrictCondition{" +
                "cityName='" + cityName + '\'' +
                ", cityNameLetters='" + cityNameLetters + '\'' +
                ", primaryDistrictList=" + primaryDistrictList +
                '}';
    }
}

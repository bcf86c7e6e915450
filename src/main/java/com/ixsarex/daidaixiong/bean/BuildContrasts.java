/*
 * Wraps one list of BuildingInfo under the field name buildContrasts; the list stays null until
 * set and is stored and returned by reference.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class BuildContrasts {
    private List<BuildingInfo> buildContrasts;

    public List<BuildingInfo> getBuildContrasts() {
        return buildContrasts;
    }

    public void setBuildContrasts(List<BuildingInfo> buildContrasts) {
        this.buildContrasts = buildContrasts;
    }

    @Override
    public String toString() {
        return "BuildContrasts{" +
                "buildContrasts=" + buildContrasts +
                '}';
    }
}

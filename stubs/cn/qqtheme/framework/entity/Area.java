// Replacement for AndroidPicker's area entities (cn.qqtheme.framework.entity): id and name of a province, city or county.
// province.json is a list of Province: {"areaId","areaName","cities":[{"areaId","areaName","counties":[{"areaId","areaName"}]}]}.
package cn.qqtheme.framework.entity;

public class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}

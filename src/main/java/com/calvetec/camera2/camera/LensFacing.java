/*
 * Lists the lens positions, each constant carrying a numeric id and a string id that are set at
 * run time. Enum constants are single shared instances, so calling setId on one affects every
 * holder of it.
 */
package com.calvetec.camera2.camera;

/**
 * desc：镜头位置
 */
public enum LensFacing {
    BACK,//后置
    FRONT,//前置
    WIDE,//超广角
    TELE,//中长焦
    UNKNOWN;
    private  int id;
    private  String idStr;

    public int getId() {
        return id;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    @Override
    public String toString() {
        return "LensFacing{" +
                "id=" + id +
                ", idStr='" + idStr + '\'' +
                '}';
    }
}

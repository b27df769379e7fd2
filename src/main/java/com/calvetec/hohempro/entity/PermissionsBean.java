package com.calvetec.hohempro.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission items one screen asks for, keyed by the screen's name.
 */
public class PermissionsBean {
    private String activityName;
    private List<PermissionsBeanItem> permissionItems = new ArrayList<>();

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public List<PermissionsBeanItem> getPermissionItems() {
        return permissionItems;
    }

    public void setPermissionItems(List<PermissionsBeanItem> permissionItems) {
        this.permissionItems = permissionItems;
    }
}

package com.calvetec.hohempro.entity;

/**
 * One app function and the Android permissions it needs, with whether they are granted, whether
 * the user refused them before, and the texts shown when asking.
 */
public class PermissionsBeanItem {
    private String functionName;
    private String[] permissions;
    private boolean refused;
    private boolean granted;
    private String failedTips;
    private String description;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public boolean isRefused() {
        return refused;
    }

    public void setRefused(boolean refused) {
        this.refused = refused;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public String getFailedTips() {
        return failedTips;
    }

    public void setFailedTips(String failedTips) {
        this.failedTips = failedTips;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

package com.velronor.moudle.camera.bean;

import java.util.List;

/** Gimbal commands that set up one follow style of a work mode. */
public class WorkParameterItem {
    private final ShootType shootType;
    private final List<byte[]> commands;

    public WorkParameterItem(ShootType shootType, List<byte[]> commands) {
        this.shootType = shootType;
        this.commands = commands;
    }

    public ShootType getShootType() {
        return shootType;
    }

    public List<byte[]> getCommands() {
        return commands;
    }
}

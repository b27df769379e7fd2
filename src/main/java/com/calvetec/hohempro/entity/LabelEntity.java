package com.calvetec.hohempro.entity;

/**
 * A topic label offered when publishing.
 */
public class LabelEntity {
    private int id;
    private String name;

    public LabelEntity() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LabelEntity{" + "id=" + id + ", " + "name=" + name + "}";
    }
}

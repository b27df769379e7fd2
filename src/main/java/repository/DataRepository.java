package repository;

/** Marker interface of a data repository. */
public interface DataRepository {}

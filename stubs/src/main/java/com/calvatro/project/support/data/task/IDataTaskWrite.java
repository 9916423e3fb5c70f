package com.calvatro.project.support.data.task;

/** Stand-in for the platform's task writer. */
public interface IDataTaskWrite {
    /** Stores a new task and sets its generated id. */
    void insert(DataTask task);

    /** Writes every field of the task with this id. */
    void update(DataTask task);
}

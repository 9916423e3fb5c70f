package com.calvatro.project.support.data.task;

/** Stand-in for the platform's task reader. */
public interface IDataTaskRead {
    /** The task, or null when there is none with this id. */
    DataTask get(Long id);
}

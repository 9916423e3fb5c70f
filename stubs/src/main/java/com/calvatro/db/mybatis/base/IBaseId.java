package com.calvatro.db.mybatis.base;

/** Stand-in for the platform's id contract of rows and DTOs. */
public interface IBaseId<ID> {
    ID getId();

    void setId(ID id);
}

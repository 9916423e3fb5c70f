package com.calvatro.project.support.data.impt;

import java.lang.reflect.Field;
import java.util.Map;

/** Stand-in for the platform's import settings: which field of a row type a sheet title fills. */
public interface IDataImportConfig {
    /** The row type's fields, each under its {@code @ApiModelProperty} title and under its own name (accessible). */
    Map<String, Field> getColumns(Class<?> rowType);
}

package com.calvatro.project.support.data.expt;

import java.lang.reflect.Field;
import java.util.Map;

/** Stand-in for the platform's export settings: the columns of a row type and the format of date cells. */
public interface IDataExportConfig {
    /** In order, each column's title and field (accessible): the simple-typed fields carrying {@code @ApiModelProperty}. */
    Map<String, Field> getColumns(Class<?> rowType);

    String getDateFormat();
}

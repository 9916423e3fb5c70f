package com.calvatro.project.support.data.model;

/** Stand-in for the platform's sheet-row marker: an import row that carries its sheet row number (1-based, as Excel shows it; the title row is 1). */
public interface ISheetRow {
    int getRow();

    void setRow(int row);
}

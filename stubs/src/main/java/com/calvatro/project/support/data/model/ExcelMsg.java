package com.calvatro.project.support.data.model;

/** Stand-in for the platform's import error line: a sheet row number and what is wrong with it. */
public class ExcelMsg {
    private final int row;
    private final String msg;

    public ExcelMsg(int row, String msg) {
        this.row = row;
        this.msg = msg;
    }

    public int getRow() {
        return row;
    }

    public String getMsg() {
        return msg;
    }
}

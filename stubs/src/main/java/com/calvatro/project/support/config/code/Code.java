package com.calvatro.project.support.config.code;

/** Stand-in for the platform's code-list entry: one code and its display name. */
public class Code {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

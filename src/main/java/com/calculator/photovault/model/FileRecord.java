/*
 * Holds a file's type, title and path; each is set separately, and only the type can be read back.
 */
package com.calculator.photovault.model;

public class FileRecord {
    String type;
    String title;
    String path;

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}

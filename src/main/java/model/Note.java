/*
 * Room maps this class to note_table, one column per field. The no-argument constructor and the
 * setters let Room build the rows it reads, and the three-argument constructor creates new notes
 * whose id stays 0 until insert.
 */
package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A saved code: the row of note_table. Serializable, because it travels to the editor in an
 * Intent.
 */
@Entity(tableName = "note_table")
public class Note implements Serializable {
    /**
     * autoGenerate makes Room treat id 0 as unset on insert and assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String description;
    private int priority;

    public Note() {
    }

    public Note(String title, String description, int priority) {
        this.title = title;
        this.description = description;
        this.priority = priority;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }
}

/*
 * Immutable value holder: the constructor stores its four arguments in public final fields, which
 * are set nowhere else.
 */
package app.data.model;

/**
 * One row of nn_table: a name with its meaning in one language.
 */
public class AllahName {
    public final String meaning;
    public final String language;
    public final int id;
    public final String name;

    public AllahName(String meaning, String language, int id, String name) {
        this.meaning = meaning;
        this.language = language;
        this.id = id;
        this.name = name;
    }
}

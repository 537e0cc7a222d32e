/*
 * Names three kinds of folder operation failure: create, delete and rename.
 */
package unnamed;

public enum FolderErrorType {
    CREATE_ERROR,
    DELETE_ERROR,
    RENAME_ERROR
}

/*
 * Stand-in for the Keen analytics project (its id and keys), which no registry serves under this
 * name.
 */
package io.a.a.b;

public class KeenProject {

    private final String projectId;
    private final String writeKey;
    private final String readKey;

    public KeenProject(String projectId, String writeKey, String readKey) {
        this.projectId = projectId;
        this.writeKey = writeKey;
        this.readKey = readKey;
    }

    @Override
    public String toString() {
        return "KeenProject{projectId=" + projectId + "}";
    }
}

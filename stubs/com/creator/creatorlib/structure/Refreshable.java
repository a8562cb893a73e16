// Stand-in for the creatorlib helper library: marks data that a refresh hands to its listeners.
package com.creator.creatorlib.structure;

public interface Refreshable {
}

package com.ur.urcap.contribution;

/**
 * A program sub-tree that can be emptied, as the framework does with the sub-trees a failed node
 * creation left behind.
 */
public interface RemoveChildren {
    void removeAllChildren();
}

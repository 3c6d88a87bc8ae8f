// Stand-in for the host program: a thing of the program that the user names (variable, feature, IO pin).
package com.ur.polyscope.viewfacade.naming;

public interface NamedEntity {
    String getName();
}

// Stand-in for the host program: records which card panel shows an installation node of a given type.
package com.ur.view.polyscope.module;

public interface UserToCardPanelProvider {

    void getUserTypeToCardPanel(Class<?> userType, Class<?> cardPanelType);
}

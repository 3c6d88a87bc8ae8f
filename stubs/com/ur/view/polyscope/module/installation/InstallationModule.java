// Stand-in for the host program: a part of the installation with its own tree nodes, card panel, file data and script.
package com.ur.view.polyscope.module.installation;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.FlipManager;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.UserToCardPanelProvider;

import java.util.List;
import java.util.Map;

public interface InstallationModule {

    void registerCardPanel(FlipManager flipManager);

    void registerUserTypeToCardPanel(UserToCardPanelProvider userToCardProvider);

    List<UIInstallationNode> getUIInstallationNodes();

    void removeUIInstallationNode(UIInstallationNode uiInstallationNode);

    void marshal(Object toMarshal, PersistWriter writer);

    Object unmarshal(PersistReader reader);

    void clearData();

    void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup);

    Class<?> getSupportedType();

    String getModuleName();

    boolean canUnmarshalFrom(PersistReader reader);

    Map<String, Class<?>> getClassAliases(boolean forMarshalling);

    Map<String, Class<?>> getTypeAliases(boolean forMarshalling);
}

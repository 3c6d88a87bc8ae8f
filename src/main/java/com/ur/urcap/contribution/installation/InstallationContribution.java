/*
 * Declares what the installation screen needs from one contributed node, whatever UI it uses: its
 * title, entering and leaving its view, its preamble script, binding a data model, and its error
 * state and views.
 */
package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;

import javax.swing.JComponent;

public interface InstallationContribution {
    String getTitle();

    boolean enterView();

    void exitView();

    void generatePreambleScript(ScriptWriter writer);

    /**
     * The HTML and Swing implementations shown here treat a null context as a creation that is not
     * a load.
     */
    void setModel(DataModel model, InstallationNodeCreationContextImpl context);

    void clearError();

    boolean hasError();

    JComponent getErrorView();

    JComponent getComponent();

    InstallationNodeContribution getUserContribution();

    Class getInstallationNodeServiceClass();

    void setError(Throwable e);

    void finalizeDataModelReset(CreationContext context);
}

/*
 * Describes the Hello program node to the host: its id HelloNode, its title, and that users may
 * insert it and give it children. It also says how its view and its contribution are made.
 * createNode casts the view it is given to HelloProgramNodeView, so it relies on receiving a view
 * made by createView.
 */
package com.example.hello;

import com.ur.urcap.api.contribution.ProgramNodeConfiguration;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

/**
 * The program node "Hello": a Swing view with the message, which is typed on the keyboard.
 */
public class HelloProgramNodeService implements SwingProgramNodeService {

    @Override
    public String getId() {
        return "HelloNode";
    }

    @Override
    public void configureContribution(ProgramNodeConfiguration configuration) {
    }

    @Override
    public boolean isDeprecated() {
        return false;
    }

    @Override
    public boolean isChildrenAllowed() {
        // This must stay true, because a new node's contribution adds a comment node below itself
        // while it is created.
        return true;
    }

    @Override
    public boolean isUserInsertable() {
        return true;
    }

    @Override
    public String getTitle(Locale locale) {
        return "Hello";
    }

    @Override
    public SwingProgramNodeView createView(ViewAPIProvider apiProvider) {
        return new HelloProgramNodeView();
    }

    @Override
    public ProgramNodeContribution createNode(ProgramAPIProvider apiProvider, SwingProgramNodeView view, DataModel model,
            CreationContext context) {
        return new HelloProgramNodeContribution(apiProvider, (HelloProgramNodeView) view, model, context);
    }
}

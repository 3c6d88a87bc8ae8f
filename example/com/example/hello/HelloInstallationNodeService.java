/*
 * Supplies the installation page to the host: its title, the fixed HTML string encoded as UTF-8
 * bytes, and one contribution per installation built around that installation's data model. The
 * ids name, apply and greeting in the string must match the ComponentId values in the
 * contribution. The contribution binds its fields and its apply method to those ids.
 */
package com.example.hello;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The installation node "Hello": an HTML page whose components are bound by id in the contribution.
 */
public class HelloInstallationNodeService implements InstallationNodeService {

    private static final String HTML = "<html><body><p>Name to greet: <input id=\"name\" type=\"text\"/>"
            + " <input id=\"apply\" type=\"button\" value=\"Apply\"/></p><p><label id=\"greeting\"></label></p></body></html>";

    @Override
    public String getTitle() {
        return "Hello";
    }

    @Override
    public InputStream getHTML() {
        return new ByteArrayInputStream(HTML.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public InstallationNodeContribution createInstallationNode(URCapAPI api, DataModel model) {
        return new HelloInstallationNodeContribution(model);
    }
}

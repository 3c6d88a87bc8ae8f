/*
 * Checks VariableFactoryImpl in two ways: it creates global variables under its naming rules, and
 * it reads persisted Variable elements back into the class that matches their type attribute. The
 * factory's lookup service is built over programEntities, so entities added to that list during a
 * test decide which stored names resolve.
 */
package com.ur.urcap.domain.variable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.urcaps.domain.Pair;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.variable.VariableException;
import com.ur.urcap.domain.expression.ExpressionImpl;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class VariableFactoryImplTest {

    /**
     * The same list object goes to the lookup service, so what a test adds later (as speed below)
     * is expected to be visible to the factory.
     */
    private final List<NamedEntity> programEntities = new ArrayList<NamedEntity>();
    private final VariableFactoryImpl factory = new VariableFactoryImpl(new EntityFactory(), new VariableLookupService(programEntities));

    @Test
    public void aGlobalVariableNeedsALegalNameAndMayHaveAnInitialExpression() throws Exception {
        GlobalVariableImpl plain = (GlobalVariableImpl) factory.createGlobalVariable("a1_b");
        assertEquals("a1_b", plain.getDisplayName());
        assertNull(plain.getInitialExpression());
        Expression initial = new ExpressionImpl("0");
        // A name of 15 letters is accepted while the 16-letter one in the loop below is rejected,
        // which pins 15 as the longest legal length.
        GlobalVariableImpl initialized = (GlobalVariableImpl) factory.createGlobalVariable("abcdefghijklmno", initial);
        assertSame(initial, initialized.getInitialExpression());

        // Null, empty, a leading underscore, a leading digit, a hyphen and 16 letters must each
        // throw VariableException; fail(illegal) names the one that got through.
        for (String illegal : new String[] {null, "", "_a", "1a", "a-b", "abcdefghijklmnop"}) {
            try {
                factory.createGlobalVariable(illegal, initial);
                fail(illegal);
            } catch (VariableException expected) {
            }
        }
    }

    @Test
    public void variablesStoredInADataModelAreReadBackAsTheirKind() throws Exception {
        // Registering an installation variable named speed is what makes the stored installation
        // variable resolvable below.
        programEntities.add(new InstallationVariableReference("speed"));
        // The XML has no whitespace between elements, so child nodes 0 to 2 are exactly the three
        // Variable elements; text nodes in between would break the Element cast.
        Element model = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
                "<model><Variable key='a' name='counter' type='global'/><Variable key='b' name='speed' type='installation'/>"
                + "<Variable key='c' name='Plane' type='feature'/></model>"))).getDocumentElement();
        NodeList stored = model.getChildNodes();
        Class<?>[] kinds = {GlobalVariableImpl.class, ValuePersistedVariableImpl.class, FeatureVariableImpl.class};
        AbstractVariable[] read = new AbstractVariable[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            Element element = (Element) stored.item(i);
            assertTrue(factory.canRead(element.getNodeName()));
            Pair<String, Object> keyValue = factory.readKeyValue(element.getNodeName(), new PersistReader(element));
            // Keys are derived as 'a' + i, giving a, b and c in document order.
            assertEquals(String.valueOf((char) ('a' + i)), keyValue.getKey());
            assertSame(kinds[i], keyValue.getValue().getClass());
            read[i] = (AbstractVariable) keyValue.getValue();
        }
        assertEquals("counter", read[0].getDisplayName());
        assertTrue(read[1].isResolvable());
        // Plane is never registered in programEntities, so the feature variable reads back but
        // cannot be resolved.
        assertFalse(read[2].isResolvable());

        // The root element name is not a variable kind: canRead says no and readKeyValue returns
        // null rather than throwing.
        assertFalse(factory.canRead(model.getNodeName()));
        assertNull(factory.readKeyValue(model.getNodeName(), new PersistReader(model)));
    }
}

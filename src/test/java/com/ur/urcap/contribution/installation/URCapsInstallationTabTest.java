/*
 * Tests how URCapsInstallationTab shows URCap installation nodes. Gripper plays a Swing URCap
 * built through both the G3 and the G5 panel factory. Picks plays an HTML URCap whose page becomes
 * Swing components bound by id to PicksContribution. Other tests cover the error view on
 * exceptions, the empty card for other screens and a reload while a page is shown.
 * exceptionHandling is a proxy that records each report, and resourceRequests is shared so Gripper
 * can see whether requests are on while its node is created.
 */
package com.ur.urcap.contribution.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.installation.InstallationModifier;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.swing.BundleClassAuthorizerImpl;
import com.ur.swing.RestrictedPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.ui.annotation.ComponentId;
import com.ur.urcap.api.ui.component.InputButton;
import com.ur.urcap.api.ui.component.LabelComponent;
import com.ur.urcap.api.ui.component.TouchEvent;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.PanelCreator;
import com.ur.urcap.contribution.UIBinder;
import com.ur.urcap.contribution.UIConverter;
import com.ur.urcap.contribution.ViewAPIProviderImpl;
import com.ur.urcap.contribution.installation.internal.G5InstallationPanelFactory;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.urcap.systemsettings.SystemSettingsImpl;
import com.ur.view.Settings;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.Test;

public class URCapsInstallationTabTest {

    /** A URCap's Swing installation node: service, view and contribution in one. */
    private class Gripper implements SwingInstallationNodeService, SwingInstallationNodeView, InstallationNodeContribution {
        /**
         * The lifecycle calls in the order they happened, checked against the expected create,
         * open, close sequence.
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * The step, "create" or "open", whose call throws. The default empty string matches
         * neither, so nothing fails.
         */
        String failIn = "";

        @Override
        public String getTitle(Locale locale) {
            // Under English settings this gives "Gripper en", which the test looks for in the
            // panel's title.
            return "Gripper " + locale.getLanguage();
        }

        @Override
        public void configureContribution(ContributionConfiguration configuration) {
        }

        @Override
        public SwingInstallationNodeView createView(ViewAPIProvider apiProvider) {
            // The view is the same object, so one Gripper records every call.
            return this;
        }

        @Override
        public InstallationNodeContribution createInstallationNode(InstallationAPIProvider apiProvider, SwingInstallationNodeView view,
                DataModel model, CreationContext context) {
            failIfAsked("create");
            // Records whether resource control requests are enabled while the node is being
            // created. The test expects them on here and off once the tab is exited.
            calls.add("create, resource requests " + (resourceRequests.isEnabled() ? "on" : "off"));
            return this;
        }

        @Override
        public void buildUI(JPanel panel, InstallationNodeContribution contribution) {
            // The marker label the test looks for inside the URCap's panel.
            panel.add(new JLabel("gripper view"));
        }

        @Override
        public void openView() {
            failIfAsked("open");
            calls.add("open");
        }

        @Override
        public void closeView() {
            calls.add("close");
        }

        @Override
        public void generateScript(ScriptWriter writer) {
        }

        /**
         * Throws the exception whose message, "no gripper", the error test expects in its reports.
         */
        private void failIfAsked(String step) {
            if (failIn.equals(step)) {
                throw new IllegalStateException("no gripper");
            }
        }
    }

    /** A URCap's HTML installation node. */
    private static class Picks implements InstallationNodeService {
        /**
         * The page holds a label, an image, a button, a checkbox, two radios sharing the name
         * "side", a text field and a two-option select. Each element has an id, so the converted
         * Swing component can be found by name.
         */
        static final String PAGE = "<html><head><style>p {color: red}</style></head><body><h1>Picks</h1>"
                + "<p>Count: <label id=\"count\">?</label></p><img id=\"logo\" src=\"logo.png\"><br>"
                + "<input id=\"add\" type=\"button\" value=\"Add\"> <input id=\"fast\" type=\"checkbox\">Fast"
                + "<input id=\"left\" type=\"radio\" name=\"side\"><input id=\"right\" type=\"radio\" name=\"side\">"
                + "<input id=\"name\" type=\"text\" value=\"pick\"><select id=\"tool\"><option>Gripper</option><option>Vacuum</option></select>"
                + "</body></html>";
        /**
         * One contribution instance, so the test can read the presses it recorded.
         */
        final PicksContribution contribution = new PicksContribution();

        @Override
        public String getTitle() {
            return "Picks";
        }

        @Override
        public InputStream getHTML() {
            // Returns a fresh stream on each call, so the page can be read more than once.
            return new ByteArrayInputStream(PAGE.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public InstallationNodeContribution createInstallationNode(URCapAPI api, DataModel model) {
            return contribution;
        }
    }

    private static class PicksContribution implements InstallationNodeContribution {
        final List<TouchEvent> presses = new ArrayList<TouchEvent>();
        /**
         * Filled in by id with the component made from the page's "count" label.
         */
        @ComponentId("count")
        private LabelComponent count;

        /**
         * Bound to the "add" button. Each press is stored, and the label then shows how many there
         * have been.
         */
        @ComponentId("add")
        public void onAdd(TouchEvent event) {
            presses.add(event);
            count.setText(String.valueOf(presses.size()));
        }

        @Override
        public void openView() {
            // Opening the view resets the label, which is why the test first sees "0" instead of
            // the page's "?".
            count.setText("0");
        }

        @Override
        public void closeView() {
        }

        @Override
        public void generateScript(ScriptWriter writer) {
        }
    }

    /**
     * Shared by the tab and by every contribution the helpers build.
     */
    private final InstallationLoadingContext loadingContext = new InstallationLoadingContext();
    private final List<String> reports = new ArrayList<String>();
    /**
     * Proxy for ExceptionHandling. getUrCapErrorHandler returns a new handler. Every other call is
     * recorded as its method name plus the message of its first argument, which must be a
     * Throwable.
     */
    private final ExceptionHandling exceptionHandling = (ExceptionHandling) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ExceptionHandling.class}, (proxy, method, arguments) -> {
                if (method.getName().equals("getUrCapErrorHandler")) {
                    return new URCapErrorHandler();
                }
                reports.add(method.getName() + ": " + ((Throwable) arguments[0]).getMessage());
                return null;
            });
    /**
     * Shared with Gripper, which reads its enabled state during node creation.
     */
    private final ResourceControlRequestService resourceRequests = new ResourceControlRequestService();
    private final URCapsInstallationTab tab = new URCapsInstallationTab(null, loadingContext);

    /**
     * Builds a Swing node for gripper using the given panel factory and the recording exception
     * handling. Settings are English and metric.
     */
    private URCapInstallationNodeSwing swingNode(Gripper gripper, InstallationPanelFactory panelFactory) {
        final SystemSettingsImpl settings = new SystemSettingsImpl(() -> new LocalizationImpl(new Settings(Locale.ENGLISH, Locale.ENGLISH, Settings.UnitType.METRIC)));
        // Every SystemAPI method returns the same settings object, whatever it was asked for.
        SystemAPI systemAPI = (SystemAPI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SystemAPI.class},
                (proxy, method, arguments) -> settings);
        final InstallationContributionSwing contribution = new InstallationContributionSwing(exceptionHandling, panelFactory, new BundleClassAuthorizerImpl(),
                null, new ViewAPIProviderImpl(systemAPI, null), resourceRequests, new MessageDialogCreator(), loadingContext);
        URCapInstallationNodeSwing node = new URCapInstallationNodeSwing(() -> contribution, systemAPI, new InstallationModifier());
        node.setId("gripper");
        node.setInstallationNodeService(gripper);
        node.setInstallationModel(null);
        return node;
    }

    /**
     * Builds an HTML node for picks, using its own resource request service and the recording
     * exception handling.
     */
    private URCapInstallationNodeHtml htmlNode(Picks picks) {
        final InstallationContributionHtml contribution = new InstallationContributionHtml(new UIConverter(), new UIBinder(exceptionHandling), exceptionHandling,
                new ResourceControlRequestService(), loadingContext);
        URCapInstallationNodeHtml node = new URCapInstallationNodeHtml(() -> contribution, new InstallationModifier());
        node.setId("picks");
        node.setInstallationNodeService(picks);
        node.setInstallationModel(null);
        return node;
    }

    /**
     * Returns the first visible child of the tab, which is the card it currently shows, or null if
     * none is visible.
     */
    private static Component shown(Container tab) {
        for (Component each : tab.getComponents()) {
            if (each.isVisible()) {
                return each;
            }
        }
        return null;
    }

    /**
     * Finds the component of the given type whose Swing name equals the HTML id. If there is none,
     * it fails the test naming the type and id.
     */
    private static <T extends Component> T byId(Component page, String id, Class<T> type) {
        for (Component each : SwingUtil.getAllComponents(page, type)) {
            if (id.equals(each.getName())) {
                return type.cast(each);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + id);
    }

    /** The texts of the labels and titled borders in the tree. */
    private static List<String> texts(JComponent view) {
        List<String> texts = new ArrayList<String>();
        List<Component> all = SwingUtil.getAllComponents(view, JComponent.class);
        // The view itself is added so that a titled border on the root card is counted too.
        all.add(view);
        for (Component each : all) {
            if (each instanceof JLabel) {
                texts.add(((JLabel) each).getText());
            } else if (((JComponent) each).getBorder() instanceof TitledBorder) {
                texts.add(((TitledBorder) ((JComponent) each).getBorder()).getTitle());
            }
        }
        return texts;
    }

    @Test
    public void swingNodeViewIsBuiltInItsTitledPanelOpenedAndClosed() {
        // Runs the same checks for both panel factories, with a fresh Gripper each time.
        for (InstallationPanelFactory panelFactory : Arrays.asList(new G3InstallationPanelFactory(new PanelCreator()), new G5InstallationPanelFactory())) {
            Gripper gripper = new Gripper();
            URCapInstallationNodeSwing node = swingNode(gripper, panelFactory);
            tab.enter(node);
            JComponent view = node.getInstallationContribution().getComponent();
            assertSame(view, shown(tab));
            assertTrue(texts(view).containsAll(Arrays.asList("Gripper en", "gripper view")));
            // The URCap's content sits in exactly one RestrictedPanel.
            assertEquals(1, SwingUtil.getAllComponents(view, RestrictedPanel.class).size());
            // The URCap's panel fills the card's width.
            view.setSize(600, 400);
            view.doLayout();
            // For a 600-wide view, the panel's width is 600 minus the view's left and right
            // insets.
            assertEquals(600 - view.getInsets().left - view.getInsets().right, SwingUtil.getAllComponents(view, RestrictedPanel.class).get(0).getWidth());
            tab.exit();
            assertEquals(Arrays.asList("create, resource requests on", "open", "close"), gripper.calls);
        }
        // Leaving the tab turns resource control requests off again.
        assertFalse(resourceRequests.isEnabled());
        assertEquals(0, reports.size());
    }

    @Test
    public void anExceptionInTheURCapsCodeGivesTheErrorView() {
        // One pass fails in node creation and one fails in opening the view, and both must show
        // the error panel.
        for (String step : Arrays.asList("create", "open")) {
            Gripper gripper = new Gripper();
            gripper.failIn = step;
            tab.enter(swingNode(gripper, new G5InstallationPanelFactory()));
            assertTrue(shown(tab) instanceof URCapErrorPanel);
            tab.exit();
        }
        // Between them, the two failures leave exactly one dialog report and one flight-report
        // record, both with the gripper's message.
        assertEquals(Arrays.asList("showURCapExceptionDialog: no gripper", "recordURCapExceptionInFlightReport: no gripper"), reports);
    }

    @Test
    public void htmlNodePageBecomesSwingComponentsBoundByIdToTheContribution() {
        Picks picks = new Picks();
        URCapInstallationNodeHtml node = htmlNode(picks);
        tab.enter(node);
        JComponent page = node.getInstallationContribution().getComponent();
        assertSame(page, shown(tab));
        assertTrue(texts(page).containsAll(Arrays.asList("Picks", "Count: ", "Fast")));
        // The image element becomes a label with no icon.
        assertNull(byId(page, "logo", JLabel.class).getIcon());
        assertFalse(byId(page, "fast", JCheckBox.class).isSelected());
        assertEquals("pick", byId(page, "name", JTextField.class).getText());
        assertEquals(2, byId(page, "tool", JList.class).getModel().getSize());
        byId(page, "left", JRadioButton.class).setSelected(true);
        byId(page, "right", JRadioButton.class).setSelected(true);
        // The two radios share a group, so selecting "right" deselects "left".
        assertFalse(byId(page, "left", JRadioButton.class).isSelected());

        assertEquals("0", byId(page, "count", JLabel.class).getText());
        // Clicking the converted button calls onAdd, which updates the bound label to "1".
        byId(page, "add", JButton.class).doClick();
        assertEquals("1", byId(page, "count", JLabel.class).getText());
        TouchEvent press = picks.contribution.presses.get(0);
        assertEquals(TouchEvent.EventType.ON_PRESSED, press.getEventType());
        // The event refers to the page's button wrapper, which carries the HTML value "Add".
        assertEquals("Add", ((InputButton) press.getComponent()).getText());
        assertEquals(0, reports.size());
    }

    @Test
    public void enteringAnotherScreenAfterAURCapViewShowsTheEmptyCard() {
        URCapInstallationNodeSwing node = swingNode(new Gripper(), new G5InstallationPanelFactory());
        tab.enter(node);
        tab.exit();
        // A plain screen name, not a URCap node.
        tab.enter("another installation screen");
        assertNotSame(node.getInstallationContribution().getComponent(), shown(tab));
        // For other screens the tab shows an empty card, not the URCap's view.
        assertEquals(0, ((Container) shown(tab)).getComponentCount());
    }

    @Test
    public void reloadingAnHtmlNodeLeavesThePlaceholderAndTheTabWhole() {
        URCapInstallationNodeHtml node = htmlNode(new Picks());
        tab.enter(node);
        // Setting a new model while the page is shown reloads the node.
        node.setInstallationModel(new TypedOptionsSection());
        assertEquals(1, AbstractInstallationContribution.DEFAULT_PANEL.getComponentCount());
        // After the reload, the shared placeholder still holds a single component and the tab a
        // single child.
        assertEquals(1, tab.getComponentCount());
    }
}

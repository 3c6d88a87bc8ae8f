/*
 * Swing settings view that lists the third-party bundles from ThirdPartyBundleManager, shows the
 * selected bundle's meta info, and lets the user add, remove and restart. Adding is split in two:
 * AddUrCapAction opens a file picker that fills a FileContainer, and the next enter installs the
 * chosen file while a temporary bundle listener waits for the INSTALLED event to refresh and
 * select the new entry. exit removes that listener. Removing uninstalls the selected bundle at
 * once and marks a restart as needed; that restart flag is only ever set to true, so the button
 * stays enabled for the rest of the view's life.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.disk.Directories;
import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.filemanager.URFileFilter;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

@Singleton
public class ManageURCapsViewG3 extends ManageURCapsView {

	private final FilePersistence filePersistence;
	private ShutdownService shutdownService;
	private final ThirdPartyBundleManager bundleManager;
	private BundleListener bundleInstalledListener;
	private final URCapsService urCapsService;

	/**
	 * Set by any listed bundle requiring restart or by a removal; nothing in this class clears it.
	 */
	private boolean enableRestartButton = false;
	/**
	 * The last file installed, which seeds the next file picker so it opens at that file.
	 */
	private File currentSelection = null;
	/**
	 * Non-null only between AddUrCapAction creating it and the next enter consuming it.
	 */
	private FileContainer urCapFileContainer;

	private DefaultListModel listModel;

	private final WidgetFactory widgetFactory;
	private final ViewContext viewContext;
	private final TextResource textResource;
	private final BundleUtils bundleUtils;

	private JList urCapList;
	private JEditorPane metaInfo;
	JScrollPane urCapListScrollPane;
	JScrollPane metaInfoScrollPane;
	JButton addUrcap;
	JButton removeUrcap;
	JButton restartButton;

	@Inject
	public ManageURCapsViewG3(URCapsService urCapsService, FilePersistence filePersistence, ViewContext viewContext, BundleUtils bundleUtils, ShutdownService shutdownService, ThirdPartyBundleManager bundleManager) {

		this.filePersistence = filePersistence;
		this.shutdownService = shutdownService;
		this.bundleManager = bundleManager;
		this.viewContext = viewContext;
		this.textResource = viewContext.getTextResource(TextResource.class);
		this.urCapsService = urCapsService;
		this.widgetFactory = viewContext.createWidgetFactory();
		this.bundleUtils = bundleUtils;

		buildComponents();

		// No item is selected yet, so this disables Remove and leaves the info pane empty.
		update();
	}

	public void setContext(BundleContext context) {
	}

	private void buildComponents() {

		urCapList = widgetFactory.createList();
		urCapList.setCellRenderer(new ActiveBundleCellRenderer());
		urCapList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// listListener is a field initializer, which Java runs before the constructor body, so it
		// is already non-null here.
		urCapList.addListSelectionListener(listListener);
		urCapListScrollPane = new JScrollPane();
		urCapListScrollPane.setViewportView(urCapList);

		metaInfo = new JEditorPane("text/html", "");
		metaInfo.setEditable(false);
		new URFingerDragScrollMouseListener(metaInfo);
		metaInfoScrollPane = new JScrollPane();
		metaInfoScrollPane.setViewportView(metaInfo);

		restartButton = widgetFactory.createButton(new RestartAction(shutdownService, textResource, ImageResource.restart24x24()));
		// The flag is still false at this point, so the restart button starts disabled.
		updateEnableStateOnRestartButton();

		addUrcap = widgetFactory.createButton(new AddUrCapAction());
		removeUrcap = widgetFactory.createButton(new RemoveUrCapAction());


		JPanel mainPanel = viewContext.createFormBuilder()
										.headerLabel(textResource.urcapsConfigurationTabTitle()).end()
											.label(textResource.activeURCaps()).end().component(urCapListScrollPane, FormBuilder.PanelConstraints.SPAN_4_ROWS, FormBuilder.PanelConstraints.SPAN_COLUMNS).end().end()
											.label(textResource.urcapInformation()).end().component(metaInfoScrollPane, FormBuilder.PanelConstraints.SPAN_8_ROWS, FormBuilder.PanelConstraints.SPAN_COLUMNS).end().end()
										.end()
										.buttonRow(addUrcap, removeUrcap, FormBuilder.PanelConstraints.LEFT_ALIGN, FormBuilder.PanelConstraints.SPAN_1_COLUMN, FormBuilder.PanelConstraints.SPAN_2_ROWS)
										.buttonRow(restartButton, FormBuilder.PanelConstraints.SPAN_1_COLUMN, FormBuilder.PanelConstraints.SPAN_2_ROWS)
										.end()
										.end()
										.getPanel();

		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		setAlignmentX(Component.LEFT_ALIGNMENT);
		add(mainPanel);
	}

	public void dispose() {
		urCapList.removeListSelectionListener(listListener);
	}

	@Override
	public void enter(Object model) {
		// A file in the container means the user picked one in the picker opened by
		// AddUrCapAction; the listener is registered before installing so the INSTALLED event
		// cannot be missed.
		if (urCapFileContainer != null && urCapFileContainer.getFile() != null) {
			addListener();
			currentSelection = urCapFileContainer.getFile();
			urCapsService.installURCap(currentSelection);
			// Clearing the container stops a later enter from installing the same file again.
			urCapFileContainer = null;
		}
		populateUrCapList();
	}

	private void addListener() {
		bundleInstalledListener = new BundleListener() {
			public void bundleChanged(BundleEvent event) {
				// Bundle events may arrive on a framework thread, so the list work is moved onto
				// the Swing event thread; other event types are ignored.
				if (event.getType() == BundleEvent.INSTALLED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							populateUrCapList();
							// Selects the installed bundle's entry so its meta info is shown.
							for (int i = 0; i < listModel.size(); i++) {
								// Bundles are matched with equals; if none matches, the list is
								// left with no selection after the repopulation.
								if (((BundleWrapper) listModel.get(i)).getBundle().equals(event.getBundle())) {
									urCapList.setSelectedIndex(i);
								}
							}
						}
					});
				}
			}
		};
		urCapsService.addBundleListener(bundleInstalledListener);
	}

	@Override
	public Object exit() {
		// Drops the install listener so bundle installs after leaving the view no longer rebuild
		// or reselect the list.
		removeListener();
		return super.exit();
	}

	private void removeListener() {
		if (bundleInstalledListener != null) {
			urCapsService.removeBundleListener(bundleInstalledListener);
			bundleInstalledListener = null;
		}
	}

	private void populateUrCapList() {
		// A fresh model replaces the old one; JList.setModel clears the selection, which fires
		// listListener and disables Remove until something is selected again.
		listModel = new DefaultListModel<BundleWrapper>();
		for (BundleWrapper bundleWrapper : bundleManager.getThirdPartyBundles()) {
			listModel.addElement(bundleWrapper);
			// The flag is ORed, so one bundle needing restart keeps it true even if later bundles
			// do not.
			enableRestartButton = enableRestartButton || bundleWrapper.requiresRestart();
		}
		urCapList.setModel(listModel);
		updateEnableStateOnRestartButton();
	}

	private final ListSelectionListener listListener = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
			update();
		}
	};

	private void update() {
		Object selection = urCapList.getSelectedValue();
		if (selection instanceof BundleWrapper) {
			removeUrcap.setEnabled(true);
			// metaInfo is a text/html pane, so the built meta info string is rendered as HTML.
			metaInfo.setText(bundleUtils.buildMetaInfo(((BundleWrapper)selection).getBundle()));
			metaInfo.setCaretPosition(0); //scroll to top of editor pane
		} else {
			removeUrcap.setEnabled(false);
			metaInfo.setText("");
		}
	}

	private void updateEnableStateOnRestartButton() {

		restartButton.setEnabled(enableRestartButton);
		if (enableRestartButton) {
			// This runs on every populateUrCapList once the flag is true, so the restart message
			// is shown again each time the list is rebuilt.
			DisplayMessageFactory.inform(restartButton, textResource.urcapRestartrequired());
		}

	}

	private class AddUrCapAction extends AbstractActionDefinition {

		AddUrCapAction() {
			putValue(SMALL_ICON, ImageResource.gtkAdd());
			putValue("InternalName", "AddUrCap");
		}

		public void actionPerformed(ActionEvent ae) {
			urCapFileContainer = new FileContainer();
			urCapFileContainer.setFile(currentSelection);
			// The picker starts in the programs directory, shows only files accepted by
			// URCapFileFilter, and writes the choice into the container, which enter reads later.
			filePersistence.openSettingsFile(urCapFileContainer, new FileManagerConfiguration(textResource.urcapSelectfile(), FileManagerConfiguration.Access.UNRESTRICTED, Directories.programs(), new URFileFilter[] {new URCapFileFilter()}));
		}
	}

	private class RemoveUrCapAction extends AbstractActionDefinition {

		RemoveUrCapAction() {
			putValue(SMALL_ICON, ImageResource.gtkRemove());
			putValue("InternalName", "RemoveUrCap");
		}

		public void actionPerformed(ActionEvent ae) {
			Object selection = urCapList.getSelectedValue();
			if (selection instanceof BundleWrapper) {
				urCapsService.uninstallURCap(((BundleWrapper)selection).getBundle());
				// The entry is removed from the current model directly instead of reloading the
				// list from the bundle manager.
				listModel.removeElement(selection);
				// Any uninstall makes a restart necessary, so the restart button is enabled at
				// once.
				enableRestartButton = true;
				updateEnableStateOnRestartButton();
			}
		}
	}
}
